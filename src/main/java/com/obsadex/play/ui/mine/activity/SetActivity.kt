/*
 * Offers two actions. The password row opens CheckMobileActivity, which leads on to
 * SetPasswordActivity. Logout calls SetActivityViewModel.logout, and any logoutState value shows a
 * toast and closes the page.
 */
package com.obsadex.play.ui.mine.activity

import android.content.Intent
import android.view.View
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivitySetBinding
import com.obsadex.play.ui.mine.viewmodel.SetActivityViewModel
import unnamed.UserCache

/** Settings: change the password (after a mobile check) and log out. */
class SetActivity : BusinessBaseActivity<SetActivityViewModel, ActivitySetBinding>() {

    override fun getLayoutId() = R.layout.activity_set

    override fun initView() {
        mDataBinding.tvBack.setOnClickListener { finish() }
        mDataBinding.tvCheckMobile.setOnClickListener { startActivity(Intent(this, CheckMobileActivity::class.java)) }
        // Checked once in initView, so the login state at creation decides whether logout shows.
        mDataBinding.tvLogout.visibility = if (UserCache.isLoggedIn()) View.VISIBLE else View.GONE
        mDataBinding.tvLogout.setOnClickListener { mViewModel.logout() }
    }

    override fun initDataObserver() {
        mViewModel.logoutState.observe(this) {
            ToastUtil.showShort("已退出登录")
            finish()
        }
    }
}
