package com.fenribex.ai.module.common.extensions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 获取 Intent extra 参数（带默认值覆盖）
 *
 * @param key Intent extra 的键名
 * @param defaultValue 默认值，参数不存在时返回，默认为 null
 * @return Lazy<T> 延迟初始化的属性委托，首次访问时从 intent 获取值
 */
fun <T> AppCompatActivity.argument(
    key: String,
    defaultValue: T? = null
): Lazy<T?> = lazy {
    (intent.extras?.get(key) ?: defaultValue) as? T
}

/**
 * 获取 Intent extra 参数
 *
 * @param key Intent extra 的键名
 * @return Lazy<T?> 延迟初始化的属性委托，首次访问时从 intent 获取值
 */
fun <T> AppCompatActivity.argument(key: String): Lazy<T?> = lazy {
    // Gives null when the extra is absent or cannot be cast; the lookup runs only on first access.
    intent.extras?.get(key) as? T
}

/**
 * containsKey tells an absent key apart from a stored 0, which getLong would also return.
 */
fun Bundle?.getLongOrNull(key: String): Long? {
    return if (this?.containsKey(key) == true) {
        getLong(key)
    } else {
        null
    }
}

fun Bundle?.getIntOrNull(key: String): Int? {
    return if (this?.containsKey(key) == true) {
        getInt(key)
    } else {
        null
    }
}
