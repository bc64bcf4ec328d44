package com.obsadex.play.ui.article

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The small-knowledge tab of the music-knowledge flavour, in its plainest form. */
class KnowledgeFragment : Fragment(R.layout.fragment_blank)
