/*
 * Every field is nullable, so a missing list reads as null rather than empty.
 */
package com.obsadex.play.repository.bean

/** The selected songs (getSelectedSongList). */
data class SelectedSongListBean(val list: List<SelectedSongBean>? = null)

/**
 * id is numeric here, unlike the string ids of the other song beans.
 */
data class SelectedSongBean(
    val id: Int? = null,
    val song_url: String? = null,
    val img: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val lyric_url: String? = null
)
