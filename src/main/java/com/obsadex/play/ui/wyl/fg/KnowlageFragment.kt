package com.obsadex.play.ui.wyl.fg

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The small-knowledge tab of the copy pages, in its plainest form. */
class KnowlageFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = KnowlageFragment()
    }
}
