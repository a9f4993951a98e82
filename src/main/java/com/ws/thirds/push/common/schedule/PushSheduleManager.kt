package com.ws.thirds.push.common.schedule

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 本地推送节奏：记录用户活跃日，推送只在距活跃日 1、3、7、14 天的节点展示
 */
object PushSheduleManager {

    /**
     * Every resumed activity records the day as active (see PushLocalLogUtil.logDayActive).
     */
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                PushLocalLogUtil.logDayActive()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Calls [show] with the day offset when today is a push day; otherwise does nothing.
     */
    fun shouldSchedulePushShow(show: (Int) -> Unit) {
        TimeShedule.shouldShowPush(show)
    }
}
