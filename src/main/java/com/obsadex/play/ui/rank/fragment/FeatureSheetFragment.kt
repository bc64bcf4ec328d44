/*
 * Lists the server's song menus through HomeSheetAdapter, under a fixed heading and with no tabs.
 * lazyLoadData asks the home view model to fetch them, and the observer replaces the list on each
 * update.
 */
package com.obsadex.play.ui.rank.fragment

import androidx.lifecycle.ViewModelProvider
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentTabListBinding
import com.obsadex.play.ui.home.adapter.HomeSheetAdapter
import com.obsadex.play.ui.home.playRingtones
import com.obsadex.play.ui.home.viewmodel.HomeFragmentViewModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/** The featured song menus tab: the server's song menus; a tap plays them from that entry. */
class FeatureSheetFragment : AdBaseLazyFragment<HomeFragmentViewModel, FragmentTabListBinding>() {
    private val adapter = HomeSheetAdapter()
    /**
     * Scoped to this fragment and bound to the player in initView, before any tap can play.
     */
    private val player by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    override fun getLayoutId() = R.layout.fragment_tab_list

    override fun initView() {
        PlayerBinder.bind(requireContext(), player)
        mDataBinding.setTabs(emptyList())
        mDataBinding.setList("精选歌单", adapter)
        // Plays the adapter's whole converted list, starting at the tapped position.
        adapter.setOnItemClickListener { _, _, position -> playRingtones(player, adapter.toRingtoneList(), position) }
    }

    override fun initDataObserver() {
        mViewModel.getSongMenus().observe(this) { adapter.setList(it) }
    }

    override fun lazyLoadData() = mViewModel.loadSongMenus()

    companion object {
        fun newInstance() = FeatureSheetFragment()
    }
}
