/*
 * Each method launches a coroutine in viewModelScope and invokes a block built from this view
 * model and the inputs: SendCodeBlock for sendCode, SmsRegisterBlock for login. LoginActivity
 * observes both LiveData. Pending requests are cancelled with the scope when the view model is
 * cleared.
 */
package com.obsadex.play.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.play.repository.ApiRepository
import kotlinx.coroutines.launch

/** Signs in with a mobile number and the SMS code sent to it. */
class SmsLoginActivityViewModel : BaseViewModel<ApiRepository>() {
    val sendCodeSuccess = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()

    fun sendCode(mobile: String) {
        viewModelScope.launch { SendCodeBlock(this@SmsLoginActivityViewModel, mobile)() }
    }

    fun login(mobile: String, verifyCode: String) {
        viewModelScope.launch { SmsRegisterBlock(this@SmsLoginActivityViewModel, mobile, verifyCode)() }
    }
}
