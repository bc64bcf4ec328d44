/*
 * Asks the repository to send a verification code to a mobile number and, on success, sets
 * sendCodeSuccess to true without touching login state.
 */
package com.obsadex.play.ui.login.viewmodel

import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success

class SendCodeBlock(
    private val viewModel: SmsLoginActivityViewModel,
    private val mobile: String,

    ) {
    suspend operator fun invoke() {
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["mobile"] = mobile
        val result = viewModel.repository.sendVerifyCode(hashMap)
        result.success {
            // The response value is not read.
            viewModel.sendCodeSuccess.value = true
        }.defaultFailedAndError()

    }

}
