/*
 * Inflation in onCreateView sets mDataBinding before onViewCreated calls initView, so a subclass's
 * initView can use the binding and its views freely.
 */
package com.obsadex.play.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A dialog fragment on a data-binding layout; showWithArgs fills its arguments and shows it. */
abstract class BaseDialogFragment<DB : ViewDataBinding> : DialogFragment() {
    lateinit var mDataBinding: DB

    abstract fun getLayoutId(): Int
    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Binding expressions that observe LiveData follow the dialog's view lifecycle rather than
        // the fragment's.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun showWithArgs(manager: FragmentManager, args: (Bundle) -> Unit) {
        // The caller's lambda fills a new Bundle, replacing any earlier arguments, before show
        // commits the fragment.
        arguments = Bundle().also(args)
        show(manager, javaClass.simpleName)
    }
}
