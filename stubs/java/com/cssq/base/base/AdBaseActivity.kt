// Stand-in for the com.cssq.base library: the activity base that binds the layout, makes the view model and runs the ad calls.
package com.cssq.base.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.hncj.android.ad.core.FeedAd
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB

    abstract fun getLayoutId(): Int
    open fun initVar() {}
    abstract fun initView()
    open fun initDataObserver() {}
    open fun loadData() {}
    open fun regEvent() = false
    /** Called when the app comes back from the background with this page started. */
    open fun fromBack() {}
    open fun enterLoadInterstitialAd() = false
    /** A view to be sized to the status bar's height, if the page has one. */
    open fun statusBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        mViewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        if (regEvent()) EventBus.getDefault().register(this)
        watchReturnFromBackground(this) { fromBack() }
        statusBarView()?.let { v ->
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id != 0) v.layoutParams?.let { it.height = resources.getDimensionPixelSize(id); v.layoutParams = it }
        }
        initVar()
        initView()
        initDataObserver()
        loadData()
        if (enterLoadInterstitialAd()) adStartInterstitial()
    }

    override fun onDestroy() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun requireContext(): Context = this
    fun requireActivity(): AppCompatActivity = this
    fun fv(id: Int): View = findViewById(id)
    fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /** No interstitial is shown: the call is over at once. */
    fun adStartInterstitial() {}

    fun adStartFeed(
        container: ViewGroup,
        onAdLoaded: ((FeedAd) -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null,
        onAdClosed: (() -> Unit)? = null,
    ) = runFeedAd(container, onAdLoaded)

    fun startRewardVideoAD(adCloseCallBack: () -> Unit) = adCloseCallBack()
}

/** A feed ad that loads at once with an empty view; nothing is shown and nothing closes it. */
internal fun runFeedAd(container: ViewGroup, onAdLoaded: ((FeedAd) -> Unit)?) {
    onAdLoaded?.invoke(FeedAd(View(container.context)))
}

/** The first type argument up the class chain that is a BaseViewModel: the page's view model class. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> viewModelClass(page: Class<*>): Class<VM> {
    var c: Class<*> = page
    while (true) {
        (c.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach { t ->
            val raw = (t as? ParameterizedType)?.rawType ?: t
            if (raw is Class<*> && BaseViewModel::class.java.isAssignableFrom(raw)) return raw as Class<VM>
        }
        c = c.superclass
    }
}

/** Calls onBack when the owner starts again after the whole app went to the background. */
internal fun watchReturnFromBackground(owner: LifecycleOwner, onBack: () -> Unit) {
    val process = ProcessLifecycleOwner.get().lifecycle
    var wentBack = false
    val processObserver = LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_STOP) wentBack = true }
    process.addObserver(processObserver)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, e ->
        if (e == Lifecycle.Event.ON_START && wentBack) {
            wentBack = false
            onBack()
        } else if (e == Lifecycle.Event.ON_DESTROY) process.removeObserver(processObserver)
    })
}
