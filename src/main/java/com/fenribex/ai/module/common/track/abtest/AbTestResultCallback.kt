package com.fenribex.ai.module.common.track.abtest

import com.quicktracking.sdk.android.abtest.OnABTestResultCallBack
import com.quicktracking.sdk.android.abtest.QTABResult
import com.fenribex.ai.module.common.cache.MMKVManager

class AbTestResultCallback<T>(
    private val key: String,
    private val onResult: (T?) -> Unit
) : OnABTestResultCallBack {

    override fun onResult(result: QTABResult?) {
        when (QTABResult::class) {
            Int::class -> MMKVManager.commonmmkv.encode(key, result as Int)
            Boolean::class -> MMKVManager.commonmmkv.encode(key, result as Boolean)
            Long::class -> MMKVManager.commonmmkv.encode(key, result as Long)
            Float::class -> MMKVManager.commonmmkv.encode(key, result as Float)
            Double::class -> MMKVManager.commonmmkv.encode(key, result as Double)
        }
        // A null result yields null. The cast to T is unchecked, so a mismatched value fails only
        // where the caller uses it.
        onResult(result?.value as T?)
    }
}
