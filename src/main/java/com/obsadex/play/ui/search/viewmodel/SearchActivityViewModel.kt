/*
 * Saves a search keyword to history: blank input is dropped at once, and otherwise the trimmed
 * keyword goes to saveSearchHistoryCoroutine in a coroutine of the view model's scope.
 */
package com.obsadex.play.ui.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.play.repository.ApiRepository
import kotlinx.coroutines.launch

class SearchActivityViewModel : BaseViewModel<ApiRepository>() {
    fun saveSearchKeyword(keyword: String) {
        if (keyword.isBlank()) return
        viewModelScope.launch { saveSearchHistoryCoroutine(keyword.trim()) }
    }
}
