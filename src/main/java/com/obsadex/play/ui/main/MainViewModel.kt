/*
 * Fetches VIP membership info through the repository inside viewModelScope with an empty parameter
 * map; on success the result goes to VipManager, and failures and errors get the repository's
 * default handling.
 */
package com.obsadex.play.ui.main

import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.VipManager

class MainViewModel : BaseViewModel<ApiRepository>() {

    fun getVipInfo() {
        viewModelScope.launch {
            val param: MutableMap<String, Any> = HashMap()
            val result = repository.vipInfo(param)
            result.success {
                VipManager.updateMemberInfo(it)
            }.defaultFailedAndError()
        }
    }
}
