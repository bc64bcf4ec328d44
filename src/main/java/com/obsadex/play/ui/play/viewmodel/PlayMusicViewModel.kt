package com.obsadex.play.ui.play.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import snow.player.audio.MusicItem

/** Shared by the play screen and its pages: the current song, its id and its title. */
class PlayMusicViewModel : ViewModel() {
    private var musicId = ""
    private val musicItem = MutableLiveData<MusicItem?>()
    private val title = MutableLiveData<String>()

    fun setMusicId(id: String) { musicId = id }
    fun getMusicId(): String = musicId

    fun setMusicItem(item: MusicItem) {
        musicItem.value = item
        title.value = item.title
    }

    fun getMusicItem(): MusicItem? = musicItem.value
    fun getTitleLiveData(): LiveData<String> = title
}
