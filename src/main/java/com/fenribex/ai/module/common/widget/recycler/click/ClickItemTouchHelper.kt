/*
 * Routes clicks and long clicks on chosen views inside RecyclerView items to registered handlers.
 * The helper sets itself as listener on each handler's target view of the touched item. When one
 * is clicked, it climbs to the item root, resolves holder and position, and calls every handler
 * whose target is that view.
 */
package com.fenribex.ai.module.common.widget.recycler.click

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fenribex.ai.module.common.R

class ClickItemTouchHelper(private val recyclerView: RecyclerView) :
  RecyclerView.SimpleOnItemTouchListener(), View.OnClickListener, View.OnLongClickListener {

  private val clickHandlers = mutableListOf<Dispose>()
  private val longClickHandlers = mutableListOf<LongDispose>()

  init {
    recyclerView.addOnItemTouchListener(this)
  }

  /**
   * Returns view or its ancestor whose parent is recyclerView, which is the item root; null when
   * view lies outside it.
   */
  private fun findItemView(view: View?): View? {
    var current: View? = view
    while (current != null) {
      if ((current.parent) == recyclerView) {
        return current
      }
      current = current.parent as? View
    }
    return null
  }

  fun addItemClickListener(
    click: (ViewHolder, Int) -> Unit,
    target: (ViewHolder) -> View,
  ) {
    clickHandlers.add(Dispose(click, target))
  }

  fun addItemLongClickListener(
    longClick: (ViewHolder, Int) -> Boolean,
    target: (ViewHolder) -> View,
  ) {
    longClickHandlers.add(LongDispose(longClick, target))
  }

  override fun onClick(v: View) {
    val itemView = findItemView(v) ?: return
    // A missing layout manager or a throwing lookup gives -1, which makes the check below return.
    val position = runCatching {
      recyclerView.layoutManager?.getPosition(itemView)
    }.getOrDefault(null) ?: -1
    val holder = recyclerView.findViewHolderForAdapterPosition(position)
    if (position < 0 || holder == null) {
      return
    }
    // Target lambdas that throw are skipped; only a target that is the very same instance as v
    // counts.
    clickHandlers.forEach {
      runCatching { it.target(holder) }.getOrNull()?.let { target ->
        if (target === v) {
          it.click(holder, position)
        }
      }
    }
  }

  /**
   * Sees touches before the item does, so the touched item's target views get listeners just in
   * time; returning false never takes the gesture away from the children.
   */
  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    rv.findChildViewUnder(e.x, e.y)?.let {
      rv.findContainingViewHolder(it)
    }?.let { holder ->
      clickHandlers.forEach {
        runCatching {
          it.target(holder).setOnClickListener(this)
        }
      }
      longClickHandlers.forEach {
        runCatching {
          it.target(holder).setOnLongClickListener(this)
        }
      }
    }
    return false
  }

  override fun onLongClick(v: View): Boolean {
    val itemView = findItemView(v) ?: return false
    val position = runCatching {
      recyclerView.layoutManager?.getPosition(itemView)
    }.getOrDefault(null) ?: -1
    val holder = recyclerView.findViewHolderForAdapterPosition(position)
    if (position < 0 || holder == null) {
      return false
    }
    var result = false
    longClickHandlers.forEach {
      if (runCatching { it.target(holder) }.getOrNull() == v) {
        // click is evaluated before ||, so every matching handler runs even after an earlier one
        // returned true.
        result = it.click(holder, position) || result
      }
    }
    return result
  }

  /**
   * Matches with ==, so pass the same function object that was given to add; listeners already set
   * on views stay in place.
   */
  fun removeItemClickListener(click: (ViewHolder, Int) -> Unit) {
    clickHandlers.removeAll { it.click == click }
  }

  fun removeItemLongClickListener(longClick: (ViewHolder, Int) -> Boolean) {
    longClickHandlers.removeAll { it.click == longClick }
  }

}

/**
 * Keeps one helper per RecyclerView in a view tag; the first read creates it, which also registers
 * it as touch listener.
 */
var RecyclerView.clickItemTouchHelper: ClickItemTouchHelper
  get() = (getTag(R.id.tag_item_touch_item) as? ClickItemTouchHelper) ?: ClickItemTouchHelper(this).also {
    clickItemTouchHelper = it
  }
  set(value) = setTag(R.id.tag_item_touch_item, value)
