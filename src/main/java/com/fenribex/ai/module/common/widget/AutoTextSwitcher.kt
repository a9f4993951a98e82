/*
 * A FrameLayout that wraps a TextSwitcher and rotates through a list of messages at a fixed
 * interval, sliding each new one in from the bottom. A single message is shown statically with no
 * animation. The loop is a runnable that reposts itself on a main-looper handler. Attach, detach,
 * visibility changes, pause, resume and setText start or stop the loop, and each restart removes
 * any pending post first. The child text views come from a factory that uses the body_m style, a
 * fixed color, and the gravity and minLines attributes.
 */
package com.fenribex.ai.module.common.widget

import DrawableLoader.ColorCompat

import android.view.ContextThemeWrapper as ThemedContext

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher

import androidx.appcompat.widget.AppCompatTextView

import com.fenribex.ai.module.res.R

class AutoTextSwitcher @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textSwitcher = TextSwitcher(context)
    private val messages = mutableListOf<CharSequence>()
    /**
     * Position of the shown message in messages; the list form of setText resets it to 0.
     */
    private var index = 0
    /**
     * Milliseconds between switches, and also the delay before the first switch.
     */
    private var delayMillis = 3000L
    /**
     * Read once at construction and applied only in createTextView.
     */
    private var textColor = ColorCompat.getColor(context, R.color.textWhiteTertiary)
    /**
     * The handler uses the main looper, so the runnable touches views on the UI thread.
     */
    private val loopHandler = Handler(Looper.getMainLooper())

    private val inAnimation = AnimationUtils.loadAnimation(context, com.fenribex.ai.module.common.R.anim.slide_in_bottom)
    private val outAnimation = AnimationUtils.loadAnimation(context, com.fenribex.ai.module.common.R.anim.slide_out_top)

    init {
        textSwitcher.inAnimation = inAnimation
        textSwitcher.outAnimation = outAnimation
        val typedArray = context.obtainStyledAttributes(
            attrs, com.fenribex.ai.module.common.R.styleable.AutoTextSwitcher, defStyleAttr, 0
        )
        val gravity = typedArray.getInt(
            com.fenribex.ai.module.common.R.styleable.AutoTextSwitcher_android_gravity,
            Gravity.START
        )
        // -1 marks the attribute as absent; createTextView applies only positive values.
        val minLines = typedArray.getInt(
            com.fenribex.ai.module.common.R.styleable.AutoTextSwitcher_android_minLines,
            -1
        )
        // The factory supplies the switcher's child views, which alternate on each switch.
        textSwitcher.setFactory { createTextView(context, gravity, minLines) }
        addView(textSwitcher)
        typedArray.recycle()
    }

    private val loopRunnable = object : Runnable {
        override fun run() {
            // The index wraps around; with 3 messages it goes 0, 1, 2, 0.
            index = (index + 1) % messages.size
            textSwitcher.setText(messages[index])
            // Reposting keeps the loop running until the runnable is removed from the handler.
            loopHandler.postDelayed(this, delayMillis)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            if (messages.size > 1) {
                // Removing before posting keeps only one chain alive; two chains would switch
                // twice per interval.
                loopHandler.removeCallbacks(loopRunnable)
                loopHandler.postDelayed(loopRunnable, delayMillis)
            }
        } else {
            // This clears every post on the handler, which is used only for the loop.
            loopHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The loop restarts on reattach because onDetachedFromWindow removed the pending post.
        resume()
    }

    override fun onDetachedFromWindow() {
        loopHandler.removeCallbacks(loopRunnable)
        super.onDetachedFromWindow()
    }

    fun pause() {
        loopHandler.removeCallbacks(loopRunnable)
    }

    fun resume() {
        if (messages.size > 1) {
            loopHandler.removeCallbacks(loopRunnable)
            loopHandler.postDelayed(loopRunnable, delayMillis)
        }
    }

    /**
     * Replaces the list and restarts from its first item. With two or more items the animations
     * are restored and the first switch comes after delayMillis; with zero or one item the text is
     * shown without animation. An empty list passes null to the switcher.
     */
    fun setText(list: List<CharSequence>, delayMillis: Long = 3_000L) {
        this.delayMillis = delayMillis
        this.index = 0
        this.messages.clear()
        this.messages.addAll(list)
        textSwitcher.reset()
        if (list.size > 1) {
            textSwitcher.inAnimation = inAnimation
            textSwitcher.outAnimation = outAnimation
            loopHandler.removeCallbacks(loopRunnable)
            loopHandler.postDelayed(loopRunnable, delayMillis)
        } else {
            // Stop a loop left over from a previous multi-item list
            loopHandler.removeCallbacks(loopRunnable)
            textSwitcher.inAnimation = null
            textSwitcher.outAnimation = null
        }
        textSwitcher.setText(list.firstOrNull())
    }

    /**
     * Shows one text immediately, without slide animations.
     */
    fun setText(text: CharSequence) {
        this.messages.clear()
        this.messages.add(text)
        textSwitcher.reset()
        textSwitcher.inAnimation = null
        textSwitcher.outAnimation = null
        textSwitcher.setText(text)
    }

    private fun createTextView(context: Context, gravity: Int, minLines: Int): View {
        val themedContext = ThemedContext(context, R.style.body_m)
        val tv = AppCompatTextView(themedContext)
        tv.setTextColor(textColor)
        tv.gravity = gravity
        // At most two lines are shown, and longer text is cut with an ellipsis at the end.
        tv.maxLines = 2
        if (minLines > 0) {
            tv.minLines = minLines
        }
        tv.ellipsize = TextUtils.TruncateAt.END
        return tv
    }
}
