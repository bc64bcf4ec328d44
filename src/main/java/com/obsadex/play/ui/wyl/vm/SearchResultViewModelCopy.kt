/*
 * Loads keyword search results from the network page by page into a growing RingtoneBean list,
 * with LiveData marking LOADING and FINISH, while a page counter advanced by each successful
 * response sets which page loads next. refresh empties the list and starts again from page 1.
 */
package com.obsadex.play.ui.wyl.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.LoadState

class SearchResultViewModelCopy : BaseViewModel<ApiRepository>(){

    val ringtones = mutableListOf<RingtoneBean>()
    var state = MutableLiveData(LoadState.INIT)
    var keyword = ""
    /**
     * Next page to request: it starts at 1 and moves forward only on success, so a failed load
     * retries the same page.
     */
    private var page = 1

    private fun loadList(pageNumber: Int){
        state.postValue(LoadState.LOADING)
        viewModelScope.launch {
            val result = repository.doRingGetRingList(hashMapOf("name" to keyword,"page" to pageNumber,"pageSize" to 20)).success {
                ringtones.addAll(arrayListOf<RingtoneBean>().apply {
                    // A null list adds no items, but page still advances.
                    it.list?.forEach {
                        add(RingtoneBean(
                            it.id?:"", it.song_url?:"", it.img?:"",
                            it.title?:"", it.singer?:"", it.duration?:"",
                            it.listencount?:"",it.lyric_url?:"",false
                        ))
                    }
                }).apply {
                    page++
                }
            }
            result.defaultFailedAndError()
            // Posted after both success and failure, so observers always leave LOADING.
            state.postValue(LoadState.FINISH)
        }
    }

    fun loadNextPage(){
        loadList(page)
    }

    fun refresh(){
        ringtones.clear()
        page = 1
        loadList(page)
    }
}
