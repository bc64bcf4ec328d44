package com.obsadex.play.repository.bean

/** One page of songs (doRingGetRingList); total counts every song that matches. */
data class RingListBean(
    val list: List<RingItemBean>? = null,
    val total: Int = 0,
    val page: Int = 1
)

data class RingItemBean(
    val id: String? = null,
    val song_url: String? = null,
    val img: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val duration: String? = null,
    val listencount: String? = null,
    val lyric_url: String? = null
)
