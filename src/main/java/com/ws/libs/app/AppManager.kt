/*
 * Tracks the process's activities through lifecycle callbacks that init registers, keeping them in
 * creation order in one deque that all lookups and finish helpers share. A started-minus-stopped
 * counter sets the foreground flag, and active listeners are notified only when that count moves
 * between 0 and 1. Quit listeners fire whenever the last tracked activity is destroyed. init must
 * run before any lookup returns something.
 */
package com.ws.libs.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.annotation.Keep

import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.app.listener.AppQuitListener

import java.util.ArrayList

import kotlin.collections.ArrayDeque
import kotlin.jvm.JvmStatic

@Keep
object AppManager {
    private val TAG: String = AppManager::class.java.simpleName

    /**
     * Simple class name of the most recently destroyed activity; it stays null until an activity
     * is destroyed.
     */
    var hisShowActivity: String? = null

    /**
     * Scans from newest to oldest and returns the first activity whose exact class is not listed,
     * so subclasses of listed classes are not skipped. Returns null when the stack is empty or
     * every activity is excluded, and any exception is printed and mapped to null.
     */
    fun getTopActivityExcept(activityClassList: List<Class<out Activity?>>): Activity? {
        return if (activityStacks.isEmpty()) {
            null
        } else try {
            for (i in activityStacks.indices.reversed()) {
                val activity: Activity? = activityStacks.get(i)
                if (!activityClassList.contains(activity!!.javaClass)) {
                    return activity
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    val isAppForeground: Boolean
        get() = appForeground

    /**
     * True if any tracked activity has exactly this class, including stopped ones that are not yet
     * destroyed; the loop never exits early.
     */
    fun isActivityRunning(activityClass: Class<out Activity?>): Boolean {
        var rt = false
        for (activity in AppManager.activityStacks) {
            if (activity!!.javaClass == activityClass) rt = true
        }
        return rt
    }

    /**
     * Compares simple names only, so classes with the same name in different packages both match.
     */
    fun isActivityRunning(activityClassSimpleName: String): Boolean {
        var rt = false
        for (activity in AppManager.activityStacks) {
            if (activity!!.javaClass.getSimpleName() == activityClassSimpleName) rt = true
        }
        return rt
    }

    private var appForeground = false
    /**
     * Number of started activities minus stopped ones, for example 2 while a new activity has
     * started and the previous one has not yet stopped.
     */
    var foregroundActivityCount = 0
    private val appActiveListeners: MutableList<AppActiveListener?> = ArrayList<AppActiveListener?>()
    private val appQuitListeners: MutableList<AppQuitListener?> = ArrayList<AppQuitListener?>()
    /**
     * Appended in onActivityCreated, so the last element is the newest live activity.
     */
    private val activityStacks = ArrayDeque<Activity?>()

    @JvmStatic
    fun addAppActiveListener(appActiveListener: AppActiveListener) {
        appActiveListeners.add(appActiveListener)
    }

    @JvmStatic
    fun addAppQuitListener(quitListener: AppQuitListener) {
        appQuitListeners.add(quitListener)
    }

    @JvmStatic
    fun clear() {
        appActiveListeners.clear()
        activityStacks.clear()
    }

    @JvmStatic
    @Keep
    fun exitApp() {
        finishAllActivities()
        try {
            val currentRuntime: Runtime = Runtime.getRuntime()
            currentRuntime.exit(0)
            System.exit(0)
            // Reached only if exit returns; the exception is then caught and printed like any
            // other.
            throw java.lang.RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun finishActivity(clazz: Class<out Activity?>) {
        // finish only requests closing, and removal happens later in onActivityDestroyed, so the
        // deque is not modified during this loop.
        for (activity in activityStacks) {
            if (activity!!.javaClass == clazz) {
                activity.finish()
            }
        }
    }

    @JvmStatic
    fun finishAllActivities() {
        for (activity in activityStacks) {
            activity!!.finish()
        }
    }

    /**
     * Finishes every activity whose exact class differs from clazz, keeping all instances of
     * clazz.
     */
    @JvmStatic
    fun finishUtilActivity(clazz: Class<out Activity?>) {
        for (activity in activityStacks) {
            if (activity!!.javaClass != clazz) {
                activity.finish()
            }
        }
    }

    @JvmStatic
    val activityCount: Int
        get() = activityStacks.size

    /**
     * Most recently created live activity, which is not necessarily the one on screen.
     */
    @JvmStatic
    val topActivity: Activity?
        get() = if (activityStacks.isEmpty()) {
            null
        } else activityStacks.get(activityStacks.size - 1)

    @JvmStatic
    fun init(application: Application) {
        // Resets active listeners and tracking state but keeps previously added quit listeners.
        appActiveListeners.clear()
        activityStacks.clear()
        appForeground = false
        foregroundActivityCount = 0
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityStacks.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                hisShowActivity = activity::class.simpleName
                activityStacks.remove(activity)
                // Fires every time the stack empties, so it can fire more than once in a process.
                if (activityStacks.size == 0) {
                    for (listener in appQuitListeners) {
                        listener?.onQuit()
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                ++foregroundActivityCount
                // For example, A starts (count 1, listeners notified), then B starts (2), then A
                // stops (1), so switching activities sends no events.
                if (foregroundActivityCount == 1) {
                    appForeground = true
                    notifyAppBackgroundToForeground(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                --foregroundActivityCount
                if (foregroundActivityCount == 0) {
                    appForeground = false
                    notifyAppForegroundToBackground(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }
        })
    }

    /**
     * Listeners receive the activity whose start or stop caused the transition.
     */
    private fun notifyAppBackgroundToForeground(activity: Activity) {
        for (listener in appActiveListeners) {
            listener?.onAppBackgroundToForeground(activity)
        }
    }

    private fun notifyAppForegroundToBackground(activity: Activity) {
        for (listener in appActiveListeners) {
            listener?.onAppForegroundToBackground(activity)
        }
    }

    @JvmStatic
    fun removeAppActiveListener(appActiveListener: AppActiveListener) {
        appActiveListeners.remove(appActiveListener)
    }

    @JvmStatic
    fun removeAppQuitListener(quitListener: AppQuitListener) {
        appQuitListeners.remove(quitListener)
    }
}
