/*
 * Opens a category's song list from a type key carried in the intent. startActivity puts the key
 * under EXTRA_TYPE. initView looks the key up in TYPES and builds a SongListFragment for that
 * index. It adds the title and key to the fragment's arguments and hands the fragment to
 * StubActivity.showFragment.
 */
package com.obsadex.play.ui.home.activity

import android.app.Activity
import android.content.Intent
import com.cssq.base.base.AdBaseActivity
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.ActivityStubBinding
import com.obsadex.play.ui.StubActivity
import com.obsadex.play.ui.StubViewModel
import com.obsadex.play.ui.home.SongListFragment

/** A category's song list: SongListFragment under the category's name. */
class HomeTypeActivity : AdBaseActivity<StubViewModel, ActivityStubBinding>() {
    override fun getLayoutId() = R.layout.activity_stub

    override fun initView() {
        val key = intent.getStringExtra(EXTRA_TYPE).orEmpty()
        // An unknown or missing key makes indexOf return -1, and coerceAtLeast turns that into
        // index 0, while getOrElse falls back to the raw key as title; e.g. "jazz" gives index 0
        // and title "jazz".
        val index = TYPES.indexOf(key)
        val fragment = SongListFragment.newInstance(index.coerceAtLeast(0))
        // With ?. these puts write nothing when newInstance left the fragment without an arguments
        // bundle.
        fragment.arguments?.putString("title", TITLES.getOrElse(index) { key })
        fragment.arguments?.putString("category", key)
        StubActivity.showFragment(this, mDataBinding, fragment)
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        /**
         * TYPES and TITLES are matched by position, so both lists must keep the same length and
         * order.
         */
        private val TYPES = listOf("hot", "new", "original", "old_song", "electric", "hip_hop", "popular", "heart", "light")
        private val TITLES = listOf("热歌", "新歌", "原创", "老歌", "电音", "嘻哈", "流行", "心动", "轻音乐")

        fun startActivity(activity: Activity, type: String) {
            activity.startActivity(Intent(activity, HomeTypeActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }
}
