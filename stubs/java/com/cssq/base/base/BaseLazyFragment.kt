// Stand-in for the com.cssq.base library: the fragment bases that bind the layout, make the view model and load data when first shown.
package com.cssq.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hncj.android.ad.core.FeedAd
import org.greenrobot.eventbus.EventBus

/**
 * Binds the layout, then makes the view model, registers with EventBus when regEvent is true, and
 * calls initVar, initView and initDataObserver in that order. lazyLoadData runs only on the first
 * onResume, and onDestroyView unregisters from EventBus again.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    private var loaded = false

    abstract fun getLayoutId(): Int
    open fun initVar() {}
    abstract fun initView()
    open fun initDataObserver() {}
    /** Runs once, when the page is first resumed (shown). */
    open fun lazyLoadData() {}
    open fun regEvent() = false
    open fun fromBack() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        watchReturnFromBackground(this) { fromBack() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun fv(id: Int): View = requireView().findViewById(id)
}

abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>() {
    fun adStartFeed(
        container: ViewGroup,
        onAdLoaded: ((FeedAd) -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null,
        onAdClosed: (() -> Unit)? = null,
    ) = runFeedAd(container, onAdLoaded)

    fun startRewardVideoAD(adCloseCallBack: () -> Unit) = adCloseCallBack()
}
