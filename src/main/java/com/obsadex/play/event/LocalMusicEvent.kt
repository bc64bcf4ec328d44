package com.obsadex.play.event

/** Posted after playback of local music starts. */
class LocalMusicEvent(val isLocalMusic: Boolean)
