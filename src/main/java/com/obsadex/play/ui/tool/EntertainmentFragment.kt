package com.obsadex.play.ui.tool

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The entertainment tab of the music-lighting flavour, in its plainest form. */
class EntertainmentFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = EntertainmentFragment()
    }
}
