package com.obsadex.play.teenage

import android.content.Intent
import com.cssq.base.util.MMKVUtil
import com.obsadex.play.App

/** Teenage mode, kept across starts; while it is on the app opens on the teenage page. */
object TeenageModeManager {
    private const val KEY = "teenage_mode"

    fun isTeenageMode() = MMKVUtil.get(KEY, false) == true

    fun setTeenageMode(on: Boolean) = MMKVUtil.save(KEY, on)

    fun checkTeenageMode() {
        if (isTeenageMode()) {
            App.instance.startActivity(Intent(App.instance, TeenageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
