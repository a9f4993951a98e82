package com.fenribex.ai.module.common.extensions

import com.alibaba.android.arouter.facade.Postcard

/**
 * 参数检查 - LONG
 *
 * @param key   键
 * @param value 值
 * @return  Postcard
 */
fun Postcard.withLongNotNull(key: String, value: Long?): Postcard {
    // A null value adds no extra, so the target keeps its own default; the same Postcard is
    // returned so calls still chain.
    if (null == value) return this
    return withLong(key, value)
}

/**
 * 参数检查 - BOOLEAN
 *
 * @param key   键
 * @param value 值
 * @return  Postcard
 */
fun Postcard.withBooleanNotNull(key: String, value: Boolean?): Postcard {
    if (null == value) return this
    return withBoolean(key, value)
}

/**
 * 参数检查 - DOUBLE
 *
 * @param key   键
 * @param value 值
 * @return  Postcard
 */
fun Postcard.withDoubleNotNull(key: String, value: Double?): Postcard {
    if (null == value) return this
    return withDouble(key, value)
}

/**
 * 参数检查 - FLOAT
 *
 * @param key   键
 * @param value 值
 * @return  Postcard
 */
fun Postcard.withFloatNotNull(key: String, value: Float?): Postcard {
    if (null == value) return this
    return withFloat(key, value)
}

/**
 * 参数检查 - INT
 *
 * @param key   键
 * @param value 值
 * @return  Postcard
 */
fun Postcard.withIntNotNull(key: String, value: Int?): Postcard {
    if (null == value) return this
    return withInt(key, value)
}

/**
 * 参数检查 - SHORT
 *
 * @param key   键
 * @param value 值
 * @return  Postcard
 */
fun Postcard.withShortNotNull(key: String, value: Short?): Postcard {
    if (null == value) return this
    return withShort(key, value)
}
