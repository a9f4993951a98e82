/*
 * Builds one shared OkHttp client and a Retrofit instance on top of it, and turns API calls into
 * typed services. Each request goes through SafeInterceptor first, then Chucker in builds that are
 * not official releases, then HeaderInterceptor, which adds the app, device, language, token and
 * space headers. When OkHttp gets an authentication challenge, CustomAuthenticator reads error
 * code 140013 from the body and retries with a refreshed token. Retrofit failures pass through
 * exceptionTransform and reach callers as CustomHttpException. CustomAuthenticator and
 * SubdomainInterceptor serialize their work on the shared LOCK, and SubdomainInterceptor keeps the
 * chosen account host in currentWsidHost.
 */
package com.fenribex.ai.module.common.helper.http

import android.util.Log
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.quick.qt.commonsdk.QtConfigure
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.DeviceHelper
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.ReflectionUtils
import java.io.File
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TaskRetrofitClient {

    private const val DEFAULT_TIMEOUT = 60L

    private val TAG = this::class.java.simpleName

    /**
     * 10 * 1024 * 1024 = 10485760 bytes (10 MiB) of on-disk response cache.
     */
    private const val cacheSize = 10L * 1024 * 1024
    private val cacheFile: File by lazy(LazyThreadSafetyMode.NONE) {
        File(BaseApplication.instance.cacheDir, "httpCache")
    }

    /**
     * Starts as the primary account host and changes only when SubdomainInterceptor gets a
     * response through a mirror. Later account requests then go straight to that mirror.
     */
    private var currentWsidHost = "https://api.account.example"

    @Volatile
    var token = ""


    /**
     * 用于传入参数，在设置 Header 的时候，根据request去配置token
     */
    var tokenBuilder: (request: Request) -> String = { "" }

    /**
     * 用于传入参数，在设置 Header 的时候，根据request去配置模型版本号
     */
    var modelVersionBuilder: (request: Request) -> String = { "v2.0" }

    /**
     * Application interceptors run in the order they are added. SafeInterceptor comes first, so it
     * wraps everything after it, HeaderInterceptor included.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .apply {
                addInterceptor(SafeInterceptor())
                if (!DebugHelper.isReleaseOfficial()) {
                    addInterceptor(ChuckerInterceptor(BaseApplication.appContext))
                }
            }
            .retryOnConnectionFailure(true)
            .cache(Cache(cacheFile, cacheSize))
            .authenticator(CustomAuthenticator())
            .addInterceptor(HeaderInterceptor())
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build()
    }


    /**
     * Built on the first create call. LazyThreadSafetyMode.NONE means this initialization is not
     * synchronized.
     */
    private val retrofit: Retrofit by lazy(mode = LazyThreadSafetyMode.NONE) {
        val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
            }
        })
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(TransformCallAdapterFactory(BaseResponse::class, ::exceptionTransform))
            .client(client.newBuilder().addInterceptor(interceptor).build())
            .build()
    }

    fun <T> create(srvCls: Class<T>): T {
        // Each call returns a new Retrofit proxy for the interface, and all the proxies share the
        // same client.
        return retrofit.create(srvCls)
    }


    /**
     *   错误转换
     */
    private fun exceptionTransform(exception: Throwable): Throwable {
        // A CustomHttpException is returned unchanged, so running the transform twice does not
        // wrap it again.
        if (exception is CustomHttpException) {
            return exception
        }
        return if (exception is HttpException) {
            // Reading the error body with string() consumes it, so it can only be parsed here.
            val responseText = exception.response()?.errorBody()?.string()
            if (responseText == null) {
                CustomHttpException(exception.code(), exception.message(), exception)
            } else {
                try {
                    // Example: an HTTP 500 with body {"code":1001,"msg":"x"} becomes
                    // CustomHttpException(1001, "x"). A body that is not JSON throws here and
                    // falls back to code 500 with the HTTP message.
                    val responseObj = Gson().fromJson(responseText, BaseResponse::class.java)
                    CustomHttpException(responseObj.code, responseObj.msg, exception)
                } catch (error: Exception) {
                    error.printStackTrace()
                    CustomHttpException(exception.code(), exception.message(), exception)
                }
            }
        } else {
            // Failures that are not HTTP errors, such as a connection failure, get code -1 and
            // keep their own message.
            CustomHttpException(-1, exception.message, exception)
        }
    }


    inline fun <reified T : Any> create(): T = create(T::class.java)

    class HeaderInterceptor: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val oldRequest = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", LanguageInstance.appName())
                .addHeader("X-App-Key", LanguageInstance.appKey())
                .addHeader("X-Client-Sn", DeviceHelper.getDeviceId())
                .addHeader("X-Client-Type", "4")
                .addHeader("X-Prod-Id", LanguageInstance.productId().toString())
                .addHeader("X-Prod-Name", LanguageInstance.productName())
                .addHeader("X-Lang", LanguageInstance.defaultConfigLang())
                .addHeader("X-Prod-Ver", AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0")
                .addHeader("X-Client-Ver", AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0")
                .addHeader("X-Model-Ver", modelVersionBuilder(request))
            // The device ID header is added only after the user has agreed to the privacy terms. A
            // failure while reading it is logged, and the header is left out.
            if (MMKVManager.privacyAgree) {
                try {
                    val umid = QtConfigure.getUMIDString(app)
                    if (umid != null) {
                        oldRequest.addHeader("X-Device-ID", umid)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val token = tokenBuilder(request)
            if (token.isNotEmpty()) {
                oldRequest.addHeader("Authorization", "Bearer $token")
            }
            val spaceId = MMKVManager.spaceId
            // A space ID of null or 0 means there is no space, so the header is skipped.
            if (spaceId != null && spaceId != 0L) {
                oldRequest.addHeader("X-Space-Id", spaceId.toString())
            }
            // 将请求体的 mediaType 字段改写为 application/json
            if (request.body != null) {
                val type = request.body?.contentType()
                // The check looks only at the subtype, so both "application/json; charset=utf-8"
                // and "text/json" match.
                if (type != null && type.subtype == "json") {
                    // The body's MediaType object is changed in place through reflection, so the
                    // body bytes stay the same and only the reported type changes. Other types (a
                    // multipart upload and its boundary) are left unchanged.
                    ReflectionUtils.setField(type, "mediaType", "application/json")
                }
            }
            // The original method and body are put back on the rebuilt request, so POST and PUT
            // keep their payload.
            val proceedRequest = oldRequest.method(request.method, request.body).build()

            return chain.proceed(proceedRequest)
        }
    }

    class SubdomainInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url.toString()
            // Requests to other hosts pass through untouched and do not take the lock.
            if (!url.startsWith("https://api.account.example")) {
                return chain.proceed(request)
            }
            // Account requests take the lock one at a time, and this lock is also the one
            // CustomAuthenticator uses.
            synchronized(LOCK) {
                if (url.startsWith("https://api.account.example")) {
                    // Once a mirror has worked, every later account request is rewritten to that
                    // mirror directly, with no retry loop.
                    if (currentWsidHost != "https://api.account.example") {
                        val newUrl = url.replace("https://api.account.example" , currentWsidHost)
                        val newRequest = request.newBuilder()
                            .url(newUrl)
                            .build()
                        return chain.proceed(newRequest)
                    }
                    var lastTry: Exception? = null
                    var i = 0
                    // With three mirrors the loop makes up to four attempts: i=0 sends the
                    // original request, then i=1, 2 and 3 try mirror-a, mirror-b and mirror-c
                    // through (i-1) % 3.
                    while (i <= subdomains.size) {
                        var lastTryHost: String? = null
                        var newRequest = request
                        if (lastTry != null) {
                            // 尝试使用其他子域名重试请求
                            lastTryHost = subdomains[(i - 1).coerceAtLeast(0) % subdomains.size]
                            val replaceDomain = lastTryHost.removePrefix("https://")
                            val newUrl = request.url.newBuilder()
                                .host(replaceDomain)
                                .build()
                            newRequest = request.newBuilder().url(newUrl.toString()).build()
                        }
                        try {
                            // 尝试发出请求
                            val response = chain.proceed(newRequest)
                            if (lastTryHost != null) {
                                currentWsidHost = lastTryHost
                            }
                            return response
                        } catch (e: UnknownHostException) {
                            lastTry = e
                        } catch (e: SocketException) {
                            lastTry = e
                        } catch (e: SSLException) {
                            lastTry = e
                        }
                        i++
                    }
                }
                // Account requests whose retries all failed are sent once more as they are, so the
                // final error reaches the caller.
                return chain.proceed(request)
            }
        }

        private val subdomains = listOf(
            "https://api.mirror-a.example",
            "https://api.mirror-b.example",
            "https://api.mirror-c.example"
        )
    }


    class SafeInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return try {
                chain.proceed(chain.request())
            } catch (e: Throwable) {
                // An IOException is rethrown as it is. Any other throwable is wrapped, so it
                // follows the IOException path that OkHttp and Retrofit report to the caller as a
                // failed call.
                if (e is IOException) {
                    throw e
                }
                Log.e(TAG, "SafeInterceptor when requesting ${chain.request().url}, ${e.message}")
                throw IOException("SafeInterceptor when requesting ${chain.request().url}", e)
            }
        }
    }

    class CustomAuthenticator : Authenticator {
        private fun isTokenExpired(response: Response): Boolean {
            return response.body?.let { body ->
                try {
                    val source = body.source()
                    // Buffers the whole body, then reads a clone of the buffer. The original body
                    // stays unread, so it can still be returned to the caller if no retry happens.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer.clone()
                    val utf8 = Charset.forName("UTF-8")
                    val bodyString = buffer.readString(utf8)
                    val responseObj = Gson().fromJson(bodyString, BaseResponse::class.java)
                    // Only code 140013 counts as an expired token. In that case the temporary
                    // token in TokenManager is cleared as a side effect.
                    val result = responseObj.code == 140013
                    if (result) {
                        TokenManager.cleanTempToken()
                    }
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } ?: false
        }

        /**
         * OkHttp calls this on an authentication challenge response. Returning null gives up and
         * hands that response to the caller, and returning a request retries with it.
         */
        override fun authenticate(route: Route?, response: Response): Request? {
            var request: Request? = null
            // Holding LOCK lets concurrent expired requests refresh the token one at a time
            // instead of each starting its own refresh.
            synchronized(LOCK) {
                if (!isTokenExpired(response)) {
                    return null
                }
                val token = getAccount().getUserInfo().access_token
                if (token.isEmpty()) {
                    return null
                }
                val key = "Bearer $token"
                val newHeader = response.request.header("Authorization")
                // If the stored token is already different from the one the request carried,
                // another thread has refreshed it. The request is retried with the stored token
                // and no new refresh is made.
                if (key != newHeader) {
                    // 请求头重获取
                    return response.request.newBuilder()
                        .header("Authorization", key)
                        .build()
                }
                try {
                    // Refreshes the token synchronously on this network thread. If the refresh
                    // fails or returns the same token, request stays null and the original
                    // response is delivered.
                    getAccount().syncFreshUserToken()
                    val newToken = getAccount().getUserInfo().access_token
                    if (key != "Bearer $newToken") {
                        request = response.request.newBuilder()
                            .header("Authorization", "Bearer $newToken")
                            .build()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return request
        }
    }

    /**
     * Object used as a lock by SubdomainInterceptor and CustomAuthenticator, so host switching and
     * token refresh never run at the same time.
     */
    private val LOCK = Object()
}
