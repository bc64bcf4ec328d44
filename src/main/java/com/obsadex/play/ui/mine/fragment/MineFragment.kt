/*
 * initView wires the header and row clicks to activities. The header chooses PersonActivity or
 * LoginActivity from UserCache at click time. onResume refreshes the nickname, status line and
 * avatar, so returning from login or profile shows the new state. openFeedback is open so
 * subclasses can change where feedback leads.
 */
package com.obsadex.play.ui.mine.fragment

import android.content.Intent
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.FragmentMineBinding
import com.obsadex.play.teenage.TeenageActivity
import com.obsadex.play.ui.login.LoginActivity
import com.obsadex.play.ui.mine.activity.AboutActivity
import com.obsadex.play.ui.mine.activity.FeedbackActivity
import com.obsadex.play.ui.mine.activity.PersonActivity
import com.obsadex.play.ui.mine.activity.SetActivity
import unnamed.UserCache
import unnamed.VipManager

/** The "我的" tab: the account (login or profile) and the settings, feedback, about and teenage pages. */
open class MineFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentMineBinding>() {

    override fun getLayoutId() = R.layout.fragment_mine

    override fun initView() {
        mDataBinding.llUserHeader.setOnClickListener {
            open(if (UserCache.isLoggedIn()) PersonActivity::class.java else LoginActivity::class.java)
        }
        mDataBinding.tvSetting.setOnClickListener { open(SetActivity::class.java) }
        mDataBinding.tvFeedback.setOnClickListener { openFeedback() }
        mDataBinding.tvAbout.setOnClickListener { open(AboutActivity::class.java) }
        mDataBinding.tvTeenage.setOnClickListener { TeenageActivity.start(requireActivity()) }
    }

    override fun onResume() {
        super.onResume()
        val loggedIn = UserCache.isLoggedIn()
        // A logged-in user with an empty nickname gets a fixed fallback text instead.
        mDataBinding.tvNickname.text = if (loggedIn) UserCache.getNickname().ifEmpty { "已登录" } else "点击登录"
        // VIP status is checked first, so a VIP sees the member text even when not logged in.
        mDataBinding.tvUserDesc.text = if (VipManager.isVip()) "会员" else if (loggedIn) "普通用户" else "登录后同步你的会员权益"
        // takeIf gives Glide a null model when logged out.
        Glide.with(this).load(UserCache.getHeadImgUrl().takeIf { loggedIn }).into(mDataBinding.ivAvatar)
    }

    open fun openFeedback() = open(FeedbackActivity::class.java)

    private fun open(page: Class<*>) = startActivity(Intent(requireContext(), page))

    companion object {
        fun newInstance() = MineFragment()
    }
}
