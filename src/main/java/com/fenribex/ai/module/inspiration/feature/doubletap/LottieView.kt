/*
 * Shows one reusable double-tap heart animation inside whichever ViewGroup asks for it. The Lottie
 * view is built lazily once. fitParent attaches it, sizes it, tilts it at random and starts
 * playback, and reset hides it and detaches it. The animator listener calls reset when playback
 * ends, so every finished play leaves the view out of the hierarchy. isAvailable and isPlaying
 * read its visibility and progress so callers can tell whether it can be reused.
 */
package com.fenribex.ai.module.inspiration.feature.doubletap

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import app.log.LogFacade
import com.airbnb.lottie.LottieAnimationView
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import kotlin.random.Random

class LottieView {
    companion object {
        const val TAG = "LottieView"
        val angel = 20
        val width = getDp(180)
        val height = getDp(263)
    }

    val lottieView: LottieAnimationView by lazy {
        LottieAnimationView(app).apply {
            setAnimation(R.raw.doubletap_like)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogFacade.debug(TAG, "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@LottieView.reset()
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogFacade.debug(TAG, "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogFacade.debug(TAG, "onAnimationRepeat")
                }
            })
        }
    }

    /**
     * 设置动画位置到parent中
     * @param parent ViewGroup
     * @return LottieAnimationView
     */
    fun fitParent(parent: ViewGroup): LottieAnimationView {
        // Calling reset first is needed because a view can have only one parent, and addView
        // throws if the view still sits inside another ViewGroup.
        if (parent.indexOfChild(lottieView) == -1) {
            reset()
            parent.addView(lottieView)
        }
        lottieView.apply {
            visibility = View.VISIBLE
            // layoutParams is non-null here because addView assigns default params to a child that
            // has none.
            layoutParams.width = LottieView.width
            layoutParams.height = LottieView.height
            // Random.nextFloat() in [0,1) maps to a tilt in [-20, 20) degrees; for example 0.75
            // gives 0.75*40-20 = 10.
            rotation = Random.nextFloat() * angel * 2 - angel
            playAnimation()
            bringToFront()
        }
        return lottieView
    }

    fun get(): LottieAnimationView {
        return lottieView
    }

    fun isAvailable(): Boolean {
        return lottieView.visibility != View.VISIBLE
    }

    /**
     * 动画是否正在播放
     */
    fun isPlaying(): Boolean {
        // Counts as playing only during the first 30% of the animation while the view is visible,
        // so a view past that point reports false even though it has not ended yet.
        return lottieView.progress < 0.3f && lottieView.visibility == View.VISIBLE
    }

    fun reset() {
        lottieView.apply {
            visibility = View.GONE
            parent?.let {
                (it as ViewGroup).removeView(lottieView)
            }
        }
    }
}
