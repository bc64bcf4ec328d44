package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The home tab of the rank-list my-music flavour, in its plainest form. */
class FrHomeFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = FrHomeFragment()
    }
}
