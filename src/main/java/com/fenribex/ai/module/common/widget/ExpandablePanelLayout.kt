/*
 * Hosts a stack of sliding panels above other content, each one wrapped in its own full-width
 * dimming FrameLayout. Panels are kept in a deque with the newest first. showPanel adds a panel,
 * measures it after a layout pass and then expands it. startAnim works out pixel positions from
 * the anchor views and drives one shared ValueAnimator. Each frame, update turns the expansion
 * fraction into a translationY and a state, and ExpansionListener settles the state or removes the
 * wrapper. Touch handling collapses the newest panel when a tap starts and ends on its dim area
 * outside the panel.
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
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class ExpandablePanelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The four states give both position and direction: COLLAPSING and EXPANDING mean the animator
     * is moving the expansion down or up.
     */
    companion object {
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val EXPANDED = 3
        /**
         * Used as the default by both showPanel overloads; the 500 ms default in Target only
         * applies when a Target is built directly.
         */
        const val DEFAULT_DURATION = 300L
        const val PAGE_NAME_TEXT = "rm_text_to_image"
        const val PAGE_NAME_REFERENCE = "rm_reference_image_to_image"
        const val PANEL_TAG_MODEL_SELECTION = "model_selection"
        const val PANEL_TAG_PHOTO_CONFIG = "photo_config"
    }

    /**
     * Background colour of every dim wrapper created by showPanel.
     */
    private val dimColor = Color.parseColor("#B2000000")

    /**
     * A single animator is shared by all panels, so only one panel can be animating at a time.
     */
    private var animator: ValueAnimator? = null
    /**
     * showPanel uses addFirst, so firstOrNull is the newest panel (used by touch handling and
     * hidePanel) and lastOrNull is the oldest (used for this layout's own visibility). With
     * duplicate tags, find returns the newest match.
     */
    private val targetViews: ArrayDeque<Target> = ArrayDeque()

    /**
     * Called on every animation frame with the animating panel's expansion (0 to 1) and its
     * derived state.
     */
    var listener: ((expansion: Float, state: Int) -> Unit)? = null

    /**
     * When true, this view is clickable and intercepts taps on the dim area. When false, touches
     * fall through to FrameLayout's default handling. In both cases the setter turns long-click
     * on.
     */
    var isForceIgnoreOutsideTouch = true
        set(value) {
            field = value
            isClickable = value
            isLongClickable = true
        }

    /**
     * initialTop and targetTop are offsets from this layout's top. translationY moves linearly
     * from initialTop at expansion 0 to targetTop at expansion 1.
     */
    data class Target(
        val tag: String,
        val view: View? = null,
        val dimView: View? = null,
        val onPanelHideListener: ((View, ExpandablePanelLayout) -> Unit)? = null,
        val duration: Long = 500L,
        val startAnchorView: View? = null,
        val endAnchorView: View? = null,
        var targetTop: Int = 0,
        var initialTop: Int = 0,
        var state: Int = COLLAPSED,
        var expansion: Float = 0F
    )

    init {
        isFocusableInTouchMode = true
    }

    /**
     * Set on ACTION_DOWN when the press is on the dim area. It is cleared if the finger leaves
     * that area, on cancel, and on every ACTION_UP.
     */
    private var dismissOnTouchUp = false

    /**
     * Visibility follows the oldest panel. The layout shows only while that panel's expansion is
     * non-zero, which also hides it again after the last wrapper has been removed.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val target = targetViews.lastOrNull()
        isVisible = target != null && target.expansion != 0F
    }

    /**
     * Steals the gesture only when ACTION_DOWN lands on the newest panel's dim area. Presses on
     * the panel itself reach its children as usual.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isForceIgnoreOutsideTouch) {
            dismissOnTouchUp = false
            return super.onInterceptTouchEvent(ev)
        }
        val target = targetViews.firstOrNull() ?: return super.onInterceptTouchEvent(ev)
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dismissOnTouchUp = isTouchOnMask(ev, target)
                dismissOnTouchUp
            }

            MotionEvent.ACTION_CANCEL -> {
                dismissOnTouchUp = false
                false
            }

            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isForceIgnoreOutsideTouch) {
            return super.onTouchEvent(event)
        }
        val target = targetViews.firstOrNull() ?: return super.onTouchEvent(event)
        return when (event.actionMasked) {
            // Returning false here means this view gets none of the following events of the
            // gesture.
            MotionEvent.ACTION_DOWN -> {
                dismissOnTouchUp = isTouchOnMask(event, target)
                dismissOnTouchUp
            }

            MotionEvent.ACTION_MOVE -> {
                if (dismissOnTouchUp && !isTouchOnMask(event, target)) {
                    dismissOnTouchUp = false
                }
                true
            }

            MotionEvent.ACTION_UP -> {
                // A dismiss needs both the press and the release on the dim area. For example, a
                // press on the mask that is dragged onto the panel never collapses.
                val dismiss = dismissOnTouchUp && isTouchOnMask(event, target)
                dismissOnTouchUp = false
                if (dismiss) {
                    hidePanel(target.tag)
                }
                true
            }

            MotionEvent.ACTION_CANCEL -> {
                dismissOnTouchUp = false
                false
            }

            else -> super.onTouchEvent(event)
        }
    }



    /**
     * True when the raw screen point is inside the dim wrapper's visible rect and outside the
     * panel's visible rect. It is also true when the panel has no visible rect, and false when
     * there is no dim wrapper.
     */
    private fun isTouchOnMask(event: MotionEvent, target: Target): Boolean {
        val rect = Rect()
         val dimView = target.dimView ?: return false
        if (!dimView.getGlobalVisibleRect(rect)) return false

        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        if (rect.contains(x, y)) {
            val view = target.view
            if (view == null) return true
            val panelRect = Rect()

            if (!view.getGlobalVisibleRect(panelRect)) {
                return true
            }
            return !panelRect.contains(x, y)
        }

        return false
    }

    /**
     * Shrinks the dim wrapper so it ends at the start anchor's top. For example, with this layout
     * at screen y 100 and the anchor at 900, the height is 800. A negative result is clamped to 0,
     * and with no start anchor the wrapper stays MATCH_PARENT.
     */
    private fun adjustDimViewHeight(dimView: View, startAnchorView: View?, targetView: View) {

        if (startAnchorView == null) return

        val rootViewPosition = IntArray(2)
        this.getLocationOnScreen(rootViewPosition)
        val flutterViewTop = rootViewPosition[1]


        val anchorPosition = IntArray(2)
        startAnchorView.getLocationOnScreen(anchorPosition)
        val anchorTop = anchorPosition[1]

        val calculatedHeight = anchorTop - flutterViewTop

        val params = dimView.layoutParams as? LayoutParams
        params?.height = calculatedHeight.coerceAtLeast(0)
        dimView.layoutParams = params;

    }


    /**
     * Panels are placed against the start anchor. Expanding with the start anchor at 800 and a
     * panel 300 tall gives targetTop 500 and initialTop 800, so expansion 0.5 gives 800 +
     * round(-300 × 0.5) = 650. Collapsing moves from targetTop towards the end anchor's offset
     * instead.
     */
    private fun startAnim(targetExpansion: Float, tag: String) {
        val target = targetViews.find { it.tag == tag } ?: return
        if (target.view == null) {
            return
        }

        val location = IntArray(2)

        val rootLocation = IntArray(2)
        getLocationOnScreen(rootLocation)
        target.startAnchorView?.getLocationOnScreen(location)
        val startLocation = location[1] - rootLocation[1]

        // The same array is reused, so a null end anchor leaves endLocation equal to
        // startLocation, and a null start anchor leaves it at the screen top.
        target.endAnchorView?.getLocationOnScreen(location)
        val endLocation = location[1] - rootLocation[1]

        target.apply {
            targetTop = startLocation - target.view.measuredHeight
            this.initialTop = if (targetExpansion == 1F) {
                startLocation
            } else {
                endLocation
            }
        }

        target.targetTop
        target.initialTop
        target.view.measuredHeight
        // One animator serves every panel, so starting any animation cancels the running one. If
        // that one was a collapse of another panel, its panel is removed at once; a collapse of
        // this panel is cancelled without its listener, so the panel stays and animates on.
        if (target.state == COLLAPSING) animator?.removeAllListeners()
        animator?.cancel()
        // Starting from the panel's current expansion lets a reversal mid-way continue from where
        // the panel is, with no jump in the fraction.
        animator = ValueAnimator.ofFloat(target.expansion, targetExpansion).apply {
            duration = target.duration
            addUpdateListener { update(it.animatedValue as Float, tag) }
            addListener(ExpansionListener(targetExpansion, tag))
        }
        animator?.start()
    }

    private fun update(expansion: Float, tag: String) {
        val target = targetViews.find { it.tag == tag } ?: return
        val delta = expansion - target.expansion
        // Exact 0 and 1 settle the state; otherwise the direction compared with the previous frame
        // decides it, and an unchanged value keeps the old state.
        target.state = when {
            expansion == 0F -> COLLAPSED
            expansion == 1F -> EXPANDED
            delta < 0 -> COLLAPSING
            delta > 0 -> EXPANDING
            else -> target.state
        }
        (target.view?.parent as? View)?.isVisible = target.state != COLLAPSED
        ((targetViews.lastOrNull()?.state ?: COLLAPSED) != COLLAPSED).let {
            isVisible = it
        }
        target.expansion = expansion
        val range = target.targetTop - target.initialTop
        val offset = (range * expansion).roundToInt()
        val translationY = (target.initialTop + offset).toFloat()

        target.view?.translationY = translationY
        listener?.invoke(expansion, target.state)
    }

    fun showPanel(
        layoutId: Int,
        tag: String,
        startAnchorView: View?,
        endAnchorView: View?,

        duration: Long = DEFAULT_DURATION,
        onPanelHideListener: ((View, ExpandablePanelLayout) -> Unit)? = null,
        onPanelShowListener: ((View, ExpandablePanelLayout) -> Unit)? = null
    ) {
        // Inflating with this as the parent but without attaching gives the view FrameLayout
        // params; showPanel then replaces them.
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        showPanel(view, tag, startAnchorView, endAnchorView, duration, onPanelHideListener, onPanelShowListener)
    }


    /**
     * The panel begins invisible and is made visible by ExpansionListener when its expand
     * animation starts.
     */
    fun showPanel(
        targetView: View,
        tag: String,
        startAnchorView: View?,
        endAnchorView: View?,
        duration: Long = DEFAULT_DURATION,
        onPanelHideListener: ((View, ExpandablePanelLayout) -> Unit)? = null,
        onPanelShowListener: ((View, ExpandablePanelLayout) -> Unit)? = null
    ) {

        (targetView.parent as? ViewGroup)?.let {
            it.removeView(targetView)
        }



        val dimView = FrameLayout(context).apply {
            setBackgroundColor(dimColor)
        }
        addView(dimView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        dimView.addView(
            targetView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )
        )
        targetView.isInvisible = true

        val target = Target(
            tag,
            targetView,
            dimView,
            onPanelHideListener,
            duration,
            startAnchorView,
            endAnchorView
        )
        // addFirst makes this panel the one that touch dismissal and hidePanel treat as current.
        targetViews.addFirst(target)


        // Runs before measuring and animating, so the panel is attached but still invisible when
        // the callback sees it.
        onPanelShowListener?.invoke(targetView, this)

        // Posting waits for a layout pass so a real width is usually known. The chain falls back
        // through this view, its parent, and finally the screen width.
        targetView.post {
            // Measure the panel at full width so its height is known before animating
            val parentWidth = (this.parent as? View)
            // The height is left UNSPECIFIED so measuredHeight is the panel's natural height,
            // which startAnim subtracts from the start anchor position.
            targetView.measure(
                makeMeasureSpec(
                    width.takeIf { it > 0 }
                        ?: measuredWidth.takeIf { it > 0 }
                        ?: parentWidth?.width?.takeIf { it > 0 }
                        ?: parentWidth?.measuredWidth?.takeIf { it > 0 }
                        ?: context.resources.displayMetrics.widthPixels,
                    MeasureSpec.EXACTLY
                ),
                makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            adjustDimViewHeight(dimView, startAnchorView, targetView)
            expand(tag)
        }
    }

    /**
     * Passes the panel view itself, not its dim wrapper. Nothing is called when the target or its
     * view is null.
     */
    private fun invokeHideListener(target: Target?) {
        val dimView = target?.view ?: return
        target.onPanelHideListener?.invoke(dimView, this)
    }

    /**
     * Without force, only the newest panel can be collapsed. A tag naming an older panel collapses
     * the newest one instead. With an empty deque, collapse(tag) does nothing because isExpanded
     * is false.
     */
    fun hidePanel(tag: String, force: Boolean = false) {
        val current = targetViews.firstOrNull()

        if (force) {
            collapse(tag)
        } else if (TextUtils.isEmpty(current?.tag) || TextUtils.equals(tag, current?.tag)) {
            collapse(tag)
        } else {
            collapse(current!!.tag)
        }
    }


    fun toggle(tag: String) {
        if (isExpanded(tag)) {
            collapse(tag)
        } else {
            // Takes focus before expanding; init makes this view focusable in touch mode so the
            // request can succeed.
            requestFocus()
            expand(tag)
        }
    }

    /**
     * Runs for both collapsed and collapsing panels, so calling it during a collapse reverses the
     * collapse.
     */
    fun expand(tag: String) {
        if (isExpanded(tag)) {
            return
        }
        startAnim(1F, tag)
    }

    /**
     * The hide callback fires as soon as the collapse starts, not when the panel has finished
     * sliding out.
     */
    fun collapse(tag: String) {
        if (isExpanded(tag)) {
            startAnim(0F, tag)
            invokeHideListener(targetViews.find { it.tag == tag })
        }
    }

    fun isExpanded(tag: String): Boolean {
        val target = targetViews.find { it.tag == tag } ?: return false
        return target.state == EXPANDING || target.state == EXPANDED
    }

    /**
     * Instances are created per animation and close over the direction and tag that the animation
     * was started with.
     */
    inner class ExpansionListener(
        private val targetExpansion: Float, private val tag: String
    ) : Animator.AnimatorListener {
        private var canceled = false

        /**
         * Setting the state before the first frame means isExpanded already reports the new
         * direction.
         */
        override fun onAnimationStart(animation: Animator) {
            targetViews.find { it.tag == tag }?.let {
                if (targetExpansion == 0f) {
                    it.state = COLLAPSING
                } else {
                    it.state = EXPANDING
                    it.view?.isVisible = true
                }
            }

        }

        /**
         * A cancelled collapse removes its panel and wrapper at once. ValueAnimator then calls
         * onAnimationEnd, which finds nothing left to remove and, because canceled is set, does
         * not update.
         */
        override fun onAnimationCancel(animation: Animator) {
            if (targetExpansion == 0F) {
                targetViews.find { it.tag == tag }?.let {
                    if (it.view != null && targetViews.remove(it)) {
                        removeView(it.view.parent as View)
                    }
                }
            }
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {

            val target = targetViews.find { it.tag == tag }
            // After a finished collapse the target is already gone, so update returns early.
            // Visibility is then refreshed by onMeasure during the relayout that removeView
            // triggers.
            if (targetExpansion == 0F && target?.view != null && targetViews.remove(target)) {
                removeView(target.view.parent as View)
            }

            if (!canceled) {
                target?.run {
                    state = if (targetExpansion == 0F) COLLAPSED else EXPANDED
                }
                // Snaps the panel to its exact final position and notifies the listener for a
                // completed expand.
                update(targetExpansion, tag)
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
