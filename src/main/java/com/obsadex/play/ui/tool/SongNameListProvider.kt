package com.obsadex.play.ui.tool

/** The eight songs on the sectors of the "what to listen to today" wheel. */
object SongNameListProvider {
    fun songNames(): List<String> = listOf(
        "清晨的风", "夏夜星空", "雨后小巷", "海边的歌", "远方来信", "午后咖啡", "月光小夜曲", "回家的路"
    )
}
