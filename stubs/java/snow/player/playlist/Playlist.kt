// Stand-in for the snow.player library: Playlist, the songs handed to the player, and its Builder.
package snow.player.playlist

import snow.player.audio.MusicItem

class Playlist private constructor(val allMusicItem: List<MusicItem>) {
    class Builder {
        private val items = mutableListOf<MusicItem>()

        /** Appends a song. */
        fun append(item: MusicItem) = apply { items += item }

        /** Builds the playlist. */
        fun build() = Playlist(items.toList())
    }
}
