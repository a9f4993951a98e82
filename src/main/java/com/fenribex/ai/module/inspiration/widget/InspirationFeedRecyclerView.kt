/*
 * A two-column staggered media feed that tracks which video items are fully on screen, detaches
 * the shared player from videos that scroll away, and reports the on-screen set once scrolling
 * settles. Scroll callbacks drive it. Each scroll frame runs checkOutScreen and the load-more
 * check, and restarts a tracking debounce. Reaching idle starts a 500 ms play check that rebuilds
 * the task list and reports it. visibleVideoHolders and currentPlayerTasks are shared state, and
 * updateVisibleVideoHolders must run before rebuildPlayerTasks because the tasks are built from
 * that holder list.
 */
package com.fenribex.ai.module.inspiration.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.video.VideoPlayerManager
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.home.entity.VideoTaskBean
import com.fenribex.ai.module.home.widget.StableStaggeredGridLayoutManager
import com.fenribex.ai.module.inspiration.adapter.InspirationMediaAdapter
import com.fenribex.ai.module.inspiration.adapter.InspirationMediaAdapter.AudioViewHolder
import com.fenribex.ai.module.inspiration.adapter.InspirationMediaAdapter.BannerViewHolder
import com.fenribex.ai.module.inspiration.adapter.InspirationMediaAdapter.ImageViewHolder
import com.fenribex.ai.module.inspiration.adapter.InspirationMediaAdapter.VideoViewHolder
import com.ws.libs.utils.getDp
import com.ws.libs.utils.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Both debounced checks need a lifecycle owner in the view tree; without one they launch nothing
 * and their jobs stay null.
 */
class InspirationFeedRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {

    private val TAG = InspirationFeedRecyclerView::class.java.simpleName
    val mediaAdapter: InspirationMediaAdapter by lazy { InspirationMediaAdapter() }
    /**
     * Holds the pending tracking coroutine so the next scroll event can cancel it, which turns the
     * 1000 ms delay into a debounce.
     */
    private var trackJob: Job? = null
    var trackListener: ((ArrayList<ViewHolder>) -> Unit)? = null
    /**
     * Same debounce role for the 500 ms play check.
     */
    private var playJob: Job? = null
    /**
     * True from the start of a drag until the scroll reaches idle, including any fling that
     * follows, so only user-driven scrolls can trigger load-more.
     */
    private var isUserScrolling = false
    /**
     * Receives a copy of currentPlayerTasks, so the listener cannot change the internal list.
     */
    var onInScreenListener: ((ArrayList<VideoTaskBean>) -> Unit)? = null
    var onLoadMoreListener: (() -> Unit)? = null
    /**
     * One VideoTaskBean per holder in visibleVideoHolders, rebuilt whenever that list is replaced.
     */
    private val currentPlayerTasks = ArrayList<VideoTaskBean>()
    /**
     * Last known set of fully visible video holders, compared by layoutPosition and not by
     * identity.
     */
    private val visibleVideoHolders = mutableListOf<VideoViewHolder>()

    /**
     * Lets callers run the debounced play check without waiting for a scroll event.
     */
    fun checkVisibleItem() {
        checkPlayerTasks()
    }

    companion object {
        private const val SPAN_COUNT = 2
    }

    /**
     * Set to true at the end of init; while false, all four scroll and touch overrides return
     * false.
     */
    private var isScrollEnabled: Boolean = false

    init {
        val layoutManager = StableStaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        // Lets the layout manager move items between the two columns to close gaps left by uneven
        // item heights.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        layoutManager.isItemPrefetchEnabled = true
        this.layoutManager = layoutManager
        overScrollMode = OVER_SCROLL_NEVER
        space(8.getDp())
        adapter = mediaAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isUserScrolling = true
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                    }

                    // Clears the drag flag before scheduling the checks, so load-more stays off
                    // until the next drag.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isUserScrolling = false
                        checkPlayerTasks()
                        trackCheckPlayerTasks()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs without delay so a video leaving the screen is detached at once, while the
                // reporting callbacks wait for their debounces.
                checkOutScreen()
                checkLoadMore(dy)
                trackCheckPlayerTasks()
            }
        })
        isScrollEnabled = true
    }

    /**
     * Example: 40 items with the highest last visible position at 31 leaves 9, which is at most
     * 10, so a downward scroll invokes the listener. It fires on every such frame, so the listener
     * must tolerate repeated calls.
     */
    private fun checkLoadMore(dy: Int) {
        if (isUserScrolling) {
            (layoutManager as? StaggeredGridLayoutManager)?.let { layoutManager ->
                val lastVisibleItemPositions = IntArray(layoutManager.spanCount)
                val firstVisibleItemPositions = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions)
                val firstVisibleItemPosition = firstVisibleItemPositions.minOrNull() ?: 0
                layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
                // Takes the maximum across spans because the columns end at different positions;
                // with no spans it falls back to 0.
                val lastVisibleItemPosition = lastVisibleItemPositions.maxOrNull() ?: 0
                val itemCount = mediaAdapter.itemCount
                if (itemCount - lastVisibleItemPosition <= 10) {
                    if (dy > 0) onLoadMoreListener?.invoke()
                }
            }
        }
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (!isScrollEnabled) false else super.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return if (!isScrollEnabled) false else super.canScrollVertically(direction)
    }

    /**
     * Returning false from both touch methods means the view neither consumes nor intercepts
     * gestures, so they reach the parent instead.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (!isScrollEnabled) false else super.onTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (!isScrollEnabled) false else super.onInterceptTouchEvent(e)
    }

    private fun checkOutScreen() {
        // Rebuilds tasks only when the fully visible video set changed, but does not notify
        // onInScreenListener; that happens only in checkPlayerTasks.
        val currentVisibleVideos = collectVisibleVideoHolders()
        if (updateVisibleVideoHolders(currentVisibleVideos)) {
            rebuildPlayerTasks()
        }
    }

    /**
     * The 1 px nudge makes the scroll listener run its checks; the nested post then runs on a
     * later frame and aligns the first visible item to the top.
     */
    fun refreshDataAndTriggerScroll() {
        post {
            scrollBy(0, 1)
            post { scrollToPositionWithOffset(0) }
        }
    }

    private fun checkPlayerTasks() {
        playJob?.cancel()
        playJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launchSafely {
            delay(500)
            val currentVisibleVideos = collectVisibleVideoHolders()
            // Also rebuilds when the task list is empty, so a first check with an unchanged holder
            // set still produces tasks; the listener is invoked in every case.
            if (updateVisibleVideoHolders(currentVisibleVideos) || currentPlayerTasks.isEmpty()) {
                rebuildPlayerTasks()
            }
            onInScreenListener?.invoke(ArrayList(currentPlayerTasks))
        }
    }

    private fun trackCheckInScreen() {
        trackListener?.invoke(ArrayList(collectVisibleTrackHolders()))
    }

    private fun trackCheckPlayerTasks() {
        // Cancels the previous job only if it is still running, so a job that already reported is
        // simply replaced.
        if (trackJob?.isActive == true) {
            trackJob?.cancel()
        }
        trackJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launchWhenResumed {
            delay(1000)
            trackCheckInScreen()
        }
    }

    /**
     * 收集所有完全可见的视频项
     */
    private fun collectVisibleVideoHolders(): List<VideoViewHolder> {
        // visibleRange includes partly shown positions; the full-visibility check and the type
        // cast keep only fully shown video holders.
        val taskRange = visibleRange() ?: return emptyList()
        val visibleHolders = mutableListOf<VideoViewHolder>()
        for (position in taskRange) {
            if (!isItemFullyVisible(position)) continue
            val holder = findViewHolderForAdapterPosition(position) as? VideoViewHolder ?: continue
            visibleHolders += holder
        }
        return visibleHolders
    }

    private fun collectVisibleTrackHolders(): List<ViewHolder> {
        val taskRange = visibleRange() ?: return emptyList()
        val visibleHolders = mutableListOf<ViewHolder>()
        for (position in taskRange) {
            if (!isItemFullyVisible(position)) continue
            val holder = findViewHolderForAdapterPosition(position) ?: continue
            // Holders of any other type are left out of tracking.
            when (holder) {
                is VideoViewHolder,
                is AudioViewHolder,
                is ImageViewHolder,
                is BannerViewHolder -> {
                    visibleHolders += holder
                }
            }
        }
        return visibleHolders
    }

    /**
     * 获取当前布局管理器为 StaggeredGridLayoutManager
     */
    private fun getStaggeredLayoutManager(): StaggeredGridLayoutManager? {
        return if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager as StaggeredGridLayoutManager
        } else {
            null
        }
    }

    /**
     * 判断某个 position 是否完全可见
     */
    private fun isItemFullyVisible(position: Int): Boolean {
        // Example: a 300x400 item cut off at the bottom has a 300x250 global visible rect, so the
        // height check fails and it counts as not visible.
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return false

        val view = layoutManager.findViewByPosition(position) ?: return false

        // view is positioned (laid out)
        if (view.width <= 0 || view.height <= 0) {
            return false
        }
        val parentRect = Rect()
        // The item must also lie inside this view's own visible rect, which excludes items shown
        // outside the list's clipped area.
        getGlobalVisibleRect(parentRect)

        val childRect = Rect()
        val visible = view.getGlobalVisibleRect(childRect)
        val childWith = childRect.width()
        val childHeight = childRect.height()

        return parentRect.contains(childRect)
                && childWith == view.width
                && childHeight == view.height
                && visible
    }

    private fun detachVideoHolder(holder: VideoViewHolder) {
        // Looks the holder up again by its old layoutPosition; if that position is no longer bound
        // or holds another type, nothing is detached.
        val viewHolder = findViewHolderForAdapterPosition(holder.layoutPosition) as? VideoViewHolder ?: return
        val player = viewHolder.binding.playerView
        val exoPlayer = player.player
        // Detaches when this item is playing or holds the shared player, and shows the cover image
        // in place of the video.
        if (exoPlayer?.isPlaying == true || exoPlayer == VideoPlayerManager.getPlayer()) {
            viewHolder.binding.ivImage.visible()
            VideoPlayerManager.detachPlayerView(player)
            VideoPlayerManager.removePlayListener()
        }
    }

    private fun hasVisibleListChanged(currentVisibleVideos: List<VideoViewHolder>): Boolean {

        if (visibleVideoHolders.size != currentVisibleVideos.size) {
            return true
        }

        // Sorting makes order irrelevant, so [6, 3] and [3, 6] count as the same set.
        val oldPositions = visibleVideoHolders.map { it.layoutPosition }.sorted()
        val newPositions = currentVisibleVideos.map { it.layoutPosition }.sorted()

        return oldPositions != newPositions
    }

    private fun updateVisibleVideoHolders(currentVisibleVideos: List<VideoViewHolder>): Boolean {
        if (!hasVisibleListChanged(currentVisibleVideos)) return false
        // Only holders whose position is gone are detached, so videos that stay on screen keep
        // playing.
        val removed = visibleVideoHolders.filter { old ->
            currentVisibleVideos.none { it.layoutPosition == old.layoutPosition }
        }

        removed.forEach {
            detachVideoHolder(it)
        }
        // Replaced only after detaching, because detaching needs the old holders' positions.
        visibleVideoHolders.clear()
        visibleVideoHolders.addAll(currentVisibleVideos)
        return true
    }

    private fun rebuildPlayerTasks() {
        currentPlayerTasks.clear()
        currentPlayerTasks += visibleVideoHolders.map {
            VideoTaskBean(it)
        }
    }

    private fun visibleRange(): IntRange? {
        val layoutManager = getStaggeredLayoutManager() ?: return null
        val firstVisibleItems = IntArray(layoutManager.spanCount)
        val lastVisibleItems = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstVisibleItems)
        layoutManager.findLastVisibleItemPositions(lastVisibleItems)
        // Spans with no visible item report NO_POSITION; for example, first [4, -1] and last [9,
        // -1] give 4..9. Returns null when the list has no visible items.
        val first = firstVisibleItems.filter { it != RecyclerView.NO_POSITION }.minOrNull()
        val last = lastVisibleItems.filter { it != RecyclerView.NO_POSITION }.maxOrNull()
        return if (first != null && last != null && first <= last) {
            first..last
        } else {
            null
        }
    }

    fun setScrollEnabled(enable: Boolean) {
        isScrollEnabled = enable
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
    }

    fun scrollToPositionWithSmooth(position: Int) {
        (layoutManager as? StableStaggeredGridLayoutManager)?.scrollToPositionWithSmooth(position, context)
    }

    /**
     * True only for an item that is fully shown, not for one that is partly on screen.
     */
    fun isPositionShowing(position: Int): Boolean {
        return isItemFullyVisible(position)
    }

    private fun scrollToPositionWithOffset(offset: Int) {
        (layoutManager as? StaggeredGridLayoutManager)?.apply {
            val firstIds = IntArray(spanCount)
            findFirstVisibleItemPositions(firstIds)
            val minPosition = firstIds.filter { it != RecyclerView.NO_POSITION }.minOrNull()
            // Falls back to position 0 when no span has a visible item.
            scrollToPositionWithOffset(minPosition ?: 0, offset)
        }
    }
}
