/*
 * Drives one image slot: the uiStatus of each item decides which layer (image, empty, uploading,
 * loading) is visible. A restored file id sets LOADING; onUiStatusChanged then preloads that file
 * and moves the item to CONTENT or ERROR, and each change is reported through
 * callback.onItemsUpdated. Taps go back to the host through callback.onUpload, and delete and
 * cancel go through discard. mergeData writes the usable file id into the matching param of a new
 * config. Subclasses reuse findParams, restore and discard to handle many slots.
 */
package com.fenribex.ai.module.effect.delegate

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.LayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.effect.R
import com.fenribex.ai.module.effect.databinding.LayoutAiEffectImageBinding
import com.fenribex.ai.module.effect.entity.AiEffectItem
import com.fenribex.ai.module.effect.entity.UIStatus
import com.fenribex.ai.module.effect.entity.UiType
import com.fenribex.ai.module.effect.tree.AiConfig
import com.fenribex.ai.module.effect.tree.ParamsListData
import com.ws.libs.utils.getDp
import kotlinx.coroutines.Job

/**
 * One image slot, drawn like a slot of TwinImageAiEffectDelegate. A file restored from data starts
 * LOADING; a picked one is UPLOADING until the upload result arrives.
 */
open class SingleImageAiEffectDelegate(
    activity: BaseActivity,
    aiConfig: AiConfig,
    data: AiConfig?,
    shareId: String?,
    langMap: Map<String, String>? = null,
    callback: AiEffectDelegate.Callback
) : AiEffectDelegate(activity, aiConfig, langMap, callback) {

    /**
     * Here the list starts with one empty item, so items.first() in init and migrateFrom has a
     * target.
     */
    override val items: MutableList<AiEffectItem> = mutableListOf(AiEffectItem())
    override val itemCount: Int
        get() = items.size
    override val imageItemCount: Int
        get() = finalItems.size
    /**
     * A LOADING item already holds its stored id, so it counts before its image has loaded; only
     * ERROR items and items without an id are left out.
     */
    override val finalItems: List<AiEffectItem>
        get() = items.filter { !it.fileId.isNullOrEmpty() && it.uiStatus != UIStatus.ERROR }
    override val isTaskCreatable: Boolean
        get() = finalItems.isNotEmpty()

    init {
        // Empty input is skipped, and the slot stays as created.
        findParams(data)?.input?.takeIf { it.isNotEmpty() }?.let { restore(items.first(), it, shareId) }
    }

    /** The visible, user-changeable param of this delegate's ui type. */
    protected fun findParams(config: AiConfig?): ParamsListData? =
        config?.params?.firstOrNull()?.paraslist?.firstOrNull { !it.invisible && it.userChange && it.uiType == getUiType() }

    /**
     * LOADING makes onUiStatusChanged fetch the stored file by this id and shareId.
     */
    protected fun restore(item: AiEffectItem, fileId: String, shareId: String?) {
        item.uiStatus = UIStatus.LOADING
        item.fileId = fileId
        item.shareId = shareId
    }

    override fun getUiType(): Int = UiType.SINGLE.code

    override fun getViewType(): Int = R.layout.layout_ai_effect_image

    override fun getItem(position: Int): AiEffectItem? = items.getOrNull(position)

    override fun getItemById(id: String): AiEffectItem? = items.find { it.id == id }

    override fun migrateFrom(others: List<AiEffectItem>?) {
        // Copies the first item that has a file id; if there is none, the slot is unchanged.
        others?.find { !it.fileId.isNullOrEmpty() }?.let { items.first().copyFrom(it) }
    }

    /**
     * The slot at position is filled in place; null comes back when position is outside items.
     */
    override fun createUploadItem(position: Int, filePath: String, job: Job?, uiStatus: UIStatus, isAdd: Boolean): AiEffectItem? {
        return items.getOrNull(position)?.apply {
            localFilePath = filePath
            uploadJob = job
            this.uiStatus = uiStatus
        }
    }

    override fun mergeData(newConfig: AiConfig) {
        // With no usable item this writes null into the param's input.
        findParams(newConfig)?.input = finalItems.firstOrNull()?.fileId
    }

    override fun onUploading(uploadItem: AiEffectItem, tag: String?) {
        callback.onItemsUpdated(items)
    }

    override fun onUploadFailure(uploadItem: AiEffectItem?, tag: String?) {
        // A failure on a known item empties that slot; only a null item goes to the base handling.
        uploadItem?.let { discard(it) } ?: super.onUploadFailure(uploadItem, tag)
    }

    /** Empties the item's slot and tells the host. */
    protected open fun discard(item: AiEffectItem) {
        // Here the item stays in items; reset only clears its fields.
        item.reset()
        callback.onItemsUpdated(items)
        callback.onDiscard(item)
    }

    override fun onCreateBinding(parent: ViewGroup): LayoutBinding =
        LayoutAiEffectImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun onBindBinding(binding: LayoutBinding, position: Int) {
        // A position past the end of items is left unbound.
        onUiStatusChanged(position, getItem(position) ?: return, binding)
    }

    override fun onUiStatusChanged(position: Int, item: AiEffectItem, binding: LayoutBinding) {
        val b = binding as? LayoutAiEffectImageBinding ?: return
        val status = item.uiStatus
        // While the keyboard shows, captions and buttons hide and the uploading icon shrinks from
        // 40dp to 32dp.
        val keyboard = callback.isKeyboardShowing()
        fun visible(show: Boolean) = if (show) View.VISIBLE else View.GONE
        b.imageLayout.visibility = visible(status == UIStatus.CONTENT)
        b.ivReplace.visibility = visible(!keyboard)
        b.ivDelete.visibility = visible(!keyboard)
        // ERROR shows the empty layer, so a failed slot can be picked again.
        b.imageEmptyLayout.visibility = visible(status == UIStatus.EMPTY || status == UIStatus.ERROR)
        b.tvUploadImage.visibility = visible(!keyboard)
        b.tvUploadTips.visibility = visible(!keyboard)
        b.tvUploadTips.text = getText(aiConfig.subDescriptionLanguageKey, aiConfig.subDescription)
        b.imageUploadingLayout.visibility = visible(status == UIStatus.UPLOADING)
        b.tvUploading.visibility = visible(!keyboard)
        b.ivCancelUploading.visibility = visible(!keyboard)
        b.ivUploading.layoutParams = b.ivUploading.layoutParams.apply {
            width = if (keyboard) 32.getDp() else 40.getDp()
            height = width
        }
        b.imageLoadingLayout.visibility = visible(status == UIStatus.LOADING)
        b.ivImageLoading.visibility = visible(status == UIStatus.LOADING)
        b.tvImageLoading.visibility = visible(!keyboard)
        b.ivCancelImageLoading.visibility = visible(!keyboard)

        if (status == UIStatus.CONTENT) {
            // A picked file loads from its local path; a restored one loads from cloud storage by
            // id.
            val url = if (item.localFilePath.isNullOrEmpty()) CloudStorageUrl(item.fileId, shareId = item.shareId) else item.localFilePath
            // Clearing first cancels any earlier request on this reused view.
            Glide.with(activity).clear(b.ivUploadImage)
            Glide.with(activity).load(url).transform(CenterCrop(), RoundedCorners(16.getDp())).into(b.ivUploadImage)
        } else if (status == UIStatus.LOADING) {
            // The stored file is fetched first; the result moves the slot to CONTENT or ERROR.
            val loadingFileId = item.fileId
            Glide.with(activity).load(CloudStorageUrl(item.fileId, false, shareId = item.shareId))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // A result for a slot that has since been discarded or given another file
                        // is ignored, so a late callback cannot overwrite newer state; returning
                        // false leaves Glide's own handling in place.
                        if (item.uiStatus != UIStatus.LOADING || item.fileId != loadingFileId) return false
                        item.uiStatus = UIStatus.ERROR
                        callback.onItemsUpdated(items)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (item.uiStatus != UIStatus.LOADING || item.fileId != loadingFileId) return false
                        item.uiStatus = UIStatus.CONTENT
                        callback.onItemsUpdated(items)
                        return false
                    }
                }).preload()
        }
        // Tapping the image replaces it with exactly one file.
        b.imageLayout.onLightClickListener { callback.onUpload(item, 1, getUiType(), true, false) }
        b.imageEmptyLayout.onLightClickListener {
            val max = getMaxUploadCount(item)
            // Multi-select is asked for only when more than one file fits, for example when max is
            // 9.
            callback.onUpload(item, max, getUiType(), false, max > 1)
        }
        // Delete and both cancel buttons share discard, which subclasses may override.
        b.ivDelete.onLightClickListener { discard(item) }
        b.ivCancelUploading.onLightClickListener { discard(item) }
        b.ivCancelImageLoading.onLightClickListener { discard(item) }
    }
}
