/*
 * Process-wide singleton, created lazily under a lock, that owns the LiveData carrying network
 * state changes.
 */
package com.ws.libs.utils.network

import kotlin.LazyThreadSafetyMode

class NetworkStateManager private constructor() {
    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {
        val instance: NetworkStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }
}
