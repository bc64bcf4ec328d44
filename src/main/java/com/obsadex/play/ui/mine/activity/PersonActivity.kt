/*
 * Shows profile fields from PersonActivityViewModel.centerInfo, which loadData requests. Each row
 * tap becomes a view-model call: a gender picker, a date picker, a constellation list fetched and
 * then shown, and an unregister confirmation. The fields change only when centerInfo is posted
 * again.
 */
package com.obsadex.play.ui.mine.activity

import android.app.DatePickerDialog
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityPersonBinding
import com.obsadex.play.ui.mine.viewmodel.PersonActivityViewModel
import unnamed.UserCache
import java.util.Calendar

/** The profile: avatar, nickname, gender, birthday, constellation, mobile; unregistering the account. */
class PersonActivity : BusinessBaseActivity<PersonActivityViewModel, ActivityPersonBinding>() {

    override fun getLayoutId() = R.layout.activity_person

    override fun initView() {
        mDataBinding.titleBar.tvTitle.text = "个人资料"
        mDataBinding.titleBar.ivBack.setOnClickListener { finish() }
        // The ID part stays empty when UserCache has no login info.
        mDataBinding.tvId.text = "ID：${UserCache.getLoginInfo()?.id ?: ""}"
        mDataBinding.rlSex.setOnClickListener {
            // The picked index 0 or 1 becomes gender 1 or 2, the same codes the centerInfo
            // observer maps back to text.
            AlertDialog.Builder(this).setItems(arrayOf("男", "女")) { _, which -> mViewModel.updateGender(which + 1) }.show()
        }
        mDataBinding.rlBirthday.setOnClickListener {
            // The picker opens on today's date; c.set changes only year, month and day, so c.time
            // keeps the current time of day.
            val c = Calendar.getInstance()
            DatePickerDialog(this, { _, y, m, d ->
                c.set(y, m, d)
                mViewModel.updateBirth(c.time)
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
        }
        // Only requests the list; the dialog opens when constellations is posted.
        mDataBinding.rlConstellation.setOnClickListener { mViewModel.loadConstellations() }
        mDataBinding.tvLogout.setOnClickListener {
            AlertDialog.Builder(this).setMessage("注销后账号的数据将被清除，确定注销吗？")
                .setPositiveButton("注销") { _, _ -> mViewModel.unregisterAccount() }
                .setNegativeButton("取消", null).show()
        }
    }

    override fun initDataObserver() {
        mViewModel.centerInfo.observe(this) { info ->
            val user = info.userInfo ?: return@observe
            Glide.with(this).load(user.head_img_url).into(mDataBinding.ivHead)
            mDataBinding.tvNickName.text = user.nickname
            // Any gender code other than "1" or "2" shows as empty.
            mDataBinding.tvSex.text = when (user.gender) { "1" -> "男"; "2" -> "女"; else -> "" }
            mDataBinding.tvBirthday.text = user.birth
            mDataBinding.tvConstellation.text = user.constellation
            mDataBinding.tvMobile.text = user.mobile
        }
        mViewModel.constellations.observe(this) { list ->
            AlertDialog.Builder(this).setItems(list.toTypedArray()) { _, which -> mViewModel.updateConstellation(list[which]) }.show()
        }
        // Only a true result closes the page.
        mViewModel.getLogoutResult().observe(this) { if (it) finish() }
    }

    override fun loadData() = mViewModel.loadCenterInfo()
}
