/*
 * Attaches one end-of-scroll listener per RecyclerView. Any listener already kept under the view
 * tag is removed first, then the lambda is wrapped and handed to a BottomListener.
 */
package com.fenribex.ai.module.common.widget.recycler.callback

import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.R

inline fun RecyclerView.setOnScrollEndListener(crossinline onScrollCallBack: () -> Unit) {
    // Replace any listener previously attached through this extension
    val oldListener = getTag(R.id.tag_view_bottom)
    if (oldListener is RecyclerView.OnScrollListener) {
        removeOnScrollListener(oldListener)
    }
    val callBack = object : OnScrollCallBack {
        override fun onScrollEnd() {
            onScrollCallBack.invoke()
        }
    }
    val listener = BottomListener(callBack)
    addOnScrollListener(listener)
    // The next call finds the old listener through this tag; without it, repeated calls would
    // stack listeners and fire the lambda several times.
    setTag(R.id.tag_view_bottom, listener)
}
