package com.obsadex.play.ui.article

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The article a home banner slide opens ("type" 0 or 1), in its plainest form: its title. */
class ArticleDetailFragment : Fragment(R.layout.fragment_article_detail) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.article_title).text =
            listOf("音乐小知识", "听歌小技巧").getOrElse(arguments?.getInt("type") ?: 0) { "" }
    }
}
