/*
 * Builds ExoPlayer instances and attaches error logging to them. configCreate checks the device
 * maker. When the maker is huawei, it wires a renderer factory with decoder fallback and a custom
 * codec selector that reorders H.264 decoders; otherwise it uses the default builder. Either way,
 * the returned player gets a listener that hands each error to processError. processError logs the
 * cause type and throttles codec-error records through the shared retryTimeMillis field.
 */
package com.ws.libs.media.player

import android.content.Context
import android.os.Build
import app.log.LogFacade
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.MimeTypes

object PlayerOptimize {
    /**
     * Time of the last recorded codec-error retry, in epoch milliseconds. It starts at 0, so the
     * first MediaCodecDecoderException always passes the 5000 ms check, and it is shared by every
     * player this object creates.
     */
    var retryTimeMillis = 0L

    private fun adjustQualityOnBufferError(player: ExoPlayer) {
        val trackSelector = player.trackSelector as DefaultTrackSelector
        val params = trackSelector.parameters
        val newParams = params.buildUpon()
            .setMaxVideoBitrate((params.maxVideoBitrate * 0.9).toInt())
            .build()
        trackSelector.parameters = newParams
    }

    private fun getHuaweiMediaCodecSelector(): MediaCodecSelector {
        // Only H.264 lists are reordered; for any other MIME type the platform list is returned
        // unchanged.
        return MediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
            val decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
            if (MimeTypes.VIDEO_H264 != mimeType) {
                return@MediaCodecSelector decoderInfos
            }
            var decoders = decoderInfos.map { it.name }
            LogFacade.debug("PlayerOptimize", "getDecoderInfos+$mimeType+$decoders")
            val preferredInfos = mutableListOf<MediaCodecInfo>()
            val otherInfos = mutableListOf<MediaCodecInfo>()
            // Sorts into two buckets while keeping each bucket's original relative order, and
            // drops names containing c2.android.avc entirely, e.g. [c2.android.avc, A.hisi, B]
            // becomes [A.hisi, B].
            decoderInfos.forEach { decoderInfo ->
                val name = decoderInfo.name.lowercase()
                // 华为海思解码器优先
                if (name.contains("hisi") || name.contains("huawei")) {
                    preferredInfos.add(decoderInfo)
                } // 高通硬件解码器同样优先
                else if (name.contains("qcom")) {
                    preferredInfos.add(decoderInfo)
                } // 跳过 c2.android.avc
                else if (name.contains("c2.android.avc")) {
                } // 其他解码器排在后面
                else {
                    otherInfos.add(decoderInfo)
                }
            }
            val sortedInfos = preferredInfos + otherInfos
            decoders = sortedInfos.map { it.name }
            LogFacade.debug("PlayerOptimize", "优化后解码器顺序: $decoders")
            // 排序结果为空时退回原始列表
            if (sortedInfos.isNotEmpty()) sortedInfos else decoderInfos
        }
    }

    fun configCreate(context: Context): ExoPlayer {
        val manufacturer = Build.MANUFACTURER
        LogFacade.debug("PlayerOptimize", "configCreate$manufacturer")
        // The match ignores case but must be exact, so only a maker string equal to huawei takes
        // the tuned path.
        return if (manufacturer.equals("huawei", true)) {
            LogFacade.debug("PlayerOptimize", "PlayerOptimize")
            val renderersFactory = DefaultRenderersFactory(context)
                // 视频渲染器无缝接续播放的最长时间
                .setAllowedVideoJoiningTimeMs(5000)
                // EXTENSION_RENDERER_MODE_ON：启用扩展渲染器，但优先使用平台 MediaCodec 解码器。
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                // 启用解码器降级：当前解码器初始化失败时，自动尝试下一个支持的解码器。
                .setEnableDecoderFallback(true)
                // 自定义 MediaCodecSelector，调整解码器顺序
                .setMediaCodecSelector(getHuaweiMediaCodecSelector())
            val trackSelector = DefaultTrackSelector(context)
            val builder = ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
            builder.build()
        } else {
            ExoPlayer.Builder(context).build()
        }.apply {
            val player = this
            // A new error reaches processError through both callbacks. onPlayerErrorChanged also
            // fires with null when an error clears, and processError ignores that case.
            player.addListener(object : Player.Listener {
                override fun onPlayerErrorChanged(error: PlaybackException?) {
                    LogFacade.debug("PlayerOptimize", "onPlayerErrorChanged")
                    processError(player, error)
                }

                override fun onPlayerError(error: PlaybackException) {
                    LogFacade.debug("PlayerOptimize", "onPlayerError")
                    processError(player, error)
                }
            })
        }
    }

    fun processError(player: ExoPlayer, error: PlaybackException?) {
        // Returns at once when the error or its cause is null, so errors without a wrapped cause
        // are never inspected.
        val cause = error?.cause ?: return
        // 缓冲区容量不足
        if (cause is DecoderInputBuffer.InsufficientCapacityException) {
            LogFacade.debug("PlayerOptimize", "onPlayerError+InsufficientCapacityException")
        }
        // Codec errors update retryTimeMillis only when more than 5000 ms have passed. For
        // example, with the last value at 10000, an error at 13000 gives 3000 and nothing changes,
        // while one at 16000 gives 6000 and stores 16000.
        if (cause is MediaCodecDecoderException) {
            val currentTimeMillis = System.currentTimeMillis()
            val codecName = cause.codecInfo?.name
            LogFacade.debug("PlayerOptimize", "onPlayerError+$codecName")
            // 5 秒内只记录一次重试
            if (currentTimeMillis - retryTimeMillis > 5000) {
                LogFacade.debug("PlayerOptimize", "processError+retry")
                retryTimeMillis = currentTimeMillis
            }
        } else if (cause is IllegalStateException) {
            // IllegalStateException 仅记录日志
            LogFacade.debug("PlayerOptimize", "onPlayerError+IllegalStateException")
        }
    }
}
