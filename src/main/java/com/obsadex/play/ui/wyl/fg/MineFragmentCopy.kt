package com.obsadex.play.ui.wyl.fg

import com.obsadex.play.ui.mine.activity.FeedbackActivity
import com.obsadex.play.ui.mine.fragment.MineFragment

/** The "我的" tab of the local-knowledge flavour; its feedback runs FeedbackViewModelCopy. */
class MineFragmentCopy : MineFragment() {
    override fun openFeedback() = FeedbackActivity.start(requireContext(), copy = true)

    companion object {
        fun newInstance() = MineFragmentCopy()
    }
}
