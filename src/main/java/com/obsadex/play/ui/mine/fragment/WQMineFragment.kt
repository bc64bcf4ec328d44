package com.obsadex.play.ui.mine.fragment

/** The "我的" tab of the playlists flavour. */
class WQMineFragment : MineFragment() {
    companion object {
        fun newInstance() = WQMineFragment()
    }
}
