/*
 * Stacks dimmed, full-size overlays inside one FrameLayout, each holding a panel view that slides
 * vertically by translationY between screen positions taken from anchor views. showPanel wraps a
 * view in an overlay, pushes a Target onto the front of targetViews and posts expand. expand and
 * collapse go through startAnim, whose single shared ValueAnimator feeds each frame's fraction to
 * update. ExpansionListener then settles the final state and, after a collapse, removes the Target
 * and its overlay. Targets are found by tag, and the container is visible only while the oldest
 * remaining panel is not collapsed.
 */
package com.fenribex.ai.module.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

@SuppressLint("ClickableViewAccessibility")
class PanelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Per-panel record keyed by tag. startAnim, update and ExpansionListener rewrite the vars,
     * where expansion runs from 0 (hidden) to 1 (fully shown) and state holds one of the
     * companion's state constants.
     */
    data class Target(
        val tag: String,
        val view: View? = null,

        val duration: Long = 500L,
        val startAnchorView: View? = null,
        val endAnchorView: View? = null,
        // Below are states.
        var targetTop: Int = 0,
        var initialTop: Int = 0,
        var state: Int = COLLAPSED,
        var expansion: Float = 0f,
    )

    companion object {
        /**
         * showPanel passes this when no duration is given, so Target's own 500 default applies
         * only when a Target is built without a duration.
         */
        const val DEFAULT_DURATION = 300L
        /**
         * update maps expansion 0 and 1 straight to COLLAPSED and EXPANDED and picks the
         * in-between states from the sign of the change.
         */
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val EXPANDED = 3
    }

// <editor-fold defaultstate="collapsed" desc="Private">
    private val dimColor = Color.parseColor("#B2000000")
    /**
     * The front is the newest panel (showPanel uses addFirst) and the last element is the oldest,
     * which decides the container's visibility. Tag lookups return the frontmost match, so a
     * repeated tag resolves to the newer panel.
     */
    private val targetViews = ArrayDeque<Target>()
    /**
     * Only one animation runs at a time across all panels; startAnim cancels the previous one
     * before replacing it.
     */
    private var animator: ValueAnimator? = null

    init {
        isFocusableInTouchMode = true
        // On a finger lift outside the front panel's hit rect, the front panel is hidden through
        // hidePanel.
        setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {  // 抬手事件
                targetViews.firstOrNull()?.view?.let {
                    val outRect = Rect()
                    it.getHitRect(outRect)
                    if (!outRect.contains(event.x.toInt(), event.y.toInt())) hidePanel(
                        targetViews.first().tag
                    )
                }
            }
            // Returning true consumes the event, so touches stop here while the flag is set.
            isForceIgnoreOutsideTouch
        }
    }
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Callback flags">
    /** Force ignore the touch event out of the view. */
    var isForceIgnoreOutsideTouch: Boolean = true
        set(value) {
            // The property initializer writes the backing field directly, so this setter and its
            // clickable flags take effect only on later assignments.
            field = value
            isClickable = value
            isLongClickable = true
        }

    /**
     * Receives each update's expansion fraction and the resulting state constant.
     */
    var  listener: ((Float, Int) -> Unit)? = null
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Behaviors">
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val lastItem = targetViews.lastOrNull()
        // GONE when no panels remain or the oldest panel's expansion is exactly 0.
        visibility = if (lastItem != null && lastItem.expansion != 0f) View.VISIBLE else View.GONE
    }

    fun showPanel(layoutId: Int,
                  tag: String,
                  startAnchorView: View? = null,
                  endAnchorView: View? = null,
                  duration: Long = DEFAULT_DURATION,
                  onPanelHideListener: ((View, PanelLayout) -> Unit)? = null,
                  onPanelShowListener: ((View, PanelLayout) -> Unit)? = null) {
        // The parent is passed only for layout params; the view is not attached here.
        val targetView = LayoutInflater.from(context).inflate(layoutId, this, false)
        showPanel(targetView, tag, startAnchorView, endAnchorView, duration, onPanelHideListener, onPanelShowListener)
    }
    /**
     * Adds a view, possibly owned by another container, as the new front panel. It is kept GONE
     * and measured with unspecified specs so that measuredHeight is known when the posted expand
     * reaches startAnim.
     */
    fun showPanel(targetView: View,
                  tag: String,
                  startAnchorView: View? = null,
                  endAnchorView: View? = null,
                  duration: Long = DEFAULT_DURATION,
                  onPanelHideListener: ((View, PanelLayout) -> Unit)? = null,
                  onPanelShowListener: ((View, PanelLayout) -> Unit)? = null) {
        (targetView.parent as? ViewGroup)?.removeView(targetView)  // 有可能其所在的父view不是自己，可能来自另一个容器，需要先从父view中拿掉
        // Each panel gets its own full-size dimmed overlay, which becomes the panel's parent and
        // is later removed as targetItem.view.parent.
        val overlay = FrameLayout(context)
        overlay.apply {
            setBackgroundColor(dimColor)
        }
        overlay.apply {
            setBackgroundColor(dimColor)
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {  // 抬手事件
                    targetViews.firstOrNull()?.view?.let {
                        val outRect = Rect()
                        it.getGlobalVisibleRect(outRect)  // 中心视图显示位置，左上右下
                        // Both sides are screen coordinates (global rect and raw event). The hide
                        // listener receives this overlay's view even though the panel collapsed is
                        // the front one.
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            hidePanel(targetViews.first().tag)
                            onPanelHideListener?.invoke(targetView , this@PanelLayout)
                        }
                    }
                }
                // Consumes every touch on the overlay, so views beneath it, including lower
                // panels, receive none.
                true
            }
        }
        addView(
            overlay,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )

        // Pinned to the top with wrap-content height; its vertical position then comes only from
        // translationY.
        overlay.addView(
            targetView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        targetView.visibility = GONE
        targetViews.addFirst(Target(tag, targetView, duration, startAnchorView, endAnchorView))
        onPanelShowListener?.invoke(targetView , this@PanelLayout)
        targetView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // Posted so expansion runs after the view is attached. expand returns early if this tag is
        // already expanding or expanded.
        targetView.post {
            expand(tag)
        }
    }

    fun expand(tag: String) {
        // For an unknown tag isExpanded is false, and startAnim then finds no item and does
        // nothing.
        if (isExpanded(tag)) return
        // it won't add any other views into the list when calling expand()
        startAnim(1f, tag)
    }

    fun collapse(tag: String) {
        // A panel that is already COLLAPSING or COLLAPSED, or an unknown tag, is left alone.
        if (!isExpanded(tag)) return
        startAnim(0f, tag)
    }

    fun toggle(tag: String) {
        if (isExpanded(tag)) collapse(tag) else {
            requestFocus()
            expand(tag) }
    }

    fun hidePanel(tag: String, force: Boolean = false) {
        if (force) {
            collapse(tag)
            return
        }
        val topTag:String? = targetViews.firstOrNull()?.tag
        // Unless forced, only the front panel closes: after showing A and then B, hidePanel(A)
        // collapses B. An empty or missing front tag falls through to collapse(tag).
        if (!TextUtils.isEmpty(topTag) && !TextUtils.equals(tag, topTag)) {
            collapse(targetViews.first().tag)
            return
        }
        collapse(tag)
    }

    fun isExpanded(tag: String) = targetViews.find {
        it.tag == tag
    }?.run {
        state == EXPANDING || state == EXPANDED
    } ?: false

    private fun startAnim(targetExpansion: Float, tag: String) {
        val targetItem = targetViews.find {
            it.tag == tag
        }
        if (targetItem == null || targetItem.view == null) return
        val location = intArrayOf(0, 0)
        
        // location is shared. With no start anchor both values stay 0, and with no end anchor
        // endAnchorY repeats startAnchorY.
        targetItem.startAnchorView?.getLocationOnScreen(location)
        val startAnchorY = location[1]
        targetItem.endAnchorView?.getLocationOnScreen(location)
        val endAnchorY = location[1]
        // Example: a start anchor at y=1200 and a panel 400 high give targetTop 800, so the
        // expanded panel sits just above the anchor. An expansion starts from 1200, and a collapse
        // ends at the end anchor's y.
        targetItem.targetTop = startAnchorY - targetItem.view.measuredHeight
        targetItem.initialTop = if (targetExpansion == 1f) startAnchorY else  endAnchorY
        // One animator is shared by all panels. Cancelling a running collapse of another panel
        // removes that panel in onAnimationCancel, and ValueAnimator then calls onAnimationEnd with
        // canceled already set. A running collapse of this same panel is cancelled without its
        // listener, so the panel stays and animates on from where it stopped.
        if (targetItem.state == COLLAPSING) animator?.removeAllListeners()
        animator?.cancel()
        // Starts from the item's current expansion, so a reversed panel continues from where it is
        // instead of jumping to 0 or 1.
        animator = ValueAnimator.ofFloat(targetItem.expansion, targetExpansion).apply {
            duration = targetItem.duration
            addUpdateListener { animation: ValueAnimator ->
                update(animation.animatedValue as Float, tag)
            }
            addListener(ExpansionListener(targetExpansion, tag))
            start()
        }
    }

    private fun update(expansion: Float, tag: String) {
        val targetItem = targetViews.find {
            it.tag == tag
        }
        if (targetItem == null) return
        // Signed change since the last frame: a drop means COLLAPSING, a rise means EXPANDING, and
        // no change keeps the previous state.
        val state = expansion - targetItem.expansion
        targetItem.state = if (expansion == 0f) {
            COLLAPSED
        } else if (expansion == 1f) {
            EXPANDED
        } else if (state < 0) {
            COLLAPSING
        } else if (state > 0) {
            EXPANDING
        } else {
            targetItem.state
        }
        // The parent is the panel's overlay, hidden once the panel is COLLAPSED so its dim layer
        // disappears.
        targetItem.view?.parent?.let {
            if (it is View) {
                it.visibility = if (targetItem.state == COLLAPSED) View.GONE else View.VISIBLE
            }
        }
        val lastItem = targetViews.lastOrNull()
        visibility = if (lastItem == null || lastItem.state == COLLAPSED) View.GONE else View.VISIBLE
        targetItem.expansion = expansion
        val distance = targetItem.targetTop - targetItem.initialTop
        // Linear interpolation from initialTop to targetTop: with 1200, 800 and expansion 0.5,
        // round(-200) + 1200 gives translationY 1000.
        val scrollY = (Math.round(distance * expansion) + targetItem.initialTop).toFloat()
        targetItem.view?.translationY = scrollY
        listener?.let { it(expansion, targetItem.state) }
    }

    inner class ExpansionListener(private val targetExpansion: Float,
                                  private val tag: String) : Animator.AnimatorListener {
        /**
         * Set by onAnimationCancel, so the onAnimationEnd that ValueAnimator calls afterwards
         * skips the final state and update.
         */
        private var canceled = false

        override fun onAnimationStart(animation: Animator) {
            val targetItem = targetViews.find {
                it.tag == tag
            } ?: return
            if (targetExpansion == 0f) {
                targetItem.state = COLLAPSING
            } else {
                targetItem.state = EXPANDING
                // showPanel left the panel GONE; it becomes visible only once its expansion
                // starts.
                targetItem.view?.visibility = VISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            val targetItem = targetViews.find {
                it.tag == tag
            }
            // A fully collapsed panel is dropped together with its overlay
            if (targetExpansion == 0f && targetItem?.view != null) {
                // remove returns false when onAnimationCancel already took this item out, so the
                // overlay is not removed twice.
                if (targetViews.remove(targetItem)) {
                    removeView(targetItem.view.parent as View)
                }
            }
            if (!canceled) {
                if (targetItem != null) {
                    targetItem.state = if (targetExpansion == 0f) COLLAPSED else EXPANDED
                }
                // After a collapse the item has just been removed, so update finds nothing under
                // this tag unless another panel shares it.
                update(targetExpansion, tag)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // Only collapses drop their panel on cancel; a cancelled expansion keeps its Target
            // and current expansion for the next startAnim.
            if (targetExpansion == 0f) {
                val targetItem = targetViews.find {
                    it.tag == tag
                }
                if (targetItem?.view != null) {
                    if (targetViews.remove(targetItem)) {
                        removeView(targetItem.view.parent as View)
                    }
                }
            }
            canceled = true
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }
// </editor-fold>
}
