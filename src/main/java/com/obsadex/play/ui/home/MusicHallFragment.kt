/*
 * Hosts a music hall page where nine category tiles each open HomeTypeActivity with a fixed
 * category key, a search icon opens search, and a BottomBarFragment sits in fragmentContainer. A
 * fragment-scoped PlayerViewModel is bound to the player in initVar. An observer on its LiveData
 * shows the container when the emitted item is non-null and hides it otherwise. lazyLoadData only
 * loads the banner ad, so this screen requests no list data of its own.
 */
package com.obsadex.play.ui.home

import androidx.fragment.app.viewModels
import com.obsadex.play.databinding.FragmentMusicHallBinding
import com.obsadex.play.ui.home.activity.HomeTypeActivity
import com.obsadex.play.ui.home.viewmodel.HomeFragmentViewModel
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.search.SearchActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.AdHelper
import unnamed.ListenerInitializer
import unnamed.PlayerBinder
import unnamed.click
import unnamed.gone
import unnamed.visible

/**
 * describe：音乐大厅Fragment主页
 */
class MusicHallFragment : AdBaseLazyFragment<HomeFragmentViewModel, FragmentMusicHallBinding>(),
    ListenerInitializer {

    /**
     * The viewModels() delegate scopes the instance to this fragment, so the same object is bound
     * in initVar and observed in initDataObserver.
     */
    private val playerViewModel: PlayerViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_music_hall
    }

    /**
     * A null item hides the bottom bar container and any non-null item shows it, so the bar stays
     * hidden until the player reports an item.
     */
    override fun initDataObserver() {
        playerViewModel.playingMusicItem.observe(this) { mediaItem ->
            run {
                if (mediaItem != null) {
                    mDataBinding.fragmentContainer.visible()
                } else {
                    mDataBinding.fragmentContainer.gone()
                }
            }
        }
    }

    override fun initView() {
        // Uses replace on the child manager, so running initView again swaps the BottomBarFragment
        // in the container instead of stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment())
            .commit()
        with(mDataBinding) {
            ivSearch.click { SearchActivity.startActivity(requireContext()) }

            // Each tile passes one fixed key, from "hot" for the first tile to "light" for the
            // ninth, and HomeTypeActivity receives only that string.
            ivMusicHall1.click {
                HomeTypeActivity.startActivity(requireActivity(), "hot")
            }

            ivMusicHall2.click {
                HomeTypeActivity.startActivity(requireActivity(), "new")
            }

            ivMusicHall3.click {
                HomeTypeActivity.startActivity(
                    requireActivity(),
                    "original"
                )
            }

            ivMusicHall4.click {
                HomeTypeActivity.startActivity(
                    requireActivity(),
                    "old_song"
                )
            }

            ivMusicHall5.click {
                HomeTypeActivity.startActivity(
                    requireActivity(),
                    "electric"
                )
            }

            ivMusicHall6.click {
                HomeTypeActivity.startActivity(
                    requireActivity(),
                    "hip_hop"
                )
            }

            ivMusicHall7.click {
                HomeTypeActivity.startActivity(
                    requireActivity(),
                    "popular"
                )
            }

            ivMusicHall8.click { HomeTypeActivity.startActivity(requireActivity(), "heart") }

            ivMusicHall9.click {
                HomeTypeActivity.startActivity(
                    requireActivity(),
                    "light"
                )
            }

        }
    }

    /**
     * Left empty because every listener on this screen is attached in initView.
     */
    override fun onInitListeners() {

    }

    override fun initVar() {
        super.initVar()
        // Binds only after super.initVar has run.
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun lazyLoadData() {
        AdHelper.loadBanner(requireActivity(), mDataBinding.flAd)
    }

    companion object {

        fun newInstance(): MusicHallFragment {
            return MusicHallFragment()
        }
    }
}
