/*
 * sendCode and verify each launch a coroutine in viewModelScope that builds a request object from
 * the inputs and this view model and calls its run. The two constructors take their arguments in
 * different orders. CheckMobileActivity reacts to both result LiveData.
 */
package com.obsadex.play.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.play.repository.ApiRepository
import kotlinx.coroutines.launch

/** Checks the account's mobile number with an SMS code. */
class CheckMobileViewModel : BaseViewModel<ApiRepository>() {
    val sendCodeResult = MutableLiveData<Boolean>()
    val verifyResult = MutableLiveData<Boolean>()

    fun sendCode(mobile: String) {
        viewModelScope.launch { SendCodeRequest(mobile, this@CheckMobileViewModel).run() }
    }

    fun verify(mobile: String, code: String) {
        viewModelScope.launch { VerifyCodeRequest(this@CheckMobileViewModel, mobile, code).run() }
    }
}
