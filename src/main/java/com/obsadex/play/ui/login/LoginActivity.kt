/*
 * Two sign-in paths end the same way. On the WeChat path, an EventBus WeChatAuthEvent of auth type
 * passes its code to LoginActivityViewModel.wechatLogin. On the SMS path, a dialog's buttons call
 * SmsLoginActivityViewModel's sendCode and login. One observer watches both loginSuccess LiveData
 * and closes the dialog, shows a toast and finishes.
 */
package com.obsadex.play.ui.login

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityLoginBinding
import com.obsadex.play.event.WeChatAuthEvent
import com.obsadex.play.ui.login.viewmodel.LoginActivityViewModel
import com.obsadex.play.ui.login.viewmodel.SmsLoginActivityViewModel
import com.obsadex.play.ui.web.WebViewActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig

/** Sign-in with WeChat (its auth code arrives as a WeChatAuthEvent) or with a mobile number and SMS code. */
class LoginActivity : BusinessBaseActivity<LoginActivityViewModel, ActivityLoginBinding>() {
    /**
     * Obtained lazily through ViewModelProvider, so it is scoped to this activity like mViewModel
     * and outlives configuration changes.
     */
    private val smsViewModel by lazy { ViewModelProvider(this)[SmsLoginActivityViewModel::class.java] }
    /**
     * Kept so a login result can dismiss the dialog; each showSmsLogin overwrites it with the new
     * one.
     */
    private var smsDialog: AlertDialog? = null

    override fun getLayoutId() = R.layout.activity_login

    /**
     * onWeChatAuthEvent only receives events while this activity is registered with EventBus.
     */
    override fun regEvent() = true

    override fun initView() {
        mDataBinding.titleBar.tvTitle.text = "登录"
        mDataBinding.titleBar.ivBack.setOnClickListener { finish() }
        // No WeChat client on this device: its answer would come back as a WeChatAuthEvent.
        mDataBinding.btWxLogin.setOnClickListener { ToastUtil.showShort("请先安装微信客户端") }
        mDataBinding.btSmsLogin.setOnClickListener { showSmsLogin() }
        mDataBinding.tvAgreement.setOnClickListener { WebViewActivity.start(this, AppConfig.userAgreementUrl()) }
    }

    override fun initDataObserver() {
        // Runs on any value posted to either LiveData; on the WeChat path smsDialog is null, so
        // the dismiss is skipped.
        val done = Observer<Boolean> {
            smsDialog?.dismiss()
            ToastUtil.showShort("登录成功")
            finish()
        }
        mViewModel.loginSuccess.observe(this, done)
        smsViewModel.loginSuccess.observe(this, done)
        smsViewModel.sendCodeSuccess.observe(this) { ToastUtil.showShort("验证码已发送") }
    }

    private fun showSmsLogin() {
        val view = layoutInflater.inflate(R.layout.dialog_sms_login, null)
        val mobile = view.findViewById<EditText>(R.id.et_mobile)
        val code = view.findViewById<EditText>(R.id.et_code)
        // Input is trimmed before it reaches the view model, and each tap starts a new request.
        view.findViewById<View>(R.id.tv_send_code).setOnClickListener { smsViewModel.sendCode(mobile.text.toString().trim()) }
        view.findViewById<View>(R.id.tv_sms_login).setOnClickListener {
            smsViewModel.login(mobile.text.toString().trim(), code.text.toString().trim())
        }
        // A fresh view is inflated and shown in a new dialog on every tap.
        smsDialog = AlertDialog.Builder(this).setView(view).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatAuthEvent(event: WeChatAuthEvent) {
        // Events of any other type are ignored.
        if (event.type == WeChatAuthEvent.TYPE_AUTH) mViewModel.wechatLogin(event.code)
    }
}
