package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The splash screen's view: its loading bar and the container a splash ad is put in. */
interface SplashAdContract {
    fun createView(context: Context): View
    fun onDetach()
    fun getSplashAdContainer(): FrameLayout
    fun cancelAnimator()
    fun startProgressAnimation()
}
