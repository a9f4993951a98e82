package com.fenribex.ai.app

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenribex.ai.module.main.MainActivity
import com.ws.libs.utils.ClickUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * The user's side of the start, for the start command and the start tests: the phone's free storage,
 * the launcher tap on SplashActivity, the dialogs' buttons, the system's answer to the notification
 * permission request, and the system starting the activity the app asked for.
 */
object StartFlow {

    val app get() = RuntimeEnvironment.getApplication()

    /** How long a wait for the app goes on at most (wall clock), while another build runs on the machine. */
    const val PATIENCE = 60_000L

    /** Free space of the storage the splash checks, in MB. */
    fun freeStorage(mb: Int) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), mb * 256 + 256, mb * 256, mb * 256)
    }

    /** Notifications off, so the start asks for POST_NOTIFICATIONS as on a new phone. */
    fun notificationsOff() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The app as installed from a signed apk (Robolectric's package has no signature; the sign-in SDK hashes the first). */
    fun signed() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
    }

    fun launchSplash(data: String? = null): ActivityController<SplashActivity> {
        signed()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        if (data != null) intent.setAction(Intent.ACTION_VIEW).data = android.net.Uri.parse(data)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().also { idle() }
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * A finger on view: a touch down and up at the centre of the part of it that its window draws, handed to the
     * window's root as the screen hands it (so whatever lies over the view takes it), a moment after the last tap
     * (the app drops quick repeats), while the phone draws its frames (a scroller moves on as it is drawn: a tab strip
     * still scrolling to its title would take the touch as a drag). Fails when the view has no drawn part.
     */
    fun touch(view: View) {
        idleFor(600)
        val root = view.rootView
        if (root.width > 0 && root.height > 0) {
            val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
            repeat(3) { root.draw(frame); idleFor(16) }
        }
        ClickUtils::class.java.getDeclaredField("lastClickMenuTime").apply { isAccessible = true }.setLong(null, 0)
        val drawn = Rect()
        check(view.isShown && view.getGlobalVisibleRect(drawn)) {
            "${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)} is not drawn"
        }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, drawn.exactCenterX(), drawn.exactCenterY(), 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        idle()
    }

    /** The system's permission prompt, answered "allow": the grant is delivered to the asking fragment. */
    fun grantNotificationPermission(activity: Activity) {
        idle()
        @Suppress("DEPRECATION")
        val asking = activity.fragmentManager.findFragmentByTag("XXPermissionsRequest") ?: return
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        @Suppress("DEPRECATION")
        asking.onRequestPermissionsResult(1024, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // the system's permission screen, answered above
        if (shadowOf(app).peekNextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS") shadowOf(app).nextStartedActivity
        idle()
    }

    /** The next activity the app starts (ARouter passes its interceptors on a background thread). */
    fun nextStarted(timeoutMs: Long = 30_000): Intent? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The splash's 800 ms wait, then MainActivity started as the system would from the app's intent. */
    fun toMain(): ActivityController<MainActivity> {
        idleFor(800)
        val intent = nextStarted() ?: error("the splash started no activity")
        check(intent.component?.className == MainActivity::class.java.name) { "started $intent" }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    /**
     * Waits (running the main looper) until the condition holds. The bound is wall-clock time, as generous as a busy
     * machine needs (the app's work runs on its own threads): a test waits for the condition, never on elapsed time.
     */
    fun await(timeoutMs: Long = PATIENCE, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Waits (running the main looper) until find gives a value, and returns it (null if none came). */
    fun <T> waitFor(timeoutMs: Long = PATIENCE, find: () -> T?): T? {
        var found: T? = null
        await(timeoutMs) { find()?.also { found = it } != null }
        return found
    }

    /** The texts the user sees: every shown TextView with text, top to bottom in view order. */
    fun visibleTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Shown texts and tappable views under root that lie over one another (by their laid-out bounds, as far as their
     * parents let them show), as "a over b"; a view over what it holds doesn't count.
     */
    fun overlaps(root: View): List<String> {
        val views = mutableListOf<Pair<View, Rect>>()
        fun walk(v: View) {
            val bounds = Rect()
            if (!v.isShown || !v.getGlobalVisibleRect(bounds)) return
            if (v is TextView || v.hasOnClickListeners()) views += v to bounds
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        fun name(v: View) = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
        fun holds(a: View, b: View) = generateSequence(b.parent) { it.parent }.any { it === a }
        return views.flatMapIndexed { i, (a, r) ->
            views.drop(i + 1).filter { (b, s) -> !holds(a, b) && Rect.intersects(r, s) }.map { (b, _) -> "${name(a)} over ${name(b)}" }
        }
    }

    /**
     * What keeps these views from each having their own place on the screen: one that doesn't show (or has no size),
     * and each pair drawn over each other, by their ids' names. Empty when each shows apart from the others.
     */
    fun overlaps(vararg views: View): List<String> {
        fun name(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)
        // the part of each that its window draws (a list's or a scroll's parent clips it)
        val rects = views.map { it to Rect() }
        val (shown, hidden) = rects.partition { (v, r) -> v.isShown && v.getGlobalVisibleRect(r) }
        return hidden.map { "${name(it.first)} not shown" } +
            shown.flatMapIndexed { i, (v, r) -> shown.take(i).filter { Rect.intersects(r, it.second) }.map { "${name(v)} over ${name(it.first)}" } }
    }
}
