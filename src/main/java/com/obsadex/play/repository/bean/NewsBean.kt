package com.obsadex.play.repository.bean

/** The news of one type (getNews). */
class NewsBean : ArrayList<NewsBeanItem>()

data class NewsBeanItem(
    val id: Int = 0,
    val title: String = "",
    val img_url: String = "",
    val content: String = ""
)
