/*
 * Binds task entities as photo or video cover cells, choosing the layout from the media type of
 * the first task info's asset. A tap resolves an ARouter path to an activity class and starts it
 * through an ActivityResultLauncher given by setLaunch. The same numeric view types link
 * getItemViewType, onCreateViewHolder and onBindViewHolder.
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
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.task.databinding.ItemCreationPhotoBinding
import com.fenribex.ai.module.task.databinding.ItemCreationVideoBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.ws.libs.utils.getDp

/**
 * The user's creations (one task info per item) in a three-column grid: photos and videos by their
 * cover. A tap opens the item's result page through the launcher, whose result the page's caller
 * handles.
 */
class CreationsSubGridAdapter(val context: Context) : ListAdapter<TaskEntity, RecyclerView.ViewHolder>() {

    /**
     * Until setLaunch is called, taps build the intent but start nothing, because launch is called
     * with ?.
     */
    private var launch: ActivityResultLauncher<Intent>? = null

    fun setLaunch(launch: ActivityResultLauncher<Intent>) {
        this.launch = launch
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private fun isVideo(item: TaskEntity) =
        item.taskInfos?.firstOrNull()?.assetInfo?.mediaType.equals("video", true)

    /**
     * 2 selects the video layout and 1 the photo layout. onCreateViewHolder reads the same
     * numbers.
     */
    override fun getItemViewType(position: Int): Int = if (isVideo(currentList[position])) 2 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingHolder(
            if (viewType == 2) ItemCreationVideoBinding.inflate(inflater, parent, false)
            else ItemCreationPhotoBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        // The cast holds because onCreateViewHolder only creates BindingHolder instances.
        when (val binding = (holder as BindingHolder).binding) {
            is ItemCreationPhotoBinding -> bindTask(binding.root, binding.ivCreation, item, false)
            is ItemCreationVideoBinding -> bindTask(binding.root, binding.ivCreation, item, true)
        }
    }

    private fun bindTask(root: android.view.View, image: android.widget.ImageView, item: TaskEntity, isVideo: Boolean) {
        // The cover comes from the first task info's asset, center-cropped and rounded by
        // 4.getDp(). dontAnimate shows it without a fade.
        Glide.with(context)
            .load(item.taskInfos?.firstOrNull()?.assetInfo?.cover)
            .transform(CenterCrop(), RoundedCorners(4.getDp()))
            .dontAnimate()
            .into(image)
        // The click listener is set again on every bind, so a recycled cell opens the item it now
        // shows, not an earlier one.
        root.onLightClickListener {
            val path = if (isVideo) "/module_task/video_result_activity" else "/module_task/photo_result_activity"
            val postcard = ArouterRouterHelper.getInstance().build(path)
                .withSerializable("ARG_ENTITY", item)
                .withInt("ARG_INDEX", item.index)
                .withBoolean("ARG_SOURCE", true)
            // completion fills in the postcard's destination class from ARouter's route table. An
            // explicit Intent needs that class, and starting the page through the launcher lets
            // its result come back to this screen's caller.
            com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
            // The entity, its index and the ARG_SOURCE flag reach the page as intent extras.
            val intent = Intent(context, postcard.destination).putExtras(postcard.extras)
            launch?.launch(intent)
        }
    }
}
