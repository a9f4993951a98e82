/*
 * Turns touches on one view group into like gestures. attachFeature stores the target weakly,
 * resets the Lottie pool, and feeds the group's touch events into a shared lazy gesture detector.
 * A double tap runs the callback and places a pooled animation at the tap point. A confirmed
 * single tap counts as a double tap while any animation is still playing; otherwise it runs the
 * click callback. All state lives in this singleton, so attaching to another view replaces the
 * earlier target and callbacks.
 */
package com.fenribex.ai.module.inspiration.feature.doubletap

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import com.fenribex.ai.module.common.extensions.getApp
import app.log.LogFacade as Logger
import java.lang.ref.WeakReference

/**
 * 在指定view添加双击监听：1s 内只触发一次互动双击，并在点击位置展示点赞特效。
 */
object DoubleTapLikeFeature {


    /**
     * Held weakly so the singleton does not keep the view alive; a cleared or null reference means
     * no target.
     */
    var targetView: WeakReference<ViewGroup>? = null
    /**
     * With -1 the first double tap always passes the 1000 ms gap check.
     */
    var timeLast: Long = -1

    var doubleTapCallback: (() -> Unit)? = null
    var clickCallback: (() -> Unit)? = null

    val gestureDetector by lazy {
        GestureDetectorCompat(getApp(), GestureDetector.SimpleOnGestureListener()).apply {
            setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    Logger.debug("DoubleTapLikeFeature", "onDoubleTap")

                    val timeCurrent = System.currentTimeMillis()

                    // The interaction is skipped while an animation plays or within 1000 ms of the
                    // last accepted one, e.g. taps at 0 ms and 800 ms fire once, but the animation
                    // below still shows both times.
                    if (!LottiePool.isAnyLottieShowing()) {
                        if (timeCurrent - timeLast > 1000) {
                            timeLast = timeCurrent
                            ActionFit.onDoubleClick(targetView?.get())

                        }
                    }
                    doubleTapCallback?.invoke()
                    onDoubletapLike(e)
                    return false

                }

                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    // 双击时，第二次点击的事件
                    return false
                }

                // Returns true on both paths, so every confirmed single tap is reported as
                // handled.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (onSingletapLike(e)) {
                        return true
                    }
                    clickCallback?.invoke()
                    return true

                }
            })

        }
    }


    fun attachFeature(
        targetView: ViewGroup?, doubleTapCallback: (() -> Unit)? = null,
        clickCallback: (() -> Unit)? = null
    ) {
        DoubleTapLikeFeature.attachFeature(targetView, false, doubleTapCallback, clickCallback)
    }


    /**
     * Returns true whenever a target exists, even when the tap lies outside it and nothing is
     * shown; false only when the target is gone.
     */
    fun onDoubletapLike(e: MotionEvent): Boolean {
        targetView?.get()?.let { target ->
            val viewClick = target
            //如果不在 双击view的范围不处理
            if (e.x < 0 || e.x > viewClick.width || e.y < 0 || e.y > viewClick.height) {
                return true
            }

            // Takes the first free pooled view, or the first pooled view when the pool is full,
            // and positions it at the tap coordinates inside the target.
            val lottieView = LottiePool.getLottieView().fitParent(viewClick)

            PlaceStrategy.placeLottieAtPosition(
                viewClick,
                lottieView,
                e.x,
                e.y
            )
            return true
        }

        return false
    }

    fun onSingletapLike(e: MotionEvent): Boolean {
        // 如果有正在播放的lottie动画，按双击处理
        if (LottiePool.isAnyLottieShowing()) {
            onDoubletapLike(e)
            return true
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachFeature(
        targetView: ViewGroup?, addInParent: Boolean = false, doubleTapCallback: (() -> Unit)? = null,
        clickCallback: (() -> Unit)? = null
    ) {
        Logger.debug("DoubleTapLikeFeature", "attachFeature--")

        // With addInParent, the target and effects move to the parent group, while touches are
        // still read from targetView.
        val target = if (addInParent) {
            targetView?.parent as? ViewGroup
        } else {
            targetView
        }

        this.targetView = WeakReference(target)
        this.doubleTapCallback = doubleTapCallback
        this.clickCallback = clickCallback
        LottiePool.resetLottiePool()

        targetView?.setOnTouchListener { v, ev ->
            if (addInParent) {
                // Events arrive in targetView coordinates; offsetting by its x and y converts them
                // to the parent's. For example, a touch at (10, 20) on a view at (100, 50) becomes
                // (110, 70).
                val parentEv = MotionEvent.obtain(ev)
                parentEv.offsetLocation(v.x, v.y)
                gestureDetector.onTouchEvent(parentEv)
                parentEv.recycle()
            } else {
                gestureDetector.onTouchEvent(ev)
            }
            // Consuming every event lets the detector see whole gestures; the view's own touch
            // handling no longer receives them.
            true
        }

    }
}
