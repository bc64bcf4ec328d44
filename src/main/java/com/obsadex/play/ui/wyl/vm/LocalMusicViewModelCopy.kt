/*
 * Loads the device's songs off the main thread. load empties localRings, marks loadState LOADING,
 * and runs LocalRingLoader on the IO dispatcher with the application context and this view model.
 */
package com.obsadex.play.ui.wyl.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.play.repository.ApiRepository
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.LoadState

class LocalMusicViewModelCopy : BaseViewModel<ApiRepository>() {
    /** Read once loadState reaches FINISH. */
    val localRings = mutableListOf<RingtoneBean>()
    val loadState = MutableLiveData(LoadState.INIT)

    fun load(context: Context) {
        localRings.clear()
        loadState.value = LoadState.LOADING
        // Only the application context goes to the background work, so it holds no activity or
        // fragment.
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) { LocalRingLoader(appContext, this@LocalMusicViewModelCopy).load() }
    }
}
