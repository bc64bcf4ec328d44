/*
 * Wraps an inflated layout in a non-cancelable AlertDialog and exposes its buttons through click
 * setters. Receive and refuse share one action told apart by a Boolean. Setters must run before
 * the user can tap, and each call replaces the earlier listener.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cszs.freemusicasyoulike.R

/** The member-benefit offer: receive (true) or refuse (false), support, close. */
class MemberBenefitsPopup(activity: Activity) {
    /**
     * Inflated with no parent, then handed to the dialog as its view.
     */
    private val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_member_benefits, null)
    private val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()

    fun setOnSupportClick(action: () -> Unit) = view.findViewById<View>(R.id.tv_support).setOnClickListener { action() }

    /**
     * Both buttons call the same action: true for receive, false for refuse.
     */
    fun setOnReceiveClick(action: (Boolean) -> Unit) {
        view.findViewById<View>(R.id.tv_receive).setOnClickListener { action(true) }
        view.findViewById<View>(R.id.tv_refuse).setOnClickListener { action(false) }
    }

    fun setOnCloseClick(action: () -> Unit) = view.findViewById<View>(R.id.tv_close).setOnClickListener { action() }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
