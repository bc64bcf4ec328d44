/*
 * Fetches the rank data and publishes the first ten entries of three rankings (hot, up and
 * original), each in its own LiveData. getList sends an empty parameter map to doGetRankList. It
 * then converts every entry of hot_rank, up_rank and original_rank into a RingtoneBean, using
 * empty strings where fields are null. Only after all three conversions finish are the three
 * LiveData values assigned.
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

class HotRankFragmentViewModel : BaseViewModel<ApiRepository>() {
    val originalList = MutableLiveData<List<RingtoneBean>>()
    val upList = MutableLiveData<List<RingtoneBean>>()
    val hotList = MutableLiveData<List<RingtoneBean>>()

    fun getList() {
        viewModelScope.launch {
            // The request carries no filters or paging, so the rank data comes back in whatever
            // shape the endpoint returns by default.
            val params = HashMap<String, Any>()
            repository.doGetRankList(params).success {
                // list collects hot_rank, list1 collects up_rank and list2 collects original_rank.
                // The names do not follow the order of the assignments below, so check this
                // pairing before changing them.
                val list = ArrayList<RingtoneBean>()
                val list1 = ArrayList<RingtoneBean>()
                val list2 = ArrayList<RingtoneBean>()
                // Each entry becomes a RingtoneBean with empty strings for null fields, and its
                // final flag always starts as false.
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
                // take(10) caps each ranking at ten: a ranking with four entries yields four, and
                // an empty one yields an empty list. The three values are set one after another,
                // so an observer of originalList can run before upList and hotList have changed.
                originalList.value = list2.take(10).toMutableList()
                upList.value = list1.take(10).toMutableList()
                hotList.value = list.take(10).toMutableList()
            }.defaultFailedAndError()

        }
    }

}
