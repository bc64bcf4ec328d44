package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The timbre-analysis tab of the sound-line flavour, in its plainest form. */
class SoundLineTestFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = SoundLineTestFragment()
    }
}
