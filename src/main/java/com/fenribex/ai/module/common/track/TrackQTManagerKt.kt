/*
 * Helpers that build tracking parameter maps while dropping null values; each returns its map so
 * calls can chain. The JvmName wrappers give the top-level functions JVM names distinct from the
 * same-shaped extension functions.
 */
package com.fenribex.ai.module.common.track

fun HashMap<String, Any>.putNotNull(key: String, value: Any?): HashMap<String, Any> {

    value?.let {
        put(key, it)
    }
    return this
}

/**
 * 添加非空 mapList 值
 */
fun HashMap<String, Any>.putNotNullAll(map: Map<String, Any?>?): HashMap<String, Any> {
    // A null map adds nothing, and non-null values overwrite existing keys.
    map?.forEach { key, value ->
        putNotNull(key, value)
    }
    return this
}

/**
 * Returns an empty map when value is null.
 */
fun trackParams(key: String, value: Any?): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    map.putNotNull(key, value)
    return map
}


/*
 * ================================================================================
 * 使用 MutableMap 将HashMap封装
 * ================================================================================
 */

fun MutableMap<String, Any>.putNotNull(
    key: String,
    value: Any?
): MutableMap<String, Any> {

    value?.let {

        this.put(key, it)
    }
    return this
}

@JvmName("putNotNullTo") fun <M : MutableMap<String, Any>> putNotNull(map: M, key: String, value: Any?): M = map.apply { putNotNull(key, value) }

@JvmName("putNotNullAllTo") fun putNotNullAll(map: HashMap<String, Any>, params: Map<String, Any?>?): HashMap<String, Any> = map.putNotNullAll(params)
