/*
 * Fetches the V2 rank lists and fills one shared, observable ringtone list with the chart that
 * type selects. A caller sets type, calls refresh, and watches loadState go from LOADING to FINISH
 * before reading ringtones.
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

class ChartViewModel : BaseViewModel<ApiRepository>() {
    /**
     * This list is only ever appended to, so each refresh adds the selected chart after whatever
     * it already holds.
     */
    val ringtones = mutableListOf<RingtoneBean>()
    val loadState = MutableLiveData(LoadState.INIT)
    /**
     * Selects the chart: "1" is hotRank, "2" is upRank and "3" is originalRank; any other value
     * leaves ringtones unchanged.
     */
    var type = "1"

    fun refresh(){
        getList()
    }

    private fun getList() {
        // postValue lets this run off the main thread, and observers may see only the latest of
        // several quickly posted states.
        loadState.postValue(LoadState.LOADING)
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            repository.doGetRankV2List(map).success {
                when (type) {
                    "1" -> {
                        ringtones.addAll(it.hotRank.map {
                            RingtoneBean("${it.id}", it.songUrl, it.img, it.title, it.singer, "","",it.lyricUrl,false)
                        }.toMutableList())
                    }
                    "2" -> {
                        ringtones.addAll(it.upRank.map {
                            RingtoneBean("${it.id}", it.songUrl, it.img, it.title, it.singer, "","",it.lyricUrl,false)
                        }.toMutableList())
                    }
                    "3" -> {
                        ringtones.addAll(it.originalRank.map {
                            RingtoneBean("${it.id}", it.songUrl, it.img, it.title, it.singer, "","",it.lyricUrl,false)
                        }.toMutableList())
                    }
                }
            }.defaultFailedAndError()
            // This is posted once success handling or the default failure handling has run.
            loadState.postValue(LoadState.FINISH)
        }
    }


}
