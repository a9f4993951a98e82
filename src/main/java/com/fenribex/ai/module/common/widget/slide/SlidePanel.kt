/*
 * Slides a view along one axis by setting its translation. show, hide and toggle animate a percent
 * from where the view is now to 0 or 100, and setPercent is the single place that moves the view
 * and informs slide listeners. The visibility becomes VISIBLE when a show starts and GONE only
 * after a hide finishes, through settle. state changes as soon as an animation starts, so a second
 * call halfway through reverses from the current position.
 */
package com.fenribex.ai.module.common.widget.slide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * A view that slides in from one edge (its start gravity) and out again. Listeners hear the slide
 * as a percent (0 shown, 100 hidden) and the visibility when it settles. Built by SlidePanelBuilder.
 */
class SlidePanel internal constructor(
    private val view: View,
    private val listeners: List<Listener>,
    private val startGravity: Int,
    private val loggingEnabled: Boolean,
    private val gesturesEnabled: Boolean,
    startState: State
) {
    enum class State { HIDDEN, SHOWED }

    interface Listener {
        interface Slide : Listener {
            fun onSlide(percent: Float)
        }

        interface Visibility : Listener {
            fun onVisibilityChanged(visibility: Int)
        }
    }

    private var state = startState
    private var animator: ValueAnimator? = null

    init {
        log("init: gravity=$startGravity, gestures=$gesturesEnabled, state=$startState")
        if (startState == State.HIDDEN) {
            // The size is known only after layout, so the hidden offset is applied once laid out.
            view.visibility = View.INVISIBLE
            // The post checks state again so that a show called before layout is not undone by
            // this offset.
            view.post { if (state == State.HIDDEN) setPercent(100f) }
        } else {
            view.visibility = View.VISIBLE
        }
    }

    private val isVisible: Boolean get() = state == State.SHOWED

    private fun show() = animateTo(State.SHOWED)

    fun hide() = animateTo(State.HIDDEN)

    fun toggle() = if (isVisible) hide() else show()

    fun hideImmediately() {
        animator?.cancel()
        // Returns early when the view is already hidden and gone; otherwise it jumps to 100
        // percent and sets GONE.
        if (state == State.HIDDEN && view.visibility == View.GONE) return
        state = State.HIDDEN
        setPercent(100f)
        settle()
    }

    private fun animateTo(target: State) {
        // Returns when already at the target and not animating; an animation still running toward
        // the same target is restarted from the current percent.
        if (state == target && animator?.isRunning != true) return
        animator?.cancel()
        state = target
        // Read from the current translation, so hiding from halfway animates 50 to 100 instead of
        // jumping.
        val from = currentPercent()
        val to = if (target == State.SHOWED) 0f else 100f
        log("animate $from -> $to")
        // Made visible before the first frame so the slide-in can be seen; hiding becomes GONE
        // only in settle.
        if (target == State.SHOWED) notifyVisibility(View.VISIBLE)
        animator = ValueAnimator.ofFloat(from, to).apply {
            duration = DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { setPercent(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                // A cancel also triggers onAnimationEnd, so this flag keeps an interrupted slide
                // from setting GONE.
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) settle()
                }
            })
            start()
        }
    }

    private fun settle() {
        if (state == State.HIDDEN) notifyVisibility(View.GONE)
    }

    private fun notifyVisibility(visibility: Int) {
        if (view.visibility == visibility) return
        view.visibility = visibility
        log("visibility $visibility")
        listeners.forEach { (it as? Listener.Visibility)?.onVisibilityChanged(visibility) }
    }

    /**
     * getAbsoluteGravity resolves START and END using the layout direction; horizontal edges use
     * the width and all others the height.
     */
    private fun size(): Float = when (Gravity.getAbsoluteGravity(startGravity, view.layoutDirection)) {
        Gravity.LEFT, Gravity.RIGHT -> view.width.toFloat()
        else -> view.height.toFloat()
    }

    private fun currentPercent(): Float {
        // A GONE view counts as fully hidden.
        if (view.visibility == View.GONE) return 100f
        val size = size()
        // Before layout the size is 0; since animateTo has already switched state, a show then
        // starts from 100 and a hide from 0.
        if (size <= 0f) return if (state == State.SHOWED) 100f else 0f
        val offset = when (Gravity.getAbsoluteGravity(startGravity, view.layoutDirection)) {
            Gravity.LEFT, Gravity.RIGHT -> view.translationX
            else -> view.translationY
        }
        // For example, a height of 400 with translationY 100 gives 25.
        return (kotlin.math.abs(offset) / size * 100f).coerceIn(0f, 100f)
    }

    private fun setPercent(percent: Float) {
        // TOP and LEFT move toward negative offsets, RIGHT and any other gravity toward positive;
        // for example RIGHT with width 300 at 50 percent gives translationX 150.
        val offset = size() * percent / 100f
        when (Gravity.getAbsoluteGravity(startGravity, view.layoutDirection)) {
            Gravity.TOP -> view.translationY = -offset
            Gravity.LEFT -> view.translationX = -offset
            Gravity.RIGHT -> view.translationX = offset
            else -> view.translationY = offset
        }
        listeners.forEach { (it as? Listener.Slide)?.onSlide(percent) }
    }

    private fun log(message: String) {
        if (loggingEnabled) Log.d(TAG, message)
    }

    private companion object {
        const val TAG = "SlidePanel"
        const val DURATION = 300L
    }
}
