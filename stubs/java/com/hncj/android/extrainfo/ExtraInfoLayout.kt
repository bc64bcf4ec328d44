// Stand-in for the com.hncj.android.extrainfo SDK: the extra-info panel and its loader.
package com.hncj.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope

class ExtraInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** One extra-info entry; link is the page a tap opens. */
class ExtraInfo(val link: String?)

class ExtraInfoHelper(private val layout: ExtraInfoLayout) {
    /** The stand-in has no extra-info server: there is nothing to show, so the panel is hidden. */
    fun load(scope: CoroutineScope, productId: String, channelId: String, onClick: (ExtraInfo) -> Unit) {
        layout.visibility = View.GONE
    }
}
