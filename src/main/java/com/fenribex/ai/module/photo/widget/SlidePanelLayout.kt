/*
 * Slides this layout's first child vertically between two anchor views found in the parent, driven
 * by an expansion fraction from 0 to 1. startAnim reads both anchors' window positions and
 * animates expansion with a ValueAnimator. The expansion setter then derives state, visibility and
 * the child's translationY, and reports to listener. onFinishInflate places the child at the start
 * anchor before any animation runs, and touches that begin outside the children are swallowed.
 */
package com.fenribex.ai.module.photo.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fenribex.ai.module.photo.R

@SuppressLint("ClickableViewAccessibility")
class SlidePanelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /*动画状态*/
    companion object {
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val DEFAULT_DURATION = 300 //默认展开收起动画
        const val EXPANDED = 3
    }

    /**
     * Window y of the parent; the child's translationY is measured from it, so window positions
     * become offsets by subtracting it.
     */
    private var parentTop = 0
    private var anchorStartId: Int = -1
    private var anchorEndId: Int = -1
    private var targetView: View? = null //对应child
    private var duration = 500L
    /*目标点,需要展开到的坐标和当前的坐标*/
    private var initialTop = 0
    /**
     * Window y where the child's top sits when fully expanded; set by startAnim.
     */
    private var targetTop = 0
    private var animator: ValueAnimator? = null
    /**
     * Whether the current gesture began on a child, fixed at ACTION_DOWN.
     */
    private var gestureOnChild = false
    var state = COLLAPSED //当前状态
    var isForceIgnoreOutsideTouch: Boolean = true
        set(value) { //子视图之外是否不可点的,不可点击之后,将事件拦截,掉在自身上
            field = value
            isClickable = value
            isLongClickable = true
        }
    var expansion = 0f
        set(v) {
            if (field == v) return
            val delta = v - field
            // Direction comes from the change: going from 0.3 to 0.5 gives EXPANDING, while
            // reaching exactly 1 gives EXPANDED whatever the direction.
            state = when {
                v == 0f -> COLLAPSED
                v == 1f -> EXPANDED
                delta < 0 -> COLLAPSING
                delta > 0 -> EXPANDING
                else -> state
            }
            visibility = if (state == COLLAPSED) GONE else VISIBLE
            field = v
            val top = Math.round((v*(targetTop - initialTop)))
            val height = targetView?.measuredHeight
            // Example: parentTop 100, initialTop 400, targetTop 200 and v 0.5 give 300 +
            // round(-100) = 200 px.
            targetView?.translationY = ((initialTop - parentTop) + Math.round(v*(targetTop - initialTop))).toFloat()
            listener?.invoke(v, state)
        }
    var listener:((exp: Float, state: Int)-> Unit)? = null


    private fun findById(id: Int): View? {
        // Anchors are searched in the parent's subtree, so they may be siblings of this layout.
        return (parent as ViewGroup).findViewById(id)
    }

    init {
        isFocusableInTouchMode = true
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SlidePanelLayout)
        duration = ta.getInt(R.styleable.SlidePanelLayout_spl_duration, DEFAULT_DURATION).toLong()
        anchorStartId = ta.getResourceId(R.styleable.SlidePanelLayout_spl_anchorStart, -1)
        anchorEndId = ta.getResourceId(R.styleable.SlidePanelLayout_spl_anchorEnd, -1)
        ta.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        targetView = getChildAt(0)
        // Deferred with post so window positions are read after inflation; until then the child
        // keeps its layout position.
        post {
            val target: View? = findById(anchorStartId)
            val pos = IntArray(2)
            (parent as? View)?.getLocationInWindow(pos)
            parentTop = pos[1]
            target?.getLocationInWindow(pos)
            initialTop = pos[1]
            targetView?.translationY = (initialTop - parentTop).toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        visibility = if (expansion == 0f) GONE else VISIBLE
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the flag is set, ancestors are asked not to intercept, so a scrolling parent
        // cannot take the gesture.
        requestDisallowInterceptTouchEvent(isForceIgnoreOutsideTouch)
        return super.onInterceptTouchEvent(ev)
    }

    private fun isTouchOnChild(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        for (i in 0 until childCount) {
            val view: View = getChildAt(i)
            val l = view.left
            // Bounds are shifted by translationY because the child is moved visually, not by
            // layout; edges count as inside.
            val t = view.top + view.translationY.toInt()
            val r = view.right
            val b = view.bottom + view.translationY.toInt()
            if (x in l..r && y in t..b) {
                return true
            }
        }
        return false
    }

    /**
     * Gestures that start outside every child are consumed here and never dispatched, so views below never
     * receive them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            gestureOnChild = isTouchOnChild(ev)
        }
        // Once decided at down, every later event of that gesture takes the same path, even if it
        // moves over a child.
        if (gestureOnChild) {
            return super.dispatchTouchEvent(ev)
        }
        return true
    }

    private fun startAnim(t: Float) {
        if (targetView == null) {
            return
        }
        val anchorStart: View? = findById(anchorStartId)
        val anchorEnd: View? = findById(anchorEndId)
        val pos = IntArray(2)
        anchorStart?.getLocationInWindow(pos)
        val startTop = pos[1]
        anchorEnd?.getLocationInWindow(pos)
        val endTop = pos[1]
        // Fully expanded means the child's bottom touches the top of anchorEnd.
        targetTop = endTop - targetView!!.measuredHeight
        initialTop = startTop
        targetView?.measuredHeight
        // Cancelling first stops an older animator from also writing expansion; starting from the
        // current value keeps a mid-way reversal smooth.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(expansion, t)
        animator?.duration = duration
        animator?.addUpdateListener { valueAnimator: ValueAnimator ->
            expansion = valueAnimator.animatedValue as Float
        }
        animator?.start()
    }

    /*再次调用点击按钮也会调用切换*/
    fun toggle() {
        if (isExpanded) {
            collapse()
        } else {
            requestFocus()
            expand()
        }
    }

    /**
     * EXPANDING counts as expanded, so expand does nothing mid-expansion and toggle then
     * collapses.
     */
    val isExpanded: Boolean
        get() = state == EXPANDING || state == EXPANDED

    fun expand() {
        if (isExpanded) {
            return
        }
        startAnim(1f)
    }

    fun collapse() {
        if (!isExpanded) {
            return
        }
        startAnim(0f)
    }
}
