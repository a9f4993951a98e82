package com.fenribex.ai.module.photo.ui

/**
 * 生成任务埋点所需参数
 */
data class ImageGenerateTrackParams(
    val inputText: String,
    val uploadType: String?,
    val taskTypeAttribute: String,
    val assetFileId: String?,
    val ratio: String,
    val clarity: String?,
    val generationCount: Int,
    val modelType: String?,
    val pointsConsumption: Int?,
    val operationTotalTime: Long,
    val source: String,
    val functionTab: String?,
    val functionLayer: String?,
    val functionButton: String?,
    val inspirationCommonParams: Map<String, Any>?,
    val taskEntrySource: String?,
    val forwardTaskType: String?
)
