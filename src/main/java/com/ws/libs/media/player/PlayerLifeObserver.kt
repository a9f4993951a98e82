/*
 * Ties a PlayerBox to an Android lifecycle. bind registers a PlayerLifeObserver that pauses on
 * ON_PAUSE when autoPause is set, plays on ON_RESUME when autoPlay is set, and releases on
 * ON_DESTROY. The flags are vars, so the returned observer can change this after binding.
 */
package com.ws.libs.media.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [PlayerBox] 相关
 *
 */

class PlayerLifeObserver(
    val playerBox: PlayerBox,
    var autoPlay: Boolean = false,
    var autoPause: Boolean = true
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // 进入后台，暂停
                if (autoPause) {
                    playerBox.pause()
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                // 进入前台 打开播放器
                if (autoPlay) {
                    playerBox.play()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // 销毁
                playerBox.release()
            }

            else -> {}
        }
    }
}

fun PlayerBox.bind(
    lifecycleOwner: LifecycleOwner,
    isAutoPlay: Boolean = false,
    isAutoPause: Boolean = true,
): PlayerLifeObserver {
    val playerLifeObserver = PlayerLifeObserver(this, isAutoPlay, isAutoPause)
    // A LifecycleRegistry replays the events up to its current state to a new observer, so binding
    // an already resumed owner with isAutoPlay starts playback at once.
    lifecycleOwner.lifecycle.addObserver(playerLifeObserver)
    return playerLifeObserver
}
