/*
 * Provides TaskEntity extension functions that turn a finished generation task into navigation to
 * the matching creation screen, prefilled from the task's stored JSON params. Each entry point
 * logs a tracking event with the task's track map and parses params through getTaskParams. It then
 * picks a target by taskType, or, for video super resolution, by the algorithm of the work that
 * was upscaled. It builds a config object and hands it to a forward helper or to ARouter, together
 * with a FunctionTrackEntry that records the entry source and page. toVideoEdit delegates two task
 * types to toAudioEdit and toVideoContinuation, and two standalone helpers load rounded reference
 * thumbnails and open the Flutter agent home route.
 */
package com.fenribex.ai.module.task.manager

import ArouterRouterHolder.ArouterRouterHelper
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.bridge.FlutterBridge
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.Image2VideoConfig
import com.fenribex.ai.module.common.entity.RatioSizeMapper
import com.fenribex.ai.module.common.entity.Refer2VideoConfig
import com.fenribex.ai.module.common.entity.VideoContinuationConfig
import com.fenribex.ai.module.common.entity.VideoGenerateRouteKey
import com.fenribex.ai.module.common.entity.VideoGenerateSource
import com.fenribex.ai.module.common.entity.getTrackName
import com.fenribex.ai.module.common.entity.isAudioType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.optionalWebpTransform
import com.fenribex.ai.module.common.extensions.replaceReferencePlaceholders
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardAI2Video
import com.fenribex.ai.module.common.helper.arouter.forwardCreateAudio
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.fenribex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.fenribex.ai.module.common.helper.arouter.forwardImage2Video
import com.fenribex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.fenribex.ai.module.common.helper.arouter.forwardRefer2Video
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.entity.AgentHomeRouteArgs
import com.fenribex.ai.module.task.entity.AudioTaskParams
import com.fenribex.ai.module.task.entity.PhotoTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.VideoTaskParams
import com.fenribex.ai.module.task.entity.getTaskAiConfig
import com.fenribex.ai.module.task.entity.getTaskTrackMap
import com.ws.libs.utils.getDp

/**
 * Tracks task_image_generate, then opens photo creation with the image at index as the reference
 * and this task as the parent. An index outside taskInfos gives a null referFileId rather than an
 * exception.
 */
fun TaskEntity.imageToImage(index: Int, pageName: String) {
    TrackQTManager.track("task_image_generate", getTaskTrackMap())
    forwardCreatePhoto(
        taskType = taskType,
        parentTaskId = taskId,
        referFileId = taskInfos?.getOrNull(index)?.assetInfo?.fileId,
        trackEntry = FunctionTrackEntry(
            "task trigger",

            taskEntrySource = "image2image",
            forwardTaskType = taskType,
            pageName = pageName
        ),
    )
}

/**
 * Reopens the photo editor from this task's saved params with re_edit as the source. The body runs
 * in runCatching, so a thrown exception comes back as a failed Result instead of propagating. Task
 * types other than the four checked below only record the edit event.
 */
fun TaskEntity.toPhotoEdit(pageName: String) = runCatching {
    trackEdit()
    // A missing or malformed params string yields null here, so every field forwarded below is
    // null.
    val photoTaskParams = params?.getTaskParams<PhotoTaskParams?>()

    // For partial redraw tasks, the redraw image falls back to the retry URI when the primary one
    // is null or empty.
    if (taskType == "brush_redraw_to_image" || taskType == "text_redraw_to_image") {
        forwardPartialRedraw(
            taskType = taskType,
            prompt = photoTaskParams?.prompt,
            quantity = photoTaskParams?.qty,
            originFileId = photoTaskParams?.originImageUri,
            redrawImageUri = photoTaskParams?.redrawImageUri
                .ifNullOrEmpty { photoTaskParams?.redrawImageUriRetry },
            scene = photoTaskParams?.scene,
            trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = "re_edit", forwardTaskType = taskType, pageName = pageName),
        )
    } else if (taskType == "text_to_image" || taskType == "refer_image_to_image") {
        // The ratio resolves in priority order: radioUi, then ratio, then an exact mapping from
        // width and height, then an approximation. Missing dimensions reach the last step as 0, so
        // a task with width 1024 and no height calls it with (1024, 0).
        val ratio = photoTaskParams?.radioUi
            ?: photoTaskParams?.ratio
            ?: RatioSizeMapper.getRatio(photoTaskParams?.width, photoTaskParams?.height)
            ?: RatioSizeMapper.getApproximateAspectRatio(photoTaskParams?.width ?: 0, photoTaskParams?.height ?: 0)
        // Prompt placeholders are resolved against the application context before forwarding. The
        // reference falls back to the retry URI, as in the redraw path. In the reference array,
        // blank entries are dropped and an all-blank list becomes null, so ["a", " ", ""] becomes
        // ["a"] while [" "] becomes null.
        forwardCreatePhoto(
            taskType = taskType,
            prompt = photoTaskParams?.prompt?.replaceReferencePlaceholders(app)?.toString(),
            referFileId = photoTaskParams?.referImageOriginUri.ifNullOrEmpty { photoTaskParams?.referImageUriRetry },
            mark = photoTaskParams?.mark,
            quantity = photoTaskParams?.qty,
            ratio = ratio,
            width = photoTaskParams?.width,
            height = photoTaskParams?.height,
            strength = photoTaskParams?.strength,
            genMode = photoTaskParams?.genModel,
            trackEntry = FunctionTrackEntry(
                "task trigger",
                taskEntrySource = "re_edit",
                forwardTaskType = taskType,
                pageName = pageName
            ),
            aiModelMark = photoTaskParams?.aiModelMark,
            referImageOriginArr = photoTaskParams?.referImageOriginArr
                ?.filter { it.isNotBlank() }
                ?.takeIf { it.isNotEmpty() }
                ?.let { ArrayList(it) },
        )
    }


}

/**
 * Starts image-to-video from the result image at index, with this task as the parent and an empty
 * prompt. An out-of-range index gives an empty first-image URI.
 */
fun TaskEntity.toImageToVideo(index: Int, pageName: String) {
    TrackQTManager.track("task_video_generate", getTaskTrackMap())
    val task = taskInfos?.getOrNull(index)
    // A super resolution task does not use its own params here; the model version comes from the
    // work it upscaled.
    val videoTaskParams = if (taskType == "video_super_resolution") {
        getVideoSuperResolutionOriginalTaskParams()
    } else {
        params?.getTaskParams<VideoTaskParams?>()
    }

    forwardImage2Video(
        image2VideoConfig = Image2VideoConfig(
            firstImageUri = task?.assetInfo?.fileId.orEmpty(),
            prompt = "",
            parentTaskId = taskId,
            //视频模型
            modelVer = videoTaskParams?.modelVer,

            ),
        trackData = FunctionTrackEntry(
            VideoGenerateSource.TASK_TRIGGER.getTrackName(),
            taskEntrySource = "image2video",
            forwardTaskType = taskType,
            pageName = pageName
        ),
    )
}

/**
 * Reopens the video creator that matches the task's algorithm, prefilled from its params. shareId
 * goes into the configs that accept it, and taskEntrySource goes into tracking.
 */
fun TaskEntity.toVideoEdit(taskEntrySource: String = "re_edit", shareId: String? = null, pageName: String) {
    trackEdit()

    // For video super resolution, edit with the algorithm and params of the original work
    val alg = if (taskType == "video_super_resolution") {
        // If no work with a different algCode exists, alg is null and the when below takes the
        // else branch, so nothing opens after the edit event is tracked.
        getVideoSuperResolutionOriginalTaskWork()?.algCode
    } else {
        taskType
    }
    // The params must come from the same work as alg so that the chosen screen and its prefill
    // agree.
    val originalVideoTaskParams = if (taskType == "video_super_resolution") {
        getVideoSuperResolutionOriginalTaskParams()
    } else {
        params?.getTaskParams<VideoTaskParams?>()
    }
    // Every branch prefers the entity's own prompt and falls back to the params prompt only when
    // that is empty. Duration is truncated by toInt, so 5.9 becomes 5. A missing qty becomes 1.
    when (alg) {
        "refer_image_to_video" -> forwardRefer2Video(
            refer2VideoConfig = Refer2VideoConfig(
                images = originalVideoTaskParams?.images,
                prompt = prompt.ifEmpty { originalVideoTaskParams?.prompt.orEmpty() },
                resolution = originalVideoTaskParams?.resolution.orEmpty(),
                duration = originalVideoTaskParams?.duration?.toInt() ?: 0,
                mirrorControlValue = originalVideoTaskParams?.mirrorControl?.mirror.orEmpty(),
                ratio = originalVideoTaskParams?.ratio,
                parentTaskId = taskId,
                idle = originalVideoTaskParams?.idle,
                //视频模型
                modelVer = originalVideoTaskParams?.modelVer,
                qty = originalVideoTaskParams?.qty ?: 1,
                shareId = shareId,
                addBgm = originalVideoTaskParams?.addBgm ?: false
            ),
            trackData = FunctionTrackEntry(
                VideoGenerateSource.TASK_TRIGGER.getTrackName(),
                taskEntrySource = taskEntrySource,
                forwardTaskType = taskType,
                pageName = pageName
            ),
        )

        "refer_edit_video_to_video", "refer_feature_video_to_video" -> forwardAI2Video(
            refer2VideoConfig = Refer2VideoConfig(
                images = originalVideoTaskParams?.images,
                videos = originalVideoTaskParams?.videos,
                prompt = prompt.ifEmpty { originalVideoTaskParams?.prompt.orEmpty() },
                resolution = originalVideoTaskParams?.resolution.orEmpty(),
                duration = originalVideoTaskParams?.duration?.toInt() ?: 0,
                mirrorControlValue = originalVideoTaskParams?.mirrorControl?.mirror.orEmpty(),
                ratio = originalVideoTaskParams?.ratio,
                parentTaskId = taskId,
                idle = originalVideoTaskParams?.idle,
                //视频模型
                modelVer = originalVideoTaskParams?.modelVer,
                qty = originalVideoTaskParams?.qty ?: 1,
                shareId = shareId
            ),
            trackData = FunctionTrackEntry(
                VideoGenerateSource.TASK_TRIGGER.getTrackName(),
                taskEntrySource = taskEntrySource,
                forwardTaskType = taskType,
                pageName = pageName
            ),
        )

        "image_to_video" -> forwardImage2Video(
            image2VideoConfig = Image2VideoConfig(
                firstImageUri = originalVideoTaskParams?.firstImageUri,
                tailImageUri = originalVideoTaskParams?.tailImageUri.toNullIfEmpty(),
                prompt = prompt.ifEmpty { originalVideoTaskParams?.prompt.orEmpty() },
                resolution = originalVideoTaskParams?.resolution.orEmpty(),
                ratio = originalVideoTaskParams?.ratio.orEmpty(),
                duration = originalVideoTaskParams?.duration?.toInt() ?: 0,
                mirrorControlValue = originalVideoTaskParams?.mirrorControl?.mirror.orEmpty(),
                parentTaskId = taskId,
                idle = originalVideoTaskParams?.idle,
                //视频模型
                modelVer = originalVideoTaskParams?.modelVer,
                qty = originalVideoTaskParams?.qty ?: 1,
                shareId = shareId,
                addBgm = originalVideoTaskParams?.addBgm ?: false,
                mouthDrive = originalVideoTaskParams?.mouthDrive
            ),
            trackData = FunctionTrackEntry(
                VideoGenerateSource.TASK_TRIGGER.getTrackName(), taskEntrySource = taskEntrySource,
                forwardTaskType = taskType, pageName = pageName,
            ),
        )

        "text_to_video" -> forwardImage2Video(
            image2VideoConfig = Image2VideoConfig(
                firstImageUri = originalVideoTaskParams?.firstImageUri,
                prompt = prompt.ifEmpty { originalVideoTaskParams?.prompt.orEmpty() },
                resolution = originalVideoTaskParams?.resolution.orEmpty(),
                ratio = originalVideoTaskParams?.ratio.orEmpty(),
                duration = originalVideoTaskParams?.duration?.toInt() ?: 0,
                mirrorControlValue = originalVideoTaskParams?.mirrorControl?.mirror.orEmpty(),
                parentTaskId = taskId,
                idle = originalVideoTaskParams?.idle,
                qty = originalVideoTaskParams?.qty ?: 1,
                //视频模型
                modelVer = originalVideoTaskParams?.modelVer,
                addBgm = originalVideoTaskParams?.addBgm ?: false,
                shareId = shareId,
                mouthDrive = originalVideoTaskParams?.mouthDrive
            ),
            trackData = FunctionTrackEntry(
                VideoGenerateSource.TASK_TRIGGER.getTrackName(), taskEntrySource = taskEntrySource,
                forwardTaskType = taskType, pageName = pageName,
            ),
        )

        "effect_video" -> {
            originalVideoTaskParams?.aiConfig?.getTaskAiConfig()?.firstOrNull()?.exampleImages
            // userData is a JSON string. If it is null or cannot be parsed, userData stays null,
            // so title is null and no template name is forwarded.
            val userData = runCatching {
                Gson().fromJson<Map<String, Any?>>(
                    originalVideoTaskParams?.userData,
                    object : TypeToken<Map<String, Any?>>() {}.type
                )
            }.getOrNull()
            // Any JSON value stored under title is stringified. Gson reads untyped numbers as
            // Double, so a numeric title of 3 arrives as "3.0".
            val title = (userData?.get("title"))?.toString()

            forwardCreativeEffect(
                templateName = title,
                aiConfig = originalVideoTaskParams?.aiConfig,
                categoryType = originalVideoTaskParams?.categoryType,
                userData = originalVideoTaskParams?.userData,
                trackEntry = FunctionTrackEntry(
                    "task trigger",
                    taskEntrySource = taskEntrySource,
                    forwardTaskType = taskType,
                    pageName = pageName,
                ),
                tracingResId = originalVideoTaskParams?.tracingResId,
                tracingOriginId = originalVideoTaskParams?.tracingOriginId,
                shareId = shareId
            )
        }

        "video_soundtrack" -> {
            // needTrack is false because trackEdit already ran at the top of this method. type is
            // left null, so the config is not marked as coming from task detail, and for a
            // video-type task the video file is read from the last work's params.
            toAudioEdit(taskEntrySource = taskEntrySource, needTrack = false, pageName = pageName)
        }

        "video_to_video" -> {
            // type is left null, so the continuation reads its video URI from the last work's
            // params. The prompt carries over only when taskEntrySource is re_edit.
            toVideoContinuation(taskEntrySource = taskEntrySource, pageName = pageName)
        }

        else -> Unit

    }
}

/**
 * Uses the same routing as toPhotoEdit but takes the entry source from the caller and adds
 * sharing; shareId here is the entity's own property. The body is also wrapped in runCatching.
 */
fun TaskEntity.toImageEditAgain(taskEntrySource: String = "re_edit", pageName: String) = runCatching {
    trackEdit();
    val photoTaskParams = params?.getTaskParams<PhotoTaskParams?>()
    if (taskType == "brush_redraw_to_image" || taskType == "text_redraw_to_image") {
        forwardPartialRedraw(
            taskType = taskType,
            prompt = photoTaskParams?.prompt,
            quantity = photoTaskParams?.qty,
            originFileId = photoTaskParams?.originImageUri,
            redrawImageUri = photoTaskParams?.redrawImageUri
                .ifNullOrEmpty { photoTaskParams?.redrawImageUriRetry },
            scene = photoTaskParams?.scene,
            trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = taskEntrySource, forwardTaskType = taskType, pageName = pageName),
            shareId = shareId,
            shareFileIds = if (!shareId.isNullOrEmpty()) {
                // When the task is shared, the fileId of every entry is forwarded in taskInfos
                // order, and a null taskInfos gives an empty list.
                ArrayList(taskInfos?.map { it.fileId }.orEmpty())
            } else null
        )
    } else if (taskType == "text_to_image" || taskType == "refer_image_to_image") {
        // This is the same ratio fallback chain as in toPhotoEdit, so keep the two in step when
        // changing either.
        val ratio = photoTaskParams?.radioUi
            ?: photoTaskParams?.ratio
            ?: RatioSizeMapper.getRatio(photoTaskParams?.width, photoTaskParams?.height)
            ?: RatioSizeMapper.getApproximateAspectRatio(photoTaskParams?.width ?: 0, photoTaskParams?.height ?: 0)
        forwardCreatePhoto(
            taskType = taskType,
            prompt = photoTaskParams?.prompt?.replaceReferencePlaceholders(app)?.toString(),
            referFileId = photoTaskParams?.referImageOriginUri.ifNullOrEmpty { photoTaskParams?.referImageUriRetry },
            mark = photoTaskParams?.mark,
            quantity = photoTaskParams?.qty,
            ratio = ratio,
            width = photoTaskParams?.width,
            height = photoTaskParams?.height,
            strength = photoTaskParams?.strength,
            genMode = photoTaskParams?.genModel,
            trackEntry = FunctionTrackEntry(
                "task trigger",
                taskEntrySource = taskEntrySource,
                forwardTaskType = taskType,
                pageName = pageName
            ),
            shareId = shareId,
            shareFileIds = if (!shareId.isNullOrEmpty()) {
                // Follows the same shareFileIds rule as the redraw branch above.
                ArrayList(taskInfos?.map { it.fileId }.orEmpty())
            } else null,
            aiModelMark = photoTaskParams?.aiModelMark,
            referImageOriginArr = photoTaskParams?.referImageOriginArr
                ?.filter { it.isNotBlank() }
                ?.takeIf { it.isNotEmpty() }
                ?.let { ArrayList(it) }
        )
    }
}

/**
 * Opens partial redraw on the result image at index with this task as the parent. scene is fixed
 * at 1 here, while the re-edit paths pass the saved scene.
 */
fun TaskEntity.redraw(index: Int, pageName: String) {
    TrackQTManager.track("task_partial_redrawing", getTaskTrackMap())

    forwardPartialRedraw(
        taskType = taskType,
        parentTaskId = taskId,
        originFileId = taskInfos?.getOrNull(index)?.assetInfo?.fileId,
        scene = 1,
        trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = "local_redraw", forwardTaskType = taskType, pageName = pageName),
    )
}

/**
 * Opens the continuation screen through ARouter directly. A type of video_to_video takes the
 * source video from the asset at resourceIndex. Any other value, including the default null, uses
 * the videoUri stored in the last work's params.
 */
fun TaskEntity.toVideoContinuation(type: String? = null, taskEntrySource: String = "video_continuation", resourceIndex: Int = 0, pageName: String) {
    TrackQTManager.track("task_video_continuation", getTaskTrackMap())

    // Cover and dimensions always come from the asset at resourceIndex, even when the video URI
    // comes from the last work.
    val work = taskInfos?.getOrNull(resourceIndex)

    val videoUri = if (type != "video_to_video") {
        works?.lastOrNull()?.params?.getTaskParams<VideoTaskParams?>()?.videoUri
    } else {
        work?.assetInfo?.fileId
    }
    // The model version is read from this task's own params, not from the last work.
    val videoTaskParams = params?.getTaskParams<VideoTaskParams?>()


    // The entity's prompt is reused only for re_edit; every other source starts with an empty
    // prompt.
    val config = VideoContinuationConfig(
        videoFileId = videoUri,
        prompt = if (taskEntrySource == "re_edit") prompt else "",
        parentTaskId = taskId,
        videoCover = work?.assetInfo?.cover,
        videoWidth = work?.assetInfo?.videoMediaMetadata?.width,
        videoHeight = work?.assetInfo?.videoMediaMetadata?.height,
        shareId = shareId,
        //视频模型
        modelVer = videoTaskParams?.modelVer,
    )
    // The config travels as a JSON string under the route key, so the receiving screen has to
    // parse it with matching field names. The tracking entry is passed as a Serializable extra
    // under ARG_ENTRY.
    ArouterRouterHelper.getInstance().build("/module_create_video/video_continuation_activity")
        .withString(VideoGenerateRouteKey.VIDEO_CONTINUE.key, Gson().toJson(config)).withSerializable(
            "ARG_ENTRY",
            FunctionTrackEntry(VideoGenerateSource.TASK_TRIGGER.getTrackName(), taskEntrySource = taskEntrySource, forwardTaskType = taskType, pageName = pageName)
        ).navigation()
}

/**
 * Opens audio creation prefilled from an audio task's params, or from a video task's images and
 * video file. A non-null type marks the call as coming from task detail, replaces taskType in the
 * config and chooses the tracking source name. needTrack lets callers that already logged
 * task_edit skip a second event.
 */
fun TaskEntity.toAudioEdit(type: String? = null, taskEntrySource: String = "re_edit", resourceIndex: Int = 0, pageName: String, needTrack: Boolean = true) {
    if (needTrack) {
        trackEdit()
    }
    // Every value starts at null or 0, so a task that is neither audio nor video still produces a
    // config, with a duration of 0.
    var videoLastTaskSource: String? = null
    var cover: String? = null
    var firstImage: String? = null
    var tailImage: String? = null
    var duration = 0f
    var timbreId: String? = null
    var emotionChoice: String? = null
    var loudnessAdjustment: Int? = null
    var speedAdjustment: Float? = null
    var keyAdjustment: Int? = null
    if (taskType.isAudioType()) {
        // The local params shadows the entity's raw JSON property it is parsed from. A parse
        // failure is printed and leaves every field below null.
        val params = runCatching { Gson().fromJson(params, AudioTaskParams::class.java) }
            .onFailure { it.printStackTrace() }.getOrNull()
        duration = params?.duration ?: 0f
        timbreId = params?.voiceId
        // Emotion, loudness, speed and key are kept only for text_to_speech; other audio types
        // leave them null.
        if (taskType == "text_to_speech") {
            emotionChoice = params?.emotionChoice
            loudnessAdjustment = params?.loudnessAdjustment
            speedAdjustment = params?.speedAdjustment
            keyAdjustment = params?.keyAdjustment
        }
    } else if (taskType.isVideoType()) {
        val params = runCatching { Gson().fromJson(params, VideoTaskParams::class.java) }
            .onFailure { it.printStackTrace() }.getOrNull()
        // This event is logged on every video-type call, whatever needTrack is.
        TrackQTManager.track("task_video_soundtrack", getTaskTrackMap())
        duration = params?.duration ?: 0f
        firstImage = params?.firstImageUri
        tailImage = params?.tailImageUri
        val assetInfo = taskInfos?.getOrNull(resourceIndex)?.assetInfo
        cover = assetInfo?.cover
        // With type video_soundtrack, the video is the asset at resourceIndex. Otherwise it is the
        // fileId in the last work's params, or null when works is empty or that parse fails.
        videoLastTaskSource = if (type != "video_soundtrack") {
            works?.lastOrNull()?.let {
                runCatching { Gson().fromJson(it.params, VideoTaskParams::class.java) }
                    .onFailure { it.printStackTrace() }.getOrNull()?.fileId
            }
        } else {
            assetInfo?.fileId
        }
    }
    // count is the number of result entries, or 0 when taskInfos is null. The prompt is blanked
    // for video_soundtrack.
    val config = AudioGenerateConfigEntity(
        isFromTaskDetail = type != null,
        taskType = type ?: taskType,
        taskId = taskId,
        prompt = if (type == "video_soundtrack") "" else prompt,
        count = taskInfos?.size ?: 0,
        duration = duration,
        cover = cover,
        firstImageFileId = firstImage,
        tailImageFileId = tailImage,
        voiceId = timbreId,
        videoFileId = videoLastTaskSource,
        shareId = shareId,
        emotionChoice = emotionChoice,
        loudnessAdjustment = loudnessAdjustment,
        speedAdjustment = speedAdjustment,
        keyAdjustment = keyAdjustment
    )

    forwardCreateAudio(
        data = config,
        trackEntry = FunctionTrackEntry(
            "task trigger",
            taskEntrySource = type?.let { getTrackName(it) } ?: taskEntrySource,
            forwardTaskType = taskType,
            pageName = pageName
        )
    )
}

/**
 * Shared by the edit entry points; toAudioEdit skips it when needTrack is false.
 */
fun TaskEntity.trackEdit() {
    TrackQTManager.track("task_edit", getTaskTrackMap())
}

/**
 * Parses the receiver JSON into T with Gson, and a syntax or type error is printed and returns
 * null. Callers pass a nullable T such as VideoTaskParams?, and T::class.java still resolves to
 * the non-null class.
 */
inline fun <reified T> String.getTaskParams() = kotlin.runCatching {
    Gson().fromJson(this, T::class.java)
}.onFailure { it.printStackTrace() }.getOrNull()

/**
 * Walks works from last to first through a reversed view, without copying, and returns the first
 * work whose algCode is not video_super_resolution. For works [text_to_video,
 * video_super_resolution] it returns the text_to_video work. A null entity, a null works list or
 * no match gives null.
 */
fun TaskEntity?.getVideoSuperResolutionOriginalTaskWork() = this?.works?.asReversed()?.firstOrNull {
    it.algCode != "video_super_resolution"
}

/**
 * Parses that work's params as VideoTaskParams, and any missing step gives null.
 */
fun TaskEntity?.getVideoSuperResolutionOriginalTaskParams() = getVideoSuperResolutionOriginalTaskWork()?.params?.getTaskParams<VideoTaskParams?>()

/**
 * Turns a null or empty string into null so that the image_to_video config gets no tail image.
 */
private fun String?.toNullIfEmpty(): String? = if (isNullOrEmpty()) null else this

/**
 * Loads a center-cropped thumbnail with rounded corners. With isFieldId, fieldId is wrapped in
 * CloudStorageUrl together with isVideo and shareId; otherwise it is loaded as a plain string
 * model. The same task-list default drawable shows while loading and on error.
 */
fun loadReferenceImg(
    context: Context,
    fieldId: String,
    view: AppCompatImageView,
    isFieldId: Boolean = true,
    isVideo: Boolean = false,
    shareId: String? = null,
) {
    // The crop runs before the rounding, so the corners are cut on the final cropped bounds. The
    // combined transformation is applied through optionalWebpTransform.
    MultiTransformation(CenterCrop(), RoundedCorners(getDp(8))).let {
        if (isFieldId) {
            Glide.with(context).load(CloudStorageUrl(fieldId, false, isVideo, shareId))
        } else {
            Glide.with(context).load(fieldId)
        }.error(R.drawable.rm_image_task_list_df)
            .placeholder(R.drawable.rm_image_task_list_df)
            .optionalWebpTransform(it)
            .into(view)
    }
}

/**
 * A null args sends an empty argument collection through orEmpty().
 */
fun openAgentHome(args: AgentHomeRouteArgs? = null) {
    // Opens the Flutter "agent_home" route with the given route arguments.
    FlutterBridge.open(
        "agent_home",
        1000,
        args?.toArguments().orEmpty(),
    )
}
