package unnamed

import android.app.Activity

/** The agreement step: proceed once the user accepts; afterCall runs before the flow moves on. */
interface AgreementChain {
    fun proceed(afterCall: () -> Unit)
}

/** The member-benefit step: receive or support report a result code (200 is success); onDenied moves on. */
interface MemberBenefitChain {
    fun receive(afterCall: (Int) -> Unit, canSkip: Boolean)
    fun support(onReward: (Int) -> Unit, canSkip: Boolean)
    fun onDenied()
}

enum class BenefitAction { AGREE, CLOSE, SUPPORT }

/** A page told when the start-up dialogs are done. */
interface MainDialogsFinishedListener {
    fun onMainDialogsFinished()
}

/** Start-up chain: the privacy agreement until accepted, then the member-benefit step. */
object VipDialogHelper {
    private const val KEY_FINISHED = "main_dialogs_finished"

    interface VipDialogCallback {
        fun onDialogsFinished()
        fun onShowMemberBenefits(chain: MemberBenefitChain)
        fun onShowAgreement(chain: AgreementChain, afterDismiss: Boolean)

        companion object {
            /** Kept on the activity's intent, so a re-created activity does not run the chain again. */
            fun markFinished(activity: Activity) {
                activity.intent.putExtra(KEY_FINISHED, true)
            }

            fun isFinished(activity: Activity) = activity.intent.getBooleanExtra(KEY_FINISHED, false)
        }
    }

    fun show(activity: Activity, callback: VipDialogCallback) =
        run(activity, callback, listOf(PrivacyDialogNode(activity, callback), VipDialogNode(activity, callback)))

    internal fun run(activity: Activity, callback: VipDialogCallback, nodes: List<WorkFlowNode>) {
        if (VipDialogCallback.isFinished(activity)) return callback.onDialogsFinished()
        WorkFlow(nodes) { callback.onDialogsFinished() }.start()
    }
}
