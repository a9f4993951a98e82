/*
 * Callbacks for the app crossing between foreground and background, each given the Activity
 * involved.
 */
package com.ws.libs.app.listener

import android.app.Activity

/*
app的前后台监听
 */
interface AppActiveListener {
    fun onAppBackgroundToForeground(activity: Activity)
    fun onAppForegroundToBackground(activity: Activity)
}
