/*
 * Drives two image upload slots for a twin-image effect, where each slot is an AiEffectItem and
 * its uiStatus picks which part of one shared layout is visible. The init block fills slots from a
 * saved config and marks them LOADING. showLoadingView then preloads the remote file and moves
 * each slot to CONTENT or ERROR. Taps on a slot call back into the host through callback, and each
 * state change ends in notifyItemsUpdated so the host can rebind through onUiStatusChanged.
 * mergeData writes the slots' file ids back into a new config, and isTaskCreatable needs both
 * slots filled.
 */
package com.fenribex.ai.module.effect.delegate

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import binding.LayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.launchSafely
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class TwinImageAiEffectDelegate(
    activity: BaseActivity,
    aiConfig: AiConfig,
    data: AiConfig?,
    shareId: String?,
    langMap: Map<String, String>? = null,
    callback: AiEffectDelegate.Callback
) : AiEffectDelegate(activity, aiConfig, langMap, callback) {

    /**
     * Two fixed slots, and a slot's list index is its position. init and mergeData rely on this to
     * pair slot n with the nth matching parameter.
     */
    override val items: MutableList<AiEffectItem> = mutableListOf(
        AiEffectItem(id = "0"),
        AiEffectItem(id = "1")
    )
    /**
     * Emptied by resetCropStyles whenever no slot holds a file id.
     */
    override val cropStyles: ArrayList<Pair<Float, Float>> = arrayListOf()
    override val itemCount: Int
        get() = 2

    init {
        // This runs before the slots are seeded, when both are still blank, so the crop styles are
        // always cleared here.
        resetCropStyles()
        // Only entries from the first params group that are visible, user-editable and of this
        // delegate's ui type are used. Example: if the filter leaves one entry with input "abc",
        // slot 0 becomes LOADING with fileId "abc" and slot 1 stays unchanged.
        data?.params?.firstOrNull()?.paraslist
            ?.filter { !it.invisible && it.userChange && it.uiType == getUiType() }
            ?.apply {
                items.forEachIndexed { index, item ->
                    val responseData = this.getOrNull(index)
                    val fileId = responseData?.input
                    // A missing or empty input leaves that slot as it was created.
                    if (!fileId.isNullOrEmpty()) {
                        item.uiStatus = UIStatus.LOADING
                        item.fileId = fileId
                        item.shareId = shareId
                    }
                }
            }
    }

    override fun getViewType(): Int = R.layout.layout_ai_effect_image

    override fun getItem(position: Int): AiEffectItem? = items.getOrNull(position)

    override fun getItemById(id: String): AiEffectItem? = items.find { it.id == id }

    /**
     * Counts slots by file id alone, so a slot that is still LOADING already counts as filled.
     */
    override val finalItems: List<AiEffectItem>? get() {
        return this.items.filter { !it.fileId.isNullOrEmpty() }
    }

    override val isTaskCreatable: Boolean get() {
        // True only when both slots carry a file id.
        return finalItems?.size == 2
    }


    override fun getUiType(): Int {
        return UiType.TWIN.code
    }

    override fun migrateFrom(others: List<AiEffectItem>?) {
        // Only the first item in others that has a file is copied, and always into slot 0. A
        // second filled item is dropped.
        others?.find { !it.fileId.isNullOrEmpty() }?.run {
            items.first().copyFrom(this)
        }
    }

    override fun onCreateBinding(parent: ViewGroup): LayoutBinding {
        return LayoutAiEffectImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun onBindBinding(
        binding: LayoutBinding,
        position: Int
    ) {
        val bindingTwin = binding as? LayoutAiEffectImageBinding
        val item = getItem(position)
        // A binding of another type or a position outside 0..1 skips binding without error.
        if (bindingTwin == null || item == null) {
            return
        }
        onUiStatusChanged(
            position,
            item,
            bindingTwin
        )
    }

    override fun onUiStatusChanged(position: Int, item: AiEffectItem, binding: LayoutBinding) {
        val binding = binding as? LayoutAiEffectImageBinding ?: return
        // ERROR draws the same as empty, and any status not listed here, such as EMPTY, falls
        // through to the empty view.
        when (item.uiStatus) {
            UIStatus.LOADING -> {
                showLoadingView(position, item, binding)
            }

            UIStatus.UPLOADING -> {
                showUploadingView(position, item, binding)
            }

            UIStatus.CONTENT -> {
                showContentView(position, item, binding)
            }

            UIStatus.ERROR -> {
                showErrorView(position, item, binding)
            }

            else -> {
                showEmptyView(position, item, binding)
            }
        }
    }

    override fun onUploading(uploadItem: AiEffectItem, tag: String?) {
        // The index only checks that the item belongs to this delegate. The host then receives the
        // whole slot list.
        val position = items.indexOfFirst { item ->
            item.id == uploadItem.id
        }
        if (position != -1) {
            notifyItemsUpdated()
        }
    }

    override fun onUploadFailure(uploadItem: AiEffectItem?, tag: String?) {
        // Resets the slot before the base handling, so on the next bind it draws as empty.
        uploadItem?.reset()
        super.onUploadFailure(uploadItem, tag)
    }

    override fun createUploadItem(
        position: Int,
        filePath: String,
        job: Job?,
        uiStatus: UIStatus,
        isAdd: Boolean
    ): AiEffectItem? {
        // Reuses the existing slot instead of creating an item, and returns null for a position
        // outside the two slots.
        return items.getOrNull(position)?.apply {
            this.localFilePath = filePath
            this.uploadJob = job
            this.uiStatus = uiStatus
        }
    }

    override fun getMaxUploadCount(item: AiEffectItem?): Int {
        // Returns 2 only while every slot is EMPTY, so one pick can fill both. Example: slot 0
        // CONTENT and slot 1 EMPTY gives 1 on the first loop pass. An ERROR slot also counts as
        // non-empty.
        if (items.isNotEmpty()) {
            for (feItem in items) {
                if (feItem.uiStatus == UIStatus.EMPTY) {
                    continue
                }
                return 1
            }
        }
        return 2
    }

    override fun mergeData(newConfig: AiConfig) {
        // Mutates the filtered params of newConfig in place. getOrNull skips missing entries, and
        // a blank slot writes null.
        val list = newConfig.params?.firstOrNull()?.paraslist?.filter {
            !it.invisible && it.userChange && it.uiType == getUiType()
        }
        list?.getOrNull(0)?.input = items.getOrNull(0)?.fileId
        list?.getOrNull(1)?.input = items.getOrNull(1)?.fileId
    }

    override fun calculateImageAspectRatio(
        filePath: String?,
        width: Int?,
        height: Int?
    ) {
        // 只计算一次
        val itemCount = items.count {
            it.uiStatus == UIStatus.UPLOADING || it.uiStatus == UIStatus.CONTENT
        }
        // Runs the calculation only when exactly one slot is UPLOADING or CONTENT, which means the
        // first image. It runs on the IO dispatcher in the activity's lifecycle scope.
        if (itemCount == 1) {
            activity.lifecycleScope.launchSafely(context = Dispatchers.IO) {
                calculateAspectRatioAndAlignment(activity, filePath)
            }
        }
    }

    private fun notifyItemsUpdated() {
        callback.onItemsUpdated(items)
    }

    private fun resetCropStyles() {
        // Crop styles are cleared only once both slots lack a file id, so the next first image
        // starts over.
        items.any { !it.fileId.isNullOrEmpty() }.run {
            if (!this) {
                cropStyles.clear()
            }
        }
    }

    private fun showContentView(
        position: Int,
        item: AiEffectItem,
        binding: LayoutAiEffectImageBinding
    ) {
        binding.imageLayout.visibility = View.VISIBLE
        // The replace and delete icons are hidden while the keyboard is showing.
        binding.ivReplace.visibility = if (callback.isKeyboardShowing()) View.GONE else View.VISIBLE
        binding.ivDelete.visibility = if (callback.isKeyboardShowing()) View.GONE else View.VISIBLE
        binding.imageEmptyLayout.visibility = View.GONE
        binding.imageUploadingLayout.visibility = View.GONE
        binding.imageLoadingLayout.visibility = View.GONE
        binding.ivImageLoading.visibility = View.GONE
        // Uses the local file path while it is known, and otherwise a cloud URL built from the
        // file id and share id.
        val url =
            if (item.localFilePath.isNullOrEmpty()) CloudStorageUrl(
                item.fileId,
                shareId = item.shareId
            ) else item.localFilePath
        // Clearing first cancels any request still attached to this view, so an image from an
        // earlier bind cannot arrive late and overwrite this one.
        Glide.with(activity).clear(binding.ivUploadImage)
        Glide.with(activity).load(url)
            .transform(CenterCrop(), RoundedCorners(16.getDp()))
            .into(binding.ivUploadImage)
        // Tapping a filled image asks the host for a replacement upload for this same slot.
        binding.imageLayout.onLightClickListener {
            callback.onUpload(item, getMaxUploadCount(item), getUiType(), true, false)
        }
        binding.ivDelete.onLightClickListener {
            // Reset comes first so the host's rebind sees a blank slot, and the crop styles are
            // then cleared if both slots are empty.
            item.reset()
            notifyItemsUpdated()
            resetCropStyles()
        }
    }

    private fun showEmptyView(
        position: Int,
        item: AiEffectItem,
        binding: LayoutAiEffectImageBinding
    ) {
        binding.imageLayout.visibility = View.GONE
        binding.imageEmptyLayout.visibility = View.VISIBLE
        binding.tvUploadImage.visibility =
            if (callback.isKeyboardShowing()) View.GONE else View.VISIBLE
        binding.tvUploadTips.visibility =
            if (callback.isKeyboardShowing()) View.GONE else View.VISIBLE
        binding.imageUploadingLayout.visibility = View.GONE
        binding.imageLoadingLayout.visibility = View.GONE
        binding.ivImageLoading.visibility = View.GONE
        // The tips text comes from the config's subDescription, looked up through its language
        // key.
        binding.tvUploadTips.text = getText(aiConfig.subDescriptionLanguageKey, aiConfig.subDescription)
        binding.imageEmptyLayout.onLightClickListener {
            callback.onUpload(item, getMaxUploadCount(item), getUiType(), false, true)
        }
    }

    private fun showErrorView(
        position: Int,
        item: AiEffectItem,
        binding: LayoutAiEffectImageBinding
    ) {
        // An error is shown as an empty slot, so the user can tap it and pick a file again.
        showEmptyView(position, item, binding)
    }

    private fun showLoadingView(
        position: Int,
        item: AiEffectItem,
        binding: LayoutAiEffectImageBinding
    ) {
        binding.imageLayout.visibility = View.GONE
        binding.imageEmptyLayout.visibility = View.GONE
        binding.imageUploadingLayout.visibility = View.GONE
        binding.imageLoadingLayout.visibility = View.VISIBLE
        binding.ivImageLoading.visibility = View.VISIBLE
        binding.tvImageLoading.visibility =
            if (callback.isKeyboardShowing()) View.GONE else View.VISIBLE
        binding.ivCancelImageLoading.visibility =
            if (callback.isKeyboardShowing()) View.GONE else View.VISIBLE
        // Captures the file id at request time. The listeners compare against it and ignore
        // results for a slot that was reset, cancelled or given another file in the meantime.
        val loadingFileId = item.fileId
        // preload fetches the file without showing it. The spinner stays until a listener changes
        // the status and the host rebinds.
        Glide.with(activity)
            .load(CloudStorageUrl(item.fileId, false, shareId = item.shareId))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (item.uiStatus != UIStatus.LOADING || item.fileId != loadingFileId) {
                        return false
                    }
                    // Dropping the file id removes the slot from finalItems, so no task can be
                    // created with an unreachable file.
                    item.uiStatus = UIStatus.ERROR
                    item.fileId = null
                    notifyItemsUpdated()
                    // Returning false lets Glide continue its own failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (item.uiStatus != UIStatus.LOADING || item.fileId != loadingFileId) {
                        return false
                    }
                    // fileId is kept here, and showContentView then draws the image from the cloud
                    // URL.
                    item.uiStatus = UIStatus.CONTENT
                    notifyItemsUpdated()
                    return false
                }
            })
            .preload()
        // Cancelling the download resets the slot the same way delete does.
        binding.ivCancelImageLoading.onLightClickListener {
            item.reset()
            notifyItemsUpdated()
            resetCropStyles()
        }
    }

    private fun showUploadingView(
        position: Int,
        item: AiEffectItem,
        binding: LayoutAiEffectImageBinding
    ) {
        binding.imageLayout.visibility = View.GONE
        binding.imageEmptyLayout.visibility = View.GONE
        binding.imageUploadingLayout.visibility = View.VISIBLE
        binding.tvUploading.visibility =
            if (callback.isKeyboardShowing()) View.GONE else View.VISIBLE
        binding.ivCancelUploading.visibility =
            if (callback.isKeyboardShowing()) View.GONE else View.VISIBLE
        binding.ivUploading.layoutParams = binding.ivUploading.layoutParams.apply {
            // The uploading spinner shrinks from 40dp to 32dp while the keyboard is showing.
            width = if (callback.isKeyboardShowing()) 32.getDp() else 40.getDp()
            height = if (callback.isKeyboardShowing()) 32.getDp() else 40.getDp()
        }
        binding.imageLoadingLayout.visibility = View.GONE
        binding.ivImageLoading.visibility = View.GONE
        binding.ivCancelUploading.onLightClickListener {
            // Cancelling an upload resets the slot, notifies the host and clears crop styles once
            // both slots are blank.
            item.reset()
            notifyItemsUpdated()
            resetCropStyles()
        }

    }

}
