/*
 * Aligns a watermark overlay with the part of a PlayerBox where video is actually drawn. It first
 * draws the watermark into the mask view. It then compares the video's display aspect ratio with
 * the player view's to find the size of the letterbox bars, and shifts the mask by that amount.
 */
package com.fenribex.ai.module.common.video

import android.view.View
import com.google.android.exoplayer2.video.VideoSize
import com.fenribex.ai.module.common.extensions.app
import com.ws.libs.media.R
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.dp

/**
 * 显示影象水印时效果
 */
fun PlayerBox.updateWatermarkPosition(
    videoSize: VideoSize,  // 视频的原始尺寸 (VideoSize 类型)
    width: Int = 96.dp,
    height: Int = 24.dp,
    marginRight: Int = 0,
    marginBottom: Int = 0
) {
    // 检查视频尺寸是否有效
    if (videoSize.width == 0 || videoSize.height == 0) {
        // A zero dimension would make the aspect ratio below infinite or NaN, so the function
        // returns before drawing anything, including the watermark.
        return
    }

    // 获取 Player 和 maskView
    val playerView = this.findViewById<View>(R.id.playerView)
    val maskView = this.findViewById<View>(R.id.maskView)

    // 渲染水印
    if (maskView != null) {
        WatermarkUtils.addWatermark(
            maskView,
            app,
            com.fenribex.ai.module.res.R.drawable.rm_watermark160,
            width,
            height
        )
    }

    // 计算 Player 显示区域的尺寸 (playerWidth, playerHeight)
    val playerWidth = playerView.width
    val playerHeight = playerView.height
    // Before layout the player view measures zero, so the watermark is already added but the mask
    // is left unmoved.
    if (playerWidth == 0 || playerHeight == 0) {
        return
    }

    // 计算视频的宽高比
    val videoAspectRatio = (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height
    // 获取 Player 显示区域的宽高比
    val playerAspectRatio = playerWidth.toFloat() / playerHeight

    val translationX: Float
    val translationY: Float

    // The ratio includes pixelWidthHeightRatio, so non-square pixels count. For example, a
    // 1920x1080 video in a 1080x1920 view gives 1.78 > 0.5625, so bars are top and bottom and
    // translationY = (1920 - 1080/1.78)/2 ≈ 656.
    if (videoAspectRatio > playerAspectRatio) {
        // 视频宽高比大于播放器宽高比，按宽度适配，上下留白
        translationX = 0f
        translationY = (playerHeight - playerWidth / videoAspectRatio) / 2
    } else {
        // 视频宽高比小于等于播放器宽高比，按高度适配，左右留白
        translationX = (playerWidth - playerHeight * videoAspectRatio) / 2
        // Example: a 1080x1920 video in a 1080x1080 view gives translationX = (1080 -
        // 1080*0.5625)/2 = 236.25, and the vertical offset is just marginBottom.
        translationY = marginBottom + 0f
    }

    // 通过 translationX 和 translationY 让 maskView 对齐到视频实际显示区域
    playerView.findViewById<View>(R.id.maskView)?.apply {
        // Both offsets are applied negated, so the mask moves left and up by the computed amounts.
        this.translationX = -translationX
        this.translationY = -translationY
    }
}
