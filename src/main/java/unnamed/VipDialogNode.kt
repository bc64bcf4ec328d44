package unnamed

import android.app.Activity
import com.hncj.android.ad.repository.localcache.AdLocalCache

class VipDialogNode(
    private val activity: Activity,
    private val callback: VipDialogCallback,
) : WorkFlowNode {
    /**
     * Once vipDialogShowed is set, this node is never entered again.
     */
    override fun canEnter(): Boolean {
        return !AdLocalCache.vipDialogShowed && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkFlow) {
        // Checked again because the activity may finish between canEnter and enter.
        if (activity.isFinishing || activity.isDestroyed) {
             Logger.log("CJAdSdk.WorkFlow", "VipDialogNode enter, but activity is destroyed, skip.")
            skip(workFlow)
            return
        }
        callback.showVipDialog(object : VipDialogShowCallback {
            override fun show(afterCall: (Int) -> Unit, canSkip: Boolean) {
                // Code 200 marks the dialog as shown and advances. Any other code advances only
                // when canSkip is set; otherwise the workflow stays on this node.
                val handleResult = fun (code: Int) {
                    afterCall(code)
                    if (code == 200) {
                        // 激励成功，记录一下
                        AdLocalCache.vipDialogShowed = true
                        // 激励成功，执行下一个节点
                        skip(workFlow)
                    } else if (canSkip) {
                        // 激励失败，允许跳过时执行下一个节点
                        skip(workFlow)
                    }
                }
                AdHelper.show(
                    activity,
                    onSuccess = {
                        handleResult(200)
                    },
                    onFail = {
                        handleResult(it)
                    }
                )
            }

            override fun showReward(onReward: (Int) -> Unit, canSkip: Boolean) {
                // A reward success advances without setting vipDialogShowed.
                AdHelper.show(
                    activity,
                    onSuccess = {
                        onReward(200)
                        skip(workFlow)
                    },
                    onFail = {
                        onReward(it)
                        if (it == 200) {
                            skip(workFlow)
                        }  else if (canSkip) {
                            skip(workFlow)
                        }
                    }
                )
            }

            // Declining the dialog always moves on to the next node.
            override fun onDenied() {
                skip(workFlow)
            }
        })
        Logger.log("CJAdSdk.WorkFlow", "VipDialogNode enter, show vip dialog.")
    }
}
