/*
 * Storage backend keyed by string; values are never null.
 */
package com.fenribex.ai.module.common.draft

/**
 * 可插拔草稿存储介质。
 */
interface DraftStorage {
    fun <T : Any> get(key: String): T?
    fun <T : Any> save(key: String, value: T)
    fun remove(key: String)
    fun clear()
}
