/*
 * Gson shortcuts that create a new Gson on every call and return null for null or empty input.
 * fromJsonType uses a TypeToken of the reified type, so generic targets such as lists keep their
 * element type.
 */
package com.fenribex.ai.module.common.extensions

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> fromJson(json: String?): T? {
    if (TextUtils.isEmpty(json)) return null
    return Gson().fromJson(json, T::class.java)
}

inline fun <reified T> fromJsonType(json: String): T? {
    if (TextUtils.isEmpty(json)) return null
    return Gson().fromJson(
        json,
        object : TypeToken<T>() {}.type
    )
}

inline fun <reified T> T.toJson(): String = Gson().toJson(this, T::class.java)
