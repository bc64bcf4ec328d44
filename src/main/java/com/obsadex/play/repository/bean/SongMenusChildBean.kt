/*
 * Parses the song-menu rows, which convert to the RingtoneBean the player code uses.
 */
package com.obsadex.play.repository.bean

import com.obsadex.play.ui.home.viewmodel.RingtoneBean

/** The songs of the song menu (getSongMenus). */
class GetSongMenusResp : ArrayList<SongMenusChildBean>()

data class SongMenusChildBean(
    val id: String = "",
    val img: String = "",
    val title: String = "",
    val singer: String = "",
    val song_url: String = "",
    val duration: String = "",
    val listencount: String = "",
    val lyric_url: String = ""
) {
    /**
     * A getter, so each read builds a new RingtoneBean, and the arguments are positional and must
     * follow its constructor order.
     */
    val ringtoneBean: RingtoneBean
        get() = RingtoneBean(id, song_url, img, title, singer, duration, listencount, lyric_url)
}
