/*
 * Builds the shared OkHttp client and the Retrofit instance, along with the interceptors and
 * authenticator that shape every request. A request passes through SafeInterceptor, then the
 * Chucker inspector outside official releases, then HeaderInterceptor, SpaceIdInterceptor and
 * SubdomainInterceptor, in that order. On the Retrofit client, the body logger runs last. A 401
 * reply goes to CustomAuthenticator. The token, temporary token and model-version suppliers are
 * kept on this object and feed the headers, and their setters copy them to TaskRetrofitClient.
 * LOCK is shared by the authenticator and the account-host failover, so a token refresh and an
 * account request never run at once on different threads.
 */
package com.fenribex.ai.module.common.helper.http

import android.util.Log
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.quick.qt.commonsdk.QtConfigure
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.DeviceHelper
import com.cydalin.drive.CydalinDriveApi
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
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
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

object RetrofitClient {

    private val TAG = javaClass.simpleName

    /**
     * Resolved on first access, which happens when client is built and the response cache is
     * created.
     */
    private val cacheFile by lazy(mode = LazyThreadSafetyMode.NONE) {
        File(BaseApplication.getInstance().cacheDir, "httpCache")
    }
    /**
     * 10 * 1024 * 1024 gives 10,485,760 bytes for the HTTP response cache.
     */
    private const val cacheSize = 10 * 1024 * 1024L

    // 记录当前使用的域名
    private var currentWsidHost = "https://api.account.example"

    /**
     * Writing this also writes TaskRetrofitClient.token, so both clients hold the same value.
     * HeaderInterceptor reads tempToken and tokenBuilder, not this field.
     */
    @Deprecated("废弃，别使用")
    @Volatile
    var token: String = ""
        set(value) {
            field = value
            TaskRetrofitClient.token = value
        }

    /**
     * Read in HeaderInterceptor on each request's thread; volatile so that a newly set value is
     * seen there.
     */
    @Volatile
    var tempToken = ""

    /**
     * Called for each request with the outgoing Request to produce the bearer token. The default
     * returns an empty string, which adds no Authorization header. The setter copies the function
     * to TaskRetrofitClient.
     */
    var tokenBuilder: (request: Request) -> String = { "" }
        set(value) {
            field = value
            TaskRetrofitClient.tokenBuilder = value
        }
    /**
     * Used only when the request has no X-Model-Ver header of its own. The default gives v2.0, and
     * the setter mirrors it to TaskRetrofitClient.
     */
    var modelVersionBuilder: (request: Request) -> String = { "v2.0" }
        set(value) {
            field = value
            TaskRetrofitClient.modelVersionBuilder = value
        }

    /**
     * Shared monitor for CustomAuthenticator.authenticate and for account-host requests in
     * SubdomainInterceptor.
     */
    private val LOCK = Any()

    private const val DEFAULT_TIMEOUT = 60L

    /**
     * Reified shortcut, so create<Api>() is the same as create(Api::class.java).
     */
    inline fun <reified T : Any> create(): T {
        return create(T::class.java)
    }

    /**
     * The first call builds retrofit, and through it client.
     */
    fun <T : Any> create(srvCls: Class<T>): T {
        return retrofit.create(srvCls)
    }

    /**
     * Base client without body logging. Interceptors run in the order they are added, so
     * SafeInterceptor wraps all the others and sees their failures.
     */
    val client by lazy {
        val httpBuilder = OkHttpClient.Builder().addInterceptor(SafeInterceptor())
        // The inspector interceptor is added only in builds that are not official releases.
        if (!DebugHelper.isReleaseOfficial()) {
            httpBuilder.addInterceptor(ChuckerInterceptor(BaseApplication.getAppContext()))
        }
        httpBuilder.retryOnConnectionFailure(true)
            .cache(Cache(cacheFile, cacheSize))
            .authenticator(CustomAuthenticator())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(SpaceIdInterceptor(listOf("https://api.service.example")))
            .addInterceptor(SubdomainInterceptor())
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build()
    }


    /**
     * newBuilder shares the base client's pool and cache and appends the body logger after the
     * other interceptors. The logger therefore records each request in the form left by the header
     * and failover steps, including every failover attempt.
     */
    private val retrofit by lazy(mode = LazyThreadSafetyMode.NONE) {
        val formatLoggerInterceptor = HttpLoggingInterceptor(FormatLoggerInterceptor())
        formatLoggerInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val client = client.newBuilder()
            .addInterceptor(formatLoggerInterceptor)
            .build()

        // Services resolve relative paths against this base URL. exceptionTransform is handed to
        // TransformCallAdapterFactory together with BaseResponse.
        Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(TransformCallAdapterFactory(BaseResponse::class, this::exceptionTransform))
            .client(client)
            .build()
    }

    /**
     * Adds the fixed client headers to each request, then rebuilds it with the same method and
     * body.
     */
    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            // X-Lang and X-Prod-Name values already set by the caller are kept. Otherwise the
            // current language settings fill them in.
            val lang = request.header("X-Lang") ?: LanguageInstance.lang()
            val prodName =
                request.header("X-Prod-Name") ?: LanguageInstance.productName()

            val builder = request.newBuilder()
            builder.addHeader("Content-Type", "application/json")
            builder.addHeader("User-Agent", LanguageInstance.appName())
            builder.addHeader("X-App-Key", LanguageInstance.appKey())
            builder.addHeader("X-Client-Sn", DeviceHelper.getDeviceId())
            builder.addHeader("X-Client-Type", "4")
            builder.addHeader(
                "X-Prod-Id",
                LanguageInstance.productId().toString()
            )
            builder.addHeader("X-Prod-Name", prodName)
            builder.addHeader("X-Lang", lang)
            // Both version headers carry the installed app version, or 1.0.0 when none is
            // returned.
            builder.addHeader(
                "X-Prod-Ver",
                AppUtils.getAppVersion(BaseApplication.getInstance()) ?: "1.0.0"
            )
            builder.addHeader(
                "X-Client-Ver",
                AppUtils.getAppVersion(BaseApplication.getInstance()) ?: "1.0.0"
            )
            if (request.header("X-Model-Ver") == null) {
                builder.addHeader("X-Model-Ver", modelVersionBuilder(request))
            }
            // The device ID header is sent only after privacy consent. If reading it fails, the
            // error is printed and the request goes on without the header.
            if (MMKVManager.privacyAgree) {
                try {
                    QtConfigure.getUMIDString(getApp())?.let {
                        builder.addHeader("X-Device-ID", it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // tempToken is used only while the account is not logged in. Once logged in,
            // tokenBuilder supplies the token. An empty result, or an Authorization the caller
            // set, sends no Authorization header of its own.
            val token = if (!getAccount().isLogin() && tempToken.isNotEmpty()) {
                tempToken
            } else {
                tokenBuilder(request)
            }
            if (token.isNotEmpty() && request.header("Authorization") == null) {
                builder.addHeader("Authorization", "Bearer $token")
            }
            // A null or zero space ID adds no header. A value such as 42 becomes X-Space-Id: 42,
            // which then makes SpaceIdInterceptor pass the request through unchanged.
            val spaceId = MMKVManager.spaceId
            if (spaceId != null && spaceId != 0L) {
                builder.addHeader("X-Space-Id", spaceId.toString())
            }

            // Overwrites the mediaType field of the body's existing JSON content type through
            // reflection, so the body reports application/json. Bodies without a content type, or
            // of another type (a multipart upload and its boundary), are left unchanged.
            if (request.body != null) {
                val mediaType = request.body?.contentType()
                if (mediaType != null && mediaType.subtype == "json") {
                    // 将请求体的媒体类型改为 application/json
                    ReflectionUtils.setField(mediaType, "mediaType", "application/json")
                }
            }
            // Rebuilding with request.method and request.body keeps the original body object,
            // whose content type may have been changed above.
            return chain.proceed(
                builder.method(request.method, request.body).build()
            )
        }
    }

    /**
     * Maps any failure to CustomHttpException. An existing one passes through unchanged. An
     * HttpException takes code and msg from a BaseResponse parsed out of its error body, and falls
     * back to the HTTP status and message. Anything else gets code -1 with its own message.
     */
    private fun exceptionTransform(e: Throwable): Throwable {
        return if (e is CustomHttpException) {
            e
        } else if (e is HttpException) {
            val response = e.response()
            val body = response?.errorBody()
            // string() consumes the error body, so it can be read only once here.
            val errorContent = body?.string()
            if (errorContent == null) {
                CustomHttpException(e.code(), e.message(), e)
            } else {
                // A body that does not parse into a usable BaseResponse throws inside this try,
                // and the result falls back to e.code() and e.message().
                try {
                    val baseResponse =
                        Gson().fromJson(errorContent, BaseResponse::class.java)
                    CustomHttpException(
                        baseResponse.code,
                        baseResponse.msg,
                        e
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    CustomHttpException(e.code(), e.message(), e)
                }
            }
        } else {
            CustomHttpException(-1, e.message, e)
        }
    }

    /**
     * Because it runs first in the chain, it turns any non-IO Throwable thrown further down, such
     * as a runtime error in another interceptor, into an IOException carrying the URL and the
     * cause. IOExceptions are rethrown as they are.
     */
    class SafeInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                return chain.proceed(chain.request())
            } catch (e: Throwable) {
                return if (e is IOException) {
                    throw e
                } else {
                    Log.e(TAG, "SafeInterceptor when requesting ${chain.request().url}, ${e.message}")
                    throw IOException("SafeInterceptor when requesting ${chain.request().url}", e)
                }
            }
        }
    }

    /**
     * Adds X-Space-Id to requests for verified hosts, fetching the space ID once when it is not
     * yet known.
     */
    class SpaceIdInterceptor(private val verifiedDomains: List<String>? = null): Interceptor {

        companion object {
            /**
             * Kept in the companion, so every instance shares one mutex and only one fetch runs at
             * a time.
             */
            private val mutex = Mutex()
        }

        /**
         * Null or 0 gives an empty string; for example, 42 gives "42".
         */
        private fun getSpaceId(): String {
            return if (CydalinDriveApi.currentSpaceId.value == null) {
                ""
            } else {
                if (CydalinDriveApi.currentSpaceId.value != 0L) {
                    "${CydalinDriveApi.currentSpaceId.value}"
                } else ""
            }
        }
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val spaceIdHeader = request.header("X-Space-Id")
            // With no verified list, or with a non-empty X-Space-Id already on the request (for
            // instance from HeaderInterceptor), the lookup is skipped.
            if (verifiedDomains.isNullOrEmpty() || (spaceIdHeader != null && spaceIdHeader.isNotEmpty())) {
                return chain.proceed(request)
            }
            val url = request.url
            val host = url.host // 获取域名
            var have = false
            for (e in verifiedDomains) {
                if (e.contains(host)) {
                    have = true
                    break
                }
            }
            if (!have) {
                return chain.proceed(request)
            }
            // 尚无空间ID时同步拉取一次
            runBlocking {
                // runBlocking holds the OkHttp thread until the fetch ends. Checking both before
                // and after taking the mutex stops requests that were waiting from fetching again.
                if (getSpaceId().isNotEmpty()) return@runBlocking
                mutex.withLock {
                    if (getSpaceId().isNotEmpty()) return@runBlocking
                    // The return value is not used. The header depends only on currentSpaceId,
                    // which is read again below.
                    getAccount().getSpaceId()
                }
            }
            // If the fetch left no ID, the request goes out without the header.
            if (getSpaceId().isNotEmpty()) {
                return chain.proceed(request.newBuilder().header("X-Space-Id", getSpaceId()).build())
            } else return chain.proceed(request)
        }

    }

    /**
     * OkHttp calls authenticate after a 401 reply. Returning a Request retries with that request,
     * while returning null hands the 401 to the caller.
     */
    class CustomAuthenticator : Authenticator {

        /**
         * Reads the body as UTF-8 from a clone of the fully buffered source, so the response body
         * stays readable. A body code of 140013 counts as expired and clears the temp token. Any
         * read or parse failure counts as not expired.
         */
        private fun isTokenExpired(response: Response): Boolean {
            val responseBody = response.body
            if (responseBody != null) {
                try {
                    //原始流
                    val source = responseBody.source()
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    //缓冲区
                    val buffer = source.buffer
                    val charset = Charset.forName("UTF-8")
                    val responseBodyBean = buffer.clone().readString(charset)
                    val responseCode =
                        Gson().fromJson(responseBodyBean, BaseResponse::class.java)
                    val isExpired = responseCode.code == 140013
                    if (isExpired) {
                        TokenManager.cleanTempToken()
                    }
                    return isExpired
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }

        override fun authenticate(route: Route?, response: Response): Request? {
            // Holding LOCK makes concurrent 401s wait in turn, so one thread refreshes and the
            // others find the new token already stored.
            synchronized(LOCK) {
                if (!DebugHelper.isReleaseOfficial()) {
                    Log.e(TAG, "CustomAuthenticator => enter")
                }
                if (!isTokenExpired(response)) {
                    return null
                }
                val oldToken = getAccount().getUserInfo().access_token
                if (!DebugHelper.isReleaseOfficial()) {
                    Log.e(TAG, "CustomAuthenticator => isTokenExpired true, oldToken=$oldToken")
                }
                // With no stored access token, there is nothing to refresh or retry with.
                if (oldToken.isEmpty()) {
                    return null
                }
                // If the failed request used the current token, it is refreshed. Otherwise another
                // thread has already refreshed it, and the request is retried with the stored
                // token. For example, a request sent with token A while B is now stored is retried
                // with Bearer B.
                if ("Bearer $oldToken" == response.request.header("Authorization")) {
                    try {
                        getAccount().syncFreshUserToken()
                        val newToken = getAccount().getUserInfo().access_token
                        if (!DebugHelper.isReleaseOfficial()) {
                            Log.e(TAG, "CustomAuthenticator => newToken: $newToken")
                        }
                        // An unchanged token after refresh would fail the same way, so null ends
                        // the retry. A refresh that throws also ends with null.
                        return if ("Bearer $oldToken" != "Bearer $newToken") {
                            response.request.newBuilder()
                                .header("Authorization", "Bearer $newToken").build()
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return null
                }
                return response.request.newBuilder().header("Authorization", "Bearer $oldToken")
                    .build()

            }
        }

    }

    /**
     * 合并子域名：主域名请求失败时依次改用子域名重试
     */
    class SubdomainInterceptor : Interceptor {

        // 子域名列表
        private val subdomains = listOf("https://api.mirror1.example", "https://api.mirror2.example", "https://api.mirror3.example") // 根据需要添加更多子域名

        /**
         * Only URLs starting with the account host are handled. This check runs before taking
         * LOCK, so other requests are not made to wait.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            if (!originalRequest.url.toString().startsWith("https://api.account.example")) {
                return chain.proceed(originalRequest)
            }
            // Holds LOCK for the whole network call of an account request, so account requests
            // run one at a time and also wait on any running CustomAuthenticator.
            synchronized(LOCK) {
                var exception: Throwable? = null
                val originalUrlString = originalRequest.url.toString()
                // 检查URL是否以 "https://api.account.example" 开头
                if (originalRequest.url.toString().startsWith("https://api.account.example")) {
                    // Once a mirror has worked, later account requests go straight to that mirror
                    // with no further fallback.
                    if (currentWsidHost != "https://api.account.example") {
                        // 应用对应的子域名
                        return chain.proceed(originalRequest.newBuilder().url(originalUrlString.replace("https://api.account.example", currentWsidHost)).build())
                    } else {
                        // 尝试每个子域名
                        for (index in 0..subdomains.size) {
                            // The range 0..size gives size + 1 passes. Pass 0 sends the original
                            // URL, and passes 1 to 3 send mirror1, mirror2 and mirror3 in turn,
                            // because (index - 1) coerced to at least 0 maps 1→0, 2→1 and 3→2.
                            var currentSubdomain: String? = null
                            try {
                                // 当无错误时，使用原始请求
                                val newRequest = if (exception == null) originalRequest else {
                                    // 应用下一个子域名
                                    currentSubdomain = subdomains[(index - 1).coerceAtLeast(0) % subdomains.size]
                                    val newUrl = originalRequest.url.newBuilder()
                                        .host(currentSubdomain.removePrefix("https://"))
                                        .build()
                                    originalRequest.newBuilder().url(newUrl.toString()).build()
                                }
                                // A mirror that returns any response, whatever its HTTP status,
                                // becomes currentWsidHost. Only UnknownHostException,
                                // SocketException and SSLException move on to the next host; any
                                // other exception leaves the interceptor.
                                val response = chain.proceed(newRequest)
                                currentSubdomain?.let { currentWsidHost = it }
                                return response
                            } catch (e: UnknownHostException) {
                                exception = e
                            } catch (e: SocketException) {
                                exception = e
                            } catch (e: SSLException) {
                                // When all four attempts fail, the code after the loop sends the
                                // original request once more, and any exception from it reaches
                                // the caller.
                                exception = e
                            }
                        }
                    }
                }
                // 其余情况使用原始请求
                return chain.proceed(originalRequest)
            }
        }

    }

}
