package unnamed

import android.app.Activity

/** Start-up dialogs of MainActivity: the full chain, or the alternate one with the privacy step only. */
object MainDialogHelper {
    fun show(activity: Activity, callback: VipDialogHelper.VipDialogCallback) = VipDialogHelper.show(activity, callback)

    fun showAlternate(activity: Activity, callback: VipDialogHelper.VipDialogCallback) =
        VipDialogHelper.run(activity, callback, listOf(PrivacyDialogNode(activity, callback)))
}
