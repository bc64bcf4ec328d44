package com.obsadex.play.ui

import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import com.obsadex.play.repository.ApiRepository

/** The view model of the pages that host a fragment; the fragment asks through back() to close the page. */
class StubViewModel : BaseViewModel<ApiRepository>() {
    val backEvent = MutableLiveData<Boolean>()

    fun back() {
        backEvent.value = true
    }
}
