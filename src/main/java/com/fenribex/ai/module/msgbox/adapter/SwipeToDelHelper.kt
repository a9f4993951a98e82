/*
 * Reveals a delete button on a row by scrolling the row's item view sideways, replacing the
 * default translate-and-dismiss swipe. onSelectedChanged runs at the start of a gesture. It resets
 * the gesture state and, from the row's current scrollX, picks whether this gesture opens or
 * closes the row. onChildDraw then scrolls the row by the swipe offset, clamped to the button
 * width. When the finger lifts, onSelectedChanged and clearView decide whether the row stays open.
 * All of this state lives in fields of the callback, so one instance shares it across all rows,
 * and deleteBtnWidth is measured once from the first row swiped.
 */
package com.fenribex.ai.module.msgbox.adapter

import android.graphics.Canvas
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.LogFacade

/**
 * 实现左滑删除功能
 *
 */
class SwipeToDelHelper : ItemTouchHelper.Callback() {

    //滑动的距离
    private var scrollDistance: Float = 0f

    //是否需要回滚到最初位置
    private var isNeedRecover = true

    // 用于跟踪是否可以向左滑动
    private var isCanScrollLeft = false

    // 用于表示当前视图是否可以向右滑动，初始值为 false
    private var isCanScrollRight = false

    //向左滑动的最大距离
    private var deleteBtnWidth = 0

    /**
     * 由于基于这个ItemTouchHelper.Callback的扩展有两种模式可以使用，
     * 一为onSwiped，二为自定义实现滑动效果后的实现
     *
     * 这个方法会指定：为了能够支持滑动触摸帮助器而应该移动的移动类型，及是否拖动
     * 直接控制move方向、是否支持swipe，系统方法ItemTouchHelper.Callback.makeMovementFlags()有提供
     *
     * @param recyclerView RecyclerView
     * @param viewHolder ViewHolder
     * @return Int
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        //指定上下左右都支持移动，左右移动支持swipe
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, // itemView 上下拖拽
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT // 左右滑动
        )
    }

    /**
     * Long pressing does not start a drag; swipes still start from touch.
     */
    override fun isLongPressDragEnabled(): Boolean = false
    override fun isItemViewSwipeEnabled(): Boolean = true

    /**
     * 拖拽itemView时回调
     *
     * @param recyclerView RecyclerView
     * @param viewHolder ViewHolder
     * @param target ViewHolder
     * @return Boolean
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // 只有相同类型的item才能移动，不同类型不能移动不然位置顺序会乱
        return viewHolder.itemViewType == target.itemViewType
    }

    /**
     * 指定侧滑的阈值，大于1时侧滑不会触发onSwiped
     *
     * @param viewHolder ViewHolder
     * @return Float
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // Because the threshold can never be reached, the row is never dismissed and clearView
        // settles it instead.
        return 1.5f
    }

    /**
     * 该函数用于设置滑动逃逸的速度
     * 当滑动的速度小于某个值时，滑动就会被取消。
     *
     * @param defaultValue Float
     * @return Float
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // A much higher escape velocity than the default keeps a quick fling from counting as a
        // completed swipe.
        return defaultValue * 100
    }

    /**
     * 侧滑后的回调
     *
     * @param viewHolder ViewHolder
     * @param direction Int
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        LogFacade.debug("SwipeToDelHelper", "onSwiped")
    }

    /**
     * 获取向左滑动的最大距离
     *
     * @return Int
     */
    private fun getSlideLimitation(viewHolder: RecyclerView.ViewHolder): Int {
        // The item view must be a ViewGroup whose second child has an explicit pixel width.
        // MATCH_PARENT and WRAP_CONTENT report negative values, which keep deleteBtnWidth at or
        // below zero, so it is measured again on every draw.
        val viewGroup = viewHolder.itemView as ViewGroup
        // 根据需要删除的按钮的宽度作为滑动距离的临界值
        return viewGroup.getChildAt(1).layoutParams.width
    }

    /**
     * ItemTouchHelper自动回调
     * 滑动或拖拽结束后释放 图标时被调用
     * @param viewHolder ViewHolder
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // 滑动或拖拽结束后会回调这里，如果删除按钮滑出一半以上则完全显示，否则恢复原位
        if (viewHolder.itemView.scrollX >= deleteBtnWidth / 2) {
            viewHolder.itemView.scrollTo(deleteBtnWidth, 0)
        } else {
            viewHolder.itemView.scrollTo(0, 0)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state arrives after the finger lifts. A row moved by at least half the button
        // width is marked to stay where it was taken rather than being rolled back.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            //手指离开屏幕
            if (Math.abs(scrollDistance) >= deleteBtnWidth / 2) {
                //如果滑动距离大于删除按钮的一半，则不需要回滚
                isNeedRecover = false
            }
        } else {
            // Any new gesture starts from a clean state, whatever the previous row was left at.
            isNeedRecover = true
            scrollDistance = 0f
            // 初始化 isCanScrollLeft 为 false
            isCanScrollLeft = false
            // 初始化 isCanScrollRight 为 false
            isCanScrollRight = false
            // 检查 viewHolder 是否为 null
            if (viewHolder != null) {
                // 检查 itemView 是否为 null
                if (viewHolder.itemView != null) {
                    // 检查视图是否已经向左滚动
                    if (viewHolder.itemView.scrollX > 0) {
                        // A row that is already open may only be pushed back to the right during
                        // this gesture.
                        isCanScrollRight = true // 如果已滚动，则不能再向左滑动
                    } else {
                        // A closed row may only be opened by moving it left; the chosen flag
                        // selects the onChildDraw branch for the whole gesture.
                        isCanScrollLeft = true // 如果未滚动，则可以向左滑动
                    }
                }
            }
        }
        // Passes the change on so ItemTouchHelper still runs its own selection handling.
        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * ItemTouchHelper自动回调 重绘
     *
     * MotionEvent 动作ACTION_DOWN：手指按下的时候
     *
     * ACTION_MOVE：滑动的时候
     *
     * ACTION_UP：手指抬起的时候，效果其实相当于重绘的回调函数
     *
     * @param c Canvas
     * @param recyclerView RecyclerView
     * @param viewHolder ViewHolder
     * @param myDX Float
     * @param dY Float
     * @param actionState Int
     * @param isCurrentlyActive Boolean
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        myDX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // 手指开始左右滑动时的回调，向左滑动删除按钮
        // 手指离开屏幕时删除按钮可见，需要用户手动点击删除按钮，此时滑动删除按钮不可用直到用户点击删除按钮。
        var dX: Float = myDX
        // 侧滑状态下自行处理滚动
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // 没有左滑过时的初始值
            if (deleteBtnWidth <= 0) {
                // 根据需要删除的按钮的宽度作为滑动距离的临界值
                deleteBtnWidth = getSlideLimitation(viewHolder)
            }
            // 当前已经滚动的距离
            val realSlideWidth = viewHolder.itemView.scrollX
            // dX is the cumulative offset since the gesture began, and it is negative when moving
            // left. A closed row opens here. With width 200, dX -150 scrolls to 150, and dX -260
            // is clamped to -200 and scrolls to 200.
            if (dX < 0 && isCanScrollLeft
                && realSlideWidth <= deleteBtnWidth
            ) {
                dX = if (Math.abs(dX) <= deleteBtnWidth) {
                    dX
                } else {
                    -deleteBtnWidth.toFloat()
                }
                // After release, the settle animation brings dX back toward 0. Taking the larger
                // of width+dX and the current scroll keeps the row from sliding shut. With width
                // 200, scroll 150 and dX -180, x is 20, so the row stays at 150.
                if (!isNeedRecover) {
                    val x = deleteBtnWidth + dX.toInt()
                    viewHolder.itemView.scrollTo(if (x > realSlideWidth) x else realSlideWidth, 0)
                    return
                }
                // scrollDistance keeps the negative offset; onSelectedChanged compares its
                // absolute value against half the width.
                viewHolder.itemView.scrollTo(-dX.toInt(), 0)
                scrollDistance = dX
                return
            } else if (dX > 0 && isCanScrollLeft) {
                // 向右滑动，隐藏删除按钮
                viewHolder.itemView.scrollTo(0, 0)
                // Moving a closed row to the right keeps it shut and clears the distance, so on
                // release it rolls back.
                scrollDistance = 0f
            } else if (dX > 0 && isCanScrollRight && realSlideWidth >= 0) {
                // 向右滑动，逐渐隐藏按钮
                if (!isNeedRecover) {
                    // During the settle of an open row, dX is capped at the current scroll. With
                    // scroll 200 and dX 50, the row scrolls to 50.
                    val x = if (Math.abs(dX) <= Math.abs(realSlideWidth.toFloat())) {
                        dX
                    } else {
                        realSlideWidth.toFloat()
                    }
                    viewHolder.itemView.scrollTo(x.toInt(), 0)
                    return
                }
                // While the finger is down, an open row closes by dX. With width 200, dX 60
                // scrolls to 140; dX 250 is clamped to 200, which scrolls to 0.
                val x = if (Math.abs(dX) <= deleteBtnWidth) {
                    dX
                } else {
                    deleteBtnWidth.toFloat()
                }
                viewHolder.itemView.scrollTo(deleteBtnWidth - x.toInt(), 0)
                scrollDistance = x
                return
            } else if (dX < 0 && isCanScrollRight) {
                // 向左滑动，显示删除按钮
                viewHolder.itemView.scrollTo(deleteBtnWidth, 0)
                // Moving an open row to the left pins it fully open. Recording the full width
                // keeps it from being rolled back on release.
                scrollDistance = deleteBtnWidth.toFloat()
            }
        } else {
            // 其他状态交给默认实现
            super.onChildDraw(c, recyclerView, viewHolder, myDX, dY, actionState, isCurrentlyActive)
        }
    }
}
