/*
 * Registers draft save and restore on a page lifecycle, and deletes drafts by key or all at once.
 * Every call defaults to the shared MemoryDraftStorage, so clearing must pass the same storage
 * that was bound.
 */
package com.fenribex.ai.module.common.draft

import androidx.lifecycle.LifecycleOwner

/**
 * 通用草稿入口，屏蔽 [DraftLifecycleObserver] 的绑定细节。
 *
 * 未传入 [DraftStorage] 时默认使用 [MemoryDraftStorage]。
 */
object DraftBox {

    /**
     * 绑定页面生命周期与草稿观察者：页面销毁保存、创建恢复。
     *
     * @param storage 默认 [MemoryDraftStorage]
     */
    fun <T : Any> bindLifecycle(
        lifecycleOwner: LifecycleOwner,
        key: String,
        entrySource: String?,
        storage: DraftStorage = MemoryDraftStorage,
        onSave: () -> T,
        onRestore: (T) -> Unit,
    ) {
        // Even when added after the owner is created, the observer still gets onCreate, because
        // the lifecycle replays the events it missed.
        lifecycleOwner.lifecycle.addObserver(
            DraftLifecycleObserver(
                key = key,
                entrySource = entrySource,
                storage = storage,
                onSave = onSave,
                onRestore = onRestore,
            )
        )
    }

    fun clearDraft(key: String, storage: DraftStorage = MemoryDraftStorage) {
        storage.remove(key)
    }

    fun clearAll(storage: DraftStorage = MemoryDraftStorage) {
        storage.clear()
    }
}
