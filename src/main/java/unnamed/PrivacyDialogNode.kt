/*
 * Workflow step that asks the user to accept the privacy agreement through the callback, and
 * continues the workflow once it is accepted.
 */
package unnamed

import com.hncj.android.ad.repository.localcache.AdLocalCache

class PrivacyDialogNode(
    private val activity: android.app.Activity,
    private val callback: VipDialogHelper.VipDialogCallback
) : WorkFlowNode {

    override fun shouldShow(): Boolean {
        return !AdLocalCache.isPrivacyAgree() && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkFlow) {
        // A finishing or destroyed activity can't host the dialog, so the step advances without
        // it.
        if (activity.isFinishing || activity.isDestroyed) {
            Logger.log("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, but activity is destroyed, skip.")
            proceed(workFlow)
            return
        }
        val dialogCallback = object : AgreementChain {
            override fun proceed(afterCall: () -> Unit) {
                // Agreement is saved before afterCall runs and the workflow advances, so later
                // shouldShow checks return false.
                AdLocalCache.setPrivacyAgree(true)
                Logger.log("CJAdSdk.WorkFlow", "PrivacyDialog onAccept.")
                afterCall.invoke()
                proceed(workFlow)
            }

        }
        callback.onShowAgreement(dialogCallback, false)
        Logger.log("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy dialog.")
    }
}
