/*
 * Builds one Playlist from every song in the list, not just those after position. It hands the
 * playlist to setPlaylist with the start position, then opens PlayMusicActivity with the start
 * song's id under "ID".
 */
package com.obsadex.play.ui.mymusic

import android.content.Context
import android.content.Intent
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist

/** Plays songs from position as one playlist and opens the player screen. */
fun playRingtones(context: Context, playerViewModel: PlayerViewModel, songs: List<RingtoneBean>, position: Int) {
    // An out-of-range position, including any position in an empty list, does nothing.
    if (position !in songs.indices) return
    val builder = Playlist.Builder()
    songs.forEach {
        val item = MusicItem.Builder().i(it.id).k(it.musicName).d(it.singer).c(it.desc)
            .f(it.duration.toIntOrNull() ?: 0).autoDuration()
        builder.append(item.j(it.playCount.toIntOrNull() ?: 0).l(it.url).h(it.iconUrl).build())
    }
    playerViewModel.setPlaylist(builder.build(), position, true)
    context.startActivity(Intent(context, PlayMusicActivity::class.java).putExtra("ID", songs[position].id))
}
