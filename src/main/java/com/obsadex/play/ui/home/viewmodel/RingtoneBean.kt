package com.obsadex.play.ui.home.viewmodel

/**
 * One song as the lists and the player read it. duration and playCount are text, as the server
 * sends them; originSong keeps the object the song was made from (a server item or a MusicItem).
 */
data class RingtoneBean(
    val id: String,
    val url: String,
    val iconUrl: String,
    val musicName: String,
    val singer: String,
    val duration: String = "",
    val playCount: String = "",
    val desc: String = "",
    var isCollected: Boolean = false,
    val originSong: Any? = null
)
