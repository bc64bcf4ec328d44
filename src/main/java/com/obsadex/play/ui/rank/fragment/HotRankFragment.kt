/*
 * Shows the hot, up and original lists from HotRankFragmentViewModel under three tabs in one
 * FeatureRankAdapter. A tab tap stores the index and showTab swaps the list in place, and a row
 * tap plays the shown list from that row.
 */
package com.obsadex.play.ui.rank.fragment

import androidx.lifecycle.ViewModelProvider
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentTabListBinding
import com.obsadex.play.ui.home.adapter.FeatureRankAdapter
import com.obsadex.play.ui.home.playRingtones
import com.obsadex.play.ui.rank.viewmodel.HotRankFragmentViewModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/** The hot-songs tab: the top ten of the hot, up and original charts, one tab each. */
class HotRankFragment : AdBaseLazyFragment<HotRankFragmentViewModel, FragmentTabListBinding>() {
    private val adapter = FeatureRankAdapter()
    private val player by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    private var tab = 0

    override fun getLayoutId() = R.layout.fragment_tab_list

    override fun initView() {
        PlayerBinder.bind(requireContext(), player)
        mDataBinding.setList("热曲发现", adapter)
        mDataBinding.setTabs(listOf("热歌榜", "新歌榜", "原创榜")) { tab = it; showTab() }
        adapter.setOnItemClickListener { _, _, position -> playRingtones(player, adapter.data, position) }
    }

    private fun showTab() {
        // Tabs 0, 1 and 2 read hotList, upList and originalList; only the current value is read,
        // so a list updated later shows on the next tab tap or hotList update.
        adapter.setList(listOf(mViewModel.hotList, mViewModel.upList, mViewModel.originalList)[tab].value)
    }

    override fun initDataObserver() {
        // hotList is set last of the three.
        mViewModel.hotList.observe(this) { showTab() }
    }

    override fun lazyLoadData() = mViewModel.getList()

    companion object {
        fun newInstance() = HotRankFragment()
    }
}
