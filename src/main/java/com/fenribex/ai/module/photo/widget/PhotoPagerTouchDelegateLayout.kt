/*
 * Lays a touch layer over a ViewPager2 that takes every gesture once a pager is attached and the
 * layer is enabled, so the pager never handles touches itself. Each event is tracked and then
 * passed to the pager's first child, when that child is a RecyclerView. The event's coordinates
 * are shifted into that child's space before it is passed on. A tap that neither starts on an
 * upload item nor moves past touch slop fires onBlankAreaClick. The tap state is reset on every UP
 * or CANCEL.
 */
package com.fenribex.ai.module.photo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.module.photo.widget.upload.PhotoGalleryUploadItemView
import kotlin.math.abs

/**
 * 触摸事件委托层：将触摸事件转发给 ViewPager2 内部的 RecyclerView，
 * 实现自定义空白区域/上传区域的差异化处理
 *
 * 所有触摸事件都在此层拦截并消费，完全阻断向 ViewPager2 传递，
 * 从根本上消除与 ViewPager2 滑动的竞争。
 */
class PhotoPagerTouchDelegateLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /** ViewPager2 引用 */
  private var attachedViewPager: ViewPager2? = null

  /**
   * Movement threshold in pixels, checked on each axis separately with a strict greater-than.
   */
  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  private var downX = 0f
  private var downY = 0f
  private var hasMoved = false
  /**
   * Set by a hit test on DOWN; while it is true, the UP never counts as a blank click.
   */
  private var downOnUploadItem = false

  /**
   * 空白区域点击回调
   */
  var onBlankAreaClick: (() -> Unit)? = null

  /** 附加 ViewPager2 引用 */
  fun attachViewPager(target: ViewPager2?) {
    attachedViewPager = target
  }

  /**
   * Taking DOWN here means child views of this layout never receive any gesture, and the rest of
   * the gesture arrives in onTouchEvent.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    // 所有触摸事件都拦截，完全阻断向 ViewPager2 传递
    // 上传 item 的事件也手动转发给 RecyclerView
    return attachedViewPager != null && ev != null && isEnabled
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // With no event, pager or RecyclerView, FrameLayout's default handling runs and no tap state
    // is tracked.
    if (event == null) return super.onTouchEvent(null)
    val viewPager = attachedViewPager ?: return super.onTouchEvent(event)
    val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return super.onTouchEvent(event)

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downX = event.x
        downY = event.y
        hasMoved = false
        downOnUploadItem = isTouchInsideUploadItem(recyclerView, event)
      }
      MotionEvent.ACTION_MOVE -> {
        if (!hasMoved) {
          val dx = event.x - downX
          val dy = event.y - downY
          // Once true, it stays true until reset. Example: slop 8, dx 5, dy -9 gives true because
          // 9 > 8.
          hasMoved = abs(dx) > touchSlop || abs(dy) > touchSlop
        }
      }
      MotionEvent.ACTION_UP -> {
        // 未按在上传 item 上且未移动，视为空白区域点击
        if (!downOnUploadItem && !hasMoved) {
          // Runs before this UP is forwarded, so the callback sees the RecyclerView still
          // mid-gesture.
          onBlankAreaClick?.invoke()
        }
      }
    }

    // 转发所有事件给 RecyclerView
    dispatchToRecyclerView(this, recyclerView, event)

    // UP/CANCEL 时重置状态
    if (event.actionMasked == MotionEvent.ACTION_UP ||
      event.actionMasked == MotionEvent.ACTION_CANCEL
    ) {
      resetTouchState()
    }

    // Always consumes the event, so the whole gesture stays with this layout.
    return true
  }

  /** 将触摸事件转发给 RecyclerView，坐标从 sourceView 空间转换到 RecyclerView 空间 */
  private fun dispatchToRecyclerView(sourceView: View, recyclerView: RecyclerView, event: MotionEvent) {
    // Works on a copy so the caller's event is not shifted, and recycles the copy after dispatch.
    val adjusted = MotionEvent.obtain(event)
    val sourceLoc = IntArray(2)
    val recyclerLoc = IntArray(2)
    sourceView.getLocationOnScreen(sourceLoc)
    recyclerView.getLocationOnScreen(recyclerLoc)
    // Example: this layout at screen y 100 and the RecyclerView at 160 give dy -60, so a touch at
    // local y 200 arrives at 140.
    val dx = sourceLoc[0] - recyclerLoc[0]
    val dy = sourceLoc[1] - recyclerLoc[1]
    adjusted.offsetLocation(dx.toFloat(), dy.toFloat())
    recyclerView.dispatchTouchEvent(adjusted)
    adjusted.recycle()
  }

  /**
   * 判断触摸点是否在 RecyclerView 的 PhotoGalleryUploadItemView 上
   */
  private fun isTouchInsideUploadItem(recyclerView: RecyclerView, event: MotionEvent): Boolean {
    val recyclerLoc = IntArray(2)
    recyclerView.getLocationOnScreen(recyclerLoc)
    // Uses screen coordinates, so the result does not depend on where this layout sits relative to
    // the RecyclerView.
    val localX = event.rawX - recyclerLoc[0]
    val localY = event.rawY - recyclerLoc[1]
    val childView = recyclerView.findChildViewUnder(localX, localY)
    // Only a direct item view of that type counts; any other item or empty space counts as blank.
    return childView is PhotoGalleryUploadItemView
  }

  private fun resetTouchState() {
    hasMoved = false
    downOnUploadItem = false
    downX = 0f
    downY = 0f
  }
}
