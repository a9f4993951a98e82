// Stands in for FlutterBoost (com.idlefish:flutter_boost, built from the Flutter module, not served): sets up
// one engine for the app, tracks the current activity, and routes open requests to the app's delegate, which
// opens native pages itself and Flutter pages in a container activity.
package com.idlefish.flutterboost

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

class FlutterBoost private constructor() {

    fun interface Callback {
        fun onStart(engine: FlutterEngine?)
    }

    var engine: FlutterEngine? = null
        private set
    private var delegate: FlutterBoostDelegate? = null
    private var topActivity: Activity? = null

    fun setup(application: Application, delegate: FlutterBoostDelegate, callback: Callback?, options: FlutterBoostSetupOptions) {
        this.delegate = delegate
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { topActivity = activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) { topActivity = activity }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { if (topActivity === activity) topActivity = null }
        })
        engine = FlutterEngine(application)
        callback?.onStart(engine)
    }

    fun currentActivity(): Activity = topActivity!!

    /** Flutter pages are opened by the delegate in a container; here no page is a Dart one, so all go there. */
    fun open(options: FlutterBoostRouteOptions) {
        delegate?.pushFlutterRoute(options)
    }

    companion object {
        private val instance = FlutterBoost()

        @JvmStatic
        fun instance() = instance
    }
}
