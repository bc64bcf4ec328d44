/*
 * A workflow step that asks the callback to show a member-benefits offer, unless it was already
 * accepted or the activity is closing. The callback receives a chain object whose receive and
 * support methods play an ad through AdHelper. Code 200 counts as success and moves the workflow
 * on. Other codes move it on only when canSkip is true; otherwise the workflow stays at this node.
 */
package unnamed

import android.app.Activity
import com.hncj.android.ad.repository.localcache.AdLocalCache

class VipDialogNode(
    private val activity: Activity,
    private val callback: VipDialogHelper.VipDialogCallback,
) : WorkFlowNode {
    override fun shouldShow(): Boolean {
        return !AdLocalCache.vipDialogShowed && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkFlow) {
        // A closing activity cannot host the dialog, so the node is skipped rather than leaving
        // the workflow stuck.
        if (activity.isFinishing || activity.isDestroyed) {
             Logger.log("CJAdSdk.WorkFlow", "VipDialogNode enter, but activity is destroyed, skip.")
            proceed(workFlow)
            return
        }
        callback.onShowMemberBenefits(object : MemberBenefitChain {
            override fun receive(afterCall: (Int) -> Unit, canSkip: Boolean) {
                // afterCall always runs first, with the same code, before any advance.
                val handleResult = fun (code: Int) {
                    afterCall(code)
                    // Only a 200 sets vipDialogShowed, which makes shouldShow return false from
                    // then on.
                    if (code == 200) {
                        // 激励成功，记录一下
                        AdLocalCache.vipDialogShowed = true
                        // 激励成功，执行下一个节点
                        proceed(workFlow)
                    } else if (canSkip) {
                        // 激励失败，允许跳过时执行下一个节点
                        proceed(workFlow)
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

            // Unlike receive, a success here does not set vipDialogShowed, so the node can show
            // again.
            override fun support(onReward: (Int) -> Unit, canSkip: Boolean) {
                AdHelper.show(
                    activity,
                    onSuccess = {
                        onReward(200)
                        proceed(workFlow)
                    },
                    onFail = {
                        onReward(it)
                        if (it == 200) {
                            proceed(workFlow)
                        }  else if (canSkip) {
                            proceed(workFlow)
                        }
                    }
                )
            }

            // Declining the offer always advances the workflow.
            override fun onDenied() {
                proceed(workFlow)
            }
        })
        Logger.log("CJAdSdk.WorkFlow", "VipDialogNode enter, show vip dialog.")
    }
}
