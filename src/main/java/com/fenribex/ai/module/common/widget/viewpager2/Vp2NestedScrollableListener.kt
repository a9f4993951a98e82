package com.fenribex.ai.module.common.widget.viewpager2

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView operator whose function is equivalent to the [Vp2NestedScrollable]
 */
internal class Vp2NestedScrollableListener : RecyclerView.OnItemTouchListener {

    private val handler = Vp2NestedScrollableHandler()
    override fun onInterceptTouchEvent(
        rv: RecyclerView, e: MotionEvent
    ): Boolean {
        handler.handleInterceptTouchEvent(rv, e)
        // Returning false leaves touch handling to the RecyclerView; the listener only watches the
        // stream.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}

// Tag key under which the listener is stored on the RecyclerView
private const val KEY_TAG_NESTED_SCROLLABLE = 291

var RecyclerView.isVp2NestedScrollable: Boolean
    get() = getTag(KEY_TAG_NESTED_SCROLLABLE) != null
    set(value) {
        val tag = getTag(KEY_TAG_NESTED_SCROLLABLE)
        val listener = tag as? Vp2NestedScrollableListener

        // 之前没有，现在添加监听
        if (value && listener == null) {
            val newListener = Vp2NestedScrollableListener()
            setTag(KEY_TAG_NESTED_SCROLLABLE, newListener)
            addOnItemTouchListener(newListener)
            return
        }

        // 之前有，现在移除监听
        if (!value && listener != null) {
            // The tag is cleared along with removal, so a later true attaches a fresh listener.
            setTag(KEY_TAG_NESTED_SCROLLABLE, null)
            removeOnItemTouchListener(listener)
        }
    }
