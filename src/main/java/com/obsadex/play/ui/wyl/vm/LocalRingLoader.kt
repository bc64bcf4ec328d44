/*
 * Scans local ringtones on the calling thread, appends them to the view model's localRings and
 * posts FINISH to its loadState.
 */
package com.obsadex.play.ui.wyl.vm

import android.content.Context
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import unnamed.LoadState
import unnamed.LocalRingScanner

class LocalRingLoader(
    private val context: Context,
    private val viewModel: LocalMusicViewModelCopy
) {

    fun load() {
        val list: List<RingtoneBean> = LocalRingScanner.scan(context)
        viewModel.localRings.addAll(list)
        viewModel.loadState.postValue(LoadState.FINISH)
    }
}
