/*
 * Adjusts layouts and system bars for edge-to-edge screens. The binding and view helpers push
 * content clear of the status or navigation bar by adding that bar's height to the existing
 * padding or margin. The toImmersive overloads configure ImmersionBar for an activity, fragment or
 * dialog with a transparent status bar and a themed navigation bar.
 */
package com.fenribex.ai.module.common.extensions

import binding.LayoutBinding

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.DeviceUtils

fun LayoutBinding.offsetStatusBarPadding() {
    // Adds the bar height on top of the current padding, so calling this twice offsets the content
    // twice.
    root.setPadding(
        root.paddingLeft,
        DeviceUtils.getStatusBarHeight(root.context) + root.paddingTop,
        root.paddingRight,
        root.paddingBottom
    )
}

fun LayoutBinding.offsetNavigationBarPadding() {
    root.setPadding(
        root.paddingLeft,
        root.paddingTop,
        root.paddingRight,
        DeviceUtils.getNavigationBarHeight(root.context) + root.paddingBottom
    )
}

fun View.offsetStatusBarMargin() {
    // The cast throws if the view's parent gives it layout params without margins.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.topMargin += DeviceUtils.getStatusBarHeight(context)
    layoutParams = lp
}

fun Activity.toImmersive(
    isStatusBarDarkFont: Boolean = false,
    statusColor: Int? = null,
    navigationBarColor: Int? = null
) {
    ImmersionBar.with(this, false).apply {
        // The theme colour is set first so that a non-null navigationBarColor argument set later
        // overrides it.
        navigationBarColor(R.color.backgroundBase)
        transparentStatusBar()
        fitsSystemWindows(false)
        navigationBarDarkIcon(true)
        keyboardEnable(true)
        statusBarDarkFont(isStatusBarDarkFont)
        if (statusColor != null) statusBarColor(statusColor)
        if (navigationBarColor != null) navigationBarColor(navigationBarColor)
    }.init()
}

fun Fragment.toImmersive(
    isStatusBarDarkFont: Boolean = false,
    navigationBarColor: Int? = null
) {
    ImmersionBar.with(this, false).apply {
        navigationBarColor(R.color.backgroundBase)
        transparentStatusBar()
        fitsSystemWindows(false)
        navigationBarDarkIcon(true)
        statusBarDarkFont(isStatusBarDarkFont)
        if (navigationBarColor != null) navigationBarColor(navigationBarColor)
    }.init()
}

fun Dialog.toImmersive(
    activity: Activity,
    navigationBarColor: Int? = null
) {
    ImmersionBar.with(activity, this, false).apply {
        navigationBarColor(R.color.backgroundSheet)
        transparentStatusBar()
        fitsSystemWindows(false)
        navigationBarDarkIcon(true)
        statusBarDarkFont(false)
        if (navigationBarColor != null) navigationBarColor(navigationBarColor)
    }.init()
}

fun getStatusBarHeight(): Int = statusBarHeight

/**
 * Computed once, when this file's top-level members are first loaded, and reused by every call.
 */
private val statusBarHeight = DeviceUtils.getStatusBarHeight(app)
