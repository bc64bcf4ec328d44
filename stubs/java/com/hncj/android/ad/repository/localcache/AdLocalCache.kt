// Stand-in for the com.hncj.android.ad SDK: its local caches (privacy consent, VIP dialog shown, business id), kept in MMKVUtil.
package com.hncj.android.ad.repository.localcache

import com.cssq.base.util.MMKVUtil

object AdLocalCache {
    fun isPrivacyAgree() = MMKVUtil.get("ad_privacy_agree", false) as Boolean
    fun setPrivacyAgree(agree: Boolean) = MMKVUtil.save("ad_privacy_agree", agree)

    var vipDialogShowed: Boolean
        get() = MMKVUtil.get("ad_vip_dialog_showed", false) as Boolean
        set(value) = MMKVUtil.save("ad_vip_dialog_showed", value)
}

object AdConfigCache {
    /** The business id the ad server gave this install; empty, as no ad server is asked. */
    fun getBusinessId() = MMKVUtil.get("ad_business_id", "") as String
}
