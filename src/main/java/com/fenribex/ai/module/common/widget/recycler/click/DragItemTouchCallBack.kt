/*
 * Configures ItemTouchHelper for long-press drag reordering without swipe. The position hooks
 * convert holders to positions relative to the given adapter when inside a ConcatAdapter, refuse
 * negative positions, and then defer to the caller's lambdas. onCanMove gates dragging per item,
 * onCanDropOver and onMoveCallback decide targets and moves, and onSelect and onStartMove report
 * selection and first motion.
 */
package com.fenribex.ai.module.common.widget.recycler.click

import android.graphics.Canvas
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter

class DragItemTouchCallBack(
    private val moveable: Moveable,
    private val onCanMove: (Int) -> Boolean = { true },
    private val onCanDropOver: ((Int, Int) -> Boolean)? = null,
    private val onMoveCallback: ((Int, Int) -> Boolean)? = null,
    private val onSelect: ((ViewHolder?) -> Unit)? = null,
    private val onStartMove: (() -> Unit)? = null,
    private val adapter: ListAdapter<*, *>? = null,
) : ItemTouchHelper.Callback() {

  // Offsets from the previous draw; because they start at NaN, onStartMove waits until a frame at
  // rest has been drawn.
  private var lastDx: Float = Float.NaN
  private var lastDY: Float = Float.NaN

  // Under a ConcatAdapter, the position is relative to adapter when getAdapters() contains it; a
  // failed lookup gives -1. In all other cases the absolute position is used.
  private fun getRelativeAdapterPositionIn(
      rvAdapter: RecyclerView.Adapter<*>,
      holder: ViewHolder
  ): Int {
    return if (rvAdapter is ConcatAdapter) {
      if (adapter != null) {
        rvAdapter.adapters.takeIf { it.contains(adapter) }
          ?.let { runCatching { rvAdapter.findRelativeAdapterPositionIn(adapter!!, holder, holder.absoluteAdapterPosition) }.getOrDefault(-1) }
          ?: holder.absoluteAdapterPosition
      } else holder.absoluteAdapterPosition
    } else {
      holder.absoluteAdapterPosition
    }
  }

  override fun canDropOver(recyclerView: RecyclerView, current: ViewHolder, target: ViewHolder): Boolean {
    // No adapter means no drop; without onCanDropOver the library default decides.
    val rvAdapter = recyclerView.adapter ?: return false
    val position = getRelativeAdapterPositionIn(rvAdapter, current)
    val targetPosition = getRelativeAdapterPositionIn(rvAdapter, target)
    return if (position >= 0 && targetPosition >= 0) {
      onCanDropOver?.invoke(position, targetPosition) ?: super.canDropOver(recyclerView, current, target)
    } else false
  }

  override fun chooseDropTarget(
    selected: ViewHolder,
    dropTargets: MutableList<ViewHolder>,
    curX: Int,
    curY: Int
  ): ViewHolder? {
    return super.chooseDropTarget(selected, dropTargets, curX, curY)
  }

  override fun getMovementFlags(
    recyclerView: RecyclerView,
    viewHolder: ViewHolder,
  ): Int {
    val rvAdapter = recyclerView.adapter ?: return 0
    val position = getRelativeAdapterPositionIn(rvAdapter, viewHolder)
    // Returning 0 disables dragging for this item; otherwise each enabled Moveable direction ORs
    // one bit into the drag flags, and swipe flags stay 0.
    return if (position < 0 || !onCanMove(position)) 0
    else makeMovementFlags(
      0x000000.let { if (moveable.moveLeftAble) it or 0x000004 else it }
        .let { if (moveable.moveRightAble) it or 0x000008 else it }
        .let { if (moveable.moveTopAble) it or 0x000001 else it }
        .let { if (moveable.moveBottomAble) it or 0x000002 else it },
      0
    )
  }

  // Swipe is off here and in the flags, so onSwiped does nothing.
  override fun isItemViewSwipeEnabled(): Boolean {
    return false
  }

  override fun isLongPressDragEnabled(): Boolean {
    super.isLongPressDragEnabled()
    // Dragging begins on a long press of any item whose movement flags are non-zero.
    return true
  }

  override fun onChildDraw(
      c: Canvas,
      recyclerView: RecyclerView,
      viewHolder: ViewHolder,
      dX: Float,
      dY: Float,
      actionState: Int,
      isCurrentlyActive: Boolean
  ) {
    // Fires when the last frame sat at rest and this one moved; for example, (0, 0) then (3, 0)
    // fires, while (3, 0) then (5, 0) does not.
    if (this.lastDx == 0f && this.lastDY == 0f && (dX != 0f || dY != 0f)) onStartMove?.invoke()
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    this.lastDx = dX
    this.lastDY = dY
  }

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: ViewHolder,
    target: ViewHolder
  ): Boolean {
    val rvAdapter = recyclerView.adapter ?: return false
    val position = getRelativeAdapterPositionIn(rvAdapter, viewHolder)
    val targetPosition = getRelativeAdapterPositionIn(rvAdapter, target)
    return if (position >= 0 && targetPosition >= 0)
      // Without onMoveCallback, or with an unresolved position, the move is refused.
      onMoveCallback?.invoke(position, targetPosition) ?: false
    else false
  }

  override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
    // onSelect receives null when the library clears the selection, such as when a drag ends.
    this.onSelect?.invoke(viewHolder)
    super.onSelectedChanged(viewHolder, actionState)
  }

  override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
  }

}
