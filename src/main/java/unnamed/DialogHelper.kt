/*
 * Builds the song-sheet dialogs. Create and rename share showNameDialog, which stays open until
 * the caller runs the close callback it is handed, so the caller's work can finish before the
 * dialog goes away. Delete runs onConfirm from its positive button, which closes the dialog the
 * usual way.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.didichuxing.doraemonkit.util.ToastUtils

/** The song-sheet dialogs: create, rename and delete. */
object DialogHelper {
    /** onConfirm gets the name and a callback that closes the dialog (safe to call from any thread). */
    fun showCreateSheetDialog(activity: Activity, onConfirm: (String, () -> Unit) -> Unit) =
        showNameDialog(activity, "新建歌单", onConfirm)

    fun showRenameSheetDialog(activity: Activity, onConfirm: (String, () -> Unit) -> Unit) =
        showNameDialog(activity, "重命名歌单", onConfirm)

    fun showDeleteSheetDialog(activity: Activity, onConfirm: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity).setTitle("删除歌单").setMessage("确定要删除该歌单吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ -> onConfirm() }
            .show()

    /**
     * The positive button is given a null listener at build time and is wired again after show(),
     * because the button exists only once the dialog is shown. A listener set this way does not
     * dismiss the dialog by itself.
     */
    private fun showNameDialog(activity: Activity, title: String, onConfirm: (String, () -> Unit) -> Unit): AlertDialog {
        val input = EditText(activity).apply { hint = "请输入歌单名称"; setSingleLine() }
        val dialog = AlertDialog.Builder(activity).setTitle(title).setView(input)
            .setNegativeButton("取消", null).setPositiveButton("确定", null).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Text is trimmed, so input of only spaces counts as empty: a toast appears and the
            // dialog stays open.
            val text = input.text.toString().trim()
            // Valid text goes to onConfirm trimmed, with a closer that posts dismiss() to the main
            // looper.
            if (text.isEmpty()) ToastUtils.showShort("请输入歌单名称")
            else onConfirm(text) { Handler(Looper.getMainLooper()).post { dialog.dismiss() } }
        }
        return dialog
    }
}
