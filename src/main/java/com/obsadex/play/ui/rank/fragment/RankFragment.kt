/*
 * Shows one song list in FeatureRankAdapter, with no tabs and no heading. Both sources are
 * observed, but lazyLoadData fetches only one: the chart groups when "is_home" is true, otherwise
 * the featured pick from a second view model scoped to this fragment.
 */
package com.obsadex.play.ui.rank.fragment

import androidx.lifecycle.ViewModelProvider
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentTabListBinding
import com.obsadex.play.ui.home.adapter.FeatureRankAdapter
import com.obsadex.play.ui.home.playRingtones
import com.obsadex.play.ui.rank.viewmodel.FeaturedRankFragmentViewModel
import com.obsadex.play.ui.rank.viewmodel.RankListFragmentViewModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * One list of songs, titled by the host: with "is_home" the chart named by "title" (热歌榜, 新歌榜 or
 * 精选榜, 流行榜), else a featured pick of songs.
 */
class RankFragment : AdBaseLazyFragment<RankListFragmentViewModel, FragmentTabListBinding>() {
    private val adapter = FeatureRankAdapter()
    private val player by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    private val featured by lazy { ViewModelProvider(this)[FeaturedRankFragmentViewModel::class.java] }
    /**
     * Read from the arguments on each use; missing arguments or a missing key count as false.
     */
    private val isHome get() = arguments?.getBoolean("is_home") == true

    override fun getLayoutId() = R.layout.fragment_tab_list

    override fun initView() {
        PlayerBinder.bind(requireContext(), player)
        mDataBinding.setTabs(emptyList())
        mDataBinding.setList(null, adapter)
        adapter.setOnItemClickListener { _, _, position -> playRingtones(player, adapter.data, position) }
    }

    override fun initDataObserver() {
        // Maps the title to a group index: "流行榜" gives 2, "新歌榜" or "精选榜" give 1, and any other
        // title, or none, gives 0.
        val chart = when (arguments?.getString("title")) { "新歌榜", "精选榜" -> 1; "流行榜" -> 2; else -> 0 }
        // getOrNull yields null when fewer groups came back than the index needs.
        mViewModel.rankGroups.observe(this) { adapter.setList(it.getOrNull(chart)) }
        featured.featuredList.observe(this) { adapter.setList(it) }
    }

    override fun lazyLoadData() {
        if (isHome) mViewModel.getList() else featured.getList()
    }
}
