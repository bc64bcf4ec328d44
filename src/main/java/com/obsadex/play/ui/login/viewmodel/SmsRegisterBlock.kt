/*
 * Registers with a mobile number and its verification code: invoke sends both in one request map
 * and, on success, saves the returned login info before setting loginSuccess to true.
 */
package com.obsadex.play.ui.login.viewmodel

import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import unnamed.UserCache

class SmsRegisterBlock(
    private val viewModel: SmsLoginActivityViewModel,
    private val mobile: String,
    private val verifyCode: String,
) {
    suspend operator fun invoke() {
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["mobile"] = mobile
        hashMap["verifyCode"] = verifyCode
        val result = viewModel.repository.doRegisterByMobile(hashMap)
        result.success {
            UserCache.saveLoginInfo(it)
            viewModel.loginSuccess.value = true
        }.defaultFailedAndError()

    }

}
