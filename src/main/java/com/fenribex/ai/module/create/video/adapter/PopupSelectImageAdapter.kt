/*
 * Binds reference-video image entries into RecyclerView rows through BindAdapter. Each row loads
 * the item's uri wrapped in CloudStorageUrl, center-cropped with 8dp rounded corners. A
 * placeholder based on the item's category shows until the image loads. The label shows the item's
 * mark as converted by tagByText.
 */
package com.fenribex.ai.module.create.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.common.widget.taginput.tagByText
import com.fenribex.ai.module.create.video.databinding.ItemAdjustImageBinding
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp

class PopupSelectImageAdapter : BindAdapter<ReferenceToVideoImageInfo, ItemAdjustImageBinding>() {

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAdjustImageBinding =
        ItemAdjustImageBinding::inflate

    override fun ItemAdjustImageBinding.onBindView(
        item: ReferenceToVideoImageInfo,
        position: Int
    ) {
        // Only category 0 gets the video placeholder. Every other value, including unknown ones,
        // gets the photo placeholder.
        val placeHolder = if (item.category == 0) R.drawable.rm_ic24_add_video
        else R.drawable.rm_ic24_add_photo
        Glide.with(ivUploadImage)
            .load(CloudStorageUrl(item.uri, false))
            .placeholder(placeHolder)
            .transform(CenterCrop(), RoundedCorners(8.dp))
            .into(ivUploadImage)
        // A null mark skips tagByText and sets null text, which clears any label left from a
        // recycled row.
        tvImageLabel.text = item.mark?.tagByText()
    }

}
