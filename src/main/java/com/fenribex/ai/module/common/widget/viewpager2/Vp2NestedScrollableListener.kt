package com.fenribex.ai.module.common.widget.viewpager2

import android.view.MotionEvent
import java.util.WeakHashMap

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

// Listener attached to each RecyclerView, held with weak keys so the views can still be collected
private val nestedScrollableListeners = WeakHashMap<RecyclerView, Vp2NestedScrollableListener>()

var RecyclerView.isVp2NestedScrollable: Boolean
    get() = nestedScrollableListeners[this] != null
    set(value) {
        val tag = nestedScrollableListeners[this]
        val listener = tag as? Vp2NestedScrollableListener

        // 之前没有，现在添加监听
        if (value && listener == null) {
            val newListener = Vp2NestedScrollableListener()
            nestedScrollableListeners[this] = newListener
            addOnItemTouchListener(newListener)
            return
        }

        // 之前有，现在移除监听
        if (!value && listener != null) {
            // The entry is cleared along with removal, so a later true attaches a fresh listener.
            nestedScrollableListeners.remove(this)
            removeOnItemTouchListener(listener)
        }
    }
