/*
 * Uploads a local file to Alibaba Cloud OSS with temporary STS credentials and returns its object
 * key. uploadFileByOss first asks the backend for credentials. It then builds an OSSClient and a
 * PutObjectRequest under the returned auth path, and attaches callback parameters and x: variables
 * from the two map builders. The asynchronous put is bridged into the coroutine: success resumes
 * with the key, failure throws, and cancelling the coroutine cancels the put. Progress events go
 * to an optional caller callback.
 */
package com.fenribex.ai.module.common.helper.oss

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.UriUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private const val TAG = "OssManager"

//回调参数
private fun getReqCallbackParam(fileSts: OssStsEntity): HashMap<String, String?> {
    val map = HashMap<String, String?>()
    map["callbackUrl"] = fileSts.callback_url
    map["callbackHost"] = fileSts.callback_host
    map["callbackBodyType"] = fileSts.callback_body_type
    map["callbackBody"] = fileSts.callback_body
    return map
}

/**
 * Builds custom callback variables, where the x: prefix marks them as user variables for the OSS
 * callback and the action is always PutObject.
 */
private fun getReqCallbackVars(
    userId: String,
    region: String,
    objectKey: String,
    expire: String?
): HashMap<String, String?> {
    val map = HashMap<String, String?>()
    map["x:user_id"] = userId
    map["x:region"] = region
    map["x:file_name"] = objectKey
    map["x:action"] = "PutObject"
    map["x:expire"] = expire
    return map
}

// 允许上层传 progressCallback 回调参数：
/**
 * OSS 文件上传（协程版，带进度回调）
 *
 * @param progressCallback 上传进度回调 (requestId, 已上传字节数, 总字节数)
 */
suspend fun uploadFileByOss(
    filePath: String,
    fileName: String,
    businessType: Int = 0,
    expirationTime: Long = 3600 * 72L,
    progressCallback: ((requestId: Int, uploadedBytes: Long, totalBytes: Long) -> Unit)? = null,
): String? {
    val httpRetrofit = RetrofitClient.create(OssApi::class.java)

    val result = httpRetrofit.getFileSts(
        type = 0,
        businessType = businessType,
        expirationTime = expirationTime
    )
    // A null here means no credentials were issued, so nothing is uploaded.
    val fileSts = result.sts ?: return null
    val endpoint = fileSts.bucket_endpoint
    val accessKeyId = fileSts.access_key_id
    val accessKeySecret = fileSts.access_key_secret
    val securityToken = fileSts.security_token
    // The temporary key id, secret and token from the response sign this client's requests.
    val credentialProvider = OSSStsTokenCredentialProvider(
        accessKeyId,
        accessKeySecret,
        securityToken
    )
    val ossClient = OSSClient(BaseApplication.getAppContext(), endpoint, credentialProvider)
    // Strips one leading slash so the key is relative: auth_path "/u/42" gives "u/42", and "u/42"
    // stays as is.
    val path = fileSts.auth_path?.takeIf { it.startsWith("/") }
        ?.removePrefix("/") ?: fileSts.auth_path
    // For example, path "u/42" and fileName "a.png" give the key "u/42/a.png", which is also sent
    // as x:file_name.
    val objectKey = "${path}/$fileName"
    val put =
        PutObjectRequest(fileSts.bucket_name, objectKey, UriUtils.file2Uri(BaseApplication.getAppContext(), File(filePath)))
    val reqCallbackParam = LinkedHashMap<String, String>()
    fileSts.callback_url?.let {reqCallbackParam["callback_url"] = it }
    fileSts.callback_host?.let {reqCallbackParam["callback_host"] = it }
    fileSts.callback_body?.let {reqCallbackParam["callback_body"] = it }
    fileSts.callback_body_type?.let {reqCallbackParam["callback_body_type"] = it }
    put.setCallbackParam(getReqCallbackParam(fileSts))
    put.setCallbackVars(
        getReqCallbackVars(
            fileSts.wsid?.toString() ?: "",
            fileSts.region ?: "",
            objectKey,
            fileSts.save_time?.toString()
        )
    )

    // 回调总进度 -- 按上传请求维度返回：(requestId, uploadedBytes, totalBytes)
    put.progressCallback = OSSProgressCallback { req, currentSize, totalSize ->
        progressCallback?.invoke(req.hashCode(), currentSize, totalSize)
    }

    // Suspends until the OSS callback fires or the coroutine is cancelled, so the function returns
    // only after the put has finished.
    return suspendCancellableCoroutine { continuation ->
        val call = ossClient.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    // On success the result is the object key the request was sent with, not a
                    // URL.
                    if (request != null && request.objectKey != null) {
                        continuation.resume(request.objectKey)
                    } else {
                        continuation.resume(null)
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    clientException?.printStackTrace()

                    if (serviceException != null) {
                        Log.e(TAG, "ErrorCode: ${serviceException.errorCode}")
                        Log.e(TAG, "RequestId: ${serviceException.requestId}")
                        Log.e(TAG, "HostId: ${serviceException.hostId}")
                        Log.e(TAG, "RawMessage: ${serviceException.rawMessage}")
                    }

                    // A service error takes precedence over a client error; if the SDK reports
                    // neither, a generic IllegalStateException is thrown to the caller.
                    val exception = when {
                        serviceException != null -> serviceException
                        clientException != null -> clientException
                        else -> IllegalStateException("upload fail")
                    }
                    continuation.resumeWithException(exception)
                }
            }
        )

        // Cancelling the coroutine cancels the in-flight OSS task so the upload stops.
        continuation.invokeOnCancellation {
            call.cancel()
        }
    }
}
