/*
 * Local music screen: the companion starts it from any Context, and initView styles the status
 * bar, makes the back control call onBackPressed and places a new LocalMusicFragment into
 * fl_container. It observes no data.
 */
package com.obsadex.play.ui.local

import android.content.Context
import android.content.Intent
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityLocalBinding
import com.obsadex.play.ui.local.fragment.LocalMusicFragment
import com.cssq.base.base.BaseViewModel
import com.cszs.freemusicasyoulike.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.StatusBarHelper
import unnamed.click

class LocalActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityLocalBinding>() {

    companion object ActivityLauncher {
        fun startActivity(context: Context) {
            val intent = Intent(context, LocalActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_local
    }

    override fun initView() {
        // statusBarDarkFont(false) gives light status-bar text and icons.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        StatusBarHelper.setup(requireActivity())

        // 标题栏返回
        mDataBinding.mustBackAny.click { onBackPressed() }

        // 挂载本地音乐页 Fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, LocalMusicFragment.newInstance())
            .commit()
    }

    /**
     * Left empty because this screen observes nothing; the fragment does the loading.
     */
    override fun initDataObserver() {}
}
