/*
 * Fills one shared list of RingtoneBean items from a local source (collected music, ring history
 * or the often-played list) and reports progress through a LiveData load state. Each loader posts
 * LOADING, fills the list inside a viewModelScope coroutine, then posts FINISH, so observers
 * should read ringtones only after FINISH.
 */
package com.obsadex.play.ui.wyl.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.db.table.RingHistoryEntity
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.LoadState
import unnamed.MusicCollectionRepository
import unnamed.OftenRepository
import unnamed.RingHistoryRepository

class PublicListViewModel : BaseViewModel<ApiRepository>() {
     /**
      * Read by observers once state reaches FINISH, and written only inside the loaders'
      * coroutines.
      */
     val ringtones = mutableListOf<RingtoneBean>()

     var state = MutableLiveData(LoadState.INIT)

     fun loadCollectData() {
          // Cleared before the coroutine starts, so the list is already empty while LOADING is
          // showing.
          ringtones.clear()
          state.postValue(LoadState.LOADING)
          viewModelScope.launch {
               // A null query result falls back to an empty list, so FINISH is still posted, with
               // no items.
               ringtones.addAll((MusicCollectionRepository.queryAll()?: mutableListOf<MusicCollectionEntity>())
                    .map {
                         RingtoneBean(it.musicId, it.uri, it.iconUri, it.title, it.artist,it.duration.toString())
                    })
               state.postValue(LoadState.FINISH)
          }
     }

     fun loadHistoryData() {
          ringtones.clear()
          state.postValue(LoadState.LOADING)
          viewModelScope.launch {
               ringtones.addAll((RingHistoryRepository.queryAll()?: mutableListOf<RingHistoryEntity>())
                    .map {
                         RingtoneBean(it.musicId, it.uri, it.iconUri, it.title, it.artist,it.duration.toString())
                    })
               state.postValue(LoadState.FINISH)
          }
     }

     fun loadOftenData() {
          ringtones.clear()
          state.postValue(LoadState.LOADING)
          viewModelScope.launch {
               val oftenList = OftenRepository.queryList()?: arrayListOf<OftenEntity>()
               ringtones.addAll(oftenList.map {
                    // Often entries carry no duration, so an empty string is passed in its place.
                    RingtoneBean(it.musicId, it.musicUrl, it.musicIconUrl, it.musicName, it.musicSinger, "")
               })
               state.postValue(LoadState.FINISH)
          }
     }

}
