/*
 * Contract that each push provider implements so JPushManager can forward calls to it.
 */
package com.ws.thirds.push.common.jpush

import android.content.Context

interface IJPushProvider {

    fun getRegistrationId(context: Context):String

    fun pushToken(context: Context)

    fun setBadgeNumber(context: Context,number:Int)

    fun register(context: Context)
}
