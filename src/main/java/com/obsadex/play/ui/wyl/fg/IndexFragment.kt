/*
 * Lists the songs of one of three tabs and plays from the tapped row. The lazily started refresh
 * fills the view model's recommended, hot and popular lists. When loadState reaches FINISH, and
 * again on each tab switch, showTab copies the list picked by the current tab index into the
 * adapter. The player view model is bound through PlayerBinder in initView, before rows are wired
 * for playing.
 */
package com.obsadex.play.ui.wyl.fg

import androidx.lifecycle.ViewModelProvider
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentTabListBinding
import com.obsadex.play.ui.home.adapter.HomeCopyRingtoneAdapter
import com.obsadex.play.ui.home.playRingtones
import com.obsadex.play.ui.rank.fragment.setList
import com.obsadex.play.ui.rank.fragment.setTabs
import com.obsadex.play.ui.wyl.vm.HomeFragmentCopyViewModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.LoadState
import unnamed.PlayerBinder

/** The home tab of the copy pages: the recommended, hot and popular songs, one tab each. */
class IndexFragment : AdBaseLazyFragment<HomeFragmentCopyViewModel, FragmentTabListBinding>() {
    private val adapter = HomeCopyRingtoneAdapter()
    private val player by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    /**
     * Index into recommended, hot and popular, in that order; it stays 0 until a tab is chosen.
     */
    private var tab = 0

    override fun getLayoutId() = R.layout.fragment_tab_list

    override fun initView() {
        PlayerBinder.bind(requireContext(), player)
        mDataBinding.setList("首页", adapter)
        mDataBinding.setTabs(listOf("推荐", "热门", "流行")) { tab = it; showTab() }
        // Passes the whole shown list and the tapped position to playRingtones.
        adapter.setOnItemClickListener { _, _, position -> playRingtones(player, adapter.data, position) }
    }

    private fun showTab() {
        // toList gives the adapter its own list, so later changes to the view model's list do not
        // alter the shown rows.
        adapter.setList(listOf(mViewModel.recommendList, mViewModel.hotList, mViewModel.popularList)[tab].toList())
    }

    override fun initDataObserver() {
        mViewModel.loadState.observe(this) { if (it == LoadState.FINISH) showTab() }
    }

    override fun lazyLoadData() = mViewModel.refresh()

    companion object {
        fun newInstance() = IndexFragment()
    }
}
