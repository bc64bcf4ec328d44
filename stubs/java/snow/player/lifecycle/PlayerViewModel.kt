// Stand-in for the snow.player library: PlayerViewModel, a page's handle on the app's one player.
package snow.player.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import snow.player.PlayMode
import snow.player.Player
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

/** Every instance shows and drives the same player, so a song started on one page shows on all. */
class PlayerViewModel : ViewModel() {
    /** The playing song (null before any). */
    val playingMusicItem: LiveData<MusicItem?> get() = Player.playingItem

    /** The play progress in seconds. */
    val playProgress: LiveData<Int> get() = Player.progress

    val isPlaying: LiveData<Boolean> get() = Player.playing
    val playlist: Playlist? get() = Player.playlist
    val playMode: PlayMode get() = Player.playMode

    /** Sets the playlist and its current song at position; starts it when play is true. */
    fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) = Player.setPlaylist(playlist, position, play)

    /** Sets the playlist from its first song. */
    fun setPlaylist(playlist: Playlist, play: Boolean) = Player.setPlaylist(playlist, 0, play)

    /** Seeks to a position in seconds. */
    fun seekTo(seconds: Int) = Player.seekTo(seconds)

    fun playPause() {
        if (Player.playingItem.value != null) Player.setPlaying(Player.playing.value != true)
    }

    fun skipToNext() = Player.skip(1)
    fun skipToPrevious() = Player.skip(-1)
    fun setPlayMode(mode: PlayMode) {
        Player.playMode = mode
    }
}
