// Stand-in for the com.cssq.base library: AppInfo and ProjectConfig, the app's facts and ad switches.
package com.cssq.base.config

import com.cssq.base.util.MMKVUtil

object AppInfo {
    /** The installed package's versionName ("" when the manifest gives none). */
    val versionName: String
        get() = MMKVUtil.context.run { packageManager.getPackageInfo(packageName, 0).versionName } ?: ""
}

object ProjectConfig {
    /** True drops the feed-ad slots from the lists. */
    var removeAdFeed = false
}
