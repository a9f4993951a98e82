/*
 * Handles connectivity broadcasts by asking NetworkUtils.isNetworkAvailable whether the network is
 * up, then publishes a NetState to the shared NetworkStateManager LiveData. It publishes only when
 * the result differs from the last published value. The first broadcast always publishes, because
 * the LiveData starts with no value. Observers therefore get one event per change of state rather
 * than one per broadcast. LiveData.value may only be assigned on the main thread.
 */
package com.ws.libs.utils.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.ws.libs.utils.NetworkUtils

class NetworkStateReceive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Any action other than the connectivity change falls through to the empty branch and
            // is ignored.
            when (intent.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    //判断网络是否连接
                    val isConn = NetworkUtils.isNetworkAvailable(context)
                    if (!isConn) {
                        // No value has been published yet, so the disconnected state is set
                        // unconditionally.
                        if (NetworkStateManager.instance.mNetworkStateCallback.value == null) {
                            NetworkStateManager.instance.mNetworkStateCallback.value =
                                NetState(false)
                        } else {
                            val isConnStatus = NetworkStateManager.instance.mNetworkStateCallback.value
                            // Publishes only on a connected-to-disconnected change; repeated
                            // disconnect broadcasts leave the value untouched, so observers are
                            // not notified again.
                            if (isConnStatus!!.isSuccess) {
                                NetworkStateManager.instance.mNetworkStateCallback.value =
                                    NetState(false)
                            }
                        }
                    } else {
                        if (NetworkStateManager.instance.mNetworkStateCallback.value == null) {
                            NetworkStateManager.instance.mNetworkStateCallback.value =
                                NetState(true)
                        } else {
                            val isConnStatus = NetworkStateManager.instance.mNetworkStateCallback.value
                            // Mirror of the disconnected branch: publishes only when the previous
                            // value was disconnected.
                            if (!isConnStatus!!.isSuccess) {
                                NetworkStateManager.instance.mNetworkStateCallback.value =
                                    NetState(true)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and the broadcast is dropped, leaving the last published
            // state in place.
            e.printStackTrace()
        }
    }
}
