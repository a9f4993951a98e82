/*
 * Keeps the parent's sequence of moving the arm in and then spinning, but drives the spin with a
 * ValueAnimator. Each update writes the same angle to both the vinyl and the cover, so the cover
 * turns with the record. Because each update writes one value to both, they line up again on the
 * next play even if their angles had drifted apart.
 */
package com.fenribex.ai.module.common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

class InspirationGramophoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GramophoneView(context, attrs, defStyleAttr) {
    var valueAnimator: ValueAnimator? = null

    override fun getPlayAnimator(): AnimatorSet {
        playAnimator?.apply {
            // 先取消上一次的动画，防止两个动画冲突
            removeAllListeners()
            cancel()

            playOffsetAnimator?.removeAllListeners()
            playOffsetAnimator?.cancel()

            rotateAnimator?.removeAllListeners()
            rotateAnimator?.cancel()

            // In this class the running spin is this ValueAnimator, so it is cancelled along with
            // the parent's animators.
            valueAnimator?.removeAllListeners()
            valueAnimator?.cancel()
        }
        playAnimator = AnimatorSet()
        playOffsetAnimator =
            ObjectAnimator.ofFloat(ivTonearm, "rotation", ivTonearm.rotation, 0f)
                .apply { setDuration(600) }


        // It starts from the vinyl's angle, so a cancelled spin resumes from where it stopped. The
        // cover jumps to that angle on the first update.
        valueAnimator =
            ValueAnimator.ofFloat(ivVinyl.rotation, ivVinyl.rotation + 360f)
                .apply { this.interpolator = LinearInterpolator() }.apply {
                this.duration = 5000
            }.apply { this.repeatCount = ValueAnimator.INFINITE }.apply {
                this.addUpdateListener {
                    ivVinyl.rotation = it.animatedValue as Float
                    ivCover.rotation = it.animatedValue as Float
                }
            }
        playAnimator?.playSequentially(
            playOffsetAnimator, valueAnimator
        )

        return playAnimator!!
    }

}
