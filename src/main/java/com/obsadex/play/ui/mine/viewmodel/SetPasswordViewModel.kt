/*
 * Sends a password change request to the repository and reports success through
 * passwordUpdateResult, while failures go to the shared default handler.
 */
package com.obsadex.play.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch

class SetPasswordViewModel : BaseViewModel<ApiRepository>() {

    //修改密码
    val passwordUpdateResult = MutableLiveData<Boolean>()

    fun updatePassword(newPassword: String, confirmPassword: String) {
        viewModelScope.launch {
            val paramMap = HashMap<String, Any>()
            // The old password is always sent empty, and only the new and confirm values come from
            // the caller.
            paramMap["oldPassword"] = ""
            paramMap["newPassword"] = newPassword
            paramMap["confirmPassword"] = confirmPassword
            repository.doCenterUpdatePassword(paramMap).success() {
                // Only true is ever posted here, so a failed request leaves passwordUpdateResult
                // unchanged.
                passwordUpdateResult.setValue(true)
            }.defaultFailedAndError()
        }
    }


}
