/*
 * Shows a RecyclerView list of generated tasks that mixes time headers with photo, video, audio
 * and agent cards. getItemViewType picks each row's type: the entity's header flag is checked
 * first, otherwise its category is used as the type, and positions past the end of currentList get
 * the footer type. onCreateViewHolder chooses a holder for that type, and onBindViewHolder passes
 * the entity to that holder's bind method, then attaches or hides a watermark on the row. Each
 * card loads the first task info's cover with Glide and shows a mm:ss duration when metadata has
 * one. Taps go through ArouterRouterHelper to a result screen or, for agents without an event id,
 * to the agent home.
 */
package com.fenribex.ai.module.task.ui.assets.adapter

import ArouterRouterHolder.ArouterRouterHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.loadCircularImage
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ItemCreationAudioBinding
import com.fenribex.ai.module.task.databinding.ItemCreationPhotoBinding
import com.fenribex.ai.module.task.databinding.ItemCreationSuperAgentBinding
import com.fenribex.ai.module.task.databinding.ItemCreationVideoBinding
import com.fenribex.ai.module.task.databinding.ItemNoMoreBinding
import com.fenribex.ai.module.task.databinding.ItemTimeHeaderBinding
import com.fenribex.ai.module.task.entity.PhotoTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.VideoTaskParams
import com.fenribex.ai.module.task.entity.toAgentHomeRouteArgs
import com.fenribex.ai.module.task.manager.openAgentHome
import com.fenribex.ai.module.task.widget.BlurAndRoundTransform
import com.ws.libs.utils.getDp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible
import kotlin.math.roundToInt

/**
 * The context property is used only by ImageViewHolder to start its Glide load; the other holders
 * take the context from their own root view.
 */
class MediaGroupedAdapter(val context: Context) : ListAdapter<TaskEntity, RecyclerView.ViewHolder>() {

    /**
     * Types 1 to 4 must match the TaskEntity.category values, because getItemViewType returns
     * category unchanged for rows that are not headers. A category of 0 or -1 would therefore be
     * treated as a header or footer.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_PHOTO = 1
        const val TYPE_VIDEO = 2
        const val TYPE_AUDIO = 3
        const val TYPE_AGENT = 4
        const val TYPE_FOOTER = -1//底部
    }

    /**
     * The header flag wins over category, so a header entity gets TYPE_HEADER whatever its
     * category. Any position at or past currentList.size is the footer: with 10 entities, position
     * 10 returns TYPE_FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < currentList.size) {
            return if (currentList[position].isHeader) {
                TYPE_HEADER
            } else {
                currentList[position].category
            }
        } else {
            return TYPE_FOOTER
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val headerBinding = ItemTimeHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val footerBinding = ItemNoMoreBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val photoBinding = ItemCreationPhotoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val videoBinding = ItemCreationVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val audioBinding = ItemCreationAudioBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val agentBinding = ItemCreationSuperAgentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Any type not listed here falls through to FooterViewHolder, which binds nothing. That
        // covers TYPE_FOOTER and also an unexpected category such as 7.
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(headerBinding)
            TYPE_PHOTO -> ImageViewHolder(photoBinding)
            TYPE_VIDEO -> VideoViewHolder(videoBinding)
            TYPE_AUDIO -> AudioViewHolder(audioBinding)
            TYPE_AGENT -> AgentViewHolder(agentBinding)
            else -> FooterViewHolder(footerBinding)
        }
    }

    /**
     * The switch is on the holder's class rather than on the view type; that class follows from
     * the type chosen in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        when (holder) {
            is HeaderViewHolder -> holder.bindHeaderData(item)
            is ImageViewHolder -> holder.bindPhotoData(item)
            is VideoViewHolder -> holder.bindVideoData(item)
            is AudioViewHolder -> holder.bindAudioData(item)
            is AgentViewHolder -> holder.bindAgentData(item)
            is FooterViewHolder -> {}
        }

        // Every positive type gets the watermark: photo 1, video 2, audio 3, agent 4, and any
        // other positive category shown in a footer holder. Header 0 and footer -1 go to hide. The
        // second check adds nothing, since TYPE_HEADER is 0 and is already excluded by the first.
        if (getItemViewType(position) > 0 && getItemViewType(position) != TYPE_HEADER) {
            AiGenWaterMarkFeat.attachWaterMarkForAsset(holder.itemView)
        } else {
            AiGenWaterMarkFeat.hide(holder.itemView)
        }

    }


    inner class HeaderViewHolder(val binding: ItemTimeHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindHeaderData(item: TaskEntity) {
            binding.apply {
                // The createdAt text is shown exactly as stored, with no date formatting here.
                tvCreationTime.text = item.createdAt
            }

        }
    }

    inner class ImageViewHolder(val binding: ItemCreationPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindPhotoData(item: TaskEntity) {
            binding.apply {

                val params = runCatching {
                    Gson().fromJson(item.params, PhotoTaskParams::class.java)
                }.onFailure { it.printStackTrace() }.getOrNull()

                // Loads the first task info's cover, center-cropped with 4dp rounded corners;
                // dontAnimate turns off Glide's transition when the image is set.
                Glide.with(context)
                    .load(item.taskInfos?.get(0)?.assetInfo?.cover)
                    .transform(CenterCrop(), RoundedCorners(4.getDp()))
                    .dontAnimate()
                    .into(ivCreation)

                root.onLightClickListener {
                    // Only taskStatus 3 opens the photo result screen; taps at any other status do
                    // nothing. ARG_SOURCE is always true from this list, and ARG_INDEX carries the
                    // entity's index.
                    if (item.taskStatus == 3) {
                        ArouterRouterHelper.getInstance()
                            .build("/module_task/photo_result_activity")
                            .withSerializable("ARG_ENTITY", item)
                            .withInt("ARG_INDEX", item.index)
                            .withBoolean("ARG_SOURCE", true)
                            .navigation()
                    }

                }

            }
        }
    }

    inner class VideoViewHolder(val binding: ItemCreationVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindVideoData(item: TaskEntity) {
            binding.apply {
                val params = runCatching {
                    Gson().fromJson(item.params, VideoTaskParams::class.java)
                }.onFailure { it.printStackTrace() }.getOrNull()

                Glide.with(root.context)
                    .load(item.taskInfos?.get(0)?.assetInfo?.cover)
                    .transform(CenterCrop(), RoundedCorners(4.getDp()))
                    .dontAnimate()
                    .into(ivCreation)

                // Duration is rounded to whole seconds before it is split. For example, 125.6
                // becomes 126, which is 2 minutes 6 seconds, shown as 02:06. Minutes are not
                // turned into hours, so 3700 seconds shows as 61:40.
                val duration = item.taskInfos?.get(0)?.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
                // The label is hidden first and shown again only when a duration exists, so a
                // reused holder does not keep the previous item's duration.
                tvDuration.gone()
                duration?.let {
                    tvDuration.visible()
                    val min = duration / 60
                    val second = duration % 60
                    tvDuration.text = String.format("%02d:%02d", min, second)
                }

                // 打开播放页面
                root.onLightClickListener {
                    // Unlike the photo and audio cards, the video card opens its result screen
                    // whatever the taskStatus.
                    ArouterRouterHelper.getInstance()
                        .build("/module_task/video_result_activity")
                        .withSerializable("ARG_ENTITY", item)
                        .withInt("ARG_INDEX", item.index)
                        .withBoolean("ARG_SOURCE", true)
                        .navigation()
                }

            }
        }
    }

    inner class AudioViewHolder(val binding: ItemCreationAudioBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindAudioData(item: TaskEntity) {
            binding.apply {

                // The cover is null when taskInfos or assetInfo is missing and is passed on
                // unchanged. Text_to_speech tasks use the TTS drawable and every other task type
                // uses the music drawable, both as the circular placeholder and as the blurred
                // background fallback.
                val cover = item.taskInfos?.get(0)?.assetInfo?.cover

                //圆角显示
                ivAudioCoverCenter.loadCircularImage(
                    root.context,
                    cover,
                    if (item.taskType == "text_to_speech") R.drawable.rm_bg_tts46 else R.drawable.rm_bg_asset_music
                )

                //背景显示
                val fallback = Glide.with(binding.root.context).load(
                    if (item.taskType == "text_to_speech") R.drawable.rm_bg_tts46 else R.drawable.rm_bg_asset_music
                )
                    .centerCrop()
                    .transform(BlurAndRoundTransform(blurRadius = 15.getDp(), cornerRadius = 4.getDp()))

                // The fallback request, blurred at 15dp with 4dp corners, serves as the thumbnail
                // while the cover loads and as the error image, so a failed cover still leaves the
                // blurred drawable behind. DiskCacheStrategy.ALL keeps both the source and the
                // transformed result on disk.
                Glide.with(binding.root.context).load(cover)
                    .thumbnail(fallback)
                    .error(fallback)
                    .centerCrop()
                    .dontAnimate()
                    .transform(BlurAndRoundTransform(blurRadius = 15.getDp(), cornerRadius = 4.getDp()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivAudioCover)


                // Audio length is read from the same videoMediaMetadata field that video cards
                // use, and is formatted as mm:ss in the same way.
                val duration = item.taskInfos?.get(0)?.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
                tvDuration.gone()
                duration?.let {
                    tvDuration.visible()
                    val min = duration / 60
                    val second = duration % 60
                    tvDuration.text = String.format("%02d:%02d", min, second)
                }

                // 打开播放页面
                root.onLightClickListener {
                    // As with photos, only taskStatus 3 opens the audio result screen.
                    if (item.taskStatus == 3) {
                        ArouterRouterHelper.getInstance()
                            .build("/module_task/audio_result_activity")
                            .withSerializable("ARG_ENTITY", item)
                            .withBoolean("ARG_SOURCE", true)
                            .withInt("ARG_INDEX", item.index)
                            .navigation()
                    }
                }

            }

        }
    }

    inner class AgentViewHolder(val binding: ItemCreationSuperAgentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindAgentData(item: TaskEntity) {
            binding.apply {

                val params = runCatching {
                    Gson().fromJson(item.params, VideoTaskParams::class.java)
                }.onFailure { it.printStackTrace() }.getOrNull()

                Glide.with(root.context)
                    .load(item.taskInfos?.get(0)?.assetInfo?.cover)
                    .transform(CenterCrop(), RoundedCorners(4.getDp()))
                    .dontAnimate()
                    .into(ivCreation)

                // Same mm:ss formatting and hide-then-show reset as the video card.
                val duration = item.taskInfos?.get(0)?.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
                tvDuration.gone()
                duration?.let {
                    tvDuration.visible()
                    val min = duration / 60
                    val second = duration % 60
                    tvDuration.text = String.format("%02d:%02d", min, second)
                }

                // The event id is read with firstOrNull and defaults to empty. This one value
                // decides both whether the details hint shows and where a tap goes.
                val agentEventId = item.taskInfos?.firstOrNull()?.assetInfo?.agentEventId ?: ""
                // The details hint is visible only when there is no event id, which is exactly the
                // case in which a tap opens the agent home instead of a result screen.
                llViewDetails.visibility = if (agentEventId.isNotEmpty()) View.GONE else View.VISIBLE
                // 打开结果页或代理首页
                root.onLightClickListener {
                    // With an event id, the card opens the same video result route that video
                    // cards use.
                    if (agentEventId.isNotEmpty()) {
                        ArouterRouterHelper.getInstance()
                            .build("/module_task/video_result_activity")
                            .withSerializable("ARG_ENTITY", item)
                            .withInt("ARG_INDEX", item.index)
                            .withBoolean("ARG_SOURCE", true)
                            .navigation()
                    } else {
                        // A null cover becomes empty through orEmpty and selects "placeholder
                        // image"; any non-empty cover selects "map with cover".
                        val initialTemplateData = item.taskInfos?.get(0)?.assetInfo?.cover.orEmpty()
                        val templateImageOrigin = if (initialTemplateData.isNotEmpty()) {
                            "map with cover"
                        } else {
                            "placeholder image"
                        }
                        // openAgentHome gets route args built from the entity, with the label
                        // above as functionEntrance.
                        openAgentHome(
                            item.toAgentHomeRouteArgs(
                                functionEntrance = templateImageOrigin
                            )
                        )
                    }

                }
            }
        }
    }

    /**
     * The footer has no bind logic. onBindViewHolder leaves it as inflated and only hides its
     * watermark.
     */
    inner class FooterViewHolder(val binding: ItemNoMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
