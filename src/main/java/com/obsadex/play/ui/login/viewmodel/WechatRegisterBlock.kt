/*
 * Registers through Wechat: invoke sends the code to the repository and, on success, saves the
 * returned login info before setting loginSuccess to true on the view model.
 */
package com.obsadex.play.ui.login.viewmodel

import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import unnamed.UserCache

class WechatRegisterBlock(
    private val viewModel: LoginActivityViewModel,
    private val code: String
) {

    suspend operator fun invoke() {
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["code"] = code
        val result = viewModel.repository.doRegisterByWechat(hashMap)
        result.success {
            UserCache.saveLoginInfo(it)
            // Set only after the login info is saved.
            viewModel.loginSuccess.value = true
        }.defaultFailedAndError()
    }
}
