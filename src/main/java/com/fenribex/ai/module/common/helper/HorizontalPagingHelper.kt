/*
 * Sets up a RecyclerView with a horizontal LinearLayoutManager and item spacing, then pages its
 * data through onLoad. A scroll listener asks for the next page when the visible window nears the
 * end of the list. Each load sets isLoading, so the caller must call finishLoadMore when the data
 * arrives before another scroll can trigger a load.
 */
package com.fenribex.ai.module.common.helper

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.widget.recycler.diver.space

/**
 * 横向分页助手类，用于处理 RecyclerView 的横向分页加载逻辑
 * 
 * @param context 上下文
 * @param recyclerView 需要分页的 RecyclerView
 * @param spacing 子视图之间的间距
 * @param pageSize 每页大小
 * @param onLoad 加载回调函数（页码，每页大小）
 */
class HorizontalPagingHelper(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val spacing: Int = 0,
    private val pageSize: Int = 20,
    private val onLoad: (page: Int, pageSize: Int) -> Unit
) {
    // 当前页码，从0开始
    var currentPage = 0
    
    // 是否正在加载数据
    private var isLoading = false
    
    // 是否已经到达最后一页
    private var isLastPage = false
    
    // 是否开启加载更多功能
    private var isEnableLoadMore = false

    // 布局管理器
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    /**
     * All wiring runs at construction and load more starts enabled, so the layout manager is set
     * as soon as the helper is built.
     */
    init {
        isEnableLoadMore = true
        
        // 设置横向布局管理器
        recyclerView.layoutManager = layoutManager
        
        // 添加间距装饰
        recyclerView.space(spacing)
        
        // 添加滚动监听器，用于判断是否需要加载更多
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                // 获取当前可见项数、总项数和首个可见项位置
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                // Example: 5 children visible from position 13 of 20 items gives 18 >= 18, so the
                // next page is requested while two items remain. The >= 0 check skips the -1
                // returned when nothing is laid out.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // 判断是否需要加载更多（未在加载中、未到最后一页、开启了加载更多功能）
                if (!isLoading && !isLastPage && isEnableLoadMore) {
                    // 当滚动到倒数第3个item时开始预加载
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 2
                        && firstVisibleItemPosition >= 0
                    ) {
                        loadMoreData()
                    }
                }
            }
        })
    }

    /**
     * 刷新数据，重置页码并加载第一页
     */
    fun refreshData() {
        // Starts from page 1 even though currentPage begins at 0, so a loadMoreData before any
        // refresh also asks for page 1.
        currentPage = 1
        isLoading = true
        onLoad(currentPage, pageSize)
    }

    /**
     * 加载更多数据
     */
    fun loadMoreData() {
        currentPage++
        isLoading = true
        onLoad(currentPage, pageSize)
    }

    /**
     * 完成加载更多操作后调用，重置加载状态
     */
    fun finishLoadMore() {
        // Only this clears isLoading; until it is called, the scroll listener requests nothing
        // more.
        isLoading = false
    }

    /**
     * 设置是否开启加载更多功能
     */
    fun setEnableLoadMore(enable: Boolean) {
        isEnableLoadMore = enable
    }
}
