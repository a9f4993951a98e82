/*
 * Shows the signed-in user's works for one profile tab as a three-column grid, reloading them
 * through UserWorksViewModel and rendering each result in ProfileMediaGridAdapter. The tab index
 * comes from the fragment arguments. Tab 0 selects PAGER_PUBLISH and every other index selects
 * PAGER_REVIEW, both for the adapter and for each request. Data, empty, error and load-complete
 * LiveData drive the adapter and switch refresh or load-more on and off. Clicking a work stores
 * the paging request and the joined item list in InspirationManager before opening the flow
 * screen. Scroll permission for the host is pushed through appBarSlideCallback and cached, so
 * onResume can replay it.
 */
package com.fenribex.ai.module.mine.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.databinding.FragmentPublishInfoBinding
import com.fenribex.ai.module.home.track.MediaTrackManager
import com.fenribex.ai.module.home.vm.CommonViewModel
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.mine.adapter.ProfileMediaGridAdapter
import com.fenribex.ai.module.mine.entity.MineMediaItemBean
import com.fenribex.ai.module.mine.vm.UserWorksViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.fenribex.ai.module.common.ui.dialog.GridSpacingItemDecoration as GridSpaceItemDecoration
import router.ArouterRouterHelper

/**
 * 个人中心作品列表页面（已发布/私密）
 * 
 * 功能说明：
 * - 展示用户的已发布或私密作品作品列表
 * - 支持3列网格布局展示作品缩略图
 * - 支持点击作品跳转到流程详情页
 * - 支持点赞功能
 * - 支持下拉刷新和上拉加载更多
 * - 支持空状态、错误状态展示
 * - 支持曝光和点击埋点上报
 * 
 * 页面类型：
 * - Tab 0：已发布作品（分类ID: 101）
 * - Tab 1：私密作品（分类ID: 103）
 */
class ProfilePublishListFragment : BaseFragment() {

    private val LOG_TAG = ProfilePublishListFragment::class.java.simpleName

    private val binding by ViewBindingProvider(FragmentPublishInfoBinding::class.java).also { setViewProvider(it) }

    // 作品列表ViewModel，用于获取和管理作品列表数据
    private val worksViewModel by viewModels<UserWorksViewModel>()

    // 共享ViewModel，用于接收返回顶部等通知
    private val sharedViewModel: CommonViewModel by activityViewModels()

    // Tab索引，从Bundle中获取
    private val tabIndex by lazy { arguments?.getInt(ARG_POSITION) ?: 0 }

    // 作品列表适配器，展示3列网格
    private val mediaAdapter by lazy {
        // Only tab 0 maps to PAGER_PUBLISH. Any other index, not just 1, maps to PAGER_REVIEW. The
        // same mapping is repeated at every initData and getEmptyBean call, so change them all
        // together.
        ProfileMediaGridAdapter(if (tabIndex == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
    }

    // 埋点管理器，用于追踪曝光和点击事件
    private val trackManager by lazy { MediaTrackManager() }

    /**
     * True until initObserve first runs. Only after that do onResume and setUserVisibleHint reload
     * page 1, so the initial request is issued once, from initObserve.
     */
    private var isFirst = true

    // 缓存滚动状态，用于在页面恢复时重新通知容器
    private var cachedScrollState: Boolean? = null
    
    /**
     * 外部设置的回调，用于通知容器是否启用滚动
     */
    var appBarSlideCallback: ((Boolean) -> Unit)? = null

    /**
     * Listeners are attached to the lazily built adapter before configureRecyclerView hands that
     * same adapter to the RecyclerView.
     */
    override fun initView() {
        super.initView()
        setupListeners()
        configureRecyclerView()
    }

    /**
     * 初始化观察者，监听数据变化
     * 
     * 包括：
     * - 作品列表数据变化
     * - 空状态
     * - 错误状态
     * - 加载完成状态
     */
    override fun initObserve() {
        super.initObserve()
        // 设置 ViewModel 的 position 和 wsid
        worksViewModel.position = tabIndex
        // position and wsid must be set before the initData call below, so that the first request
        // already carries this tab and the signed-in user's uid.
        worksViewModel.wsid = getAccount().getUserInfo().uid
        // 观察作品列表数据变化
        worksViewModel.userWorks.observe(this, createUserWorksObserver())
        // Observers are registered again on every initObserve call, but this guard keeps the data
        // request to a single one per fragment instance.
        if (isFirst) {
            isFirst = false
            // 初始化加载数据
            worksViewModel.initData(if (tabIndex == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
        }
        // 观察空数据状态
        worksViewModel.isEmptyData.observe(this) {
            if (it) {
                // An empty result blocks host scrolling and caches false, so the next onResume
                // re-sends false until a data emission switches it back to true.
                notifyScrollStatus(false)
                mediaAdapter.showEmptyState(worksViewModel.getEmptyBean(if (tabIndex == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW, requireContext()))
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
        // 观察加载完成状态
        worksViewModel.isLoadCompleted.observe(this) {
            if (it) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
        // 观察错误状态
        worksViewModel.isErrorData.observe(this) {
            if (it) {
                notifyScrollStatus(false)
                mediaAdapter.showErrorState(MineMediaItemBean.ErrorItemBean(R.drawable.rm_icon96_net_error, getString(R.string.server_request_failed), getString(R.string.refresh)))
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
        // 观察是否需要返回顶部
        sharedViewModel.mineTopPosition.observe(this) {
            // The shared flag is not cleared here. Every true emission scrolls to the top,
            // including the last value LiveData hands to a newly registered observer.
            if (it) binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * 设置监听器
     * 
     * 包括：
     * - 刷新监听器（下拉刷新）
     * - 加载更多监听器（上拉加载）
     * - 媒体项点击监听器（点击作品跳转详情）
     * - 点赞监听器（点赞/取消点赞）
     * - 刷新监听器（空状态或错误状态的刷新按钮）
     * - 可见项曝光监听器
     */
    private fun setupListeners() {
        // 设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener {
            // Load-more stays off until resetRefreshLayout re-enables it when data arrives. Page 1
            // makes the observer pass true to submitMediaItems.
            binding.refreshLayout.setEnableLoadMore(false)
            worksViewModel.pageIndex = 1
            worksViewModel.initData(if (tabIndex == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
            // Exposure tracking state is reset together with the page, so that items shown again
            // after a refresh are tracked anew.
            trackManager.reset()
        }
        // 设置加载更多监听器
        binding.refreshLayout.setOnLoadMoreListener {
            // Refresh is disabled while paging so the two requests cannot overlap. pageIndex is
            // bumped before the request, for example from 1 to 2, so the observer then passes
            // false to submitMediaItems.
            binding.refreshLayout.setEnableRefresh(false)
            worksViewModel.pageIndex++
            worksViewModel.initData(if (tabIndex == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
        }
        // 设置媒体项点击监听器，点击作品跳转到流程详情页
        mediaAdapter.mediaListener = { _, mediaList, data, position ->
            // 设置流式数据请求参数
            InspirationManager.setFlowReq(InspirationFlowEntity(page = worksViewModel.pageIndex, page_size = 20, type = "", callbackType = FLOW_KEY_PUBLISH + tabIndex))
            // 过滤出媒体项（排除错误和空状态项）
            val mediaPartList = ArrayList<MineMediaItemBean.MediaItemBean>().apply {
                // Only MediaItemBean entries are copied, so empty-state and error rows never reach
                // mediaJoin.
                mediaList.forEach {
                    if (it is MineMediaItemBean.MediaItemBean) {
                        add(it)
                    }
                }
            }
            InspirationManager.mCurrentPosition = position
            val item = worksViewModel.mediaJoin(mediaPartList)
            if (item != null) {
                // When mediaJoin returns null, the existing InspirationManager flow data is left
                // untouched.
                InspirationManager.setFlowData(item)
            }
            InspirationManager.wsid = getAccount().getUserInfo().uid
            val model = if (tabIndex == 0) 0 else 2
            ArouterRouterHelper.getInstance().build("/module_inspiration/inspiration_flow_activity").withInt("model", model).navigation()
            if (tabIndex != 1) {
                // Click tracking runs for every tab except 1. Kotlin turns a missing authorExtra
                // wsid into the string "null" here.
                trackManager.productionsClick(
                    data.id,
                    data.slug,
                    data.type?.toString(),
                    "",
                    "",
                    "",
                    "",
                    worksViewModel.userWorks.value?.track?.version,
                    "personal_page",
                    data.authorExtra?.wsid.toString()
                )
            }
        }
        // 设置点赞监听器
        mediaAdapter.likeListener = { view, item, flag ->
            worksViewModel.likeAction(LikeBody(item.id ?: "", flag.toInt()))
        }
        // 设置刷新监听器（空状态或错误状态的刷新按钮）
        mediaAdapter.refreshListener = {
            binding.refreshLayout.autoRefresh()
        }

        // 可见项曝光埋点
        binding.recyclerView.onVisibleItemsTracked = { items ->
            if (tabIndex != 1) {
                // Exposure events are skipped for tab 1. Each visible holder is cast to
                // MediaItemViewHolder and reported with its layoutPosition and the current
                // pageIndex.
                items.forEach {
                    trackManager.productionsExpose(
                        (it as ProfileMediaGridAdapter.MediaItemViewHolder).data?.id,
                        it.data?.slug,
                        it.data?.type?.toString(),
                        "",
                        "",
                        "",
                        "",
                        worksViewModel.userWorks.value?.track?.version,
                        it.data?.authorExtra?.wsid.toString(),
                        null,
                        it.layoutPosition,
                        "personal_page",
                        worksViewModel.pageIndex
                    )
                }
            }
        }
    }

    /**
     * 配置 RecyclerView
     * 
     * 功能：
     * - 设置 3 列网格布局
     * - 配置 SpanSizeLookup（列表底部视图占满整行）
     * - 添加列间距分隔线
     * - 设置适配器
     */
    private fun configureRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(requireContext(), GRID_SPAN_COUNT, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = mediaAdapter.getItemViewType(position)
                // View types 2, 3 and 4 take all three spans as full-width rows. Every other type
                // takes one cell, which puts three media items in each row.
                return if (viewType == 2 || viewType == 3 || viewType == 4) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
        // A null itemAnimator turns off RecyclerView's default add, remove and change animations
        // when the list is resubmitted.
        binding.recyclerView.itemAnimator = null
        // Adds 8dp of spacing between the three columns. The false flag is passed to
        // GridSpaceItemDecoration as given.
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(GRID_SPAN_COUNT, getDp(8), false))
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mediaAdapter
    }

    /**
     * 创建用户作品列表数据观察者
     * 
     * 处理流程：
     * 1. 数据请求成功后，通知容器恢复滚动
     * 2. 处理下拉刷新和加载更多状态
     * 3. 将 InpirationFlowDataBean 转换为 MineMediaItemBean 列表
     * 4. 提交到适配器
     * 5. 隐藏骨架屏
     */
    private fun createUserWorksObserver(): Observer<InpirationFlowDataBean?> {
        return Observer {
            // Undoes the disables set by the refresh and load-more listeners. The empty and error
            // observers may switch load-more off again afterwards.
            resetRefreshLayout()
            // 数据请求成功后，确保容器可滚动
            notifyScrollStatus(true)
            // A null bean or null list gives null here, and that null is passed on to
            // submitMediaItems.
            val dataList = convertAndFilter(it?.list)
            // A true second argument marks a first-page result, whether from the initial load, a
            // pull refresh, a resume or a visibility reload.
            mediaAdapter.submitMediaItems(dataList, worksViewModel.pageIndex == 1)
            sharedViewModel.setShowVeilLayout(false)
        }
    }

    /**
     * 通知容器滚动状态变化
     */
    private fun notifyScrollStatus(enabledScroll: Boolean) {
        // The state is cached even when appBarSlideCallback is still null, so onResume can deliver
        // it once the host has set the callback.
        cachedScrollState = enabledScroll
        // 通知容器启用/禁用滚动
        appBarSlideCallback?.invoke(enabledScroll)
    }

    /**
     * 重置刷新布局状态
     * 
     * 功能：
     * - 启用刷新和加载更多功能
     * - 结束刷新和加载状态
     */
    private fun resetRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * 转换和过滤数据列表
     * 
     * 功能：
     * - 将 WorkItem 转换为 MineMediaItemBean.MediaItemBean
     * - 过滤掉不支持的 outFileType 类型
     * 
     * 支持的 outFileType：1、2、3
     */
    private fun convertAndFilter(list: MutableList<WorkItem>?) = list?.mapNotNull {
        // Only outFileType 1, 2 and 3 produce grid items. Any other value maps to null and is
        // dropped by mapNotNull.
        when (it.outFileType) {
            1, 2, 3 -> {
                MineMediaItemBean.MediaItemBean(it)
            }
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
        // 触发 tabIndex 延迟初始化
        tabIndex
        // Clears flow state that a click on this tab may have left behind before the flow screen
        // was opened.
        clearInspirationCache()
        cachedScrollState?.let {
            notifyScrollStatus(it)
        }
        // After the first initObserve run, every resume reloads page 1 and replaces the grid
        // contents.
        if (!isFirst) {
            worksViewModel.pageIndex = 1
            worksViewModel.initData(if (tabIndex == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
        }
    }

    /**
     * 清除流数据缓存
     * 
     * 功能：
     * - 在页面可见时通过 post 清除缓存
     * 
     * 注意：
     * - 使用 runCatching 包裹，忽略异常
     */
    private fun clearInspirationCache() {
        // runCatching only covers scheduling the post. The posted block runs later and outside
        // this wrapper.
        runCatching {
            // 使用 post 方法，确保在主线程的下一个消息队列执行
            binding.recyclerView.post {
                // 只有flowReq存在时才清理
                val flowKey = FLOW_KEY_PUBLISH + tabIndex
                // InspirationManager.reset is called only when a flow request is stored under this
                // tab's key, such as one set by the click listener.
                if (InspirationManager.getFlowReq(flowKey) != null) {
                    InspirationManager.reset()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // 触发 tabIndex 延迟初始化
        tabIndex
    }

    /**
     * 页面变为可见时重新加载第一页数据
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 触发 tabIndex 延迟初始化
        tabIndex
        // Becoming visible reloads page 1, but only once initObserve has run and isFirst is false.
        if (isVisibleToUser && !isFirst) {
            worksViewModel.pageIndex = 1
            worksViewModel.initData(if (tabIndex == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
        }
    }

    /**
     * 设置RecyclerView是否可以滚动
     * 
     * @param isScroll true=允许滚动，false=禁止滚动
     */
    fun setScrollEnabled(isScroll: Boolean) {
        binding.recyclerView.setScrollEnabled(isScroll)
    }
    
    /**
     * 设置列表可视区域高度
     * 
     * @param height 列表可视区域高度（像素）
     * 
     * 功能：
     * - 传递给适配器
     */
    fun setVisibleHeight(height: Int) {
        // Passes the visible height in pixels to the adapter's recyclerViewHeight.
        mediaAdapter.recyclerViewHeight = height
    }

    companion object {
        private const val FLOW_KEY_PUBLISH = "me_publish"

        private const val ARG_POSITION = "key_position"

        // 网格列数
        private const val GRID_SPAN_COUNT = 3

        /**
         * 创建Fragment实例
         * 
         * @param position Tab索引（0=已发布, 1=私密作品）
         */
        fun create(position: Int): ProfilePublishListFragment {
            // The position is stored under ARG_POSITION. tabIndex reads it lazily and falls back
            // to 0 when no arguments are present.
            return ProfilePublishListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
        }
    }
}
