/*
 * Maps a JSON payload with two song lists, keyed "hot_list" and "recommend_list", onto Kotlin
 * objects through Gson annotations; each entry holds an id, cover image, lyric and song URLs,
 * singer and title.
 */
package com.obsadex.play.repository.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty, so an instance built without arguments starts with empty lists
 * rather than null.
 */
data class IndexBean(
    @SerializedName("hot_list")
    @Expose
    var hotList: List<Hot> = emptyList(),
    @SerializedName("recommend_list")
    @Expose
    var recommendList: List<Recommend> = emptyList()
) {
    /**
     * Recommend and Hot declare the same fields and JSON keys, so one entry shape fits either
     * list.
     */
    data class Recommend(
        @SerializedName("id")
        @Expose
        var id: Int = 0,
        @SerializedName("img")
        @Expose
        var img: String = "",
        @SerializedName("lyric_url")
        @Expose
        var lyricUrl: String = "",
        @SerializedName("singer")
        @Expose
        var singer: String = "",
        @SerializedName("song_url")
        @Expose
        var songUrl: String = "",
        @SerializedName("title")
        @Expose
        var title: String = ""
    )

    data class Hot(
        @SerializedName("id")
        @Expose
        var id: Int = 0,
        @SerializedName("img")
        @Expose
        var img: String = "",
        @SerializedName("lyric_url")
        @Expose
        var lyricUrl: String = "",
        @SerializedName("singer")
        @Expose
        var singer: String = "",
        @SerializedName("song_url")
        @Expose
        var songUrl: String = "",
        @SerializedName("title")
        @Expose
        var title: String = ""
    )
}
