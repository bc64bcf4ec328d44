package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The home tab of the sheet and default flavours, in its plainest form. */
class NewHomeFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = NewHomeFragment()
    }
}
