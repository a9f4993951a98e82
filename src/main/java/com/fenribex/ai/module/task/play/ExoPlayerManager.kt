/*
 * Shares one ExoPlayer among list items and attaches it to at most one StyledPlayerView at a time,
 * tracked by item position. playVideo detaches the previous view before it binds the new one and
 * starts the URL. release frees the player, and the next playVideo builds a new one.
 */
package com.fenribex.ai.module.task.play

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

class ExoPlayerManager(context: Context) {
    private val appContext: Context = context.applicationContext
    private var exoPlayer: ExoPlayer? = ExoPlayer.Builder(context).build()
    private var currentPlayerView: StyledPlayerView? = null
    /**
     * -1 means that no item holds the player.
     */
    private var currentPosition = -1

    fun playVideo(playerView: StyledPlayerView?, videoUrl: String?, position: Int) {
        // A repeat call for the position already playing is ignored, so playback is not restarted;
        // a null URL is ignored as well.
        if (currentPosition != position && videoUrl != null) {
            releasePlayerView()
            currentPosition = position
            currentPlayerView = playerView
            if (exoPlayer == null) exoPlayer = ExoPlayer.Builder(appContext).build()
            playerView!!.player = exoPlayer
            exoPlayer!!.setMediaItem(MediaItem.fromUri(videoUrl))
            exoPlayer!!.prepare()
            exoPlayer!!.play()
        }
    }

    fun release() {
        exoPlayer?.apply {
            stop()
            release()
        }
        exoPlayer = null
        releasePlayerView()
        currentPosition = -1
    }

    private fun releasePlayerView() {
        currentPlayerView?.player = null
        currentPlayerView = null
    }

    fun releasePlayerViewIfNeeded(position: Int) {
        if (currentPosition == position) {
            releasePlayerView()
            currentPosition = -1
        }
    }

}
