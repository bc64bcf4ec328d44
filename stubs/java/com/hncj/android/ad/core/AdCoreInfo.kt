// Stand-in for the com.hncj.android.ad SDK: its version tag and the feed ad handed to the feed-ad callbacks.
package com.hncj.android.ad.core

import android.view.View

object AdCoreInfo {
    /** The ad SDK's version tag; the stand-in has none. */
    fun versionTag() = ""
}

/** A loaded feed ad: the view to place in the list (empty here, as no ad is shown). */
class FeedAd(val adView: View)
