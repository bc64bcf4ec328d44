/*
 * Loads the home ringtone lists in one V2 request and splits the response into the hot, recommend
 * and popular lists. refresh is the only way in: it sets loadState to LOADING and then back to
 * FINISH once the request is handled. Observers then read the three public lists, which grow with
 * each call.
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
import unnamed.AppConfig
import unnamed.LoadState

class HomeFragmentCopyViewModel : BaseViewModel<ApiRepository>() {
    val hotList = mutableListOf<RingtoneBean>()
    val recommendList = mutableListOf<RingtoneBean>()
    val popularList = mutableListOf<RingtoneBean>()
    /**
     * loadState starts as FINISH, so observers see a finished state with empty lists until refresh
     * runs.
     */
    val loadState = MutableLiveData(LoadState.FINISH)

    private fun getList() {
        loadState.postValue(LoadState.LOADING)
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            repository.doRingGetRingV2List(
                map
            ).success {
                hotList.addAll(it.hotList.map { RingtoneBean("${it.id}",it.songUrl,it.img,it.title,it.singer,"","",it.lyricUrl,false) }.toMutableList())
                // With the flag set, the recommend and popular lists are built from the hot list
                if (AppConfig.useHotListForRecommend()) {
                    // With the flag set, recommend and popular each take a fresh mapping of the
                    // hot list, shuffled, and take 9; without the flag, popularList
                    // stays as it was.
                    recommendList.addAll(it.hotList.map { RingtoneBean("${it.id}",it.songUrl,it.img,it.title,it.singer,"","",it.lyricUrl,false) }.toMutableList().shuffled().take(9))
                    popularList.addAll(it.hotList.map { RingtoneBean("${it.id}",it.songUrl,it.img,it.title,it.singer,"","",it.lyricUrl,false) }.toMutableList().shuffled().take(9))
                }else{
                    recommendList.addAll(it.recommendList.map { RingtoneBean("${it.id}",it.songUrl,it.img,it.title,it.singer,"","",it.lyricUrl,false) }.toMutableList())
                }
            }.defaultFailedAndError()
            loadState.postValue(LoadState.FINISH)
        }
    }

    fun refresh(){
        getList()
    }
}
