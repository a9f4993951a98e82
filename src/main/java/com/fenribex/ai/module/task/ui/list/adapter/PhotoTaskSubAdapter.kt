/*
 * Binds each TaskInfo of a photo task to a rounded, watermarked thumbnail that opens the photo
 * result screen on tap. When a holder is created, it gets an AllRatioSizeCalculator seeded with
 * the adapter's default photoWidth and photoHeight and the current item count. Each bind then
 * calls ivPhoto.update with the asset's own dimensions where metadata exists. The whole task
 * entity and the row position are passed to the result screen.
 */
package com.fenribex.ai.module.task.ui.list.adapter

import router.AppRouter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.calculator.AllRatioSizeCalculator
import com.fenribex.ai.module.task.databinding.ItemPhotoTaskSubBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.getDp

class PhotoTaskSubAdapter(
    val data: TaskEntity,
    val photoWidth: Int,
    val photoHeight: Int,
    val onUpdate: () -> Unit,
) : BindAdapter<TaskInfo, ItemPhotoTaskSubBinding>() {

    override fun ItemPhotoTaskSubBinding.onBindView(item: TaskInfo, position: Int) {
        // Image metadata width and height win; the constructor defaults only fill in when metadata
        // or the asset is missing. The current item count is passed along as well.
        ivPhoto.update(
            item.assetInfo?.imageMediaMetadata?.width ?: photoWidth,
            item.assetInfo?.imageMediaMetadata?.height ?: photoHeight,
            itemCount
        )
        Glide.with(root.context)
            .load(CloudStorageUrl(item.assetInfo?.fileId ?: "", false))
            .placeholder(R.drawable.rm_shape_radius4_fill_light8)
            .error(R.drawable.rm_shape_placeholder_error_with_icon)
            .transform(CenterCrop(), RoundedCorners(getDp(8)))
            .into(ivPhoto)
        // Runs on every bind, after the Glide request has been started on ivPhoto.
        WatermarkUtils.addWatermark(ivPhoto, root.context, R.drawable.rm_watermark160, getDp(48), getDp(14))
        // The position is captured at bind time and sent as the start index with the entity.
        root.setOnClickListener {
            AppRouter.getInstance().build("/module_task/photo_result_activity")
                .withSerializable("ARG_ENTITY", data)
                .withInt("ARG_INDEX", position)
                .navigation()
        }
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemPhotoTaskSubBinding {
        return ItemPhotoTaskSubBinding::inflate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindAdapter.ViewBindViewHolder<ItemPhotoTaskSubBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The count is read once per created holder, so the calculator's starting count reflects
        // the list size at that moment; later binds refresh it through ivPhoto.update.
        val count = itemCount
        holder.binding.ivPhoto.calculator = (
            AllRatioSizeCalculator().apply {
                update(photoWidth, photoHeight, count)
            }
        )
        return holder
    }
}
