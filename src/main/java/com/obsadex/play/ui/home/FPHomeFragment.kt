package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The hot-music tab of the sound-line flavour, in its plainest form. */
class FPHomeFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = FPHomeFragment()
    }
}
