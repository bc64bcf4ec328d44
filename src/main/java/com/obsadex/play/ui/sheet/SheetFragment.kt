/*
 * Hosts MyPlayListFragment in a FrameLayout built in code. onCreateView gives the frame the
 * fl_container id, and onViewCreated places a new MyPlayListFragment in it through the child
 * fragment manager.
 */
package com.obsadex.play.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.ui.mymusic.MyPlayListFragment

/** The sheets tab: holds the user's song sheets page. */
open class SheetFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fl_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on first creation. After a restore, the child fragment manager brings back the
        // child it already held, and skipping the replace keeps that child and its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_container, MyPlayListFragment.newInstance()).commit()
        }
    }

    companion object {
        fun newInstance() = SheetFragment()
    }
}
