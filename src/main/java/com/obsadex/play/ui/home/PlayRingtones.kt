/*
 * Queues a list of RingtoneBean items for playback starting at one position, then opens
 * PlayMusicActivity on that song.
 */
package com.obsadex.play.ui.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist

/** Queues the whole list, plays it from position and opens the player screen with the song's id. */
fun Fragment.playRingtones(player: PlayerViewModel, list: List<RingtoneBean>, position: Int) {
    // An out-of-range position, which includes every position in an empty list, returns before
    // anything is queued.
    if (position !in list.indices) return
    val builder = Playlist.Builder()
    list.forEach {
        // Duration or play-count strings that are not numbers become 0 instead of throwing.
        builder.append(MusicItem.Builder().i(it.id).k(it.musicName).d(it.singer).c(it.desc)
            .f(it.duration.toIntOrNull() ?: 0).autoDuration().j(it.playCount.toIntOrNull() ?: 0)
            .l(it.url).h(it.iconUrl).build())
    }
    // The playlist reaches the player before the screen opens, and position picks the first item
    // to play.
    player.setPlaylist(builder.build(), position, true)
    startActivity(Intent(requireContext(), PlayMusicActivity::class.java).putExtra("ID", list[position].id))
}
