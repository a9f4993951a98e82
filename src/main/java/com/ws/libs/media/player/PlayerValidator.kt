/*
 * Decides whether an ExoPlayer can still be used. isPlayerValid rejects null, a dead
 * application-looper thread or any thrown error, then asks isReleasedSafely, which reads the
 * private playerReleased field by reflection and treats any reflection failure as released.
 */
package com.ws.libs.media.player

import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer

object PlayerValidator {

    /**
     * 安全校验 ExoPlayer 状态
     */
    @JvmStatic
    fun isPlayerValid(player: ExoPlayer?): Boolean {
        if (player == null) return false
        return try {
            val looper: Looper = player.applicationLooper
            if (!looper.thread.isAlive) return false
            // 使用反射获取底层 released 状态
            !isReleasedSafely(player)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 通过反射安全获取 released 状态
     */
    private fun isReleasedSafely(player: ExoPlayer): Boolean {
        return try {
            val field = player.javaClass.getDeclaredField("playerReleased")
            field.isAccessible = true
            field.getBoolean(player)
        } catch (e: Throwable) {
            true // 反射失败时认为已释放
        }
    }

}
