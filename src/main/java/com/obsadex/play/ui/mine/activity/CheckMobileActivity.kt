/*
 * Prefills the mobile field from UserCache's login info. It sends the code request and the verify
 * request through CheckMobileViewModel. On any verifyResult value it opens SetPasswordActivity and
 * finishes, so going back from the password page skips this one.
 */
package com.obsadex.play.ui.mine.activity

import android.content.Intent
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityCheckMobileBinding
import com.obsadex.play.ui.mine.viewmodel.CheckMobileViewModel
import unnamed.UserCache

/** Checks the account's mobile number with an SMS code, then opens the password page. */
class CheckMobileActivity : BusinessBaseActivity<CheckMobileViewModel, ActivityCheckMobileBinding>() {

    override fun getLayoutId() = R.layout.activity_check_mobile

    override fun initView() {
        mDataBinding.tvBack.setOnClickListener { finish() }
        // Without login info the field starts empty.
        mDataBinding.etMobile.setText(UserCache.getLoginInfo()?.mobile.orEmpty())
        mDataBinding.tvSendCode.setOnClickListener { mViewModel.sendCode(mDataBinding.etMobile.text.toString().trim()) }
        mDataBinding.tvVerify.setOnClickListener {
            // Both fields are trimmed before they are passed on.
            mViewModel.verify(mDataBinding.etMobile.text.toString().trim(), mDataBinding.etCode.text.toString().trim())
        }
    }

    override fun initDataObserver() {
        // Any posted value shows the same toast, whatever the Boolean.
        mViewModel.sendCodeResult.observe(this) { ToastUtil.showShort("验证码已发送") }
        mViewModel.verifyResult.observe(this) {
            startActivity(Intent(this, SetPasswordActivity::class.java))
            finish()
        }
    }
}
