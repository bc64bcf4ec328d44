// Stand-in for the snow.player library: MusicItem, one song the player can play, and its Builder.
package snow.player.audio

import android.os.Bundle

class MusicItem private constructor(b: Builder) {
    val musicId = b.musicId
    val title = b.title
    val artist = b.artist
    val album = b.album
    val uri = b.uri
    val iconUri = b.iconUri
    /** Length in seconds; 0 when unknown. */
    val duration = b.duration
    /** The play count given to the builder. */
    val playCount = b.playCount
    private val autoDuration = b.autoDuration
    /** The extra data given to the builder. */
    @Transient val extra: Bundle? = b.extra

    class Builder {
        internal var musicId = ""
        internal var title = ""
        internal var artist = ""
        internal var album = ""
        internal var uri = ""
        internal var iconUri = ""
        internal var duration = 0
        internal var playCount = 0
        internal var autoDuration = false
        internal var extra: Bundle? = null

        fun i(musicId: String?) = apply { this.musicId = musicId ?: "" }
        fun k(title: String?) = apply { this.title = title ?: "" }
        fun d(artist: String?) = apply { this.artist = artist ?: "" }
        fun c(album: String?) = apply { this.album = album ?: "" }
        fun f(seconds: Int) = apply { duration = seconds }
        /** Marks the duration as to be taken from the audio when it plays (kept as given here: nothing is decoded). */
        fun autoDuration() = apply { autoDuration = true }
        fun j(playCount: Int) = apply { this.playCount = playCount }
        fun l(uri: String?) = apply { this.uri = uri ?: "" }
        fun h(iconUri: String?) = apply { this.iconUri = iconUri ?: "" }
        fun g(extra: Bundle?) = apply { this.extra = extra }
        fun build() = MusicItem(this)
    }
}
