/*
 * Fetches the rank data and publishes every entry of the three rankings together as one list of
 * groups. getList calls doGetRankList with an empty parameter map and turns each entry of
 * hot_rank, up_rank and original_rank into a RingtoneBean, with empty strings for missing fields.
 * It then posts the three full lists in a single value, with no ten-item cap.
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

class RankListFragmentViewModel : BaseViewModel<ApiRepository>() {
    /**
     * Holds exactly three groups, and the index identifies the ranking: 0 is hot_rank, 1 is
     * up_rank and 2 is original_rank.
     */
    val rankGroups = MutableLiveData<List<ArrayList<RingtoneBean>>>()

    fun getList() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            repository.doGetRankList(params).success {
                // list, list1 and list2 receive hot_rank, up_rank and original_rank in that order,
                // which fixes the group indices that observers of rankGroups rely on.
                val list = ArrayList<RingtoneBean>()
                val list1 = ArrayList<RingtoneBean>()
                val list2 = ArrayList<RingtoneBean>()
                it.hot_rank.forEach { s ->
                    list.add(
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
                    )
                }
                it.up_rank.forEach { s ->
                    list1.add(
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
                    )
                }
                it.original_rank.forEach { s ->
                    list2.add(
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
                    )
                }
                // One assignment delivers all three groups at once, so an observer never sees a
                // partial set. An empty ranking still takes its slot as an empty list, which keeps
                // the indices stable.
                rankGroups.value = listOf(list, list1, list2)
            }.defaultFailedAndError()

        }
    }
}
