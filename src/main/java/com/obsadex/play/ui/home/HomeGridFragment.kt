package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The discover tab of the grid-home flavour, in its plainest form. */
class HomeGridFragment : Fragment(R.layout.fragment_blank) {
    companion object {
        fun newInstance() = HomeGridFragment()
    }
}
