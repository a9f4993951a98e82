/*
 * Disk-backed DraftStorage object; DraftBox and DraftLifecycleObserver accept it in place of the
 * default MemoryDraftStorage.
 */
package com.fenribex.ai.module.common.draft

/**
 * 磁盘草稿存储（占位，尚未实现）。
 *
 * 保存为空操作，读取、删除、清空会抛出 [NotImplementedError]。
 */
object DiskDraftStorage : DraftStorage {
    override fun <T : Any> get(key: String): T? = TODO("Not yet implemented")
    override fun <T : Any> save(key: String, value: T) { /* TODO */ }
    override fun remove(key: String) = TODO("Not yet implemented")
    override fun clear() = TODO("Not yet implemented")
}
