package com.obsadex.play.ui.article

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The popular-science tab of the music-tool flavour, in its plainest form. */
class ArticleFragment : Fragment(R.layout.fragment_blank)
