package com.fenribex.ai.module.common.extensions

import android.util.Log

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

private object DefaultCoroutineExceptionHandler : CoroutineExceptionHandler {
    /**
     * The key must be CoroutineExceptionHandler.Key so coroutines find this handler in a context.
     */
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler.Key

    private val TAG = javaClass.simpleName

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(TAG,Log.getStackTraceString(exception))
        // 在这里处理异常
        exception.printStackTrace()
    }
}
