/*
 * Wraps PermissionX. request(fragment) starts a builder, permission() collects names, and onResult
 * sends the request and passes on the all-granted flag and the granted and denied lists. Nothing
 * is asked of the user until onResult runs.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX

/** Storage and other runtime permissions over PermissionX. */
object PermissionUtils {
    fun isGranted(context: Context, permission: String): Boolean = PermissionX.isGranted(context, permission)

    fun request(fragment: Fragment) = Request(fragment)

    class Request(private val fragment: Fragment) {
        private val permissions = mutableListOf<String>()

        // Names are appended in call order, and duplicates are kept.
        fun permission(vararg names: String) = apply { permissions.addAll(names) }

        fun onResult(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
            PermissionX.init(fragment).permissions(permissions).request { allGranted, grantedList, deniedList ->
                callback(allGranted, grantedList, deniedList)
            }
        }
    }
}
