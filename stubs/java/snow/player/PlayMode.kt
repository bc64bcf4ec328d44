// Stand-in for the snow.player library: the play modes and the app's one player (no audio is decoded; progress runs on the main looper).
package snow.player

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import kotlin.random.Random

/** PLAYLIST_LOOP plays the list round, LOOP repeats one song, SHUFFLE picks at random. */
enum class PlayMode { PLAYLIST_LOOP, LOOP, SHUFFLE }

/** The one player of the process: playlist, current song, play state, mode and progress in seconds. */
internal object Player {
    val playingItem = MutableLiveData<MusicItem?>(null)
    val progress = MutableLiveData(0)
    val playing = MutableLiveData(false)
    var playlist: Playlist? = null
    var position = 0
    var playMode = PlayMode.PLAYLIST_LOOP
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val tick = object : Runnable {
        override fun run() {
            val item = playingItem.value ?: return
            val next = (progress.value ?: 0) + 1
            if (item.duration in 1..next) onComplete() else {
                progress.value = next
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun setPlaylist(list: Playlist, index: Int, play: Boolean) {
        playlist = list
        playAt(index, play)
    }

    fun playAt(index: Int, play: Boolean) {
        val items = playlist?.allMusicItem.orEmpty()
        position = if (items.isEmpty()) 0 else index.coerceIn(0, items.size - 1)
        playingItem.value = items.getOrNull(position)
        progress.value = 0
        setPlaying(play && playingItem.value != null)
    }

    fun setPlaying(play: Boolean) {
        playing.value = play
        handler.removeCallbacks(tick)
        if (play) handler.postDelayed(tick, 1000)
    }

    fun seekTo(seconds: Int) {
        val duration = playingItem.value?.duration ?: return
        progress.value = if (duration > 0) seconds.coerceIn(0, duration) else seconds.coerceAtLeast(0)
    }

    fun skip(step: Int) {
        val size = playlist?.allMusicItem?.size ?: return
        if (size == 0) return
        val index = if (playMode == PlayMode.SHUFFLE) Random.nextInt(size) else Math.floorMod(position + step, size)
        playAt(index, true)
    }

    private fun onComplete() = when (playMode) {
        PlayMode.LOOP -> playAt(position, true)
        else -> skip(1)
    }
}
