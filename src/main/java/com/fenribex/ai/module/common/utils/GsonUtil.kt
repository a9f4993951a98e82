/*
 * Wraps one lazily created Gson instance to convert lists, sets and string-keyed maps to and from
 * JSON. The reified list and set readers build a TypeToken of the element type. The map readers
 * return null for blank or malformed input instead of throwing.
 */
package com.fenribex.ai.module.common.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

object GsonUtil {
    val gson: Gson by lazy { Gson() }
    inline fun <reified T> listToJson(list: List<T>): String {
        return gson.toJson(list)
    }

    inline fun <reified T> jsonToList(json: String): List<T> {
        return gson.fromJson(json, object : TypeToken<List<T>>() {}.type)
    }

    fun addJsonToMap(jsonString: String?, targetMap: MutableMap<String, Any>): MutableMap<String, Any> {
        // Parsed keys overwrite equal keys already in targetMap; a null, blank or unparsable
        // string leaves targetMap unchanged.
        val map = jsonToMap(jsonString)
        map?.let { targetMap.putAll(it) }
        return targetMap
    }

    fun jsonToMap(jsonString: String?): Map<String, Any>? {
        if (jsonString.isNullOrBlank()) return null
        return try {
            val mapType = object : TypeToken<Map<String, Any>>() {}.type
            // With a plain Map<String, Any> type, Gson decodes JSON numbers as Double, so {"n":1}
            // yields 1.0.
            gson.fromJson(jsonString, mapType)
        } catch (e: JsonSyntaxException) {
            // 日志记录
            e.printStackTrace()
            null
        }
    }

    fun toMap(json: String?): Map<String, Any>? {
        if (json.isNullOrBlank()) return null
        return try {
            val mapType = object : TypeToken<Map<String, Any>>() {}.type
            // Same parsing as jsonToMap, but the syntax exception is dropped without being
            // printed.
            gson.fromJson(json, mapType)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun toJsonString(map: Map<String, *>?): String? {
        if (map == null) return null
        return try {
            // 使用Gson将Map转换为JSON字符串
            gson.toJson(map)
        } catch (e: Exception) {
            null
        }
    }

    inline fun <reified T> listToJson(list: Set<T>): String {
        return gson.toJson(list)
    }

    inline fun <reified T> jsonToSetList(json: String): Set<T> {
        return gson.fromJson(json, object : TypeToken<Set<T>>() {}.type)
    }
}
