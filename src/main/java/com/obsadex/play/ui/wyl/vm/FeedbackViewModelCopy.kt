/*
 * Sends the user's feedback text and contact details in one request and reports success through
 * resultLiveData.
 */
package com.obsadex.play.ui.wyl.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * 意见反馈
 */
class FeedbackViewModelCopy : BaseViewModel<ApiRepository>() {

    private val _resultLiveData = MutableLiveData<Boolean>()
    val resultLiveData: LiveData<Boolean> = _resultLiveData

    /**
     * content and contact are read when the coroutine starts, so set both first; each call sends a
     * new request.
     */
    fun doCommitContent() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["content"] = content
            map["contact"] = contact
            repository.doFeedBack(
                map
            ).success {
                // Only success sets a value, and it is always true; on failure the observer gets
                // no value.
                _resultLiveData.value = true
            }.defaultFailedAndError()
        }
    }

    var content = ""
    var contact = ""
}
