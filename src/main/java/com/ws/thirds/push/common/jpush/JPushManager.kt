/*
 * Forwards every IJPushProvider call to providers created by reflection from the class names in
 * platformList. init must run first. Before that the map is empty, calls do nothing, and
 * getRegistrationId returns "". Any class that fails to load, instantiate or cast is skipped with
 * a printed stack trace.
 */
package com.ws.thirds.push.common.jpush

import android.content.Context

object JPushManager : IJPushProvider {

    private val TAG = JPushManager::class.java.simpleName

    /**
     * Keys are fully qualified class names, so each provider class has at most one instance.
     */
    private val providers = mutableMapOf<String,IJPushProvider>()

   private val platformList = mutableListOf(
       "com.ws.thirds.push.jiguang.JPushProvider"
    )


    @JvmStatic
    fun init(){
        platformList.forEach {
            try {
                // newInstance needs an accessible no-argument constructor. A missing class or
                // failed cast throws, and the catch handles it.
                providers[it] = Class.forName(it).newInstance() as IJPushProvider
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun getRegistrationId(context: Context): String {
        var id = ""
        providers.forEach {
            // With several providers, the id from the last one iterated is returned.
            id = it.value.getRegistrationId(context)
        }
        return id
    }

    override fun pushToken(context: Context) {
        providers.forEach {
            it.value.pushToken(context)
        }
    }

    override fun register(context: Context) {
        providers.forEach {
            it.value.register(context)
        }
    }

    override fun setBadgeNumber(context: Context, number: Int) {
        // runCatching discards any provider exception, so badge failures never reach the caller.
        runCatching {
            providers.forEach {
                it.value.setBadgeNumber(context,number)
            }
        }
    }
}
