package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil

/** Ads through the ad stand-in of the base activity: nothing is shown and each call completes at once. */
object AdHelper {
    /** A reward ad; [onSuccess] runs when it has been watched to its end. */
    fun show(activity: Activity, onSuccess: () -> Unit, onFail: (Int) -> Unit = {}) {
        (activity as? AdBaseActivity<*, *>)?.startRewardVideoAD(onSuccess) ?: onSuccess()
    }

    fun loadBanner(activity: Activity, container: ViewGroup) {
        (activity as? AdBaseActivity<*, *>)?.adStartFeed(container)
    }
}

object InsertAdHelper {
    fun showInsertAd(activity: Activity, onDone: () -> Unit = {}) {
        (activity as? AdBaseActivity<*, *>)?.adStartInterstitial()
        onDone()
    }
}

/** Colour ring-back tones are a carrier service that this build does not reach. */
object CrbtHelper {
    fun openCrbt(activity: Activity, musicId: String) {
        ToastUtil.showShort("彩铃服务暂不可用")
    }
}
