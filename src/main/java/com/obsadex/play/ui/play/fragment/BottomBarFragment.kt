/*
 * Mirrors the playing song in a compact strip and offers play/pause and next through its own
 * PlayerViewModel; tapping the strip opens PlayMusicActivity. All of its content comes from the
 * observers, so lazyLoadData has nothing to fetch.
 */
package com.obsadex.play.ui.play.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentBottomBarBinding
import com.obsadex.play.ui.play.activity.PlayMusicActivity
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/** The mini player the pages add: the current song, play/pause and next; a tap opens the player screen. */
class BottomBarFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentBottomBarBinding>() {

    /**
     * Scoped to this fragment, so each bar holds its own view model instance, separate from the
     * player screen's.
     */
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    override fun getLayoutId() = R.layout.fragment_bottom_bar

    override fun initVar() {
        super.initVar()
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun initView() {
        mDataBinding.root.setOnClickListener {
            // Opens without the "ID" extra, so the player screen keeps an empty song id.
            startActivity(Intent(requireContext(), PlayMusicActivity::class.java))
        }
        mDataBinding.ivPlay.setOnClickListener { playerViewModel.playPause() }
        mDataBinding.ivNext.setOnClickListener { playerViewModel.skipToNext() }
    }

    override fun initDataObserver() {
        // Title and artist clear to empty text when nothing plays.
        playerViewModel.playingMusicItem.observe(this) { item ->
            mDataBinding.tvTitle.text = item?.title ?: ""
            mDataBinding.tvArtist.text = item?.artist ?: ""
            Glide.with(this).load(item?.iconUri ?: "").error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo).centerCrop().into(mDataBinding.ivCover)
        }
        playerViewModel.isPlaying.observe(this) {
            mDataBinding.ivPlay.setImageResource(if (it) R.drawable.icon_bar_pause else R.drawable.icon_bar_start)
        }
    }

    override fun lazyLoadData() {}
}
