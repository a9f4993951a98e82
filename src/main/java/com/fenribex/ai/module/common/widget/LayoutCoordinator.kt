/*
 * Pads the bottom of a root view by the soft-keyboard height. onSoftInputChanged picks slideUp for
 * a positive height or slideDown for zero. Each slide builds a new 300 ms ValueAnimator that
 * starts from the shared animatedValue, so an interrupted slide continues from where it stopped.
 * Subclasses follow progress through onAnimatedValueChanged, onShowing and onHidden.
 */
package com.fenribex.ai.module.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.ws.libs.utils.KeyboardUtils

/**
 * 布局协调器
 *
 */
open class LayoutCoordinator @JvmOverloads constructor(
    private val rootView: View? = null
): KeyboardUtils.OnSoftInputChangedListener {

    /**
     * 动画变化当前值
     */
    var animatedValue = 0;

    /**
     * 键盘是否正在显示
     */
    var isKeyboardShowing: Boolean = false;

    /**
     * Holds the latest slide; each slide cancels it first if it is still running, so two slides
     * never drive the padding at once.
     */
    private var animator: ValueAnimator? = null

    /**
     * Bottom padding read once at construction; every frame adds the animated value to it, so a
     * full slide-down restores this value.
     */
    private val paddingBottom: Int = rootView?.paddingBottom ?: 0

    /**
     * 键盘隐藏
     */
    private fun slideDown() {
        // With no earlier slideUp there is nothing to reverse, so a zero height reported first is
        // ignored.
        if (null == animator) {
            return;
        }

        if (animator!!.isStarted) {
            animator!!.cancel()
        }

        val startY = animatedValue

        // Starts from the current animatedValue, not the keyboard height, so a slide-down that
        // interrupts a slide-up only runs the remaining distance.
        animator = ValueAnimator.ofInt(startY, 0)
            .apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    this@LayoutCoordinator.animatedValue = it.animatedValue as Int
                    rootView!!.setPadding(
                        rootView.paddingLeft,
                        rootView.paddingTop,
                        rootView.paddingRight,
                        paddingBottom + this@LayoutCoordinator.animatedValue
                    )
                    // The ratio falls from 1 to 0: with startY 600 it is 0.5 at 300. A startY of 0
                    // would divide by zero, so 0 is reported instead.
                    onAnimatedValueChanged(if (startY == 0) 0f else this@LayoutCoordinator.animatedValue / startY.toFloat())
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Android also calls onAnimationEnd after a cancel, so onHidden fires too when
                    // a slideUp interrupts this slide.
                    override fun onAnimationEnd(animation: Animator) {
                        onHidden();
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
    }

    /**
     * 键盘弹出
     *
     * @param endY 弹窗距离底部高度
     */
    private fun slideUp(endY: Int) {
        if (null != animator && animator!!.isStarted) {
            animator!!.cancel()
        }

        val startY = animatedValue

        animator = ValueAnimator.ofInt(startY, endY)
            .apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    this@LayoutCoordinator.animatedValue = it.animatedValue as Int
                    rootView!!.setPadding(
                        rootView.paddingLeft,
                        rootView.paddingTop,
                        rootView.paddingRight,
                        paddingBottom + this@LayoutCoordinator.animatedValue
                    )
                    // endY is always positive because slideUp is only called with height > 0.
                    // Going from 200 toward 600, the ratio starts near 0.33, not 0.
                    onAnimatedValueChanged(this@LayoutCoordinator.animatedValue / endY.toFloat())
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        onShowing();
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
    }

    /**
     * 弹窗动画值变更
     *
     * @param ratio 动画进度值 0 - 1
     */
    open fun onAnimatedValueChanged(ratio: Float) {

    }

    /**
     * 弹窗显示
     */
    open fun onShowing() {

    }

    /**
     * 弹窗隐藏
     */
    open fun onHidden() {

    }

    /**
     * Returns early when there is no root view, which is also why the update listeners can use
     * rootView!!.
     */
    override fun onSoftInputChanged(height: Int) {
        if (null == rootView) {
            return;
        }

        if (height > 0) {
            isKeyboardShowing = true
            slideUp(height)
        } else {
            isKeyboardShowing = false
            slideDown()
        }
    }
}
