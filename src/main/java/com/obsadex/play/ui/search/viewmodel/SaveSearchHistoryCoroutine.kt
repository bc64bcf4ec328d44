/*
 * Suspends while saving the keyword as a new search history entry through SearchHistoryRepository.
 */
package com.obsadex.play.ui.search.viewmodel

import com.obsadex.play.db.table.SearchHistoryEntity
import unnamed.SearchHistoryRepository

suspend fun saveSearchHistoryCoroutine(
    keyword: String
) {
    SearchHistoryRepository.insert(
        SearchHistoryEntity(
            keyword
        )
    )
}
