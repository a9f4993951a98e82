/*
 * Keeps a row of image slots for the multi-image param: picked or restored images, then at most
 * one EMPTY slot while fewer than maxCount are held. The parent gets null data so its single
 * restore is skipped; this class restores the JSON id list itself. Uploads go in before the empty
 * slot, a discard removes its item, and mergeData writes finalItems' ids back as a JSON array.
 */
package com.fenribex.ai.module.effect.delegate

import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.effect.entity.AiEffectItem
import com.fenribex.ai.module.effect.entity.UIStatus
import com.fenribex.ai.module.effect.entity.UiType
import com.fenribex.ai.module.effect.tree.AiConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job

/**
 * A growing row of image slots for the MULTIPLE param: picked images plus one trailing empty slot
 * while fewer than imagearr.max_length are held. The param's input is the JSON list of file ids.
 */
class MultiImageAiEffectDelegate(
    activity: BaseActivity,
    aiConfig: AiConfig,
    data: AiConfig?,
    shareId: String?,
    langMap: Map<String, String>? = null,
    callback: AiEffectDelegate.Callback
) : SingleImageAiEffectDelegate(activity, aiConfig, null, shareId, langMap, callback) {

    /**
     * Both limits come from the param's image limits, with 12 and 2 used when the config gives
     * none.
     */
    private val maxCount = findParams(aiConfig)?.paramsLimit?.imageArr?.maxLength ?: 12
    private val minCount = findParams(aiConfig)?.paramsLimit?.imageArr?.minLength ?: 2

    /**
     * With the default minimum of 2, one usable image is not enough to create a task.
     */
    override val isTaskCreatable: Boolean
        get() = finalItems.size >= minCount

    init {
        // Input that does not parse gives null, so only the empty slot is added.
        val ids = findParams(data)?.input?.let {
            runCatching { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }.getOrNull()
        }
        items.clear()
        // Empty ids are dropped and the list is capped at maxCount, and each restored item starts
        // LOADING.
        ids?.filter { it.isNotEmpty() }?.take(maxCount)?.forEach { items.add(AiEffectItem().also { item -> restore(item, it, shareId) }) }
        ensureEmptySlot()
    }

    private fun ensureEmptySlot() {
        if (items.none { it.uiStatus == UIStatus.EMPTY } && items.size < maxCount) items.add(AiEffectItem())
    }

    override fun getUiType(): Int = UiType.MULTIPLE.code

    /**
     * With maxCount 12 and 3 non-empty slots, up to 9 files may be picked.
     */
    override fun getMaxUploadCount(item: AiEffectItem?): Int = maxCount - items.count { it.uiStatus != UIStatus.EMPTY }

    override fun migrateFrom(others: List<AiEffectItem>?) {
        val kept = others?.filter { !it.fileId.isNullOrEmpty() }?.take(maxCount) ?: return
        items.clear()
        kept.forEach { items.add(AiEffectItem().apply { copyFrom(it) }) }
        ensureEmptySlot()
    }

    /** Each picked file after the first gets a new slot before the trailing empty one. */
    override fun createUploadItem(position: Int, filePath: String, job: Job?, uiStatus: UIStatus, isAdd: Boolean): AiEffectItem? {
        if (items.count { it.uiStatus != UIStatus.EMPTY } >= maxCount) return null
        val item = AiEffectItem(localFilePath = filePath, uploadJob = job, uiStatus = uiStatus)
        val empty = items.indexOfFirst { it.uiStatus == UIStatus.EMPTY }
        if (empty >= 0) items.add(empty, item) else items.add(item)
        // Going past maxCount drops the empty slot; for example, 11 images plus an empty slot gain
        // a twelfth and no slot is left.
        if (items.size > maxCount) items.removeAll { it.uiStatus == UIStatus.EMPTY }
        return item
    }

    override fun mergeData(newConfig: AiConfig) {
        findParams(newConfig)?.input = Gson().toJson(finalItems.mapNotNull { it.fileId })
    }

    override fun onUploading(uploadItem: AiEffectItem, tag: String?) {
        ensureEmptySlot()
        super.onUploading(uploadItem, tag)
    }

    /**
     * Unlike the parent, the item leaves the list, and an empty slot is added back if none is
     * left.
     */
    override fun discard(item: AiEffectItem) {
        item.reset()
        items.remove(item)
        ensureEmptySlot()
        callback.onItemsUpdated(items)
        callback.onDiscard(item)
    }
}
