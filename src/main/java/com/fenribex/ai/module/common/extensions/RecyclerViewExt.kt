/*
 * Reports the range of adapter positions that stays visible in a RecyclerView for a delay. A
 * scroll listener, an adapter observer and a detach listener share the pending runnable and the
 * last scheduled range. When scrolling settles or data changes, scheduleExposure cancels any
 * pending report and posts a new one stayTime seconds later. A new scroll cancels that pending
 * report. The layout manager and adapter are read once at call time, so both must already be set.
 * Only linear and staggered grid layout managers yield a range.
 */
package com.fenribex.ai.module.common.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

typealias ExposureRangeListener = (range: IntRange) -> Unit

/**
 * Reports the visible item range once it has stayed on screen for [stayTime] seconds
 * after scrolling stops or the adapter data changes.
 */
fun RecyclerView.addExposureListener(
    stayTime: Int = 5,
    visiblePercent: Int = 50,
    onExposure: ExposureRangeListener
) {
    val layoutManager = layoutManager
    val handler = Handler(Looper.getMainLooper())
    var exposureRunnable: Runnable? = null
    var lastVisibleRange: IntRange? = null
    // The runnable is cleared before onExposure runs. A later scroll start then finds nothing to
    // cancel and keeps lastVisibleRange, so the same range isn't reported twice.
    val report: ExposureRangeListener = { range -> exposureRunnable = null; onExposure(range) }

    fun getVisibleRange(): IntRange? {
        return when (layoutManager) {
            is LinearLayoutManager -> {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                if (first == RecyclerView.NO_POSITION || last < first) null else IntRange(first, last)
            }
            is StaggeredGridLayoutManager -> {
                val firstPositions = IntArray(layoutManager.spanCount)
                val lastPositions = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(firstPositions)
                layoutManager.findLastVisibleItemPositions(lastPositions)
                // For staggered grids the range runs from the smallest first position to the
                // largest last position across spans. Example: firsts 4 and 3 with lasts 9 and 10
                // give 3..10.
                val first = firstPositions.minOrNull() ?: RecyclerView.NO_POSITION
                val last = lastPositions.maxOrNull() ?: RecyclerView.NO_POSITION
                if (first == RecyclerView.NO_POSITION || last < first) null else IntRange(first, last)
            }
            else -> null
        }
    }

    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val currentRange = getVisibleRange() ?: return
                // Settling on the same range already scheduled or reported doesn't restart the
                // timer.
                if (currentRange == lastVisibleRange) return
                lastVisibleRange = currentRange
                exposureRunnable = scheduleExposure(exposureRunnable, handler, stayTime, report, currentRange)
            } else {
                // When scrolling starts, a pending report is cancelled and its range forgotten, so
                // that range can be scheduled again once scrolling stops.
                exposureRunnable?.let { handler.removeCallbacks(it); lastVisibleRange = null }
                exposureRunnable = null
            }
        }
    })

    adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Positions are read on the next frame, after layout reflects the new data. The range
            // is rescheduled even if it is unchanged.
            post {
                getVisibleRange()?.let { currentRange ->
                    lastVisibleRange = currentRange
                    exposureRunnable = scheduleExposure(exposureRunnable, handler, stayTime, report, currentRange)
                }
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // After an item range change, the code waits 300 ms before reading positions.
            postDelayed({
                getVisibleRange()?.let { currentRange ->
                    lastVisibleRange = currentRange
                    exposureRunnable = scheduleExposure(exposureRunnable, handler, stayTime, report, currentRange)
                }
            }, 300)
        }
    })

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            // Only the pending report is cancelled here. The listeners stay registered, so a later
            // scroll or data change schedules again.
            exposureRunnable?.let { handler.removeCallbacks(it) }
        }
    })
}

private fun scheduleExposure(
    current: Runnable?,
    handler: Handler,
    exposureTime: Int,
    onItemExposed: ExposureRangeListener,
    currentVisibleRange: IntRange
): Runnable? {
    // Cancelling first keeps at most one report pending per listener. The seconds are converted to
    // milliseconds, so 5 becomes 5000 ms.
    current?.let { handler.removeCallbacks(it) }
    val runnable = Runnable {
        onItemExposed(currentVisibleRange)
    }
    handler.postDelayed(runnable, exposureTime * 1000L)
    return runnable
}
