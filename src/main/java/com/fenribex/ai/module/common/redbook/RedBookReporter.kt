/*
 * Gathers MD5 digests of the device's OAID, IMEI and Android ID, but only after privacy consent
 * has been stored, and sends them to two remote endpoints. getRedBookData joins the available
 * digests and fetches an entity through the shared RetrofitClient. reportAppActivation posts a
 * conversion event through a Retrofit instance built here for its own host. Each call starts a
 * fresh IO coroutine scope through launchSafely and reports through callbacks. Cancellation is
 * ignored on completion, while other failures are logged.
 */
package com.fenribex.ai.module.common.redbook

import com.github.gzuliyujiang.oaid.DeviceIdentifier
import android.util.Log
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.ws.libs.utils.Md5Utils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RedBookReporter {
    private val TAG = "SmallRedBook"
    /**
     * Used only to build apiService for the conversion upload; getRedBookData goes through
     * redBookApi instead.
     */
    private val retrofit =
        Retrofit.Builder()
            .baseUrl("https://adapi.xiaohongshu.com")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    private val apiService = retrofit.create(RedBookApiService::class.java)
    /**
     * Returns an empty string when consent is not recorded or the Android ID is empty; otherwise
     * it returns the Md5Utils digest of the ID.
     */
    private fun getAndroidIdMd5(): String {
        // 获取android_id的MD5结果
        if (!MMKVManager.getPrivacyAgree()) {
            return ""
        } else {
            // 获取Android ID
            val androidId = DeviceIdentifier.getAndroidID(app)!!

            // 计算字符串的MD5值
            val md5Hash = if (androidId.isNotEmpty()) Md5Utils.md5(androidId) else ""

            return md5Hash
        }
    }

    /**
     * Same consent gate and empty-string rule as getAndroidIdMd5, applied to the IMEI.
     */
    private fun getIMEIMd5(): String {
        // 获取IMEI的MD5结果
        if (!MMKVManager.getPrivacyAgree()) {
            return ""
        } else {
            // 获取IMEI
            val imei = DeviceIdentifier.getIMEI(app)!!

            // 计算字符串的MD5值
            val md5Hash = if (imei.isNotEmpty()) Md5Utils.md5(imei) else ""

            return md5Hash
        }
    }

    /**
     * Same consent gate and empty-string rule, applied to the OAID.
     */
    private fun getOAIDMd5(): String {
        if (!MMKVManager.getPrivacyAgree()) {
            return ""
        } else {
            // 获取OAID
            val oaid = DeviceIdentifier.getOAID(app)!!

            // 计算字符串的MD5值
            val md5Hash = if (oaid.isNotEmpty()) Md5Utils.md5(oaid) else ""

            return md5Hash
        }
    }

    /**
     * 用设备标识的MD5获取小红书数据
     * @param onSuccess 请求成功时以返回数据回调（默认为空实现）
     */
    fun getRedBookData(onSuccess: (RedBookEntity) -> Unit = {}) {
        // A new scope is made per call and nothing holds it, so the request cannot be cancelled
        // from outside.
        val coroutine =
            CoroutineScope(Dispatchers.IO)
                coroutine.launchSafely {
                        var params = mutableListOf<String>()
                        
                        // 将三个ID按优先级添加到params
                        getOAIDMd5().takeIf { it.isNotEmpty() }?.let{ params.add(it) }
                        getIMEIMd5().takeIf { it.isNotEmpty() }?.let{ params.add(it) }
                        getAndroidIdMd5().takeIf { it.isNotEmpty() }?.let{ params.add(it) }
                        
                        // 将params列表转换为逗号隔开的字符串
                        val androidId = params.joinToString(",")
                        val response = redBookApi.getRedBookData(androidId)
                        if (response?.code == 0 && response.data != null) {
                            // Runs on an IO thread because no dispatcher switch happens here, so
                            // callers must move UI work themselves.
                            onSuccess(response.data)
                        }
                    }.invokeOnCompletion { e ->
                    if (e != null) {
                        // Cancellation counts as a normal end and is not logged.
                        val error = if (e is CancellationException) {
                            null
                        } else e
                        error?.let {
                            Log.e(TAG, "getRedBookData error: ${it.message}")
                        }
                    }
                }
    }


    /**
     * Although declared after getRedBookData, it is set up during construction, before any method
     * can run.
     */
    private val redBookApi = RetrofitClient.create(RedBookApiService::class.java)
    /**
     * 上报应用激活事件
     */
    fun reportAppActivation(
        clickId: String? = null,
        eventType: RedBookEventType = RedBookEventType.APP_ACTIVATION,
        advertiserId: String = "YOUR_ADVERTISER_ID",
        extraParams: Map<String, Any>? = null,
        onSuccess: () -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // A null or empty click ID ends the call silently, and neither callback fires.
        if (clickId.isNullOrEmpty()) {
            return
        } else {
            val coroutine =
                CoroutineScope(Dispatchers.IO)
            coroutine.launchSafely {
                    val response = withContext(Dispatchers.IO) {
                        val request = ConversionRequest(
                            eventType = eventType.code,
                            clickId = clickId,
                            timestamp = System.currentTimeMillis(),
                            advertiserId = advertiserId,
                            oaidMd5 = getOAIDMd5().uppercase(),
                            androidMd5 = getAndroidIdMd5(),
                            context = extraParams,
                        )
                        apiService.reportConversion(
                            request
                        )
                    }
                    // Both callbacks run on the main thread. A null response also lands in
                    // onError, with "null" shown for msg and code.
                    withContext(Dispatchers.Main) {
                        if (response?.success == true) {
                            onSuccess()
                        } else {
                            // For example, a failed response with msg "bad" and code 5 gives "…
                            // 回传失败: bad (code=5)" after the event description.
                            val errorMsg = "事件类型->${eventType.desc} 回传失败: ${response?.msg} (code=${response?.code})"
                            onError(errorMsg)
                        }
                    }
                }.invokeOnCompletion { e ->
                if (e != null) {
                    // Exceptions other than cancellation are logged and reported through onError
                    // on the main thread.
                    val error = if (e is CancellationException) {
                        null
                    } else e
                    error?.let {
                        Log.e(TAG, "reportAppActivation error: ${it.message}")
                        // The completion handler may run on any thread, so onError is moved to the
                        // main thread to match the normal path.
                        CoroutineScope(Dispatchers.Main).launch {
                            onError("事件类型->${eventType.desc} 回传失败: ${it.message}")
                        }
                    }
                }
            }
        }
    }
}
