/*
 * Shows four tabs over one recycler. Tabs 0 to 2 show the matching group of rankGroups in
 * chartAdapter, and tab 3 swaps in rankingAdapter with the songs rank list from a
 * HomeFragmentViewModel scoped to this fragment. The chart groups load in lazyLoadData, while the
 * songs rank list loads only when its tab is first opened.
 */
package com.obsadex.play.ui.rank.fragment

import androidx.lifecycle.ViewModelProvider
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentTabListBinding
import com.obsadex.play.ui.home.adapter.FeatureRankAdapter
import com.obsadex.play.ui.home.adapter.HomeRankingAdapter
import com.obsadex.play.ui.home.playRingtones
import com.obsadex.play.ui.home.viewmodel.HomeFragmentViewModel
import com.obsadex.play.ui.rank.viewmodel.RankListFragmentViewModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/** The charts tab: the hot, up and original charts in full, and the songs rank list, one tab each. */
class RankListFragment : AdBaseLazyFragment<RankListFragmentViewModel, FragmentTabListBinding>() {
    private val chartAdapter = FeatureRankAdapter()
    private val rankingAdapter = HomeRankingAdapter()
    private val player by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    private val songsRank by lazy { ViewModelProvider(this)[HomeFragmentViewModel::class.java] }
    private var tab = 0

    override fun getLayoutId() = R.layout.fragment_tab_list

    override fun initView() {
        PlayerBinder.bind(requireContext(), player)
        // A host with a title bar passes the title; as a tab the page shows its own.
        mDataBinding.setList(if (arguments?.containsKey("title") == true) null else "排行榜", chartAdapter)
        mDataBinding.setTabs(listOf("热歌榜", "新歌榜", "原创榜", "歌曲榜")) { tab = it; showTab() }
        chartAdapter.setOnItemClickListener { _, _, position -> playRingtones(player, chartAdapter.data, position) }
        // Rows are converted to playable beans at tap time.
        rankingAdapter.setOnItemClickListener { _, _, position ->
            playRingtones(player, rankingAdapter.ringtoneBeans(), position)
        }
    }

    private fun showTab() {
        if (tab == 3) {
            mDataBinding.tabListRecycler.adapter = rankingAdapter
            // Fetched once: later visits reuse the held value, and its observer fills
            // rankingAdapter whether or not the tab is showing.
            if (songsRank.getSongsRankList().value == null) songsRank.loadSongsRankList()
        } else {
            mDataBinding.tabListRecycler.adapter = chartAdapter
            chartAdapter.setList(mViewModel.rankGroups.value?.getOrNull(tab))
        }
    }

    override fun initDataObserver() {
        // Each chart update re-runs showTab, so the adapter the current tab needs is reattached,
        // including tab 3's.
        mViewModel.rankGroups.observe(this) { showTab() }
        songsRank.getSongsRankList().observe(this) { rankingAdapter.setList(it) }
    }

    override fun lazyLoadData() = mViewModel.getList()

    companion object {
        fun newInstance() = RankListFragment()
    }
}
