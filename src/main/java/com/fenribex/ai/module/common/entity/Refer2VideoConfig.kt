/*
 * Holds the inputs and options of a request built from images or videos plus a text prompt, such
 * as resolution, ratio, duration and count. It is Serializable, so every element placed in images
 * or videos must also be serializable for Java serialization to succeed.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * prompt is the only parameter without a default, so every construction must supply it.
 */
data class Refer2VideoConfig(
    val images: List<Any>? = null,
    val videos: List<Any>? = null,
    /**
     *  文本输入
     */
    var prompt: String,
    /**
     * 分辨率
     */
    val resolution: String? = "720p",
    /**
     * 比例
     */
    val ratio: String? = "original",
    /**
     *  时间长度
     */
    val duration: Int ?= 5,

    /**
     * 镜头操控阈值
     */
    val mirrorControlValue : String = "",
    /**
     * 父任务id
     */
    var parentTaskId: String ?= null ,

    /**
     * 空闲
     */
    var idle: Int? = null,

    /**
     * 个数
     */
    val qty: Int? = 1 ,

    /**
     * 模型
     */
    val modelVer: String? = null,

    /**
     * 保持原声
     */
    val keepOriginalSound : String ?= null,

    /**
     * 分享id
     */
    val shareId: String? = null,

    /**
     * 是否添加bgm
     */
    val addBgm: Boolean? = false,

    /**
     * 轨迹资源id
     */
    val tracingResId: String? = null,

    /**
     * 轨迹原始id
     */
    val tracingOriginId: String? = null,

): Serializable
