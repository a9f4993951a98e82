/*
 * Maps asset entries to four cell kinds: day header, no-more footer, video and photo. The kind
 * comes from the entry's type field first and its media type second. Headers get their creation
 * time as text, and media cells get a cover loaded by file id through CloudStorageUrl. A tap
 * records the asset as selectedItem, then starts the details page, resolved from an ARouter path,
 * through the launcher given by setLaunch.
 */
package com.fenribex.ai.module.task.ui.assets.adapter

import ArouterRouterHolder.ArouterRouterHelper
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cydalin.drive.bean.AssetInfo
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.task.databinding.ItemCreationPhotoBinding
import com.fenribex.ai.module.task.databinding.ItemCreationVideoBinding
import com.fenribex.ai.module.task.databinding.ItemNoMoreBinding
import com.fenribex.ai.module.task.databinding.ItemTimeHeaderBinding
import com.ws.libs.utils.getDp

/**
 * The uploaded photos and videos in a three-column grid, with a day header (view type 0) before
 * each day and the no-more footer (-1) at the end. A tap opens the asset's details page through the
 * launcher and remembers the asset as selectedItem, so the page's result can update it.
 */
class UploadHistorySubGridAdapter(val context: Context) : ListAdapter<AssetInfo, RecyclerView.ViewHolder>() {

    /**
     * Set on every tap before the page starts, and read when that page's result is handled. It
     * keeps the last tapped asset until the next tap.
     */
    var selectedItem: AssetInfo? = null

    private var launch: ActivityResultLauncher<Intent>? = null

    fun setLaunch(launch: ActivityResultLauncher<Intent>) {
        this.launch = launch
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        /**
         * Header and footer entries are checked before the media type, so an entry typed "header"
         * is a header whatever its media_type says.
         */
        return when {
            item.type == "header" -> 0
            item.type == "footer" -> -1
            // The match ignores case. Anything that is not a video, including a null media_type,
            // falls through to the photo layout.
            item.media_type.equals("video", true) -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingHolder(
            when (viewType) {
                // Header and footer rows use their own layouts. The footer has no branch in
                // onBindViewHolder, so it is shown just as inflated.
                0 -> ItemTimeHeaderBinding.inflate(inflater, parent, false)
                -1 -> ItemNoMoreBinding.inflate(inflater, parent, false)
                2 -> ItemCreationVideoBinding.inflate(inflater, parent, false)
                else -> ItemCreationPhotoBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        when (val binding = (holder as BindingHolder).binding) {
            is ItemTimeHeaderBinding -> binding.tvCreationTime.text = item.created_at
            is ItemCreationPhotoBinding -> bindAsset(binding.root, binding.ivCreation, item, false)
            is ItemCreationVideoBinding -> bindAsset(binding.root, binding.ivCreation, item, true)
        }
    }

    private fun bindAsset(root: android.view.View, image: android.widget.ImageView, item: AssetInfo, isVideo: Boolean) {
        Glide.with(context)
            .load(CloudStorageUrl(item.fileId, isVideo = isVideo))
            .transform(CenterCrop(), RoundedCorners(4.getDp()))
            .dontAnimate()
            .into(image)
        root.onLightClickListener {
            // Recorded before launching so it is already set when the details page returns its
            // result.
            selectedItem = item
            val path = if (isVideo) "/module_task/history_video_details_activity" else "/module_task/history_photo_details_activity"
            // Only the asset itself is passed, as ARG_ENTITY. Photos and videos open different
            // routes.
            val postcard = ArouterRouterHelper.getInstance().build(path).withSerializable("ARG_ENTITY", item)
            // completion looks up the destination class for the path, so the page can be started
            // with an explicit Intent through the launcher instead of ARouter's own navigation.
            com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
            val intent = Intent(context, postcard.destination).putExtras(postcard.extras)
            // Nothing starts until setLaunch has been called.
            launch?.launch(intent)
        }
    }
}
