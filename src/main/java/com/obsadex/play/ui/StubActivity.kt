/*
 * Hosts any fragment chosen by class name, so a page can open a fragment without an activity of
 * its own. startFragment packs the class name and an arguments bundle into the intent. initView
 * creates the fragment through the fragment factory, attaches the arguments and hands it to
 * showFragment, which sets the title and back button and puts it in the container.
 */
package com.obsadex.play.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cssq.base.base.AdBaseActivity
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.databinding.ActivityStubBinding

/** Shows one fragment, named by class, with its arguments; the title bar shows the "title" argument. */
class StubActivity : AdBaseActivity<StubViewModel, ActivityStubBinding>() {
    override fun getLayoutId() = R.layout.activity_stub

    override fun initDataObserver() {
        mViewModel.backEvent.observe(this) { finish() }
    }

    override fun initView() {
        // A missing args extra falls back to an empty bundle, so the fragment always gets non-null
        // arguments.
        val args = intent.getBundleExtra(EXTRA_ARGS) ?: Bundle()
        // The class name extra must be present, because the !! throws otherwise; startFragment
        // always sets it.
        showFragment(this, mDataBinding, supportFragmentManager.fragmentFactory
            .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!).apply { arguments = args })
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGS = "args"

        /**
         * args fills a fresh bundle; for example { it.putString("title", "Settings") } gives the
         * title that showFragment displays.
         */
        fun startFragment(context: Context, fragmentName: String, args: (Bundle) -> Unit = {}) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which
            // the apply below adds.
            context.startActivity(Intent(context, StubActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragmentName)
                .putExtra(EXTRA_ARGS, Bundle().also(args))
                .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }

        /** Puts the fragment in the page's container under the title from its arguments. */
        fun showFragment(activity: AdBaseActivity<*, *>, binding: ActivityStubBinding, fragment: Fragment) {
            binding.stubTitle.text = fragment.arguments?.getString("title").orEmpty()
            binding.stubBack.setOnClickListener { activity.finish() }
            // replace drops any fragment already in stub_container.
            activity.supportFragmentManager.beginTransaction().replace(R.id.stub_container, fragment).commit()
        }
    }
}
