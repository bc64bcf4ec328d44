/*
 * Shows the start-up agreement dialog and the member-benefit popup. The agreement dialog lists
 * three permission reasons, opens the two policy pages in WebViewActivity, and closes only on
 * agree, or on refuse when finishOnRefuse also finishes the activity. The benefit dialog wires
 * MemberBenefitsPopup's buttons to the caller's three callbacks.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.cszs.freemusicasyoulike.R
import com.obsadex.play.ui.main.AgreementAdapter
import com.obsadex.play.ui.main.AgreementModel
import com.obsadex.play.ui.web.WebViewActivity

object DialogUtil {

    /** The user agreement and privacy policy; refusing leaves the app when finishOnRefuse, else the dialog stays. */
    fun showAgreementDialog(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_agreement, null)
        // With setCancelable(false), back and outside taps cannot close it, so only the agree and
        // refuse buttons lead out.
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
        view.findViewById<RecyclerView>(R.id.rv_agreement).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = AgreementAdapter().apply {
                // The rows are fixed: each has a system icon and a line on what one permission is
                // used for.
                setList(listOf(
                    AgreementModel(android.R.drawable.ic_menu_save, "存储：扫描并播放本机的音乐文件"),
                    AgreementModel(android.R.drawable.ic_menu_search, "网络：获取在线歌曲、榜单和资讯"),
                    AgreementModel(android.R.drawable.ic_menu_myplaces, "账号：登录、会员和意见反馈")
                ))
            }
        }
        // The policy pages open over the dialog, which stays up for the user's answer.
        view.findViewById<View>(R.id.tv_user_agreement).setOnClickListener { WebViewActivity.start(activity, AppConfig.userAgreementUrl()) }
        view.findViewById<View>(R.id.tv_privacy_policy).setOnClickListener { WebViewActivity.start(activity, AppConfig.privacyPolicyUrl()) }
        view.findViewById<View>(R.id.tv_agree).setOnClickListener {
            // The dialog is dismissed first, then onAgree runs.
            dialog.dismiss()
            onAgree()
        }
        view.findViewById<View>(R.id.tv_disagree).setOnClickListener {
            // When finishOnRefuse is false, refusing only shows a toast and the dialog remains.
            if (finishOnRefuse) {
                dialog.dismiss()
                activity.finish()
            } else ToastUtil.showShort("同意后才能继续使用")
        }
        dialog.show()
    }

    /** The member-benefit offer; receive and support get the dismiss action, refusing or closing calls onCloseClick. */
    fun showMemberBenefitsDialog(
        activity: Activity,
        onReceiveClick: (dismiss: () -> Unit) -> Unit,
        onSupportClick: (dismiss: () -> Unit) -> Unit,
        onCloseClick: () -> Unit,
    ) {
        val popup = MemberBenefitsPopup(activity)
        // close is shared by the refuse and close buttons: it dismisses the popup and then calls
        // onCloseClick.
        val close = {
            popup.dismiss()
            onCloseClick()
        }
        // Receive (true) hands the caller the dismiss action and leaves the popup open until it is
        // called. Refuse (false) goes through close.
        popup.setOnReceiveClick { if (it) onReceiveClick(popup::dismiss) else close() }
        // Support also leaves the popup open, and onCloseClick is not called.
        popup.setOnSupportClick { onSupportClick(popup::dismiss) }
        popup.setOnCloseClick(close)
        popup.show()
    }
}
