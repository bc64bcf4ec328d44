package unnamed

import android.app.Activity
import com.obsadex.play.ui.mine.activity.FeedbackActivity

/** Pages opened from several places. */
object PageNavigator {
    /** Support: the feedback page, where the user reaches us. */
    fun openSupport(activity: Activity) = FeedbackActivity.start(activity)
}
