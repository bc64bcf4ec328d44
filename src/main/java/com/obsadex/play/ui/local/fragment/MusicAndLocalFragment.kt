/*
 * Builds its view in code: a row of two equal-width text tabs above a FrameLayout with the id
 * fl_container. Tapping a tab calls select. select colours the tabs and replaces the container's
 * child fragment with a new MyMusicFragment or LocalMusicFragment. Only a first creation selects
 * tab 0; after a restore the child fragment manager brings the page back itself.
 */
package com.obsadex.play.ui.local.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.ui.mymusic.MyMusicFragment

/** The "my music" tab: my music and the local songs, one at a time under two switches. */
class MusicAndLocalFragment : Fragment() {
    /**
     * Filled in onCreateView in tab order, so a tab's position in this list is the index select
     * receives.
     */
    private val tabs = mutableListOf<TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val bar = LinearLayout(context)
        listOf("我的音乐", "本地音乐").forEachIndexed { index, title ->
            tabs += TextView(context).apply {
                text = title
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { select(index) }
                // Width 0 with weight 1 splits the bar evenly between the two tabs.
                bar.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar)
            // Height 0 with weight 1 gives the container all height under the bar; the id must be
            // set because select replaces into R.id.fl_container.
            addView(FrameLayout(context).apply { id = R.id.fl_container }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Selecting again after a restore would replace the restored page with a fresh one.
        if (savedInstanceState == null) select(0)
    }

    private fun select(index: Int) {
        tabs.forEachIndexed { i, tab -> tab.setTextColor(if (i == index) Color.parseColor("#FF4A84") else Color.parseColor("#666666")) }
        // Every call creates a new page, so switching tabs drops the other page's fragment state.
        val page = if (index == 0) MyMusicFragment.FACTORY.newInstance() else LocalMusicFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.fl_container, page).commit()
    }

    companion object {
        fun newInstance() = MusicAndLocalFragment()
    }
}
