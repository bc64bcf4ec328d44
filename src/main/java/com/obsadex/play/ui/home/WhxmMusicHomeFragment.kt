package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The charts tab of the music-lighting flavour, in its plainest form. */
class WhxmMusicHomeFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = WhxmMusicHomeFragment()
    }
}
