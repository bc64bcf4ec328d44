package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import androidx.appcompat.app.AlertDialog

/** The note shown while a permission is asked, and the offer to open the app's settings after a refusal. */
object PermissionDialogs {
    fun createPermissionDialog(title: String, desc: String, activity: Activity): Dialog =
        AlertDialog.Builder(activity).setTitle(title).setMessage(desc).create().apply {
            window?.setGravity(Gravity.TOP)
            show()
        }

    fun showGoToSettingsDialog(activity: Activity, onGoToSettings: () -> Unit): Dialog =
        AlertDialog.Builder(activity).setTitle("权限申请")
            .setMessage("存储权限已被拒绝，请到设置中开启")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ -> onGoToSettings() }
            .show()
}
