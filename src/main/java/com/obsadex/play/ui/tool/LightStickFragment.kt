package com.obsadex.play.ui.tool

import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R

/** The light stick page of the music tools: the screen lit in one bright colour. */
class LightStickFragment : Fragment(R.layout.fragment_light_stick)
