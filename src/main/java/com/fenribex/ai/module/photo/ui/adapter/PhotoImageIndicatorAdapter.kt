/*
 * Shows each gallery image as a small thumbnail in a horizontal indicator strip and tracks one
 * selected item by its slotId rather than by position. setSelectedSlot rebinds only the previously
 * and newly selected rows. onBindView either shows a local add icon when the item has no fileId or
 * loads the cloud image through Glide. While that image loads or after it fails, the view is kept
 * at the small placeholder size, and it is switched to MATCH_PARENT only once the image is ready.
 * Clicks look up the item's position again at tap time before reporting it.
 */
package com.fenribex.ai.module.photo.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.photo.databinding.ItemRmPhotoImageIndicatorBinding
import com.fenribex.ai.module.photo.entity.PhotoGalleryImageItem
import com.fenribex.ai.module.photo.widget.upload.PhotoGalleryUploadItemView
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.corners

/**
 * 底部浮动预览（导航条）适配器
 */
class PhotoImageIndicatorAdapter : BindAdapter<PhotoGalleryImageItem, ItemRmPhotoImageIndicatorBinding>() {

    /**
     * Passed to Glide's override, so cloud images are decoded as a 33dp square.
     */
    private val indicatorSize = 33.getDp()

    // 占位图和错误图的尺寸
    private val placeholderSize = 16.getDp()

    /**
     * Selection is keyed by slotId, so it stays on the same item when rows are inserted or moved;
     * null means nothing is selected.
     */
    private var selectedSlotId: String? = null
    
    /**
     * Receives the index in currentList that findPositionBySlot finds when the row is tapped.
     */
    var onIndicatorClick: ((Int) -> Unit)? = null

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemRmPhotoImageIndicatorBinding =
        ItemRmPhotoImageIndicatorBinding::inflate

    /**
     * Rows are found by their current index. A slot that is not in the list is skipped. For
     * example, if "a" at index 0 is selected and "b" at index 2 is then chosen, rows 0 and 2 are
     * rebound.
     */
    fun setSelectedSlot(slotId: String?) {
        if (selectedSlotId == slotId) return
        val prev = selectedSlotId
        selectedSlotId = slotId
        // 刷新选中状态
        val prevPos = findPositionBySlot(prev)
        if (prevPos != RecyclerView.NO_POSITION) notifyItemChanged(prevPos)
        val curPos = findPositionBySlot(slotId)
        if (curPos != RecyclerView.NO_POSITION) notifyItemChanged(curPos)
    }

    override fun ItemRmPhotoImageIndicatorBinding.onBindView(item: PhotoGalleryImageItem, position: Int) {
        // The selection is set through the view's selected state, and setSelectedSlot triggers the
        // rebind that refreshes it.
        root.isSelected = item.slotId == selectedSlotId
        
        // 设置圆角
        ivIndicatorImage.corners(8.getDpf())
        
        val isFailed = item.uploadState == PhotoGalleryUploadItemView.UploadState.FAILED

        // 如果没有 fileId，显示占位图标
        if (item.fileId.isNullOrEmpty()) {
            // Cancels any load left over from a recycled holder, so it cannot later overwrite the
            // icon set below.
            Glide.with(ivIndicatorImage).clear(ivIndicatorImage)
            // 恢复占位图和错误图的原始尺寸
            setImageViewSize(ivIndicatorImage, placeholderSize)
            // 如果状态是失败，不显示加号图标
            if (isFailed) {
                // A failed item with no fileId shows an empty thumbnail, and only the error badge
                // set further down marks it.
                ivIndicatorImage.setImageDrawable(null)
            } else {
                ivIndicatorImage.setImageResource(R.drawable.rm_ic16_add_photo)
            }
        } else {
            // 加载前先使用占位图尺寸
            setImageViewSize(ivIndicatorImage, placeholderSize)
            // 用Glide加载图片
            Glide.with(ivIndicatorImage)
                .load(CloudStorageUrl(item.fileId, false))
                .placeholder(R.drawable.rm_ic16_add_photo)
                .transform(CenterCrop())
                .override(indicatorSize, indicatorSize)
                .error(R.drawable.rm_ic16_add_photo)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 加载失败时，恢复占位图的原始尺寸
                        setImageViewSize(ivIndicatorImage, placeholderSize)
                        // Returning false lets Glide go on and show the error drawable.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 加载成功时，设置 layoutParams 为真实尺寸
                        setImageViewSize(ivIndicatorImage, ViewGroup.LayoutParams.MATCH_PARENT)
                        // Returning false lets Glide put the loaded drawable into the view itself.
                        return false
                    }
                })
                .into(ivIndicatorImage)
        }
        root.onLightClickListener {
            // Reports the item's current position, looked up by slotId at click time.
            val currentPos = findPositionBySlot(item.slotId)
            if (currentPos != RecyclerView.NO_POSITION) onIndicatorClick?.invoke(currentPos)
        }
        // 根据状态显示/更新处理结果图标
        if (isFailed) {
            ivIndicatorStatus.setImageResource(R.drawable.rm_ic24_error)
        }
        ivIndicatorStatus.visibility = if (isFailed) View.VISIBLE else View.GONE
    }

    /**
     * Linear scan of currentList that returns the first match. A null slotId, or one that is not
     * present, gives NO_POSITION.
     */
    private fun findPositionBySlot(slotId: String?): Int {
        if (slotId == null) return RecyclerView.NO_POSITION
        currentList.forEachIndexed { idx, it -> if (it.slotId == slotId) return idx }
        return RecyclerView.NO_POSITION
    }

    private fun setImageViewSize(imageView: ImageView, size: Int) {
        val layoutParams = imageView.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        // The params are assigned back so the view lays itself out again at the new size.
        imageView.layoutParams = layoutParams
    }

    override fun areItemsTheSame(
        oldItem: PhotoGalleryImageItem,
        newItem: PhotoGalleryImageItem
    ): Boolean {
        // Identity is the slotId alone, so a slot whose file changes counts as the same row being
        // updated.
        return oldItem.slotId == newItem.slotId
    }

    override fun areContentsTheSame(
        oldItem: PhotoGalleryImageItem,
        newItem: PhotoGalleryImageItem
    ): Boolean {
        // Selection is not compared here; setSelectedSlot refreshes selection changes with its own
        // notifications.
        return oldItem.fileId == newItem.fileId && 
               oldItem.uploadState == newItem.uploadState &&
               oldItem.failureReason == newItem.failureReason
    }
}
