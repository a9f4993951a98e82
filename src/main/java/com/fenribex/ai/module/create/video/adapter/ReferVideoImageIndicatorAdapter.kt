/*
 * Shows reference images as an indicator strip with one highlighted entry. The highlighted
 * position is kept in mSelectedPosition, and setSelectedPosition moves it. On each bind, the row's
 * root gets its selected state by comparing its position with mSelectedPosition. Each image loads
 * its fileId through CloudStorageUrl with center crop and rounded corners, using the item's own
 * placeholder.
 */
package com.fenribex.ai.module.create.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.create.video.databinding.ItemRefer2videoImgBinding
import com.fenribex.ai.module.create.video.entity.ReferVideoImageItem
import com.ws.libs.utils.dp

class ReferVideoImageIndicatorAdapter : BindAdapter<ReferVideoImageItem, ItemRefer2videoImgBinding>() {

    /**
     * Starts at 0, so the first item shows as selected before any call to setSelectedPosition.
     */
    private var mSelectedPosition: Int = 0

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemRefer2videoImgBinding =
        ItemRefer2videoImgBinding::inflate

    fun setSelectedPosition(position: Int) {
        val oldPosition = mSelectedPosition
        mSelectedPosition = position
        // Only the old and new rows are rebound, not the whole list. If both positions are the
        // same, that one row is notified twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(mSelectedPosition)
    }

    override fun ItemRefer2videoImgBinding.onBindView(
        item: ReferVideoImageItem,
        position: Int
    ) {
        // An item with no fileId gets 6dp of padding, so its placeholder sits inset. Both branches
        // set the padding so a recycled row never keeps the previous item's value.
        if (item.fileId.isNullOrEmpty()) {
            ivUploadImage.setPadding(6.dp, 6.dp, 6.dp, 6.dp)
        } else {
            ivUploadImage.setPadding(0, 0, 0, 0)
        }
        root.isSelected = mSelectedPosition == position
        Glide.with(ivUploadImage)
            .load(CloudStorageUrl(item.fileId, false))
            .placeholder(item.placeHolder)
            .transform(CenterCrop(), RoundedCorners(8.dp))
            .into(ivUploadImage)
    }
}
