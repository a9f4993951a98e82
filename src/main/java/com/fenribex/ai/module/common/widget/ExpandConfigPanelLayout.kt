/*
 * Hosts configuration panels that slide in and out, each wrapped in its own dimmed FrameLayout and
 * kept in a deque whose first entry is the most recently shown panel. showPanel detaches or
 * inflates the content, wraps it and measures it after a post, then calls expand. Expanding and
 * collapsing run one shared ValueAnimator, which moves the content by translationY between offsets
 * taken from its start and end anchor views. Each frame goes through update, which sets the panel
 * state, the visibility of its wrapper and of this layout, and reports progress through listener.
 * ExpansionListener sets the starting and final states, and removes a panel's entry and wrapper
 * when its collapse ends or is cancelled. When isForceIgnoreOutsideTouch is true, a press on the
 * newest panel's dim area outside its content is intercepted, and that panel is hidden if the
 * finger lifts there.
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
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.collections.ArrayDeque
import kotlin.jvm.JvmOverloads

/**
 * The lint suppression covers onTouchEvent, which consumes taps on the dim area without calling
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class ExpandConfigPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0,
) : FrameLayout(context, attrs, defStyleAttr) {



    /**
     * showPanel uses addFirst, so firstOrNull gives the newest panel, which touch handling and
     * hidePanel act on, and lastOrNull gives the oldest panel, which decides this layout's
     * visibility. A lookup by tag finds the newest entry when a tag has been shown twice.
     */
    private val targetViews = ArrayDeque<Target>()
    private val dimColor = Color.parseColor("#B2000000")// 预定义遮罩颜色，避免每次创建实例
    /**
     * One animator is shared by all panels, so starting any panel's animation cancels the run in
     * progress.
     */
    private var animator: ValueAnimator? = null

    /**
     * The initial value is assigned without running the setter, so clickability changes only on
     * later assignments. When the value is false, both touch overrides defer to FrameLayout.
     */
    var isForceIgnoreOutsideTouch: Boolean = true
        set(value) {
            field = value
            setClickable(value)
            setLongClickable(true)
        }

    // 用于跟踪抬起时是否应关闭面板
    private var dismissOnTouchUp: Boolean = false

    // 初始化focusable和touch相关设置
    init {
        // Being focusable in touch mode lets toggle's requestFocus take focus during a touch
        // interaction.
        this.isFocusableInTouchMode = true
    }

    // 根据起始锚点位置调整蒙层高度
    private fun adjustDimViewHeight(dimView: View, startAnchorView: View?, targetView: View) {
        // Sets the dim wrapper's height to the distance from this layout's top to the start
        // anchor's top, both measured on screen. For example, a layout top of 100 and an anchor
        // top of 900 give a height of 800, and a negative difference becomes 0. Without a start
        // anchor the wrapper keeps its MATCH_PARENT height.
        if (startAnchorView == null) return

        val globalOffset = IntArray(2).apply { this@ExpandConfigPanelLayout.getLocationOnScreen(this) }
        val startLocation = IntArray(2).apply { startAnchorView.getLocationOnScreen(this) }
        val dimViewHeight = startLocation[1] - globalOffset[1]

        dimView.layoutParams = (dimView.layoutParams as? LayoutParams)?.apply {
            height = dimViewHeight.coerceAtLeast(0)
        }
    }

    // 判断触摸事件是否发生在蒙层上（不包括内容区域）
    private fun isTouchOnMask(e: MotionEvent, targetView: Target): Boolean {
        // Returns true only when the raw touch point lies inside the dim wrapper's visible rect
        // and outside the content's visible rect. If the content is missing or has no visible
        // rect, the whole dim area counts as mask. If the wrapper has no visible rect, the result
        // is false.
        val maskRect = Rect()
        if (targetView.dimView?.getGlobalVisibleRect(maskRect) != true) return false

        // 检查触摸点是否在蒙层区域内
        if (!maskRect.contains(e.rawX.toInt(), e.rawY.toInt())) return false
        // 检查触摸点是否在内容区域内（如果是，则不算蒙层区域）
        val contentView = targetView.view ?: return true
        val contentRect = Rect()
        if (!contentView.getGlobalVisibleRect(contentRect)) return true
        return !contentRect.contains(e.rawX.toInt(), e.rawY.toInt())
    }

    /**
     * Holds one panel's state. targetTop and initialTop are the end and start offsets of the
     * current animation, both set by startAnim. expansion keeps the last animated fraction between
     * 0 and 1, and the next animation starts from it. The 500 ms default applies only when an
     * entry is built without a duration, and showPanel always passes one.
     */
    data class Target(
        val tag: String,
        val view: View? = null,
        val dimView: View? = null,
        val onPanelHideListener: ((View, ExpandConfigPanelLayout) -> Unit)? = null,
        val duration: Long = 500L,
        val startAnchorView: View? = null,
        val endAnchorView: View? = null,
        var targetTop: Int = 0,
        var initialTop: Int = 0,
        var state: Int = COLLAPSED,
        var expansion: Float = 0f,
    )

    // 扩展状态常量
    companion object {
        /**
         * update and ExpansionListener write these codes, and isExpanded and
         * getCurrentShowPanelTag treat EXPANDING and EXPANDED alike as shown.
         */
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val EXPANDED = 3
        const val PAGE_NAME_TEXT = "rm_text_to_image"
        const val PAGE_NAME_REFERENCE = "rm_reference_image_to_image"
        const val PANEL_TAG_MODEL_SELECTION = "model_selection"
        const val PANEL_TAG_PHOTO_CONFIG = "photo_config"
        /**
         * Both showPanel overloads use this duration when the caller gives none.
         */
        const val DEFAULT_DURATION = 300L
    }

    // 回调展开进度和面板状态
    var listener: ((expansion: Float, state: Int) -> Unit)? = null

    /**
     * Works out the start and end offsets, then replaces any running animation with one that goes
     * from the panel's current expansion to targetExpansion, so a reversal mid-way resumes from
     * where the panel is. For example, a startY of 800, a measured height of 300 and an endY of
     * 1000 give an expand from 1000 to 500 and a collapse from 500 to 1000.
     */
    private fun startAnim(targetExpansion: Float, tag: String) {
        val targetView = targetViews.firstOrNull { it.tag == tag }

        // An unknown tag, or an entry without content, does nothing.
        if (targetView?.view == null) {
            return
        }
        val startAnchorView = targetView.startAnchorView
        // 使用 startAnchorView 作为动画终点，如果 endAnchorView 为空
        val endAnchorView = targetView.endAnchorView ?: startAnchorView
        // endAnchorView falls back to startAnchorView, so this branch is taken exactly when no
        // start anchor was given, and such a panel never animates.
        if (startAnchorView == null || endAnchorView == null) {
            // 添加错误日志，因为起始锚点不能为空
            Log.e("PanelLayout", "startAnchorView is null for tag: $tag")
            return
        }

        // 使用动态获取的锚点位置
        val startLocation = IntArray(2).apply { startAnchorView.getLocationInWindow(this) }
        val endLocation = IntArray(2).apply { endAnchorView.getLocationInWindow(this) }
        // Offsets are measured relative to this layout so they fit translationY: the content sits
        // at the top of its wrapper, and the wrapper is added at the top of this layout.
        val selfLocation = IntArray(2).apply { this@ExpandConfigPanelLayout.getLocationInWindow(this) }
        val startY = startLocation[1] - selfLocation[1]  // 动态获取的起始Y位置
        val endY = endLocation[1] - selfLocation[1]  // 动态获取的结束Y位置

        // measuredHeight comes from the measure call that showPanel posts before expand, which
        // uses an unspecified height, so it is the content's natural height.
        if (targetExpansion == 1f) {
            // 展开动画：从 endAnchorView 位置开始
            targetView.initialTop = endY
            // 终点是让View的底部与startAnchorView的顶部对齐
            targetView.targetTop = startY - targetView.view.measuredHeight
        } else {
            // 收起动画：从 View 底部与 startAnchorView 顶部对齐的位置开始，回到 endAnchorView 位置
            targetView.initialTop = startY - targetView.view.measuredHeight
            targetView.targetTop = endY
        }


        // All panels share one animator. Cancelling a collapse of another panel here removes that
        // panel through its cancel callback before the new run begins; a collapse of this panel is
        // cancelled without its listener, so the panel stays and animates on.
        if (targetView.state == COLLAPSING) animator?.removeAllListeners()
        animator?.cancel()
        // Each frame calls update with this panel's tag, and ExpansionListener keeps
        // targetExpansion and tag for the start, end and cancel callbacks.
        animator = ValueAnimator.ofFloat(targetView.expansion, targetExpansion).apply {
            duration = targetView.duration
            addUpdateListener { animation -> update(animation.animatedValue as Float, tag) }
            addListener(ExpansionListener(targetExpansion, tag))
            start()
        }
    }

    /**
     * Takes the state from the new value and its change since the last frame. A value of exactly 0
     * or 1 gives COLLAPSED or EXPANDED, a falling value gives COLLAPSING and a rising one
     * EXPANDING, and an unchanged value keeps the state set in onAnimationStart. During a
     * collapse, initialTop is the open offset and targetTop the closed one, so (1 - expansion)
     * grows as expansion falls. For example, collapsing from 500 to 1000 at expansion 0.25 gives
     * 500 + 500 × 0.75 = 875.
     */
    private fun update(expansion: Float, tag: String) {
        val targetView = targetViews.firstOrNull { it.tag == tag } ?: return
        // 检查之前的expansion值来更准确地确定方向
        val previousExpansion = targetView.expansion
        val direction = expansion - previousExpansion

        // 更新状态逻辑 - 在动画开始而不是结束时立即更新状态
        if (expansion == 0f) {
            targetView.state = COLLAPSED
        } else if (expansion == 1f) {
            targetView.state = EXPANDED
        } else if (direction < 0) {
            targetView.state = COLLAPSING
        } else if (direction > 0) {
            targetView.state = EXPANDING
        }

        // 切换可见性
        (targetView.view?.parent as? View)?.apply {
            // The parent is the dim wrapper, so a collapsed panel hides its mask along with its
            // content.
            visibility = if (targetView.state == COLLAPSED) GONE else VISIBLE
        }
        // 切换可见性
        val lastTarget = targetViews.lastOrNull()
        // This layout's visibility follows the oldest panel, not the panel being animated.
        visibility = if (lastTarget == null || lastTarget.state == COLLAPSED) {
            GONE
        } else {
            VISIBLE
        }
        // 更新expansion值
        targetView.expansion = expansion
        // 根据状态设置targetY值
        val targetY = if (targetView.state == EXPANDING) {
            // 展开状态：从initialTop移动到targetTop
            targetView.initialTop + (targetView.targetTop - targetView.initialTop) * expansion
        } else if (targetView.state == COLLAPSING) {
            // 收起状态：按剩余进度从initialTop移动到targetTop
            targetView.initialTop + (targetView.targetTop - targetView.initialTop) * (1 - expansion)
        } else {
            // 默认状态或其他状态：使用targetTop
            targetView.targetTop.toFloat()
        }

        // 应用Y轴位置
        targetView.view?.translationY = targetY
        // 通知状态更新
        listener?.invoke(expansion, targetView.state)

    }

    /**
     * One instance is created per animation run. canceled marks a run that was cut short, so
     * onAnimationEnd, which Android also calls after a cancel, keeps the state set by the last
     * frame.
     */
    inner class ExpansionListener(
        private val targetExpansion: Float,
        private val tag: String,
    ) : Animator.AnimatorListener {
        private var canceled = false

        /**
         * The content is made visible here because showPanel leaves it INVISIBLE until its first
         * expand starts.
         */
        override fun onAnimationStart(animation: Animator) {
            val targetView = targetViews.firstOrNull { it.tag == tag }
            targetView?.apply {
                // 设置动画开始时的状态
                if (targetExpansion == 0f) {
                    state = COLLAPSING
                } else {
                    state = EXPANDING
                    targetView.view?.visibility = VISIBLE
                }
            }

        }

        /**
         * A finished collapse drops the panel's entry and removes its dim wrapper from this
         * layout.
         */
        override fun onAnimationEnd(animation: Animator) {
            val targetView = targetViews.firstOrNull { it.tag == tag }
            if (targetExpansion == 0f && targetView?.view != null) {
                // 收起完成后移除视图
                if (targetViews.remove(targetView)) {
                    // 移除dimView
                    removeView(targetView.view.parent as View)
                }
            }
            // 只有在动画未被取消的情况下才更新状态
            if (!canceled) {
                // 动画结束时更新为最终状态
                targetView?.apply { state = if (targetExpansion == 0f) COLLAPSED else EXPANDED }
            }
        }

        /**
         * Cancelling a collapse removes the panel at once, as a finished collapse would. A
         * cancelled expand leaves the panel in place at its current expansion.
         */
        override fun onAnimationCancel(animation: Animator) {
            if (targetExpansion == 0f) {
                // 取消收起动画时也要移除视图
                val targetView = targetViews.firstOrNull { it.tag == tag }
                if (targetView?.view != null && targetViews.remove(targetView)) {
                    // 移除dimView
                    removeView(targetView.view.parent as View)
                }
            }
            canceled = true
        }

        override fun onAnimationRepeat(animation: Animator) {
            // 不处理重复事件
        }
    }

    /**
     * 切换指定视图的展开/收起状态
     * 如果当前状态是展开或正在展开，则调用collapse方法收起
     * 如果当前状态是收起或正在收起，则调用expand方法展开
     */
    fun toggle(tag: String) {
        // A tag that was never shown does not count as expanded, so it reaches expand, and
        // startAnim ignores it.
        if (isExpanded(tag)) {
            collapse(tag)
        } else {
            // Focus is requested only when expanding.
            this.requestFocus()
            expand(tag)
        }
    }

    /**
     * 展开指定视图
     */
    fun expand(tag: String) {
        // Calling expand on a panel that is already expanding or expanded does not restart it,
        // while a COLLAPSING panel is reversed from its current expansion.
        if (isExpanded(tag)) return
        startAnim(1f, tag)
    }

    /**
     * 收起指定视图
     */
    fun collapse(tag: String) {
        // Only EXPANDING or EXPANDED panels start a collapse, so a panel that is already
        // collapsing keeps its current run.
        if (!isExpanded(tag)) return
        startAnim(0f, tag)
    }

    /**
     * 检查指定tag的视图是否处于展开或正在展开状态
     */
    fun isExpanded(tag: String): Boolean {
        // A tag with no entry counts as not expanded.
        return targetViews.firstOrNull { item -> item.tag == tag }?.let { item ->
            item.state == EXPANDING || item.state == EXPANDED
        } ?: false
    }
    /**
     * 获取当前显示的面板tag（展开或正在展开且内容可见的面板）
     * @return 当前显示的tag，如果没有显示的面板则返回null
     */
    fun getCurrentShowPanelTag(): String? {
        // The search starts from the newest panel, so when several panels qualify, the most
        // recently shown one is returned. Content still INVISIBLE before its first expand starts
        // does not count.
        return targetViews.firstOrNull { viewTag ->
            // 展开或正在展开，且内容可见才算显示
            (viewTag.state == EXPANDING || viewTag.state == EXPANDED) && viewTag.view?.visibility == VISIBLE
        }?.tag
    }
    /**
     * 隐藏指定tag的面板
     * 如果指定tag与当前顶部面板不同，则收起当前顶部面板
     * @param tag 要隐藏的面板标识
     * @param force 为true时直接收起指定tag的面板
     */
    fun hidePanel(tag: String, force: Boolean = false) {
        // topView is read before collapsing. The hide callback and the transparent background
        // below always go to this newest panel, whichever tag was collapsed, and even when
        // collapse did nothing because the panel was not expanded.
        val topView = targetViews.firstOrNull()

        if (force){
            collapse(tag)
        }else if (!TextUtils.isEmpty(topView?.tag) && !TextUtils.equals(tag, topView?.tag)) {
            // When the newest tag is non-empty and differs from tag, the newest panel is closed
            // instead of the requested one. An empty newest tag falls through to collapse(tag).
            collapse(topView!!.tag)
        }else{
            collapse(tag)
        }
        if (topView != null && topView.view != null) {
            topView.onPanelHideListener?.invoke(topView.view, this@ExpandConfigPanelLayout)
            // Clearing the mask colour leaves the dim area transparent while the panel collapses.
            topView.dimView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }


    /**
     * Inflates with this layout as the parent for layout params but does not attach the view. The
     * other overload then moves it into a new dim wrapper.
     */
    fun showPanel(
        layoutId: Int,
        tag: String,
        startAnchorView: View? = null,
        endAnchorView: View? = null,
        duration: Long = DEFAULT_DURATION,
        onPanelHideListener: ((View, ExpandConfigPanelLayout) -> Unit)? = null,
        onPanelShowListener: ((View, ExpandConfigPanelLayout) -> Unit)? = null,
    ) {
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        showPanel(view, tag, startAnchorView, endAnchorView, duration, onPanelHideListener, onPanelShowListener)
    }

    fun showPanel(
        targetView: View,
        tag: String,
        startAnchorView: View? = null,
        endAnchorView: View? = null,
        duration: Long = DEFAULT_DURATION,
        onPanelHideListener: ((View, ExpandConfigPanelLayout) -> Unit)? = null,
        onPanelShowListener: ((View, ExpandConfigPanelLayout) -> Unit)? = null,
    ) {
        // 将 targetView 从父 View 中分离出来（如果它当前有父 View）
        val parent = targetView.parent
        if (parent is ViewGroup) {
            // A view can have only one parent, so it is detached before it is added to its
            // wrapper.
            parent.removeView(targetView)
        }
        // 创建一个新的 FrameLayout 作为 targetView 的父视图
        val dimView = FrameLayout(context).apply {
            setBackgroundColor(dimColor)
        }
        // Each call adds a new wrapper over the earlier ones, so later panels draw above older
        // panels.
        this@ExpandConfigPanelLayout.addView(
            dimView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        dimView.addView(
            targetView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        // INVISIBLE keeps the content hidden while it still takes part in layout, until
        // onAnimationStart of its expand shows it.
        targetView.visibility = INVISIBLE

        val targetViewEntity = Target(
            tag = tag,
            view = targetView,
            dimView = dimView,
            onPanelHideListener = onPanelHideListener,
            duration = duration,
            startAnchorView = startAnchorView,
            endAnchorView = endAnchorView
        )

        // addFirst makes this the newest panel, the one that touches and hidePanel act on. If the
        // tag is already present, its old entry stays behind this one.
        targetViews.addFirst(targetViewEntity)

        // 通知面板显示
        onPanelShowListener?.invoke(targetView, this)

        // 等待布局完成后再测量和展开
        targetView.post {
            // Inside this lambda, this still refers to the layout, so width and parent below
            // belong to the layout.
            val parentView = this.parent as? View
            // 依次使用自身宽度、父视图宽度，都获取不到时使用屏幕宽度作为兜底方案
            val panelWidth = when {
                // Tries this layout's width, then its measured width, then the parent's, and
                // finally the screen width. For example, a layout not yet laid out inside a 1080
                // px parent measures the panel at 1080.
                width > 0 -> width
                measuredWidth > 0 -> measuredWidth
                parentView != null && parentView.width > 0 -> parentView.width
                parentView != null && parentView.measuredWidth > 0 -> parentView.measuredWidth
                else -> resources.displayMetrics.widthPixels
            }

            // 测量view，让它根据确定的宽度计算高度
            targetView.measure(
                View.MeasureSpec.makeMeasureSpec(panelWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // Running inside the post lets the anchors report their laid-out positions before the
            // mask height and the animation offsets are computed.
            adjustDimViewHeight(dimView, startAnchorView, targetView)
            expand(tag)
        }
    }

    /**
     * Only ACTION_DOWN can start an intercept. A press on the newest panel's mask is taken from
     * the children and arms dismissOnTouchUp, so the rest of that gesture goes to onTouchEvent.
     * Other presses reach the content unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isForceIgnoreOutsideTouch) {
            dismissOnTouchUp = false
            return super.onInterceptTouchEvent(ev)
        }

        // 获取当前显示的面板
        val topView = targetViews.firstOrNull() ?: return super.onInterceptTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val willDispatch = isTouchOnMask(ev, topView)
                dismissOnTouchUp = willDispatch
                return willDispatch
            }
            MotionEvent.ACTION_CANCEL -> {
                dismissOnTouchUp = false
            }
        }
        return false
    }

    /**
     * After the normal measure, this layout hides itself unless the oldest panel has a non-zero
     * expansion, the same rule that update applies on each frame.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 先执行默认的测量逻辑
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 判断当前是否有展开的面板（底部是否有展开的面板）
        val hasExpandedPanel = targetViews.lastOrNull()?.takeIf { item -> item.expansion != 0f } != null

        // 设置可见性
        val visibility = if (hasExpandedPanel) {
            View.VISIBLE  // 有展开面板时显示
        } else {
            View.GONE     // 没有展开面板时不占据空间
        }

        this.visibility = visibility
    }

    /**
     * Handles the gesture after a press on the mask is taken. Moving off the mask disarms
     * dismissal, and lifting while still armed and on the mask hides the newest panel.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isForceIgnoreOutsideTouch) {
            return super.onTouchEvent(event)
        }

        val topView = targetViews.firstOrNull() ?: return super.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dismissOnTouchUp = isTouchOnMask(event, topView)
                // Returning false for a press outside the mask means this view gets no further
                // events from that gesture.
                return dismissOnTouchUp
            }
            MotionEvent.ACTION_MOVE -> {
                if (dismissOnTouchUp && !isTouchOnMask(event, topView)) {
                    dismissOnTouchUp = false
                }
                // Moves are consumed even when disarmed, so the gesture stays with this view until
                // it ends.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val shouldConsume = dismissOnTouchUp && isTouchOnMask(event, topView)
                dismissOnTouchUp = false
                // hidePanel with the newest tag takes its last branch, which collapses that panel
                // and then runs its hide callback.
                if (shouldConsume) {
                    // 如果确认需要拦截，则隐藏面板
                    hidePanel(topView.tag)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                dismissOnTouchUp = false
                return false
            }
        }
        // Other actions, such as extra pointers, get FrameLayout's default handling.
        return super.onTouchEvent(event)
    }
}
