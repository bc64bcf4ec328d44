package com.obsadex.play.ui.playlists.fragment

import com.obsadex.play.ui.sheet.SheetFragment

/** The playlists tab: the same song sheets page. */
class PlaylistsFragment : SheetFragment() {
    companion object {
        fun newInstance() = PlaylistsFragment()
    }
}
