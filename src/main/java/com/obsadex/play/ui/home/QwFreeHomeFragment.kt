package com.obsadex.play.ui.home

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The home tab of the free-home flavour, in its plainest form. */
class QwFreeHomeFragment : Fragment(R.layout.fragment_blank)
