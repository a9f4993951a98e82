/*
 * Installs a WebChromeClient on the binding's WebView so that an HTML5 video fullscreen request
 * moves the page-supplied custom view into fullscreenContainer, hides the WebView and the system
 * bars, and forces landscape. A hide request reverses each step and restores portrait. customView
 * and customViewCallback are the state shared between entering and exiting. Nothing happens until
 * fit or fitVideoFullscreen has been called.
 */
package com.fenribex.ai.module.common.web

import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.WebChromeClient

import com.fenribex.ai.module.common.databinding.ActivityWebviewBinding

/**
 * Holds at most one fullscreen custom view at a time; customView being non-null is what marks the
 * fullscreen state.
 */
class H5VideoFit(val activity: WebViewActivity, val binding: ActivityWebviewBinding) {
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    private fun enterFullScreen(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // A second show request while one view is already shown is refused by reporting that view
        // as hidden at once, so the current fullscreen state is kept.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        // Both are stored so exitFullScreen can later remove this exact view and notify the same
        // callback.
        customView = view
        customViewCallback = callback
        binding.fullscreenContainer.addView(view)
        binding.fullscreenContainer.visibility = View.VISIBLE
        binding.wvContent.visibility = View.GONE
        setFullScreen(true)
    }

    private fun exitFullScreen() {
        // Without an active custom view a hide request does nothing, so repeated hide calls are
        // no-ops.
        val v = customView ?: return
        binding.fullscreenContainer.removeView(v)
        binding.fullscreenContainer.visibility = View.GONE
        binding.wvContent.visibility = View.VISIBLE
        setFullScreen(false)
        customViewCallback?.onCustomViewHidden()
        customView = null
    }

    private fun setFullScreen(fullscreen: Boolean) {
        // On API 30 and above the insets controller is used; if it is null, neither the bars nor
        // the orientation change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = activity.window.insetsController
            if (controller != null) {
                if (fullscreen) {
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    // Bars reappear briefly on a swipe and then hide again, instead of leaving
                    // fullscreen.
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    controller.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } else {
            val decorView = activity.window.decorView
            if (fullscreen) {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    fun fit() {
        fitVideoFullscreen()
    }

    fun fitVideoFullscreen() {
        // This replaces any chrome client set earlier on wvContent, so all other WebChromeClient
        // callbacks fall back to the base class defaults.
        binding.wvContent.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                enterFullScreen(view, callback)
            }

            override fun onHideCustomView() {
                exitFullScreen()
            }
        }
    }
}
