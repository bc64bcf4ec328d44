/*
 * Sends the new password and its confirmation, untrimmed, to SetPasswordViewModel.updatePassword.
 * Any value on passwordUpdateResult shows a toast and finishes. The page is reached from
 * CheckMobileActivity after the code check.
 */
package com.obsadex.play.ui.mine.activity

import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivitySetPasswordBinding
import com.obsadex.play.ui.mine.viewmodel.SetPasswordViewModel

/** Sets a new password once the mobile number has been checked. */
class SetPasswordActivity : BusinessBaseActivity<SetPasswordViewModel, ActivitySetPasswordBinding>() {

    override fun getLayoutId() = R.layout.activity_set_password

    override fun initView() {
        mDataBinding.tvBack.setOnClickListener { finish() }
        mDataBinding.tvConfirm.setOnClickListener {
            mViewModel.updatePassword(mDataBinding.etNewPassword.text.toString(), mDataBinding.etConfirmPassword.text.toString())
        }
    }

    override fun initDataObserver() {
        mViewModel.passwordUpdateResult.observe(this) {
            ToastUtil.showShort("密码修改成功")
            finish()
        }
    }
}
