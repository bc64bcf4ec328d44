/*
 * Shows a wheel image c that spins when d is tapped; when the spin stops, a song name chosen by
 * the same random sector is written into g. A spinning flag blocks new spins until the animator's
 * end callback clears it. Tapping b calls back() on the StubViewModel shared with the activity.
 */
package com.obsadex.play.ui.tool

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.activityViewModels
import com.obsadex.play.databinding.FragmentWhatHearTodayBinding
import com.obsadex.play.ui.StubViewModel
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.click

class WhatHearTodayFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentWhatHearTodayBinding>() {

    // 是否正在旋转
    private var spinning = false

    /**
     * activityViewModels returns the hosting activity's StubViewModel, so back() acts on the
     * activity's instance rather than on one owned by this fragment.
     */
    private val stubViewModel by activityViewModels<StubViewModel>()
    // 歌曲名称数组
    private val songNameList by lazy {
        SongNameListProvider.songNames()
    }
    /**
     * The length of one whole spin, in milliseconds, used as the animator duration.
     */
    private val spinDuration = 10000L  // 10 seconds spin time

    override fun getLayoutId(): Int {
        return R.layout.fragment_what_hear_today
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }

        mDataBinding.b.click {
            stubViewModel.back()
        }

        // 点击图钉，开始旋转
        mDataBinding.d.click {
            spin()
        }
    }

    override fun lazyLoadData() {
        adStartFeed(
            mDataBinding.a,
        )
    }

    /**
     * Only one spin runs at a time: spinning is set right after start and reset in onAnimationEnd,
     * so taps during a spin return here.
     */
    private fun spin() {
        if (spinning) {
            return
        }

        // 随机生成区域
        val rand = (0..7).random()

        //计算最终停留的角度
        /**
         * 8 个区域顺时针角度差 45 度，先转 1800 度（5 圈）
         *
         * 包括 22.5 度的偏移量
         */
        val finalAngle = 10f * 180 + 45f / 2 + (45f * rand)

        //属性动画，旋转图片，绕着中心点旋转
        val rotate = ObjectAnimator.ofFloat(mDataBinding.c, "rotation", 0.0f, finalAngle).apply {
            // Each spin starts again from 0 degrees, so with rand = 3 the wheel turns 1800 + 22.5
            // + 135 = 1957.5 degrees, which is five full turns plus the middle of sector 3.
            duration = spinDuration
            interpolator = AccelerateDecelerateInterpolator() // 非匀速动画机制
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    spinning = false
                    // rand ranges from 0 to 7 and indexes songNameList, so that list
                    // needs at least eight entries.
                    mDataBinding.g.text = "你选择的音乐：${songNameList[rand]}"
                }
            })
        }

        // 开始动画
        rotate.start()

        spinning = true

    }


}
