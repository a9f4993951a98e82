/*
 * Implements OkHttp's logging sink but discards every message. Its helpers can pretty-print
 * buffered JSON with two-space indentation and can test whether a string is complete JSON.
 */
package com.fenribex.ai.module.common.helper.http

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FormatLoggerInterceptor : HttpLoggingInterceptor.Logger {

    private val TAG = "RetrofitClient"
    private var isJsonBody = false
    private val jsonBuffer = StringBuilder()

    // Logging output is disabled.
    override fun log(message: String) {
    }

    /**
     * Chooses object or array parsing from the first character; malformed JSON is ignored, and the
     * buffer and flag are reset whenever the buffer was non-empty.
     */
    private fun flushBuffer() {
        if (jsonBuffer.isNotEmpty()) {
            try {
                val json = jsonBuffer.toString().trim()
                val formatted = when {
                    json.startsWith("{") -> JSONObject(json).toString(2)
                    json.startsWith("[") -> JSONArray(json).toString(2)
                    else -> json
                }
            } catch (e: JSONException) {
            }
            jsonBuffer.clear()
            isJsonBody = false
        }
    }

    /**
     * Text not starting with { or [ counts as complete. For "{\"a\":1" the parse throws, so the
     * result is false.
     */
    private fun isCompleteJson(str: String): Boolean {
        return try {
            when {
                str.startsWith("{") -> {
                    JSONObject(str)
                    str.count { it == '{' } == str.count { it == '}' }
                }

                str.startsWith("[") -> {
                    JSONArray(str)
                    str.count { it == '[' } == str.count { it == ']' }
                }

                else -> true
            }
        } catch (e: Exception) {
            false
        }
    }
}
