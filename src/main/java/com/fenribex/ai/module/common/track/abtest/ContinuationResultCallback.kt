/*
 * Resumes a suspended fetch with the SDK result's value, or with null when the result is null, and
 * caches nothing.
 */
package com.fenribex.ai.module.common.track.abtest

import com.quicktracking.sdk.android.abtest.OnABTestResultCallBack
import com.quicktracking.sdk.android.abtest.QTABResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ContinuationResultCallback<T>(
    private val continuation: CancellableContinuation<T?>
) : OnABTestResultCallBack {
    override fun onResult(result: QTABResult?) {
        continuation.resume(result?.value as T?)
    }
}
