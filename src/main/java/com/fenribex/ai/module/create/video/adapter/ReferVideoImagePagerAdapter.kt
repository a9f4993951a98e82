/*
 * Feeds a list of reference image or video slots into a RecyclerView in which every row is a
 * full-size ReferVideoImgUpload widget. It relays each widget's clicks, pre-upload checks,
 * deletions and upload progress to callback properties that the owner assigns. The items list is
 * the shared state. submitList replaces it whole, while updateUploadState and clearUploadState
 * change the item matching an uploadTag in place and redraw only that row. The query methods read
 * the same list to collect file IDs or to report upload progress.
 */
package com.fenribex.ai.module.create.video.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.create.video.entity.ReferVideoImageItem
import com.fenribex.ai.module.create.video.entity.ReferVideoImageItem.MediaType
import com.fenribex.ai.module.create.video.widget.upload.ReferVideoImgUpload
import com.fenribex.ai.module.create.video.widget.upload.ReferVideoImgUpload.UploadState
import com.fenribex.ai.module.res.R

class ReferVideoImagePagerAdapter : RecyclerView.Adapter<ReferVideoImagePagerAdapter.ReferVideoImageViewHolder>() {

    /**
     * The list is the one passed to submitList, not a copy, and the update methods change its
     * items' fields in place, so the caller's item objects see those changes too.
     */
    var items: List<ReferVideoImageItem> = emptyList()

    /**
     * 上传前检查回调（VIP检查、积分检查等）
     * 返回 true 允许上传，返回 false 阻止上传
     */
    var onBeforeUploadCheck: (() -> Boolean)? = null

    /**
     * 删除image对应的操作
     */
    var onDeleteCallback: ((String?, String?) -> Unit)? = null

    /**
     * 根布局点击事件回调
     */
    var onRootViewClick: (() -> Unit)? = null

    /**
     * 开始任务上传
     * uploadTag,uploadPath,uploadStartTime,UploadState,result
     */
    var onUploadCallback:(
        (String?, String?,Long, UploadState, String?
    ) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferVideoImageViewHolder {
        // Each row is a new upload widget sized to fill the parent in both directions.
        return ReferVideoImageViewHolder(
            ReferVideoImgUpload(
                parent.context
            ).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )
    }

    override fun onBindViewHolder(holder: ReferVideoImageViewHolder, position: Int) {
        holder.bind(items[position])
        // Stores the position at bind time on the view, so code that holds only the view can read
        // its index back.
        holder.itemView.tag = position  // 设置 position 为 tag
    }

    fun submitList(newItems: List<ReferVideoImageItem>) {
        items = newItems
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    /**
     * 根据 uploadTag 找到对应的 item 并更新上传状态
     * @param uploadTag 标识符
     * @param fileId 文件ID
     * @param uploadState 上传状态
     * @param imageNumTag 图片序号标记
     */
    fun updateUploadState(
        uploadTag: String,
        fileId: String?,
        uploadState: UploadState,
        imageNumTag: String
    ) {
        // Only the first item with this uploadTag is changed, and an unknown tag changes nothing.
        val position = items.indexOfFirst { it.uploadTag == uploadTag }
        if (position != -1) {
            items[position].fileId = fileId
            items[position].uploadState = uploadState
            items[position].imageNumTag = imageNumTag
            // A change without a payload runs bind in full, so a non-empty fileId puts the widget
            // back into its uploaded state.
            notifyItemChanged(position)
        }
    }

    /**
     * 根据 uploadTag 清除上传状态（用于重新上传）
     */
    fun clearUploadState(uploadTag: String) {
        val position = items.indexOfFirst { it.uploadTag == uploadTag }
        if (position != -1) {
            items[position].imageNumTag = null
            items[position].fileId = null
            // With fileId now null, the next bind skips the uploaded-state restore, and the row is
            // redrawn as an idle slot.
            items[position].uploadState = UploadState.IDLE
            notifyItemChanged(position)
        }
    }

    /**
     * 根据 uploadTag 获取对应的 item
     */
    fun getItemByUploadTag(uploadTag: String): ReferVideoImageItem? {
        return items.find { it.uploadTag == uploadTag }
    }

    /**
     * 根据 uploadTag 获取对应的 position
     */
    fun getItemPositionByUploadTag(uploadTag: String): Int {
        // Returns -1 when no item has this tag.
        return items.indexOfFirst { it.uploadTag == uploadTag }
    }

    /**
     * 获取所有已上传完成的文件ID列表
     */
    fun getAllUploadedFileIds(): List<String> {
        // IDs come back in list order with nulls skipped, while empty strings are kept.
        return items.mapNotNull { it.fileId }
    }

    /**
     * 检查所有项是否都已上传完成
     */
    fun areAllRequiredUploadsCompleted(): Boolean {
        // An empty list counts as complete because all returns true when there are no items.
        return items.all { it.uploadState == UploadState.SUCCESS }
    }

    /**
     * 检查是否有图片正在上传
     */
    fun isAnyUploading(): Boolean {
        return items.any { it.uploadState == UploadState.UPLOADING }
    }

    inner class ReferVideoImageViewHolder(
        private val referVideoImgUpload: ReferVideoImgUpload
    ) : RecyclerView.ViewHolder(referVideoImgUpload) {

        fun bind(item: ReferVideoImageItem) {
            // 配置基础属性
            referVideoImgUpload.setSubjectType(item.isSubjectType)
            referVideoImgUpload.setUploadText(item.uploadText)
            // The !! throws if the uploadLogo resource resolves to no drawable.
            referVideoImgUpload.setUploadLogo(referVideoImgUpload.context.getDrawable(item.uploadLogo)!!)
            referVideoImgUpload.setShowEffectsTag(item.isShowEffectsTag)

            // VIDEO 类型使用特殊的上传要求文案
            if (item.mediaType == MediaType.VIDEO) {
                // Video rows show the video upload requirements string, and other media types use
                // the widget's own default text.
                referVideoImgUpload.setShowOptionTag(
                    item.isShowOptionTag,
                    getStr(R.string.upload_video_requirements)
                )
            } else {
                referVideoImgUpload.setShowOptionTag(item.isShowOptionTag)
            }
            // The lambdas given to the widget read the adapter's callback properties when they
            // fire, not at bind time, so a callback set later needs no rebind. When no check is
            // set, uploads are allowed, and a null upload start time reaches onUploadCallback as
            // 0.
            referVideoImgUpload.setMediaType(item.mediaType)
            // 上传前检查
            referVideoImgUpload.onCanUploadCheck = {
                onBeforeUploadCheck?.invoke() ?: true  // 未设置默认返回 true
            }
            // 配置上传图片操作行为
            referVideoImgUpload.setupConfig(
                onClick = {
                    onRootViewClick?.invoke()
                },
                uploadTag = item.uploadTag,
                deleteCallBack = { referVideoImgUpload,referVideoEntityId ->
                    onDeleteCallback?.invoke(referVideoImgUpload, referVideoEntityId)
                },
                uploadCallBack = {uploadTag,uploadPath,uploadStartTime,UploadState,result->
                    onUploadCallback?.invoke(uploadTag,uploadPath,uploadStartTime ?: 0L,UploadState,result)
                })
            //设置编辑态数据
            if(!item.fileId.isNullOrEmpty()) {
                // Only rows with a non-empty fileId are restored. The uploadTag is passed for both
                // tag arguments, together with the holder's current adapter position.
                referVideoImgUpload.setEditModeImageState(
                    item.fileId,
                    item.uploadTag,
                    item.uploadTag,
                    bindingAdapterPosition,
                    item.imageNumTag
                )
            }
        }
        /**
         * Lets the owner refresh the bound widget's preview through a holder it has looked up.
         */
        fun reloadImage(){
            referVideoImgUpload.updateLeftPreview()
        }
        fun deleteImage(){
            referVideoImgUpload.deleteImage()
        }
    }
}
