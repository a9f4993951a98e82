/*
 * Extension helpers for task entities that decode the JSON `params` strings with Gson into typed
 * parameter classes, and derive sizes, prompts, effect inputs and analytics maps from them. Every
 * decode goes through runCatching, so malformed JSON prints a stack trace and yields null instead
 * of throwing; callers then fall back to defaults such as 0, "" or null. The mappers copy tasks
 * between the common `TaskDetails` types and this package's `TaskEntity` types field by field. The
 * two `handlerLastVideoFileInfo` variants read the last work's params and store fetched drive file
 * info on the task objects in place.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.entity.TaskDetails
import com.fenribex.ai.module.common.entity.getTrackName
import com.fenribex.ai.module.common.entity.isImageType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.manager.getVideoSuperResolutionOriginalTaskParams
import com.cydalin.drive.CydalinDriveApi
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Returns (width, height) for the asset at `index`, or (0, 0) when the type is neither video nor
 * image. For images each dimension prefers asset metadata, then the width or height decoded from
 * params, then 0; for example, metadata width null with params width 1024 gives 1024.
 */
fun TaskEntity.getAssetSize(index: Int = 0): Pair<Int, Int> {
    val assetInfo = taskInfos?.getOrNull(index)?.assetInfo
    if (taskType.isVideoType()) {
        return Pair(assetInfo?.videoMediaMetadata?.width ?: 0, assetInfo?.videoMediaMetadata?.height ?: 0)
    } else if (taskType.isImageType()) {
        // Params are decoded only on the image path; a parse failure leaves photoParams null, so
        // the fallback goes straight to 0.
        val photoParams = runCatching {
            Gson().fromJson(params, PhotoTaskParams::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        return Pair(
            assetInfo?.imageMediaMetadata?.width ?: photoParams?.width ?: 0,
            assetInfo?.imageMediaMetadata?.height ?: photoParams?.height ?: 0
        )
    }
    return Pair(0, 0)
}

/**
 * Only "effect_video" tasks have a name: the title inside the nested user-data JSON. Null comes
 * back for other types, or when either JSON layer fails to parse.
 */
fun TaskEntity.getEffectName(): String? {
    return if (this.taskType == "effect_video") {
        val params = runCatching {
            Gson().fromJson(this.params, VideoTaskParams::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        params?.userData?.getVideoUserData()?.title
    } else null
}

/**
 * Returns the `input` of the first and second entries whose paramsLimitType is "image", taken from
 * the first param group of the first AI config. A list with one such entry gives (input, null).
 */
fun TaskEntity.getEffectVideoImage(): Pair<String?, String?> {
    val params = runCatching {
        Gson().fromJson(this.params, VideoTaskParams::class.java)
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
    val config = params?.getAiConfig()?.firstOrNull()?.params?.firstOrNull()?.paraslist?.filter {
        it.paramsLimitType == "image"
    }?.firstOrNull()
    // Same filter as above; getOrNull(1) takes the second match rather than the first.
    val config1 = params?.getAiConfig()?.firstOrNull()?.params?.firstOrNull()?.paraslist?.filter {
        it.paramsLimitType == "image"
    }?.getOrNull(1)
    return Pair(config?.input, config1?.input)
}

/**
 * A null receiver gives null. Effect videos show the effect title and super-resolution tasks show
 * the prompt of their original task, instead of the stored prompt.
 */
fun TaskEntity?.getPrompt(): String? {
    if (this?.taskType == "effect_video") return this.getEffectName()
    if (this?.taskType == "video_super_resolution") return this.getVideoSuperResolutionOriginalTaskParams()?.prompt
    return this?.prompt
}

/**
 * Mark codes "0" to "4" pick a specific reference label; any other mark, a null mark or a null
 * receiver falls to the generic reference-image string.
 */
fun PhotoTaskParams?.getReferenceImgName() = when (this?.mark) {
    "0" -> getStr(R.string.reference_edge)
    "1" -> getStr(R.string.reference_pose)
    "2" -> getStr(R.string.reference_subject)
    "3" -> getStr(R.string.reference_depth)
    "4" -> getStr(R.string.reference_character)
    else -> getStr(R.string.reference_image)
}

/**
 * Uses a TypeToken so Gson keeps the List element type. A null receiver is parsed as an empty
 * string, and any parse error returns null.
 */
fun String?.getTaskAiConfig(): List<AiConfig>? {
    return runCatching {
        GsonUtil.gson.fromJson<List<AiConfig>>(
            this ?: "",
            object : TypeToken<List<AiConfig>>() {}.type
        )
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

/**
 * Must be inline for `reified T`, so that T::class.java is available; a generic T passed here
 * loses its type arguments to erasure.
 */
inline fun <reified T> TaskEntity.getTaskParams(): T? {
    return runCatching {
        Gson().fromJson(params, T::class.java)
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

/**
 * Builds the analytics property map for a task, with model_type set to "" when no model mark can
 * be decoded.
 */
fun TaskEntity.getTaskTrackMap() = mutableMapOf<String, Any>().apply {
    val params =
        runCatching { Gson().fromJson(params, CommonTaskParams::class.java) }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    val modelMark = params?.aiModelMark
    put("task_id", taskId)
    put("task_type", getTrackName(taskType))
    put("model_type", modelMark ?: "")
    if (taskType == "fenribex_agent_general") {
        // Agent tasks report these two flags as 0 when params are missing or fail to parse.
        putIfAbsent("enable_bgm", (params?.enableBgm ?: 0))
        putIfAbsent("image_text_mode", (params?.imageTextMode ?: 0))
    }
    val effectName = getEffectName()
    if (effectName != null) {
        // template_name is added only for effect videos whose title could be decoded.
        put("template_name", effectName)
    }
    if (taskType != "text_to_speech") {
        // Null values are filtered out so the map holds only non-null Any. This putAll runs last,
        // so a same-named key it returns replaces the value set above.
        putAll(CommonTrackManager.getTaskInspirationCommonParam(taskId).filterValues { it != null } as Map<String, Any>)
    }
}

/**
 * Statuses 0–2 count as in progress, 3 as success; any other value, or a null task, is reported as
 * "fail".
 */
fun TaskEntity?.getTrackTaskStatus(): String = when (this?.taskStatus) {
    0, 1, 2 -> "start"
    3 -> "success"
    else -> "fail"
}

fun String?.getVideoUserData(): VideoUserData? {
    return runCatching {
        Gson().fromJson(this, VideoUserData::class.java)
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

/**
 * Each child launch mutates its own task's lastVideoFileInfo. supervisorScope returns only after
 * every launched request finishes, and one failing request does not cancel the others. Tasks other
 * than video-to-video or soundtrack are skipped; for example, a list with two video tasks and one
 * image task makes two requests.
 */
suspend fun List<TaskEntity>.handlerLastVideoFileInfo() {
    supervisorScope {
        forEach { task ->
            if ((task.taskType != "video_to_video" && task.taskType != "video_soundtrack")) return@forEach
            val params = runCatching {
                task.works?.lastOrNull()?.let { work ->
                    Gson().fromJson(work.params, VideoTaskParams::class.java)
                }
            }.onFailure { it.printStackTrace() }.getOrNull()
            // Video-to-video stores its source under videoUri, while soundtrack tasks use fileId.
            val videoUri = if (task.taskType == "video_to_video") {
                params?.videoUri
            } else {
                params?.fileId
            }
            launch {
                // A missing id is sent as an empty string.
                val result = CydalinDriveApi.getFileInfo(videoUri ?: "")
                task.lastVideoFileInfo = result.data
            }
        }
    }
}

/**
 * Randomly, for about half of the category-2 tasks that have infos, replaces the infos with four
 * concatenated copies of the list and gives each a random status from 1 to 4 (the upper bound is
 * exclusive).
 */
fun TaskListEntity.testMoreVideo() {
    list?.forEach {
        if (it.category == 2 && it.taskInfos?.isNotEmpty() == true) {
            if (Random.nextBoolean()) {
                val taskInfos = mutableListOf<TaskInfo>()
                (1..4).forEach { _ ->
                    val infos = it.taskInfos ?: emptyList<TaskInfo>()
                    taskInfos.addAll(infos)
                }
                // The copies are the same TaskInfo objects, so each object keeps the status from
                // its last pass and all four copies show it.
                taskInfos.forEach {
                    it.status = Random.nextInt(1, 5)
                }
                it.taskInfos = taskInfos
            }
        }
    }
}

/**
 * Builds the route arguments for the info at `index` and, as a side effect, sends a tracking event
 * on every call.
 */
fun TaskEntity.toAgentHomeRouteArgs(index: Int = 0, functionEntrance: String) = AgentHomeRouteArgs(
    taskId,
    taskInfos?.getOrNull(index)?.taskInfoId,
    params,
    functionEntrance,
).also {
    val taskTrackMap = this.getTaskTrackMap()
    taskTrackMap["functionEntrance"] = functionEntrance
    val agentEventId = taskInfos?.getOrNull(index)?.assetInfo?.agentEventId
    // "yes" when the selected asset carries a non-empty agent event id, otherwise "no", including
    // when `index` is out of range.
    taskTrackMap["is_final_video"] = if (!agentEventId.isNullOrEmpty()) "yes" else "no"
    TrackQTManager.track(
        eventName = "task_check_agent_details",
        data = taskTrackMap
    )
}

/**
 * Maps the report's snake_case fields onto the task-scoped report body.
 */
fun ReportBody.toReportTaskBody(taskId: String, taskInfoId: String) = ReportTaskBody(
    taskId = taskId,
    taskInfoId = taskInfoId,
    otherReason = other_reason,
    reasonKeyList = reason_key_list,
    reasonValList = reason_val_list,
)

/**
 * Rebuilds every nested object rather than sharing it. mapTo gives a mutable taskInfos list.
 */
fun TaskDetails.toTaskEntity() = TaskEntity(
    taskId = taskId,
    prompt = prompt,
    params = params,
    taskStatus = taskStatus,
    taskType = taskType,
    category = category,
    completedTime = completedTime,
    points = points,
    canRetry = canRetry,
    failType = failType,
    createdAt = createdAt,
    updatedAt = updatedAt,
    taskInfos = taskInfos?.mapTo(mutableListOf()) {
        TaskInfo(
            taskInfoId = it.taskInfoId,
            taskId = it.taskId,
            assetId = it.assetId,
            status = it.status,
            isStar = it.isStar,
            reactionType = it.reactionType,
            canPublish = it.canPublish,
            canShare = it.canShare,
            publishedTime = it.publishedTime,
            folders = it.folders,
            assetInfo = it.assetInfo?.run {
                TaskAssetInfo(
                    cover = cover,
                    assetName = assetName,
                    downloadUrl = downloadUrl,
                    fileId = fileId,
                    videoMediaMetadata = VideoMediaMetadata(
                        duration = videoMediaMetadata?.duration ?: 0f,
                        width = videoMediaMetadata?.width ?: 0,
                        height = videoMediaMetadata?.height ?: 0,
                    ),
                    imageMediaMetadata = ImageMediaMetadata(
                        width = imageMediaMetadata?.width ?: 0,
                        height = imageMediaMetadata?.height ?: 0
                    ),
                    mediaType = mediaType,
                    agentEventId = agentEventId
                )
            },
            rmTaskId = it.rmTaskId,
            fileId = it.fileId,
            fileInfo = it.fileInfo?.run {
                TaskFileInfo(cover, fileName, fileId, null, null)
            },
            failType = it.failType,
        )
    },
    works = works?.map {
        TaskWork(
            step = it.step,
            algCode = it.algCode,
            params = it.params
        )
    },
    taskExecutionType = taskExecutionType,
    lastVideoFileInfo = lastVideoFileInfo
)

/**
 * The common entity types share simple names with this package's types, hence the fully qualified
 * names below. A null taskExecutionType becomes 0.
 */
fun TaskEntity.toTaskDetails() = TaskDetails(
    taskId = taskId,
    prompt = prompt,
    params = params,
    taskStatus = taskStatus,
    taskType = taskType,
    category = category,
    completedTime = completedTime,
    points = points,
    canRetry = canRetry,
    failType = failType,
    createdAt = createdAt,
    updatedAt = updatedAt,
    taskInfos = taskInfos?.map {
        com.fenribex.ai.module.common.entity.TaskInfo(
            taskInfoId = it.taskInfoId,
            taskId = it.taskId,
            assetId = it.assetId,
            status = it.status,
            isStar = it.isStar,
            reactionType = it.reactionType,
            canPublish = it.canPublish,
            canShare = it.canShare,
            publishedTime = it.publishedTime,
            folders = it.folders,
            assetInfo = it.assetInfo?.run {
                com.fenribex.ai.module.common.entity.TaskAssetInfo(
                    cover = cover,
                    assetName = assetName,
                    downloadUrl = downloadUrl,
                    fileId = fileId,
                    videoMediaMetadata = com.fenribex.ai.module.common.entity.VideoMediaMetadata(
                        duration = videoMediaMetadata?.duration ?: 0f,
                        width = videoMediaMetadata?.width ?: 0,
                        height = videoMediaMetadata?.height ?: 0,
                    ),
                    imageMediaMetadata = com.fenribex.ai.module.common.entity.ImageMediaMetadata(
                        width = imageMediaMetadata?.width ?: 0,
                        height = imageMediaMetadata?.height ?: 0
                    ),
                    mediaType = mediaType,
                    agentEventId = agentEventId
                )
            },
            rmTaskId = it.rmTaskId,
            fileId = it.fileId,
            fileInfo = it.fileInfo?.run {
                com.fenribex.ai.module.common.entity.TaskFileInfo(cover, fileName, fileId, null, null)
            },
            failType = it.failType,
            subjectNum = it.subjectNum,
        )
    },
    works = works?.map {
        com.fenribex.ai.module.common.entity.TaskWork(
            step = it.step,
            algCode = it.algCode,
            params = it.params,
        )
    },
    taskExecutionType = taskExecutionType ?: 0
)

fun TaskInfo.toTaskInfoBody() = TaskInfoBody(
    taskId = taskId,
    taskInfoId = taskInfoId
)

/**
 * Single-element list for APIs that take a batch of infos.
 */
fun TaskInfo.toTaskInfoBodyList() = listOf(toTaskInfoBody())

/**
 * 获取文件信息
 */
fun TaskDetails.handlerLastVideoFileInfo() {
    // Single-task counterpart of the list version: the file-info request completes before this
    // returns, then the receiver is updated in place.
    if ((taskType != "video_to_video" && taskType != "video_soundtrack")) return
    val params = runCatching {
        works?.lastOrNull()?.let { work ->
            Gson().fromJson(work.params, VideoTaskParams::class.java)
        }
    }.onFailure { it.printStackTrace() }.getOrNull()
    val videoUri = if (taskType == "video_to_video") {
        params?.videoUri
    } else {
        params?.fileId
    }
    val result = CydalinDriveApi.getFileInfo(videoUri ?: "")
    lastVideoFileInfo = result.data
}

/**
 * Builds a display-only entity from a shared result, with empty ids, status 3 (reported as
 * success) and completion time set to now. A non-numeric category string becomes 0.
 */
fun TaskResultShareDetails.toTaskEntity(shareId: String) = TaskEntity(
    taskId = "",
    prompt = prompt,
    params = params,
    taskStatus = 3,
    taskType = taskType,
    category = category.toIntOrNull() ?: 0,
    completedTime = System.currentTimeMillis(),
    points = 0,
    canRetry = 0,
    failType = 0,
    createdAt = "",
    updatedAt = "",
    taskInfos = shareInfo?.let {
        // With share info present, exactly one TaskInfo is created; otherwise taskInfos stays
        // null.
        mutableListOf(
            TaskInfo(
                taskInfoId = "",
                taskId = "",
                assetId = it.fileId ?: "",
                status = 2,
                isStar = 0,
                reactionType = 0,
                canPublish = 1,
                canShare = 1,
                publishedTime = 0L,
                folders = null,
                assetInfo = TaskAssetInfo(
                    cover = it.cover ?: "",
                    assetName = it.assetName ?: "",
                    downloadUrl = it.downloadUrl,
                    fileId = it.fileId ?: "",
                    videoMediaMetadata = it.videoMediaMetadata,
                    imageMediaMetadata = null,
                ),
                rmTaskId = "",
                fileId = it.fileId ?: "",
                fileInfo = if (it.videoMediaMetadata != null) {
                    // File info is attached only when the share carries video metadata, so image
                    // shares get null here.
                    TaskFileInfo(it.cover ?: "", it.assetName ?: "", it.fileId ?: "", null, null)
                } else {
                    null
                },
                failType = 0
            )
        )
    },
    taskExecutionType = null,
    works = works,
    lastVideoFileInfo = null,
    shareId = shareId,
)
