/*
 * Starts the A/B testing SDK and reads experiment values, checking the shared MMKV store first.
 * Both fetch overloads read a cached key only for Int, Boolean, Long, Float and Double, and any
 * other type or a missing key falls through to the SDK's cache-then-server lookup. Only the
 * callback overload stores results back, through AbTestResultCallback. The suspending overload
 * resumes through ContinuationResultCallback and stores nothing.
 */
package com.fenribex.ai.module.common.track.abtest

import android.content.Context
import com.quicktracking.sdk.android.abtest.QTABTest
import com.quicktracking.sdk.android.abtest.QTABTestConfigOptions
import com.fenribex.ai.module.common.cache.MMKVManager
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Objects

object AbTestManager {
    /**
     * 初始化 A/B 测试配置
     *
     * @param context    Android 上下文，用于获取 Application 级别的 Context
     * @param serverUrl  A/B 测试配置服务器的地址
     * @param appKey     应用的唯一标识符
     * @param deviceId   当前设备的唯一标识符
     * @param timeInterval 配置更新的时间间隔，默认为 600000
     *
     * @return Result<Unit> 如果配置启动成功，返回 Result.success(Unit)；
     *                      如果发生异常，返回 Result.failure(Throwable)
     */
    fun init(
        context: Context,
        serverUrl: String,
        appKey: String,
        deviceId: String,
        timeInterval: Int = 600_000
    ): Result<Unit> = runCatching {
        // The URL is serverUrl followed by a fixed path, with the app key as a query parameter,
        // and the lambda turns each value into text with Objects.toString.
        val config = QTABTestConfigOptions(
            "$serverUrl/abtest_results?appkey=$appKey",
            timeInterval,
            deviceId,
        ) { value ->
            Objects.toString(value)
        }
        // Any exception from building the config or starting the SDK becomes Result.failure
        // through runCatching.
        QTABTest.startWithConfigOptions(context.applicationContext, config)
    }

    /**
     * 异步获取 A/B 测试结果
     *
     * @param key A/B 测试的关键字，用于标识测试的具体条目
     * @param defaultValue 传给 SDK 的默认值（可选）
     * @param timeoutSeconds 超时时间，默认为 10000
     *
     * @return 如果缓存（MMKV）中有该关键字的值，直接返回该值；
     *         否则挂起，直到 SDK 回调返回测试结果的值
     */
    suspend inline fun <reified T : Any> fetchABTestResult(
        key: String,
        defaultValue: T? = null,
        timeoutSeconds: Int = 10_000
    ): T? {
        val value: T? = when {
            // The branch follows the reified T, so each cast matches the decoded type, and a
            // stored 0 or false still counts as a hit.
            MMKVManager.commonmmkv.containsKey(key) -> when (T::class) {
                Int::class -> MMKVManager.commonmmkv.decodeInt(key) as T?
                Boolean::class -> MMKVManager.commonmmkv.decodeBool(key) as T?
                Long::class -> MMKVManager.commonmmkv.decodeLong(key) as T?
                Float::class -> MMKVManager.commonmmkv.decodeFloat(key) as T?
                Double::class -> MMKVManager.commonmmkv.decodeDouble(key) as T?
                else -> null
            }
            else -> null
        }

        // Null here means the key is absent or T is not one of the five handled types.
        if (value != null) return value

        return suspendCancellableCoroutine {
            QTABTest.shareInstance().fetchABTestFromCacheThenServer(
                key,
                timeoutSeconds,
                defaultValue,
                ContinuationResultCallback(it)
            )
            // Cancellation only prints the cause, and nothing here stops the pending SDK request.
            it.invokeOnCancellation(ThrowablePrinter)
        }
    }

    /**
     * 获取 A/B 测试结果，通过回调函数返回
     *
     * @param onResult 回调函数，接收缓存中的值或 SDK 返回的测试结果的值
     */
    inline fun <reified T : Any> fetchABTestResult(
        key: String,
        defaultValue: T? = null,
        timeoutSeconds: Int = 10_000,
        noinline onResult: (T?) -> Unit
    ) {
        val value: T? = when {
            MMKVManager.commonmmkv.containsKey(key) -> when (T::class) {
                Int::class -> MMKVManager.commonmmkv.decodeInt(key) as T?
                Boolean::class -> MMKVManager.commonmmkv.decodeBool(key) as T?
                Long::class -> MMKVManager.commonmmkv.decodeLong(key) as T?
                Float::class -> MMKVManager.commonmmkv.decodeFloat(key) as T?
                Double::class -> MMKVManager.commonmmkv.decodeDouble(key) as T?
                else -> null
            }

            else -> null
        }

        // A cached value reaches onResult synchronously, before this function returns, and
        // otherwise the value arrives whenever the SDK calls back.
        if (value != null) {
            onResult(value)
            return
        }

        QTABTest.shareInstance().fetchABTestFromCacheThenServer(
            key,
            timeoutSeconds,
            defaultValue,
            AbTestResultCallback(key, onResult)
        )
    }
}
