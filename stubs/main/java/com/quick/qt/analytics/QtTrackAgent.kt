// Stands in for the QuickTracking SDK's QtTrackAgent (com.lydaas.qtsdk:qt-px-common, not served): a plain
// stand-in that takes the analytics calls and sends nothing.
package com.quick.qt.analytics

import android.content.Context

object QtTrackAgent {
    @JvmStatic
    fun onEventObject(context: Context, eventId: String, properties: Map<String, Any>?) {}

    @JvmStatic
    fun registerGlobalProperties(context: Context, properties: Map<String, Any>) {}

    @JvmStatic
    fun onProfileSignIn(userId: String) {}

    @JvmStatic
    fun onProfileSignOff() {}

    @JvmStatic
    fun onKillProcess(context: Context) {}
}
