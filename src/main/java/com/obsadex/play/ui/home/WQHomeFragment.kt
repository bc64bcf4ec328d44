package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The home tab of the playlists and search flavours, in its plainest form. */
class WQHomeFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = WQHomeFragment()
    }
}
