/*
 * wechatLogin launches a coroutine in viewModelScope that builds WechatRegisterBlock from this
 * view model and the code and invokes it. LoginActivity watches loginSuccess.
 */
package com.obsadex.play.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.play.repository.ApiRepository
import kotlinx.coroutines.launch

/** Signs in with a WeChat auth code. */
class LoginActivityViewModel : BaseViewModel<ApiRepository>() {
    val loginSuccess = MutableLiveData<Boolean>()

    fun wechatLogin(code: String) {
        viewModelScope.launch { WechatRegisterBlock(this@LoginActivityViewModel, code)() }
    }
}
