/*
 * Home screen for the music section. It binds a fragment-scoped PlayerViewModel to the playback
 * service and hosts a BottomBarFragment in fragmentContainer. It shows that container only while
 * the view model reports a playing MusicItem. Four buttons open the recently played, favourites,
 * sheet and local music screens, and the feed ad loads lazily into flAd.
 */
package com.obsadex.play.ui.home

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.obsadex.play.databinding.FragmentWhszmMusicBinding
import com.obsadex.play.ui.StubActivity
import com.obsadex.play.ui.home.viewmodel.HomeFragmentViewModel
import com.obsadex.play.ui.local.fragment.LocalMusicFragment
import com.obsadex.play.ui.mymusic.activity.LoveActivity
import com.obsadex.play.ui.mymusic.activity.RecentlyActivity
import com.obsadex.play.ui.play.fragment.BottomBarFragment
import com.obsadex.play.ui.sheet.SheetFragment
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cszs.freemusicasyoulike.R
import com.gyf.immersionbar.ImmersionBar
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder
import unnamed.gone
import unnamed.visible
import unnamed.click

/**
 * 主页Fragment
 * 负责为音乐播放界面提供的Fragment
 */
class WhszmMusicFragment : AdBaseLazyFragment<HomeFragmentViewModel, FragmentWhszmMusicBinding>() {
    companion object {
        fun newInstance(): WhszmMusicFragment {
            return WhszmMusicFragment()
        }
    }

    // PlayerViewModel实例，用于管理音乐播放状态
    private val playerViewModel: PlayerViewModel by lazy {
        // Passing this as owner ties the view model to the fragment's lifetime rather than sharing
        // the activity's instance.
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_whszm_music

    /**
     * 初始化变量
     * 关联PlayerViewModel到音乐服务连接
     */
    override fun initVar() {
        // The base class setup runs before the view model is bound.
        super.initVar()
        // 关联PlayerViewModel到音乐服务连接
        PlayerBinder.bind(requireContext(), playerViewModel)
    }
    /**
     * replace swaps out any fragment already in the container, and commit only schedules the
     * transaction, so the bottom bar attaches after this method returns.
     */
    override fun initView() {
        // 在初始化视图时添加BottomBarFragment
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment())
            .commit()
        setupClickListeners()
    }

    /**
     * Requires the hosting activity to be an AdBaseActivity, since the cast fails otherwise.
     */
    override fun lazyLoadData() {
        //懒加载feed广告
        (context as AdBaseActivity<*,*>).adStartFeed(mDataBinding.flAd)
    }


    /**
     * Declared inner so the callback can reach mDataBinding of the enclosing fragment.
     */
    private inner class PlayerItemObserver {
        fun onItemChanged(item: MusicItem?) {
            if (item == null) {
                // 当没有音乐项时，隐藏底部栏
                mDataBinding.fragmentContainer.gone()
            } else {
                // 当有音乐项时，显示底部栏
                mDataBinding.fragmentContainer.visible()
            }
        }
    }

    /**
     * The fragment is the lifecycle owner, so updates stop when it is destroyed; a null item hides
     * the bottom bar.
     */
    override fun initDataObserver() {
        // 观察当前播放的音乐项变化
        playerViewModel.playingMusicItem.observe(this, PlayerItemObserver()::onItemChanged)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so dark status-bar text is reapplied each time this screen returns
        // to the foreground.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }
    /**
     * 设置点击监听器
     * 为各个功能区域设置跳转或打开相应界面的监听器
     */
    private fun setupClickListeners() {
        mDataBinding.ivRecentlyMusic.click {
            // 最近播放，跳转到最近播放Activity
            startActivity(Intent(requireActivity(), RecentlyActivity::class.java))
        }
        mDataBinding.ivCollectMusic.click {
            // 我的收藏，跳转到收藏Activity
            startActivity(Intent(requireActivity(), LoveActivity::class.java))
        }
        // StubActivity receives the fragment's class name as a string and hosts that fragment.
        mDataBinding.ivSheetMusic.click {
            // 歌单界面，通过StubActivity打开SheetFragment
            StubActivity.startFragment(requireContext(), SheetFragment::class.java.name)
        }
        mDataBinding.ivLocalMusic.click {
            // 本地界面，通过StubActivity打开LocalMusicFragment
            StubActivity.startFragment(requireContext(), LocalMusicFragment::class.java.name)
        }
    }
}
