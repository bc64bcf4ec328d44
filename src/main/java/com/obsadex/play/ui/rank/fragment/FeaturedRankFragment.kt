/*
 * Shows three song lists from one view model under three tabs, through a feed adapter that mixes
 * in ads. tab holds the chosen index and showTab copies that list into the adapter. The lists come
 * from a single getList call, and a tab tapped before they arrive shows an empty list.
 */
package com.obsadex.play.ui.rank.fragment

import androidx.lifecycle.ViewModelProvider
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentTabListBinding
import com.obsadex.play.ui.home.adapter.FeatureRankFeedAdapter
import com.obsadex.play.ui.home.playRingtones
import com.obsadex.play.ui.rank.viewmodel.FeaturedRankFragmentViewModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/** The featured-charts tab: three picks of songs, one tab each, in a list that mixes in feed ads. */
class FeaturedRankFragment : AdBaseLazyFragment<FeaturedRankFragmentViewModel, FragmentTabListBinding>() {
    /**
     * Late-initialised because the adapter needs the host activity, which is only at hand once the
     * view is set up.
     */
    private lateinit var adapter: FeatureRankFeedAdapter
    private val player by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    private var tab = 0

    override fun getLayoutId() = R.layout.fragment_tab_list

    override fun initView() {
        PlayerBinder.bind(requireContext(), player)
        adapter = FeatureRankFeedAdapter(requireActivity())
        // A null adapter here leaves attaching the recycler to bindRecyclerView below.
        mDataBinding.setList("精选榜单", null)
        adapter.bindRecyclerView(mDataBinding.tabListRecycler)
        mDataBinding.setTabs(listOf("精选", "推荐", "热门")) { tab = it; showTab() }
        adapter.setOnItemClick { _, index -> playRingtones(player, adapter.data, index) }
    }

    private fun showTab() {
        // Index 0, 1 and 2 pick featuredList, secondList and thirdList; a list not yet loaded
        // shows as empty.
        adapter.updateData(listOf(mViewModel.featuredList, mViewModel.secondList, mViewModel.thirdList)[tab].value.orEmpty())
    }

    override fun initDataObserver() {
        // thirdList is set last of the three.
        mViewModel.thirdList.observe(this) { showTab() }
    }

    override fun lazyLoadData() = mViewModel.getList()

    companion object {
        fun newInstance() = FeaturedRankFragment()
    }
}
