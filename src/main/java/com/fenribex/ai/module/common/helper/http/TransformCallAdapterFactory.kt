/*
 * Retrofit CallAdapter factory. For each service method returning Call<T>, get works out the body
 * type Retrofit should parse and wraps the call in TransformCall. TransformCall unwraps every
 * reply the same way for execute and enqueue, and passes every failure through exceptionTransform
 * before the caller sees it. clone keeps the same settings, so a cloned call behaves alike.
 */
package com.fenribex.ai.module.common.helper.http

import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Reads each reply as the envelope (responseClass, or the one a @Transform names) and hands the
 * caller its data; a failed envelope, an HTTP error or a network error reaches the caller as
 * exceptionTransform makes it. Methods declared to return the envelope itself get it as it is.
 */
class TransformCallAdapterFactory(
    private val responseClass: KClass<out ResponseContract>,
    private val exceptionTransform: (Throwable) -> Throwable
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null makes Retrofit ask the next factory, so raw Call and other return types
        // are left alone.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val dataType = getParameterUpperBound(0, returnType)
        // A @Transform annotation on the method overrides the factory's default envelope class.
        val contract = (annotations.firstOrNull { it is Transform } as Transform?)?.responseClass?.java ?: responseClass.java
        // True when the declared type is itself an envelope; it is then parsed and returned whole.
        val wrapped = ResponseContract::class.java.isAssignableFrom(getRawType(dataType))
        // For example, Call<User> with BaseResponse<T> is parsed as BaseResponse<User>, and an
        // envelope class with no type parameter is parsed as it stands.
        val bodyType = when {
            wrapped -> dataType
            contract.typeParameters.size == 1 -> TypeToken.getParameterized(contract, dataType).type
            else -> contract
        }
        return object : CallAdapter<ResponseContract, Call<Any?>> {
            override fun responseType(): Type = bodyType
            /**
             * The adapted call is typed as the data, while Retrofit still parses bodyType
             * underneath.
             */
            override fun adapt(call: Call<ResponseContract>): Call<Any?> = TransformCall(call, wrapped, exceptionTransform)
        }
    }

    private class TransformCall(
        private val delegate: Call<ResponseContract>,
        private val wrapped: Boolean,
        private val exceptionTransform: (Throwable) -> Throwable
    ) : Call<Any?> {

        private fun unwrap(response: Response<ResponseContract>): Response<Any?> {
            // A non-2xx status fails before the body is read.
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body()
            // Wrapped calls get the envelope even when its code reports failure.
            if (wrapped) return Response.success(body, response.raw())
            // A failed envelope throws its own exception; for a BaseResponse with code 1001, that
            // is a CustomHttpException carrying 1001 and msg.
            body?.exceptionOrNull()?.let { throw it }
            // A null body gives a successful Response with null data.
            return Response.success(body?.getOrNull(), response.raw())
        }

        /**
         * I/O errors from the delegate go through exceptionTransform too.
         */
        override fun execute(): Response<Any?> = try {
            unwrap(delegate.execute())
        } catch (e: Throwable) {
            throw exceptionTransform(e)
        }

        override fun enqueue(callback: Callback<Any?>) {
            delegate.enqueue(object : Callback<ResponseContract> {
                override fun onResponse(call: Call<ResponseContract>, response: Response<ResponseContract>) {
                    val result = try {
                        unwrap(response)
                    } catch (e: Throwable) {
                        // A failure while unwrapping goes to onFailure; the return keeps
                        // onResponse from also firing.
                        callback.onFailure(this@TransformCall, exceptionTransform(e))
                        return
                    }
                    callback.onResponse(this@TransformCall, result)
                }

                override fun onFailure(call: Call<ResponseContract>, t: Throwable) {
                    // Network failures are transformed in the same way as server-reported ones.
                    callback.onFailure(this@TransformCall, exceptionTransform(t))
                }
            })
        }

        /**
         * The delegate is cloned too, so the copy can be run again with the same unwrapping.
         */
        override fun clone(): Call<Any?> = TransformCall(delegate.clone(), wrapped, exceptionTransform)
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
