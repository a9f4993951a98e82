/*
 * Calls back true only when the response code is 0, and false for every other code.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.common.helper.http.BaseResponse

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.reportJob(callback: (Boolean) -> Unit, it: BaseResponse<String>) {
    callback(it.code == 0)
}
