/*
 * Builds reference-material preview items for a task or a work, each an image or video URI with a
 * title and a size, by parsing the JSON params string with Gson according to taskType.
 * toPreviewItems and getWorkPreviewItems try type-specific builders in a fixed order and return
 * the first non-empty list; otherwise they fall back to getImageUris for a first-frame and
 * last-frame pair. setImagePreview and setWorkImagePreview show the first two items in a pair of
 * image views. A params string that fails to parse is printed and treated as null, so it yields
 * fewer or no items instead of throwing. The two visibility checks at the end decide from taskType
 * and params whether the continue-writing and soundtrack buttons appear.
 */
package com.fenribex.ai.module.task.common

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.isImageType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.fenribex.ai.module.common.helper.arouter.forwardToVideoPreviewActivity
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.entity.AgentTaskParams
import com.fenribex.ai.module.task.entity.PhotoTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskPreviewItem
import com.fenribex.ai.module.task.entity.VideoTaskImage
import com.fenribex.ai.module.task.entity.VideoTaskParams
import com.fenribex.ai.module.task.entity.getAssetSize
import com.fenribex.ai.module.task.entity.getReferenceImgName
import com.fenribex.ai.module.task.manager.getVideoSuperResolutionOriginalTaskParams
import com.fenribex.ai.module.task.manager.loadReferenceImg

/**
 * 创建 Agent 任务的参考素材预览项
 *
 * 当任务类型为 fenribex_agent_general 时，使用 AgentTaskParams.files 构建参考素材预览。
 */
private fun createAgentPreviewItems(
    params: AgentTaskParams?,
    width: Int,
    height: Int
): List<TaskPreviewItem> {
    // Keeps only files whose fileType is null, empty or "image" in any case, and drops entries
    // without a non-blank fileId; null params or null files give an empty list.
    return params?.files
        ?.filter { file ->
            val fileType = file.fileType
            fileType.isNullOrEmpty() || fileType.equals("image", ignoreCase = true)
        }
        ?.mapNotNull { file ->
            val uri = file.fileId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            // The number comes from the first run of digits in fileIdx, so "img12" gives 12; a
            // missing fileIdx, no digits, or digits too large for an Int all fall back to 1.
            val imageIndex = file.fileIdx
                ?.let { Regex("\\d+").find(it)?.value?.toIntOrNull() }
                ?: 1
            TaskPreviewItem(
                imageUri = uri,
                title = "${getStr(R.string.reference_image)}$imageIndex",
                isVideo = false,
                width = width,
                height = height
            )
        }
        .orEmpty()
}

/**
 * 创建带分类信息的视频预览项
 */
private fun createKlingVideoPreviewItems(
    videos: List<VideoTaskImage>?,
    images: List<VideoTaskImage>?,
    width: Int,
    height: Int
): List<TaskPreviewItem> {
    // A null index sorts last, and sortedBy keeps the input order among equal indexes.
    val sortedVideos = videos
        .orEmpty()
        .sortedBy { it.index ?: Int.MAX_VALUE }
    val sortedImages = images
        .orEmpty()
        .sortedBy { it.index ?: Int.MAX_VALUE }

    // All videos come before all images whatever their indexes, because the two lists are sorted
    // separately and then joined.
    return (sortedVideos + sortedImages).mapNotNull { item ->
        val (uri, isVideo) = when {
            // When both URLs are set, image_url wins and the item is marked as not a video.
            !item.image_url.isNullOrBlank() -> item.image_url to false
            !item.video_url.isNullOrBlank() -> item.video_url to true
            else -> return@mapNotNull null
        }
        // Categories 0 and 1 both get the subject title, and unknown categories get an empty
        // title.
        val title = when (item.category) {
            1, 0 -> getStr(R.string.subject)
            2 -> getStr(R.string.scene)
            3 -> getStr(R.string.style)
            else -> ""
        }
        TaskPreviewItem(uri.orEmpty(), title, isVideo, width, height)
    }.filter { it.imageUri.isNotEmpty() }
}

/**
 * 创建参考图生图参考素材预览项
 */
private fun createReferImagePreviewItems(
    params: PhotoTaskParams?,
    width: Int,
    height: Int
): List<TaskPreviewItem> {
    // Blank entries are dropped, and every remaining URI gets the same unnumbered "reference"
    // title.
    val referenceUris = params?.referImageOriginArr
        ?.filter { it.isNotBlank() }
        .orEmpty()
    if (referenceUris.isEmpty()) return emptyList()

    return referenceUris
        .map { uri ->
            TaskPreviewItem(uri, getStr(R.string.reference), false, width, height)
        }
}

/**
 * 创建参考视频归类预览项，按 index 排序展示
 */
private fun createReferVideoPreviewItems(
    images: List<VideoTaskImage>?,
    width: Int,
    height: Int
): List<TaskPreviewItem> {
    // Unlike the Kling builder, only item.uri is read, every item is marked as not a video, and
    // category 0 gets an empty title.
    return images
        ?.sortedBy { it.index ?: Int.MAX_VALUE }
        ?.mapNotNull { item ->
            val uri = item.uri?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val title = when (item.category) {
                1 -> getStr(R.string.subject)
                2 -> getStr(R.string.scene)
                3 -> getStr(R.string.style)
                else -> ""
            }
            TaskPreviewItem(uri, title, false, width, height)
        }
        .orEmpty()
        .filter { it.imageUri.isNotEmpty() }
}

/**
 * 从 params 中获取首帧/尾帧图片 URI
 */
private fun getImageUris(
    taskType: String,
    params: String,
    taskEntity: TaskEntity? = null
): Pair<String?, String?> {
    var startUri: String? = null
    var endUri: String? = null

    if (taskType.isVideoType()) {
        // If parsing fails, videoParams is null and both URIs stay null unless a branch below sets
        // them.
        val videoParams = try { Gson().fromJson(params, VideoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
        startUri = videoParams?.firstImageUri
        endUri = videoParams?.tailImageUri
        // For effect_video, the values just read are replaced by inputs from the first params
        // entry of the first AI config.
        if (taskType == "effect_video") {
            val config = videoParams?.getAiConfig()?.firstOrNull()
            val subParams = config?.params?.firstOrNull()
            val paraslist = subParams?.paraslist
            // For this point code, the first "imagearr" param holds a JSON string array; element 0
            // becomes the start URI and element 1 the end URI. A missing input is parsed as an
            // empty string, which gives no ids, so both URIs end up null.
            if (config?.pointCode == "tm_mutil_tail_video") {
                paraslist?.firstOrNull { it.paramsLimitType == "imagearr" }.let {
                    // input 为字符串数组的 JSON
                    it?.input.let {
                        it ?: ""
                    }.let {
                        val type = object : TypeToken<List<String>>() {}.type
                        val ids: List<String>? = try { GsonUtil.gson.fromJson(it, type) } catch (e: Throwable) { e.printStackTrace(); null }
                        startUri = ids?.firstOrNull()
                        endUri = ids?.getOrNull(1)
                    }
                }

            } else {
                // For other effect configs, the first two "image" params in list order give start
                // and end; with fewer params, the missing ones become null and overwrite the frame
                // URIs read earlier.
                paraslist?.filter { it.paramsLimitType == "image" }.let {
                    startUri = it?.firstOrNull()?.input
                    endUri = it?.getOrNull(1)?.input
                }
            }
        } else if (taskType == "video_super_resolution" && taskEntity != null) {
            val originalParams = taskEntity.getVideoSuperResolutionOriginalTaskParams()
            startUri = originalParams?.firstImageUri
            endUri = originalParams?.tailImageUri
        }
    } else if (taskType.isImageType()) {
        val photoParams = try { Gson().fromJson(params, PhotoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
        // Redraw types prefer originImageUri and use referImageOriginUri when it is null or empty;
        // image types never set an end URI.
        startUri = if (taskType == "text_redraw_to_image" || taskType == "brush_redraw_to_image") {
            photoParams?.originImageUri?.takeIf { it.isNotEmpty() } ?: photoParams?.referImageOriginUri
        } else {
            photoParams?.referImageOriginUri
        }
    }

    return startUri to endUri
}

/**
 * 从 TaskEntity 获取预览参数
 */
fun TaskEntity.toPreviewItems(): List<TaskPreviewItem> {
    val items = mutableListOf<TaskPreviewItem>()
    // The task's asset size is used for every item built below; agent items are the exception and
    // get 0×0.
    val (defaultWidth, defaultHeight) = getAssetSize()
    // Parsed once up front so the refer_image_to_image builder and the title lookup later share
    // it; it is null for non-image types or when parsing fails.
    val photoParams = if (taskType.isImageType()) try { Gson().fromJson(params, PhotoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null } else null
    // If the agent files yield no items, control falls through to the generic checks below instead
    // of returning empty.
    if (this.taskType == "fenribex_agent_general") {
        val agentParams = try {
            Gson().fromJson(params, AgentTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        val agentItems = createAgentPreviewItems(agentParams, 0, 0)
        if (agentItems.isNotEmpty()) {
            return agentItems
        }
    }
    if (this.taskType == "refer_feature_video_to_video" || this.taskType == "refer_edit_video_to_video") {
        val videoParams = try { Gson().fromJson(params, VideoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
        val videos = videoParams?.videos
        // Videos and images both come from the same params string.
        val images = try { Gson().fromJson(params, VideoTaskParams::class.java)?.images } catch (e: Throwable) { e.printStackTrace(); null }
        val previewItems = createKlingVideoPreviewItems(videos, images, defaultWidth, defaultHeight)
        if (previewItems.isNotEmpty()) return previewItems
    }
    if (this.taskType == "refer_image_to_video") {
        val videoParams = try { Gson().fromJson(params, VideoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
        val images = videoParams?.images
        val previewItems = createReferVideoPreviewItems(images, defaultWidth, defaultHeight)
        if (previewItems.isNotEmpty()) return previewItems
    }
    if (this.taskType == "refer_image_to_image") {
        val previewItems = createReferImagePreviewItems(photoParams, defaultWidth, defaultHeight)
        if (previewItems.isNotEmpty()) return previewItems
    }

    if (this.taskType == "video_super_resolution") {
        val originalParams = getVideoSuperResolutionOriginalTaskParams()
        // The builder is only tried when the original task has images; an empty result still falls
        // through to the frame-based path.
        if (!originalParams?.images.isNullOrEmpty()) {
            val originalImages = getVideoSuperResolutionOriginalTaskParams()?.images
            val previewItems = createReferVideoPreviewItems(originalImages, defaultWidth, defaultHeight)
            if (previewItems.isNotEmpty()) return previewItems
        }
    }

    // 使用根据 taskType 提取的图片 URI
    val (extractedStartUri, extractedEndUri) = getImageUris(taskType, params, this)
    val startUri: String?
    val endUri = extractedEndUri
    val isVideo: Boolean
    // For video_to_video and video_soundtrack, the first item is the source video from the last
    // work's params: videoUri for video_to_video and fileId otherwise. With no works or unparsable
    // params it is null, so no first item is added.
    if (needOriginalVideo(taskType)) {
        // 首个预览项使用最后一个作品参数中的原视频
        val workParams = works?.lastOrNull()?.params
        val videoParams = if (workParams == null) null else try { Gson().fromJson(workParams, VideoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
        startUri = if (taskType == "video_to_video") videoParams?.videoUri else videoParams?.fileId
        isVideo = true
    } else {
        startUri = extractedStartUri
        isVideo = false
    }
    var startTitle = ""
    var endTitle = ""
    if (taskType.isVideoType()) {
        // effect_video titles both slots "reference image"; other video types use first-frame and
        // last-frame titles.
        startTitle = if (taskType == "effect_video") getStr(R.string.reference_image) else getStr(R.string.first_frame_reference)
        endTitle = if (taskType == "effect_video") getStr(R.string.reference_image) else getStr(R.string.last_frame_reference)
    } else if (taskType.isImageType()) {
        // A null reference image name becomes an empty title.
        startTitle = photoParams.getReferenceImgName().let { it ?: "" }
    }
    if (!startUri.isNullOrEmpty()) {
        items.add(TaskPreviewItem(imageUri = startUri, title = startTitle, isVideo = isVideo, width = defaultWidth, height = defaultHeight))
    }
    // An end item is only added for video types, so this path returns at most two items, and the
    // second is always marked as not a video.
    if (taskType.isVideoType() && !endUri.isNullOrEmpty()) {
        items.add(TaskPreviewItem(imageUri = endUri, title = endTitle, isVideo = false, width = defaultWidth, height = defaultHeight))
    }
    return items
}

/**
 * 从 params 获取作品列表的预览参数
 */
fun getWorkPreviewItems(
    taskType: String,
    params: String,
    taskEntity: TaskEntity? = null
): List<TaskPreviewItem> {
    // Works from a raw params string instead of a TaskEntity: the refer feature and edit video
    // types are not handled here, and sizes are 0 except for image types, which take width and
    // height from their own params.
    if (taskType == "fenribex_agent_general") {
        val agentParams = try {
            Gson().fromJson(params, AgentTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        val agentItems = createAgentPreviewItems(agentParams, 0, 0)
        if (agentItems.isNotEmpty()) {
            return agentItems
        }
    }
    if (taskType == "refer_image_to_video") {
        val videoParams = try { Gson().fromJson(params, VideoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
        val images = videoParams?.images
        val previewItems = createReferVideoPreviewItems(images, 0, 0)
        if (previewItems.isNotEmpty()) return previewItems
    }
    val imageParams = if (taskType.isImageType()) try { Gson().fromJson(params, PhotoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null } else null
    if (taskType == "refer_image_to_image") {
        val width = imageParams?.width ?: 0
        val height = imageParams?.height ?: 0
        val previewItems = createReferImagePreviewItems(imageParams, width, height)
        if (previewItems.isNotEmpty()) return previewItems
    }

    // The super-resolution lookup needs the original task, so it is skipped when no entity is
    // passed.
    if (taskEntity != null) {
        val (assetWidth, assetHeight) = taskEntity.getAssetSize()
        if (taskType == "video_super_resolution") {
            val originalParams = taskEntity.getVideoSuperResolutionOriginalTaskParams()
            if (!originalParams?.images.isNullOrEmpty()) {
                val originalImages = taskEntity.getVideoSuperResolutionOriginalTaskParams()?.images
                val previewItems = createReferVideoPreviewItems(originalImages, assetWidth, assetHeight)
                if (previewItems.isNotEmpty()) return previewItems
            }
        }
    }

    // No entity is passed, so for super-resolution the URIs come from this params string, not from
    // the original task.
    val (startUri, endUri) = getImageUris(taskType, params)
    val items = mutableListOf<TaskPreviewItem>()
    var startTitle = ""
    var endTitle = ""
    var width = 0
    var height = 0
    if (taskType.isVideoType()) {
        startTitle = if (taskType == "effect_video") getStr(R.string.reference_image) else getStr(R.string.first_frame_reference)
        endTitle = if (taskType == "effect_video") getStr(R.string.reference_image) else getStr(R.string.last_frame_reference)
    } else if (taskType.isImageType()) {
        startTitle = imageParams.getReferenceImgName().let { it ?: "" }
        width = imageParams?.width ?: 0
        height = imageParams?.height ?: 0
    }
    // Items here are never marked as video, and video types keep a 0×0 size.
    if (startUri.isNullOrEmpty().not()) items.add(TaskPreviewItem(imageUri = startUri.orEmpty(), title = startTitle, isVideo = false, width = width, height = height))
    if (taskType.isVideoType() && endUri.isNullOrEmpty().not()) items.add(TaskPreviewItem(imageUri = endUri.orEmpty(), title = endTitle, isVideo = false, width = width, height = height))
    return items
}

/**
 * 设置图片预览
 */
fun setImagePreview(
    activity: Activity,
    taskEntity: TaskEntity,
    firstImageView: AppCompatImageView,
    lastImageView: AppCompatImageView
): Boolean {
    // Only the first two items are bound, and any further items are ignored. The return value is
    // true when there was nothing to show.
    val items = taskEntity.toPreviewItems()
    val firstItem = items.getOrNull(0)
    val lastItem = items.getOrNull(1)
    firstImageView.isVisible = firstItem != null
    lastImageView.isVisible = lastItem != null

    if(firstItem != null) {
        loadReferenceImg(activity, firstItem.imageUri, firstImageView, isVideo = firstItem.isVideo, shareId = taskEntity.shareId)
        // A video first item opens the video preview with the task's last video download URL; an
        // image opens the image preview with its title and size.
        firstImageView.onLightClickListener {
            if (firstItem.isVideo) {
                forwardToVideoPreviewActivity(activity,
                    firstItem.width,
                    firstItem.height,
                    firstItem.imageUri,
                    taskEntity.lastVideoFileInfo?.download_url.orEmpty(),
                    taskEntity.shareId,
                )
            } else {
                forwardToImagePreviewActivity(activity, firstItem.title, firstItem.width, firstItem.height, firstItem.imageUri, shareId = taskEntity.shareId)
            }
        }
    } else {
        // Removes any click action left from an earlier binding when this slot has no item.
        firstImageView.setOnClickListener(null)
    }
    if (lastItem != null)  {
        loadReferenceImg(activity, lastItem.imageUri, lastImageView, isVideo = lastItem.isVideo, shareId = taskEntity.shareId)
        lastImageView.onLightClickListener {
            forwardToImagePreviewActivity(activity, lastItem.title, lastItem.width, lastItem.height, lastItem.imageUri, shareId = taskEntity.shareId)
        }
    } else {
        lastImageView.setOnClickListener(null)
    }
    return items.isEmpty()
}

/**
 * 设置图片预览
 */
fun setWorkImagePreview(
    activity: Activity,
    params: String,
    taskType: String,
    firstImageView: AppCompatImageView,
    lastImageView: AppCompatImageView
) {
    // No entity is passed, so the super-resolution lookup is skipped. Items are loaded without the
    // isVideo flag or shareId, and no click action is attached.
    val items = getWorkPreviewItems(taskType, params)
    val firstItem = items.getOrNull(0)
    val lastItem = items.getOrNull(1)
    firstImageView.isVisible = firstItem != null
    lastImageView.isVisible = lastItem != null

    if(firstItem != null) {
        loadReferenceImg(activity, firstItem.imageUri, firstImageView)
    } else {
        firstImageView.setOnClickListener(null)
    }
    if (lastItem != null)  {
        loadReferenceImg(activity, lastItem.imageUri, lastImageView)
    } else {
        lastImageView.setOnClickListener(null)
    }
}

/**
 * 判断是否显示视频续写按钮
 */
fun TaskEntity.showVideoContinueWriting(): Boolean {
    // For super-resolution, the button shows unless the resolution is "4k" or "2k"; unparsable
    // params give null, which counts as neither, so the button shows.
    if (this.taskType == "video_super_resolution") {
        val params = try { Gson().fromJson(this.params, VideoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
        return params?.resolution != "4k" && params?.resolution != "2k"
    }
    if (this.taskType == "effect_video") return false
    val params = try { Gson().fromJson(this.params, VideoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
    // Tasks made with this model mark never show the button, even if they are a video type.
    if (params?.aiModelMark == "hailuo_2.3") return false
    return this.taskType.isVideoType()
}

/**
 * 判断是否显示视频配乐按钮
 */
fun TaskEntity.showVideoSoundtrack(): Boolean {
    // The same resolution rule as for continue writing; effect_video is excluded, but no model
    // mark is checked.
    if (this.taskType == "video_super_resolution") {
        val params = try { Gson().fromJson(this.params, VideoTaskParams::class.java) } catch (e: Throwable) { e.printStackTrace(); null }
        return params?.resolution != "4k" && params?.resolution != "2k"
    }
    if (this.taskType == "effect_video") return false
    return this.taskType.isVideoType()
}

/**
 * 判断任务类型是否需要原视频素材
 */
private fun needOriginalVideo(taskType: String): Boolean {
    // These two types take their first preview from the latest work's source video instead of from
    // the task params.
    return taskType == "video_to_video" || taskType == "video_soundtrack"
}
