/*
 * commit launches, in viewModelScope, a CommitFeedbackRequest built from the content, the contact
 * and this view model, then runs it. FeedbackActivity observes commitResult.
 */
package com.obsadex.play.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.play.repository.ApiRepository
import kotlinx.coroutines.launch

/** Sends feedback; commitResult turns true once the server took it. */
class FeedbackViewModel : BaseViewModel<ApiRepository>() {
    val commitResult = MutableLiveData<Boolean>()

    fun commit(content: String, contact: String) {
        viewModelScope.launch { CommitFeedbackRequest(content, contact, this@FeedbackViewModel).run() }
    }
}
