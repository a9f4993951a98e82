package com.fenribex.ai.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.fenribex.ai.module.common.R
import localserver.LocalServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The app's start command (README): `mvn -B -o test -Dtest=AppStart`. Starts the local server, lets
 * Robolectric create CoreApplication from the manifest, launches SplashActivity as the launcher does and
 * goes through the first launch as a new user (storage check, privacy dialog: agree, notification
 * permission: allow) to MainActivity; prints the visible texts of each screen and writes
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @get:Rule
    val server = LocalServerRule()

    private fun show(title: String, root: View) {
        println("== $title")
        StartFlow.visibleTexts(root).forEach { println("  $it") }
    }

    @Test
    fun start() {
        StartFlow.freeStorage(4096)
        StartFlow.notificationsOff()
        val splash = StartFlow.launchSplash().get()
        show("SplashActivity", splash.window.decorView)
        val privacy = StartFlow.latestDialog() ?: error("no privacy dialog")
        show("PrivacyDialog", privacy.window!!.decorView)
        StartFlow.click(privacy, R.id.btnAgree)
        StartFlow.grantNotificationPermission(splash)
        val main = StartFlow.toMain().get()
        StartFlow.await(3000) { false }
        val root = main.window.decorView
        show(main.javaClass.simpleName, root)
        StartFlow.latestDialog()?.let { show("dialog", it.window!!.decorView) }

        val png = File("target/screenshot.png")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${png.absolutePath} (${root.width}x${root.height})")
    }

    companion object {
        /** The same run as a plain program (class path of the tests): java ... com.fenribex.ai.app.AppStart */
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
