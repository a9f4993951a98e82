/*
 * Stores a primitive A/B result in MMKV under its key, then forwards the value to the caller's
 * lambda, so later fetches of that key can skip the SDK.
 */
package com.fenribex.ai.module.common.track.abtest

import com.quicktracking.sdk.android.abtest.OnABTestResultCallBack
import com.quicktracking.sdk.android.abtest.QTABResult
import com.fenribex.ai.module.common.cache.MMKVManager

class AbTestResultCallback<T>(
    private val key: String,
    private val onResult: (T?) -> Unit
) : OnABTestResultCallBack {

    override fun onResult(result: QTABResult?) {
        // A result of any other type, such as a String, or a null result is still forwarded but
        // never stored.
        when (val value: Any? = result?.value) {
            is Int -> MMKVManager.commonmmkv.encode(key, value)
            is Boolean -> MMKVManager.commonmmkv.encode(key, value)
            is Long -> MMKVManager.commonmmkv.encode(key, value)
            is Float -> MMKVManager.commonmmkv.encode(key, value)
            is Double -> MMKVManager.commonmmkv.encode(key, value)
        }
        onResult(result?.value as T?)
    }
}
