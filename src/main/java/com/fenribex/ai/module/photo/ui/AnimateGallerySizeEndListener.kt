/*
 * Runs the optional end action once an animation ends; with a null action, ending does nothing.
 */
package com.fenribex.ai.module.photo.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimateGallerySizeEndListener(private val endAction: (() -> Unit)?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke()
    }
}
