/*
 * Shows the splash view and starts its progress animation, then after one second opens
 * MainActivity and finishes. onDestroy cancels the animator and detaches the view so neither
 * outlives the activity.
 */
package com.obsadex.play.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obsadex.play.ui.main.MainActivity
import unnamed.SplashAdView

/** The launcher: the loading screen of SplashAdView for a moment, then MainActivity. */
class SplashActivity : AppCompatActivity() {
    private val splashAdView = SplashAdView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(splashAdView.createView(this))
        splashAdView.startProgressAnimation()
        window.decorView.postDelayed({
            // If the user left during the delay, the activity is already finishing and must not
            // open MainActivity.
            if (isFinishing) return@postDelayed
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 1000)
    }

    override fun onDestroy() {
        splashAdView.cancelAnimator()
        splashAdView.onDetach()
        super.onDestroy()
    }
}
