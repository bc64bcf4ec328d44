/*
 * Shows whether teenage mode is on and flips it, reading and writing the flag only through
 * TeenageModeManager.
 */
package com.obsadex.play.teenage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cszs.freemusicasyoulike.R

/** Turns teenage mode on or off. */
class TeenageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenage)
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        val switch = findViewById<TextView>(R.id.tv_teenage_switch)
        val state = findViewById<TextView>(R.id.tv_teenage_state)
        // Re-reads the stored flag each time instead of caching it, so the labels show what was
        // last saved.
        fun refresh() {
            val on = TeenageModeManager.isTeenageMode()
            state.text = if (on) "青少年模式已开启" else "青少年模式未开启"
            switch.text = if (on) "关闭青少年模式" else "开启青少年模式"
        }
        switch.setOnClickListener {
            // Saves the toggled value first, so refresh reads the new state.
            TeenageModeManager.setTeenageMode(!TeenageModeManager.isTeenageMode())
            refresh()
        }
        // Sets both labels when the page opens, before any tap.
        refresh()
    }

    companion object {
        /**
         * Starts the page with no extras, since it needs no arguments.
         */
        fun start(activity: Activity) = activity.startActivity(Intent(activity, TeenageActivity::class.java))
    }
}
