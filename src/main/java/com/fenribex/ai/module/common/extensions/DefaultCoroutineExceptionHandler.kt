/*
 * Gives coroutine launches a shared exception handler that writes uncaught failures to Logcat and
 * stderr, and adds helpers that react only to real failures. launchSafely adds the private handler
 * object to whatever context the caller passes, so the handler is part of the launched coroutine's
 * context, and the top-level overload just forwards to it. Both invokeOnException helpers run
 * their callback only when the completion cause is non-null and is not a CancellationException, so
 * normal completion and cancellation are ignored.
 */
package com.fenribex.ai.module.common.extensions

import android.util.Log

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private object DefaultCoroutineExceptionHandler : CoroutineExceptionHandler {
    /**
     * Returning the standard CoroutineExceptionHandler key is what lets the coroutine machinery
     * find this object when it looks up the handler in a context.
     */
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler.Key

    /**
     * Taken from the runtime class's simple name, so the log tag follows the object's class name.
     */
    private val TAG = javaClass.simpleName

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The full stack trace is logged at error level and then also printed to stderr, so each
        // failure appears twice.
        Log.e(TAG,Log.getStackTraceString(exception))
        // 在这里处理异常
        exception.printStackTrace()
    }
}

/** launch whose failure is logged by DefaultCoroutineExceptionHandler instead of ending the app. */
fun CoroutineScope.launchSafely(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context + DefaultCoroutineExceptionHandler, block = block)

/**
 * Without a distinct JVM name this function would compile to the same JVM signature as the
 * extension above (scope, context, block) and clash.
 */
@JvmName("launchSafelyIn")
fun launchSafely(
    scope: CoroutineScope,
    dispatcher: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = scope.launchSafely(dispatcher, block)

/** A completion handler that calls catch(false) when the job failed (not when it was cancelled). */
fun invokeOnException(catch: (Boolean) -> Unit = {}): CompletionHandler = { cause ->
    if (cause != null && cause !is CancellationException) catch(false)
}

/**
 * Same filter as the factory above, but registered directly on the job, and the returned handle
 * lets the caller unregister it.
 */
fun Job.invokeOnException(block: () -> Unit): DisposableHandle = invokeOnCompletion { cause ->
    if (cause != null && cause !is CancellationException) block()
}
