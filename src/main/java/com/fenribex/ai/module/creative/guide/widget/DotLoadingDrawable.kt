/*
 * Draws a row of circles in which one dot at a time fades from the inactive to the active color,
 * after which the highlight moves to the next dot. One looping ValueAnimator drives this: its
 * update listener stores the blended color and redraws, and each repeat moves currentIndex on,
 * modulo dotCount. The intrinsic size comes from radius, spacing and padding, and it sets the
 * bounds at construction and whenever dotCount changes. Nothing moves until start is called. stop
 * ends the animator but keeps it for the next start.
 */
package com.fenribex.ai.module.creative.guide.widget

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

class DotLoadingDrawable(
    val dotRadius: Int,
    val dotSpacing: Int,
    dotCount: Int = 3,
    val paddingStart: Int = 0,
    val paddingEnd: Int = 0,
    val paddingTop: Int = 0,
    val paddingBottom: Int = 0,
    val activeColor: Int = Color.RED,
    val inactiveColor: Int = Color.WHITE

) : Drawable(),
    Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null
    /**
     * If dotCount shrinks below this index, no dot is highlighted until the next repeat wraps the
     * index back.
     */
    private var currentIndex = 0 // 当前点索引
    /**
     * Starts as the inactive color, so before the first update every dot looks the same.
     */
    private var currentColor: Int = inactiveColor

    /**
     * 设置点的数量
     */
    var dotCount: Int = dotCount
        set(value) {
            if (field != value) {
                field = value
                // The width depends on dotCount, so the bounds are reset here.
                this.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                invalidateSelf()
            }
        }


    init {
        paint.color = inactiveColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        this.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }


    override fun isRunning(): Boolean {
        return animator?.isRunning ?: false
    }

    override fun getIntrinsicWidth(): Int {
        if (dotCount == 0) return 0
        if (dotCount == 1) return 2 * dotRadius + paddingStart + paddingEnd
        // With radius 4, spacing 6, three dots and 2 px padding at each end: 2*6 + 3*8 + 4 = 40.
        return (dotCount - 1) * dotSpacing + dotCount * 2 * dotRadius + paddingStart + paddingEnd
    }

    override fun getIntrinsicHeight(): Int {
        return 2 * dotRadius + paddingTop + paddingBottom
    }

    private fun isStarted(): Boolean {
        return animator != null && animator?.isStarted == true
    }

    override fun start() {
        // A second start while already started does nothing.
        if (isStarted()) {
            return
        }

        if (animator == null) {
            // Created once and then reused by every later start.
            animator =
                ValueAnimator.ofObject(ArgbEvaluator(), inactiveColor, activeColor).apply {
                    // With three dots, the highlight is back on the first dot after 900 ms.
                    duration = 300 // 前移一个点的时间
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener { animation ->
                        currentColor = (animation.animatedValue as Int)
                        invalidateSelf()
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // The guard avoids taking a modulo by zero when there are no dots.
                            if (dotCount > 0) {
                                currentIndex = (currentIndex + 1) % dotCount
                            }
                            invalidateSelf()
                        }

                    })
                }
        }
        animator?.start()
    }

    override fun stop() {
        // currentIndex is not reset, so a restart continues from the same dot.
        animator?.end()
    }

    override fun draw(canvas: Canvas) {
        // 绘制所有点
        for (i in 0 until dotCount) {
            if (i == currentIndex) {
                paint.color = currentColor
            } else {
                // 设置非激活点颜色
                paint.color = inactiveColor
            }

            // Save and restore keep each translate relative to the origin rather than adding up
            // across dots.
            canvas.save()
            // Moves to the dot's centre. With radius 4 and spacing 6, dot 2 sits at 2*14 + 4 = 32
            // plus paddingStart.
            canvas.translate(
                (i * (2 * dotRadius + dotSpacing) + dotRadius).toFloat() + paddingStart,
                dotRadius.toFloat() + paddingTop
            )
            canvas.drawCircle(0f, 0f, dotRadius.toFloat(), paint)
            canvas.restore()
        }
    }


    /**
     * Alpha and color filters are ignored; the colors come only from the constructor.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
