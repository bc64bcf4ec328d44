package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The recommend tab of the music-hall flavour, in its plainest form. */
class CsszyMusicHomeFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = CsszyMusicHomeFragment()
    }
}
