package com.ws.libs.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import kotlin.math.abs

object KeyboardUtils {
    private const val TAG_ON_GLOBAL_LAYOUT_LISTENER = -8
    private var decorViewDelta = 0

    fun interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int)
    }

    @JvmStatic
    fun showSoftInput(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm(view.context).showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        hideSoftInput(activity.window)
    }

    @JvmStatic
    fun hideSoftInput(window: Window) {
        val focus = window.currentFocus ?: window.decorView
        hideSoftInput(focus)
    }

    @JvmStatic
    fun hideSoftInput(view: View) {
        imm(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean = getDecorViewInvisibleHeight(activity.window) > 0

    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity, listener: OnSoftInputChangedListener) {
        registerSoftInputChangedListener(activity.window, listener)
    }

    /** Calls the listener with the keyboard height (0 when hidden) whenever it changes. */
    @JvmStatic
    fun registerSoftInputChangedListener(window: Window, listener: OnSoftInputChangedListener) {
        val contentView = window.findViewById<FrameLayout>(android.R.id.content)
        var last = getDecorViewInvisibleHeight(window)
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = getDecorViewInvisibleHeight(window)
            if (last != height) {
                listener.onSoftInputChanged(height)
                last = height
            }
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // A screen and its fragments may each register on one window, so every listener is kept
        // for unregister to remove.
        @Suppress("UNCHECKED_CAST")
        val listeners = contentView.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER) as? MutableList<ViewTreeObserver.OnGlobalLayoutListener>
            ?: mutableListOf<ViewTreeObserver.OnGlobalLayoutListener>().also { contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, it) }
        listeners.add(onGlobalLayoutListener)
    }

    @JvmStatic
    fun unregisterSoftInputChangedListener(activity: Activity) {
        unregisterSoftInputChangedListener(activity.window)
    }

    @JvmStatic
    fun unregisterSoftInputChangedListener(window: Window) {
        val contentView = window.findViewById<View>(android.R.id.content) ?: return
        val tag = contentView.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER)
        if (tag is List<*>) {
            tag.forEach { contentView.viewTreeObserver.removeOnGlobalLayoutListener(it as ViewTreeObserver.OnGlobalLayoutListener) }
            contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, null)
        }
    }

    /** Keeps the content above the keyboard in full-screen windows, where adjustResize does nothing. */
    @JvmStatic
    fun fixAndroidBug5497(activity: Activity) {
        val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
        val contentViewChild = contentView.getChildAt(0) ?: return
        val paddingBottom = contentViewChild.paddingBottom
        var last = getContentViewInvisibleHeight(activity.window)
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val height = getContentViewInvisibleHeight(activity.window)
            if (last != height) {
                contentViewChild.setPadding(
                    contentViewChild.paddingLeft, contentViewChild.paddingTop,
                    contentViewChild.paddingRight, paddingBottom + getDecorViewInvisibleHeight(activity.window)
                )
                last = height
            }
        }
    }

    // Height of the decor view hidden behind the keyboard; the navigation bar alone is not counted.
    private fun getDecorViewInvisibleHeight(window: Window): Int {
        val decorView = window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        val delta = abs(decorView.bottom - outRect.bottom)
        if (delta <= DeviceUtils.getNavigationBarHeight(window.context) + DeviceUtils.getStatusBarHeight(window.context)) {
            decorViewDelta = delta
            return 0
        }
        return delta - decorViewDelta
    }

    private fun getContentViewInvisibleHeight(window: Window): Int {
        val contentView = window.findViewById<View>(android.R.id.content) ?: return 0
        val outRect = Rect()
        contentView.getWindowVisibleDisplayFrame(outRect)
        val delta = abs(contentView.bottom - outRect.bottom)
        return if (delta <= DeviceUtils.getStatusBarHeight(window.context) + DeviceUtils.getNavigationBarHeight(window.context)) 0 else delta
    }

    private fun imm(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
