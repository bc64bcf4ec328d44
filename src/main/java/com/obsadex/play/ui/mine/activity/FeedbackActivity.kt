/*
 * One screen with two submit paths, chosen by the "copy" extra. By default it calls
 * FeedbackViewModel.commit. On the copy path it sets content and contact on FeedbackViewModelCopy
 * and calls doCommitContent. Either result LiveData triggers the same toast and finish.
 */
package com.obsadex.play.ui.mine.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.base.BusinessBaseActivity
import com.obsadex.play.databinding.ActivityFeedbackBinding
import com.obsadex.play.ui.mine.viewmodel.FeedbackViewModel
import com.obsadex.play.ui.wyl.vm.FeedbackViewModelCopy

/** Sends feedback; opened from the copy pages it runs FeedbackViewModelCopy instead. */
class FeedbackActivity : BusinessBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {
    /**
     * Lazy, so FeedbackViewModelCopy is created only when the copy path first touches it.
     */
    private val copyViewModel by lazy { ViewModelProvider(this)[FeedbackViewModelCopy::class.java] }
    /**
     * A getter, so it reads the intent on every access; start writes the flag, which defaults to
     * false.
     */
    private val useCopy get() = intent.getBooleanExtra(EXTRA_COPY, false)

    override fun getLayoutId() = R.layout.activity_feedback

    override fun initView() {
        mDataBinding.tvBack.setOnClickListener { finish() }
        mDataBinding.tvCommit.setOnClickListener {
            // The raw text is sent untrimmed, and empty fields are passed on as they are.
            val content = mDataBinding.etContent.text.toString()
            val contact = mDataBinding.etContact.text.toString()
            if (useCopy) {
                copyViewModel.content = content
                copyViewModel.contact = contact
                copyViewModel.doCommitContent()
            } else mViewModel.commit(content, contact)
        }
    }

    override fun initDataObserver() {
        val done = Observer<Boolean> {
            ToastUtil.showShort("提交成功，感谢你的反馈")
            finish()
        }
        // Observed on both paths.
        mViewModel.commitResult.observe(this, done)
        // Only on the copy path, which keeps the lazy copy view model uncreated otherwise.
        if (useCopy) copyViewModel.resultLiveData.observe(this, done)
    }

    companion object {
        private const val EXTRA_COPY = "copy"

        fun start(context: Context, copy: Boolean = false) =
            context.startActivity(Intent(context, FeedbackActivity::class.java).putExtra(EXTRA_COPY, copy))
    }
}
