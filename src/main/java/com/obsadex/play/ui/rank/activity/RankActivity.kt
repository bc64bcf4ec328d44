/*
 * Hosts RankListFragment with a "title" argument, which is what tells that fragment to hide its
 * own heading.
 */
package com.obsadex.play.ui.rank.activity

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.cssq.base.base.AdBaseActivity
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.ActivityStubBinding
import com.obsadex.play.ui.StubActivity
import com.obsadex.play.ui.StubViewModel
import com.obsadex.play.ui.rank.fragment.RankListFragment

/** The charts page: RankListFragment under a title bar. */
class RankActivity : AdBaseActivity<StubViewModel, ActivityStubBinding>() {
    override fun getLayoutId() = R.layout.activity_stub

    override fun initView() {
        // RankListFragment checks only that the key is present, not what the text says.
        StubActivity.showFragment(this, mDataBinding,
            RankListFragment.newInstance().apply { arguments = bundleOf("title" to "排行榜") })
    }

    companion object {
        /**
         * Takes no extras; everything the page needs is fixed here.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, RankActivity::class.java))
        }
    }
}
