/*
 * Logs the user out by registering a tourist account, saving its login info and then setting
 * logoutState to true.
 */
package com.obsadex.play.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserCache

class SetActivityViewModel : BaseViewModel<ApiRepository>() {

    /*
    退出登录
     */
    val logoutState = MutableLiveData<Boolean>()

    fun logout() {
        viewModelScope.launch {
            repository.doRegisterTourist().success {
                // Login info is saved before the flag is set, so observers of logoutState see the
                // tourist session already stored.
                UserCache.saveLoginInfo(it)
                logoutState.value = true
            }.defaultFailedAndError()
        }
    }

}
