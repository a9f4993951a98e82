/*
 * Positions the heart view over the tap point inside its container. ConstraintLayout and
 * FrameLayout are handled separately because each has its own LayoutParams type. Both paths centre
 * the view horizontally on x and put its bottom edge at y, using margins measured from the
 * top-left corner. A null container or any other container type leaves the view where it is.
 */
package com.fenribex.ai.module.inspiration.feature.doubletap

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

object PlaceStrategy {
    /**
     * 根据parent的布局来设置lottie动画的位置
     * @param targetView：用户双击的view
     * @param lottieAnimationView： 爱心动画
     * @param x: 点击位置x
     * @param y: 点击位置Y
     */
    fun placeLottieAtPosition(
        targetView: View?,
        lottieAnimationView: View,
        x: Float,
        y: Float,
    ) {
        if (targetView is ConstraintLayout) {
            placeViewForConstraintLayout(
                targetView,
                lottieAnimationView,
                x,
                y,
            )
        } else if (targetView is FrameLayout) {
            placeViewForFrameLayout(
                targetView,
                lottieAnimationView,
                x,
                y,
            )
        }
    }

    /**
     * 设置lottie到ConstraintLayout平台
     */
    fun placeViewForConstraintLayout(
        parent: ConstraintLayout,
        child: View,
        x: Float,
        y: Float,
    ) {
        // The cast assumes the child already sits in a ConstraintLayout; params of any other type
        // throw ClassCastException.
        val params = child.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = ConstraintSet.PARENT_ID
        params.topToTop = ConstraintSet.PARENT_ID
        // Example: a tap at x=500 with a 540 px wide view gives leftMargin 230, so the view spans
        // 230..770; topMargin = y - height lifts its bottom edge to the tap.
        params.leftMargin = x.toInt() - LottieView.width / 2
        params.topMargin = y.toInt() - LottieView.height
        // Reassigning layoutParams requests a new layout pass so the changed margins take effect.
        child.layoutParams = params
    }

    /**
     * 设置lottie到FrameLayout平台
     */
    fun placeViewForFrameLayout(
        parent: FrameLayout,
        child: View,
        x: Float,
        y: Float,
    ) {
        // Same margin arithmetic as the ConstraintLayout path; FrameLayout needs no constraints
        // because children default to the top-left corner.
        val params = child.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = x.toInt() - LottieView.width / 2
        params.topMargin = y.toInt() - LottieView.height
        child.layoutParams = params
    }
}
