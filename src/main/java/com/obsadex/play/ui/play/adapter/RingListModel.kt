package com.obsadex.play.ui.play.adapter

import snow.player.audio.MusicItem

/** A row of the play list panel; select marks the song that plays. */
data class RingListModel(val musicItem: MusicItem, var select: Boolean = false)
