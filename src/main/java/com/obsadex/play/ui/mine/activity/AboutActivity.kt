/*
 * Shows the About screen: a header and back action chosen by app variant, a version line built
 * from channel name, version name and ad core tag, and links to the agreement, privacy policy,
 * support and an optional extra-info panel. initView sets up the header first, then wires clicks,
 * then fills in the version and app name. initDataObserver is empty because the page observes no
 * data.
 */
package com.obsadex.play.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obsadex.play.databinding.ActivityAboutBinding
import com.obsadex.play.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.cszs.freemusicasyoulike.R
import com.gyf.immersionbar.ImmersionBar
import com.hncj.android.ad.core.AdCoreInfo
import com.hncj.android.extrainfo.ExtraInfoHelper
import com.hncj.android.extrainfo.ExtraInfoLayout
import unnamed.AppConfig
import unnamed.AppVariant
import unnamed.PageNavigator
import unnamed.click

class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun statusBarView(): View? = mDataBinding.includeTitle.vStatusBar

    override fun initView() {
        // Branches are checked in order and only the first match runs, so a variant with a
        // back-any button never gets the title text or the title back buttons.
        when {
            AppVariant.hasBackAnyButton() -> {
                // The view is looked up by id and may be missing from this layout; if so, no back
                // handler is attached.
                mDataBinding.root.findViewById<View>(R.id.must_back_any)?.click {
                    finish()
                }
            }

            AppVariant.isVariantDelta() || AppVariant.isVariantTheta() -> {
                // 沉浸式状态栏
                val immersionBar = ImmersionBar.with(this, false)
                immersionBar.statusBarDarkFont(false)
                immersionBar.statusBarColorInt(Color.BLACK)
                immersionBar.init()
                fv(R.id.iv_back).click {
                    finish()
                }
            }

            // This branch also wires tvBack when it is present, and both back views call
            // onBackPressed rather than finish.
            AppVariant.hasTitleBackButton() -> {
                mDataBinding.includeTitle.tvTitle.text = "关于我们"
                mDataBinding.includeTitle.ivBack.setOnClickListener {
                    onBackPressed()
                }
                mDataBinding.includeTitle.root.findViewById<View>(R.id.tvBack)?.click {
                    onBackPressed()
                }
            }

            else -> {
                mDataBinding.includeTitle.tvTitle.text = "关于我们"
                mDataBinding.includeTitle.ivBack.setOnClickListener {
                    onBackPressed()
                }
            }
        }

        setupClickListeners()

        // 设置版本号
        val versionText = when {
            // The order matters here as well: a variant in this list keeps this format even if it
            // also has a title back button. For example, versionName 1.2.0 gives the channel name,
            // then v1.2.0, then the ad core tag.
            AppVariant.isVariantAlpha() || AppVariant.isVariantBeta() || AppVariant.isVariantGamma() || AppVariant.isVariantDelta() || AppVariant.isVariantEpsilon() || AppVariant.isVariantZeta() || AppVariant.isVariantEta() || AppVariant.isVariantTheta() -> {
                "${AppConfig.channelName()} v${AppInfo.versionName} ${AdCoreInfo.versionTag()}"
            }
            AppVariant.usesPlainVersionText() -> {
                "${AppInfo.versionName} ${AppConfig.channelName()} ${AdCoreInfo.versionTag()}"
            }
            AppVariant.usesVersionLabel() || AppVariant.hasTitleBackButton() -> {
                "版本号：${AppInfo.versionName}  ${AppConfig.channelName()} ${AdCoreInfo.versionTag()}"
            }
            else -> {
                "v${AppInfo.versionName} ${AppConfig.channelName()} ${AdCoreInfo.versionTag()}"
            }
        }
        mDataBinding.tvVersion.text = versionText
        
        // 设置应用名称
        mDataBinding.tvAppName.text = getString(R.string.app_name)
    }

    private fun setupClickListeners() {
        mDataBinding.btnUserAgreement.setOnClickListener {
            startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                // WebViewActivity reads the address from the url extra, and the privacy button
                // below uses the same key.
                putExtra("url", AppConfig.userAgreementUrl())
            })
        }

        mDataBinding.btnPrivacyPolicy.setOnClickListener {
            startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("url", AppConfig.privacyPolicyUrl())
            })
        }

        mDataBinding.btnSupport.setOnClickListener {
            PageNavigator.openSupport(this)
        }

        // 检查更新
        findViewById<View>(R.id.ll_update)?.click {
            showToast("已是最新版")
        }

        // The extra-info panel loads only when the layout contains it, and the load is tied to
        // lifecycleScope. Tapping it opens the returned link in WebViewActivity and does nothing
        // when the link is null.
        mDataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)?.let { layout ->
            val helper = ExtraInfoHelper(layout)
            helper.load(
                lifecycleScope,
                AppConfig.extraInfoProductId(),
                AppConfig.extraInfoChannelId()
            ) { info ->
                info.link?.let {
                    // 处理跳转逻辑
                    WebViewActivity.start(requireContext(), it)
                }
            }
        }
    }

    override fun initDataObserver() {
    }
}
