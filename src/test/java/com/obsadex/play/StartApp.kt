package com.obsadex.play

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.obsadex.play.repository.NetConfig
import com.obsadex.play.server.MusicServer
import com.obsadex.play.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.BuildFlavor
import java.io.File
import java.time.Duration

/**
 * Starts the app: the music server stand-in on loopback, the launcher activity with the flavour from
 * -Dflavor= (the default when none), through the start-up dialogs to MainActivity. Prints the tab
 * titles and draws the screen to target/start.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = MusicServer()
        server.start(0)
        NetConfig.baseUrl = server.baseUrl
        System.getProperty("flavor")?.takeIf { it.isNotBlank() }?.let { BuildFlavor.name = it }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        StartUp.acceptDialogs()
        StartUp.settle()
        println("Flavour ${BuildFlavor.name}; tabs: " + StartUp.tabTitles(main).joinToString(" | "))
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
    }
}
