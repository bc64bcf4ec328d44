/*
 * Loads ringtone search results for keyword one page of 20 at a time and publishes each page to
 * one of four LiveData. The target depends on whether it is the first page and on VIP status.
 * loadPage fetches the current page, and refresh starts again from page 1. The counter moves
 * forward only after a successful response, so a failed load asks for the same page on the next
 * call. A refresh cancels the load still running. Set keyword before loading.
 */
package com.obsadex.play.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.VipManager

class SearchResultViewModel : BaseViewModel<ApiRepository>() {
    companion object

    private val suggestions = MutableLiveData<List<String>>()
    val firstPageList = MutableLiveData<List<RingtoneBean>>(mutableListOf())
    val moreList = MutableLiveData<List<RingtoneBean>>()

    val vipFirstPageList = MutableLiveData<List<RingtoneBean>>()
    val vipMoreList = MutableLiveData<List<RingtoneBean>>()
    var keyword = ""
    private var page = 1
    private var loadJob: Job? = null
    private fun loadList(page: Int) {
        loadJob = viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["name"] = keyword
            map["page"] = page
            map["pageSize"] = 20
            val result = repository.doRingGetRingList(map)

            result.success {
                val list = ArrayList<RingtoneBean>()
                // Null fields become empty strings and the flag is always false. A null list
                // produces an empty page, which is still published.
                it.list?.forEach {
                    list.add(
                        RingtoneBean(
                            it.id ?: "",
                            it.song_url ?: "",
                            it.img ?: "",
                            it.title ?: "",
                            it.singer ?: "",
                            it.duration ?: "",
                            it.listencount ?: "",
                            it.lyric_url ?: "",
                            false
                        )
                    )
                }

                //第一页
                if (page == 1) {
                    // VIP status is checked when the response arrives, not when the request was
                    // sent.
                    if (VipManager.isVip()){
                        vipFirstPageList.value = list
                    }else{
                        firstPageList.value = list
                    }

                } else {
                    if (VipManager.isVip()){
                        vipMoreList.value = list
                    }else{
                        moreList.value = list
                    }
                }
                // The qualifier is needed because page here is the parameter. For example, refresh
                // loads page 1, a success sets the counter to 2, and the next loadPage requests
                // page 2.
                this@SearchResultViewModel.page++
            }.defaultFailedAndError()
        }
    }

    fun loadPage() {
        loadList(page)
    }

    fun refresh() {
        loadJob?.cancel()
        page = 1
        loadList(page)
    }

}
