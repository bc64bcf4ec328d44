/*
 * Hosts a RankFragment and hands it all of the intent's extras as arguments, so the "title" and
 * "is_home" set by startActivity reach it unchanged.
 */
package com.obsadex.play.ui.rank.activity

import android.content.Context
import android.content.Intent
import com.cssq.base.base.AdBaseActivity
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.ActivityStubBinding
import com.obsadex.play.ui.StubActivity
import com.obsadex.play.ui.StubViewModel
import com.obsadex.play.ui.rank.fragment.RankFragment

/** One chart (isHome: a chart named by title) or a featured pick, shown by RankFragment. */
class FeatureRankActivity : AdBaseActivity<StubViewModel, ActivityStubBinding>() {
    override fun getLayoutId() = R.layout.activity_stub

    override fun initView() {
        StubActivity.showFragment(this, mDataBinding, RankFragment().apply { arguments = intent.extras })
    }

    companion object {
        /**
         * With isHome false, RankFragment loads the featured pick rather than a chart.
         */
        fun startActivity(context: Context, title: String, isHome: Boolean) {
            context.startActivity(Intent(context, FeatureRankActivity::class.java)
                .putExtra("title", title).putExtra("is_home", isHome))
        }
    }
}
