/*
 * Each lifecycle callback asks DraftPolicy separately, so a TASK_LIST entry neither restores nor
 * saves under key.
 */
package com.fenribex.ai.module.common.draft

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期驱动草稿读写：创建时按 [key] 恢复草稿，销毁时保存草稿。
 *
 * 是否读写由 [DraftPolicy] 根据 [entrySource] 决定。
 */
class DraftLifecycleObserver<T : Any>(
    private val key: String,
    private val entrySource: String?,
    private val storage: DraftStorage = MemoryDraftStorage,
    private val onSave: () -> T,
    private val onRestore: (T) -> Unit,
) : DefaultLifecycleObserver {

    /**
     * If no draft is stored under key, onRestore is not called and the page keeps its initial
     * state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (DraftPolicy.shouldUseCache(entrySource)) {
            storage.get<T>(key)?.let(onRestore)
        }
    }

    /**
     * onSave runs only when caching is on, and its result replaces any earlier draft under the
     * same key.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (DraftPolicy.shouldUseCache(entrySource)) {
            storage.save(key, onSave())
        }
    }
}
