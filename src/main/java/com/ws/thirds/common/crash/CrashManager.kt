/*
 * Fans crash-reporting calls out to every provider class it can load by name. Either init overload
 * instantiates each listed class name by reflection, initializes it and stores it under that name.
 * A class that is absent, is not an ICrashProvider, or throws during setup is skipped with a
 * printed stack trace. log, report, setUserId and test then forward to the stored providers in
 * list order, so they reach nothing until an init has run.
 */
package com.ws.thirds.common.crash

import android.content.Context

object CrashManager : ICrashProvider {
    private const val TAG = "CrashManager"
    /**
     * LinkedHashMap keeps the name-list order; keying by class name makes a second init replace
     * entries rather than duplicate them.
     */
    private val providers: MutableMap<String, ICrashProvider> = LinkedHashMap()
    private val loginPlatformList: MutableList<String> = mutableListOf()

    init {
        loginPlatformList.add("com.ws.thirds.bugly.BuglyCrashProvider")
        loginPlatformList.add("com.ws.thirds.firebase.FirebaseCrashProvider")
    }

    override fun init(context: Context, debug: Boolean) {
        for (item in loginPlatformList) {
            try {
                val cls = Class.forName(item)
                val pro = cls.newInstance() as ICrashProvider
                pro.init(context, debug)
                // Stored only after init returns, so a provider whose init throws is never called
                // later.
                providers[item] = pro
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun init(appId: String, debug: Boolean) {
        for (item in loginPlatformList) {
            try {
                val cls = Class.forName(item)
                val pro = cls.newInstance() as ICrashProvider
                pro.init(appId, debug)
                // Same rule as the Context overload: only providers whose init succeeded are
                // stored.
                providers[item] = pro
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun log(msg: String) {
        for (entry in providers.entries) {
            val provider = entry.value
            provider.log(msg)
        }
    }

    override fun report(key: String, errorMsg: String) {
        for (entry in providers.entries) {
            val provider = entry.value
            provider.report(key, errorMsg)
        }
    }

    override fun setUserId(userId: String) {
        for (entry in providers.entries) {
            val provider = entry.value
            provider.setUserId(userId)
        }
    }

    override fun test() {
        for (entry in providers.entries) {
            val provider = entry.value
            provider.test()
        }
    }
}
