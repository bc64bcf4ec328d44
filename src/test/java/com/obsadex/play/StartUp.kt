package com.obsadex.play

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.ui.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What a person does at start-up: accepts the agreement and closes the member-benefit offer. */
object StartUp {
    fun acceptDialogs() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return
            (dialog.findViewById<View>(R.id.tv_agree) ?: dialog.findViewById<View>(R.id.tv_close))!!.performClick()
        }
    }

    /** Lets the server calls on background threads finish and their results reach the main thread. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun tabTitles(main: MainActivity): List<String> {
        val tabs = main.mDataBinding.tabContainer
        return (0 until tabs.childCount).mapNotNull { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_des)?.text?.toString() }
    }
}
