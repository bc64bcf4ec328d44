package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.obsadex.play.extension.DefaultDecoration

fun View.visible() { visibility = View.VISIBLE }
fun View.gone() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }
fun View.setVisible(visible: Boolean) = if (visible) visible() else gone()

/** A click listener that ignores taps coming within [interval] ms of the last one it ran. */
fun View.click(interval: Long = 500, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            action(it)
        }
    }
}

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun parseColor(color: String): Int = Color.parseColor(color)

fun parseInt(text: String?): Int? = text?.trim()?.toIntOrNull()

/** Adds a [DefaultDecoration] set up by [block]. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView =
    apply { addItemDecoration(DefaultDecoration().apply(block)) }

fun RecyclerView.clearDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}

object RecyclerViewUtils {
    fun applyDefaults(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }
}

object ViewParentUtil {
    fun removeFromParent(view: View) { (view.parent as? ViewGroup)?.removeView(view) }
}

object StatusBarHelper {
    /** Draws the page under a transparent status bar. */
    fun setup(activity: Activity) = ImmersionBar.with(activity).transparentStatusBar().init()
}

object NetworkMonitor {
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION") return cm?.activeNetworkInfo?.isConnected == true
    }
}

object Logger {
    fun log(tag: String, msg: String) { Log.d(tag, msg) }
}

enum class LoadState { INIT, LOADING, FINISH }

/** A page whose current rows can be redrawn from outside. */
interface Refreshable {
    fun refreshList()
}

/** HORIZONTAL: lines between the rows of a list; GRID: gaps around a grid's cells. */
enum class DividerOrientation { HORIZONTAL, GRID }

/** A page that attaches its listeners in one place. */
interface ListenerInitializer {
    fun onInitListeners()
}
