/*
 * Keeps the running Application in a static slot so code without a Context can reach it. In the
 * main process only, onCreate also records a start time and initializes AppManager; other
 * processes just fill the slot.
 */
package com.ws.libs.app.base

import android.app.Application
import android.content.Context
import android.util.Log
import com.ws.libs.app.AppManager
import com.ws.libs.utils.ProcessUtils

open class BaseApplication : Application() {
    companion object {
        /**
         * Assigned in onCreate; every accessor below throws UninitializedPropertyAccessException
         * if read before that.
         */
        private lateinit var INSTANCE: Application
        fun getAppContext(): Context{
            return INSTANCE.applicationContext
        }
        /**
         * Wall-clock millis, which stays 0 outside the main process.
         */
        var mainProcessCreateTime = 0L


        @JvmStatic
        fun getInstance(): Application {
            return INSTANCE
        }

        val instance: Application @JvmName("instance") get() = INSTANCE
        val appContext: Context @JvmName("appContext") get() = INSTANCE.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this

        // 只在主进程中初始化，避免子进程重复初始化
        if (ProcessUtils.isMainProcess(this)) {
            mainProcessCreateTime = System.currentTimeMillis()

            //init app manager
            AppManager.init(this)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.e("BaseApplication", "onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Log.e("BaseApplication", "onTrimMemory: $level")

    }
}
