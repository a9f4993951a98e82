/*
 * Keeps drafts in one process-wide ConcurrentHashMap that every default-storage caller shares, so
 * keys must be unique across pages. save overwrites, and removing a missing key does nothing.
 */
package com.fenribex.ai.module.common.draft

import java.util.concurrent.ConcurrentHashMap

/** 进程内 Map；App 被杀后不保留。 */
object MemoryDraftStorage : DraftStorage {
    private val cache = ConcurrentHashMap<String, Any>()

    override fun <T : Any> get(key: String): T? = cache[key] as? T

    override fun <T : Any> save(key: String, value: T) {
        cache[key] = value
    }

    override fun remove(key: String) {
        cache.remove(key)
    }

    override fun clear() {
        cache.clear()
    }
}
