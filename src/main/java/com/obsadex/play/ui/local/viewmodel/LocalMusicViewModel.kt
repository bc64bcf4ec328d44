/*
 * scanLocalMusic runs LocalRingScanner on the IO dispatcher. It then saves the count under
 * "localnum". Finally it posts the results to the LiveData that getLocalMusicList exposes, each
 * one wrapped as a LocalItem of itemType 0.
 */
package com.obsadex.play.ui.local.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.MMKVUtil
import com.obsadex.play.repository.ApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LocalItem
import unnamed.LocalRingScanner

/** The device's audio as song rows; the count is kept as "localnum" for the my-music counters. */
class LocalMusicViewModel : BaseViewModel<ApiRepository>() {
    private val localMusic = MutableLiveData<List<LocalItem>>()

    fun getLocalMusicList(): LiveData<List<LocalItem>> = localMusic

    fun scanLocalMusic(context: Context) {
        // The application context keeps the coroutine from holding on to the calling activity.
        val appContext = context.applicationContext
        viewModelScope.launch {
            val songs = withContext(Dispatchers.IO) { LocalRingScanner.scan(appContext) }
            // Runs after withContext returns, back on viewModelScope's main dispatcher, where
            // assigning value to LiveData is allowed.
            MMKVUtil.save("localnum", songs.size)
            localMusic.value = songs.map { LocalItem(itemType = 0, ringtone = it) }
        }
    }
}
