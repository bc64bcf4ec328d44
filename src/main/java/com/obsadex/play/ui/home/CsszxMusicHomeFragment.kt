package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The home tab of the my-music-settings flavour, in its plainest form. */
class CsszxMusicHomeFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = CsszxMusicHomeFragment()
    }
}
