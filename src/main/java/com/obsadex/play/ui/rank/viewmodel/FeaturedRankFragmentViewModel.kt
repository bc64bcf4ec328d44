/*
 * Loads one page of up to 50 ringtones and exposes three random five-song selections from it
 * through LiveData. getList launches in viewModelScope and asks the repository for the ring list.
 * Inside the success block, each record is mapped to a RingtoneBean, with missing fields set to
 * empty strings, and then all three LiveData values are assigned.
 */
package com.obsadex.play.ui.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.repository.defaultFailedAndError
import com.obsadex.play.repository.success
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch

class FeaturedRankFragmentViewModel : BaseViewModel<ApiRepository>() {
    val featuredList = MutableLiveData<List<RingtoneBean>>()
    val secondList = MutableLiveData<List<RingtoneBean>>()
    val thirdList = MutableLiveData<List<RingtoneBean>>()

    fun getList() {
        viewModelScope.launch {
            val param = HashMap<String, Any>()
            param["page"] = 1
            param["pageSize"] = 50
            repository.doRingGetRingList(param).success {
                // A null list becomes an empty list, so all three LiveData values are set to empty
                // lists rather than left unset.
                val list = it.list?.map { s ->
                    RingtoneBean(
                        id = s.id ?: "",
                        url = s.song_url ?: "",
                        iconUrl = s.img ?: "",
                        musicName = s.title ?: "",
                        singer = s.singer ?: "",
                        s.duration ?: "",
                        s.listencount ?: "",
                        s.lyric_url ?: "",
                        false
                    )
                } ?: emptyList()
                // Each list gets its own random pick of five songs
                featuredList.value = list.shuffled().take(5).toMutableList()
                // Each pick shuffles the whole list again, so the three selections can share
                // songs. If only three songs come back, each list holds those same three in some
                // order.
                secondList.value = list.shuffled().take(5).toMutableList()
                thirdList.value = list.shuffled().take(5).toMutableList()
            }.defaultFailedAndError()
        }
    }
}
