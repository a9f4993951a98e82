/*
 * Shows a user's liked media in a three-column grid with pull-to-refresh and load-more, driven by
 * the LiveData of a fragment-scoped UserWorksViewModel for PAGER_LIKE. The tab position, wsid and
 * isSelf come from the arguments and are pushed into the view model in initObserve before the
 * first initData call. Observers for data, empty, completed and error states update the adapter
 * and the refresh layout. Tapping an item hands the media list to InspirationManager and opens the
 * inspiration flow screen. On the user's own profile, the list reloads from page 1 on resume and
 * when the tab becomes visible after the first load.
 */
package com.fenribex.ai.module.mine.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.databinding.FragmentLikeBinding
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
import com.fenribex.ai.module.common.ui.dialog.GridSpacingItemDecoration

/**
 * 个人主页 - 点赞媒体列表页
 * 展示用户点赞的媒体内容
 */
class ProfileLikedMediaFragment : BaseFragment() {

    companion object {
        /**
         * Joined with tabPosition to form a per-tab key, so tab 2 gives "me_like2"; the click
         * handler stores its flow request under this key and clearInspirationCache looks it up.
         */
        private const val FLOW_KEY_LIKE = "me_like"
        private const val GRID_SPAN_COUNT = 3

        private const val ARG_POSITION = "key_position"
        private const val ARG_WSID = "key_wsid"
        private const val ARG_IS_SELF = "key_is_me"

        /**
         * The fragment reads these three arguments lazily, falling back to 0, 0L and false when
         * the Bundle lacks a key.
         */
        fun create(position: Int, wsid: Long, isSelf: Boolean): ProfileLikedMediaFragment {
            return ProfileLikedMediaFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putLong(ARG_WSID, wsid)
                    putBoolean(ARG_IS_SELF, isSelf)
                }
            }
        }
    }

    private val logTag = this::class.java.simpleName
    /**
     * The provider is registered through setViewProvider so BaseFragment can inflate the
     * FragmentLikeBinding layout.
     */
    private val binding by ViewBindingProvider(FragmentLikeBinding::class.java).also { setViewProvider(it) }
    private val statisticsViewModel by viewModels<UserWorksViewModel>()
    /**
     * Scoped to the hosting activity, so mineTopPosition and setShowVeilLayout are shared with
     * other fragments of the same activity.
     */
    private val commonViewModel by activityViewModels<CommonViewModel>()

    private val tabPosition by lazy { arguments?.getInt(ARG_POSITION, 0) ?: 0 }
    private val userWsid by lazy { arguments?.getLong(ARG_WSID, 0L) ?: 0L }
    private val isSelf by lazy { arguments?.getBoolean(ARG_IS_SELF, false) ?: false }

    /**
     * The same PAGER_LIKE is passed to initData and getEmptyBean, so all of them must stay in step.
     */
    private val mediaListAdapter by lazy { ProfileMediaGridAdapter(UserWorksViewModel.PAGER_LIKE) }
    private val mediaTracker by lazy { MediaTrackManager() }
    /**
     * Cleared by the first initData in initObserve; the reloads in setUserVisibleHint and onResume
     * check it so they do not repeat that first load.
     */
    private var isFirst = true

    fun setScrollEnabled(enabled: Boolean) {
        binding.recyclerView.setScrollEnabled(enabled)
    }

    fun setVisibleHeight(height: Int) {
        // The adapter gets the height of the visible area from the host.
        mediaListAdapter.recyclerViewHeight = height
    }

    // ==================== lifecycle ====================

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Only the user's own likes are refetched, because they can change elsewhere;
            // resetting pageIndex to 1 makes the observer replace the list rather than add to it.
            if (!isFirst && isSelf) {
                statisticsViewModel.pageIndex = 1
                statisticsViewModel.initData(UserWorksViewModel.PAGER_LIKE)
            }
        }
    }

    override fun initView() {
        super.initView()
        setupRefreshAction()
        setupGridLayout()
    }

    override fun initObserve() {
        super.initObserve()
        // These must be set before initData below, which builds the request from the view model's
        // state.
        statisticsViewModel.position = tabPosition
        statisticsViewModel.wsid = userWsid
        statisticsViewModel.userWorks.observe(this, createUserWorksObserver())

        if (isFirst) {
            isFirst = false
            statisticsViewModel.initData(UserWorksViewModel.PAGER_LIKE)
        }

        statisticsViewModel.isEmptyData.observe(this) { isEmpty ->
            if (isEmpty == true) {
                // Scrolling is reported as disabled, and load-more is turned off so an empty list
                // cannot request page 2.
                notifyScrollStatus(false)
                mediaListAdapter.showEmptyState(statisticsViewModel.getEmptyBean(UserWorksViewModel.PAGER_LIKE, requireContext()))
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        statisticsViewModel.isLoadCompleted.observe(this) { completed ->
            if (completed == true) {
                // Load-more stays off until the next data emission, where resetRefreshLayout turns
                // it back on.
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        statisticsViewModel.isErrorData.observe(this) { hasError ->
            if (hasError == true) {
                notifyScrollStatus(false)
                mediaListAdapter.showErrorState(
                    MineMediaItemBean.ErrorItemBean(
                        R.drawable.rm_icon96_net_error,
                        getString(R.string.server_request_failed),
                        getString(R.string.refresh)
                    )
                )
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        commonViewModel.mineTopPosition.observe(this) { toTop ->
            if (toTop == true) {
                // Another screen of the activity sets mineTopPosition to true to bring this list
                // back to its first row.
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the inspiration flow screen opened by a
        // tap.
        clearInspirationCache()
        // Replays the last scroll state, because a value sent while paused only reaches
        // appBarSlideCallback after the fragment resumes.
        cachedScrollState?.let { notifyScrollStatus(it) }
        if (!isFirst && isSelf) {
            statisticsViewModel.pageIndex = 1
            statisticsViewModel.initData(UserWorksViewModel.PAGER_LIKE)
        }
    }

    /**
     * Stays null until notifyScrollStatus has run once, so onResume replays nothing before any
     * state exists.
     */
    private var cachedScrollState: Boolean? = null

    var appBarSlideCallback: ((Boolean) -> Unit)? = null

    private fun notifyScrollStatus(enabled: Boolean) {
        // launchWhenResumed holds the block until the lifecycle is RESUMED, so the cache and the
        // callback only change while the fragment is in front.
        lifecycleScope.launchWhenResumed {
            cachedScrollState = enabled
            appBarSlideCallback?.invoke(enabled)
        }
    }

    private fun clearInspirationCache() {
        // runCatching only covers binding access and post itself; the posted block runs later,
        // outside it.
        runCatching {
            binding.recyclerView.post {
                val flowCacheKey = "$FLOW_KEY_LIKE$tabPosition"
                // InspirationManager is reset only when a flow request is stored under this tab's
                // key, so requests under other keys stay untouched.
                if (InspirationManager.getFlowReq(flowCacheKey) != null) {
                    InspirationManager.reset()
                }
            }
        }
    }

    // ==================== RecyclerView setup ====================

    private fun setupGridLayout() {
        // The grid keeps a fixed size; only its adapter content changes.
        binding.recyclerView.setHasFixedSize(true)
        val gridLayout = GridLayoutManager(requireContext(), GRID_SPAN_COUNT, RecyclerView.VERTICAL, false)
        gridLayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 空数据、加载中、错误状态的条目占满一行
                return when (mediaListAdapter.getItemViewType(position)) {
                    // Types 2, 3 and 4 return the full span count, so with 3 columns a state row
                    // fills a row while media cells take 1 span each, three per row.
                    2, 3, 4 ->
                        gridLayout.spanCount
                    else -> 1
                }
            }
        }
        binding.recyclerView.setItemAnimator(null)
        // The decoration gets the same span count of 3 and a spacing of 8 converted with getDp.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(GRID_SPAN_COUNT, 8.getDp(), false))
        binding.recyclerView.layoutManager = gridLayout
        binding.recyclerView.adapter = mediaListAdapter
    }

    private fun setupRefreshAction() {
        binding.refreshLayout.setOnRefreshListener {
            // Load-more is switched off during a refresh, and the media tracker is reset along
            // with the page index.
            binding.refreshLayout.setEnableLoadMore(false)
            statisticsViewModel.pageIndex = 1
            statisticsViewModel.initData(UserWorksViewModel.PAGER_LIKE)
            mediaTracker.reset()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Refresh is blocked while a page loads; pageIndex goes up by one, so the fetch after
            // page 1 asks for page 2.
            binding.refreshLayout.setEnableRefresh(false)
            statisticsViewModel.let { vm ->
                vm.pageIndex += 1
                vm.initData(UserWorksViewModel.PAGER_LIKE)
            }
        }

        // Saves the flow request with the current page, a page size of 20 and this tab's key, then
        // passes the clicked position and the joined media list to InspirationManager before
        // opening the flow screen.
        mediaListAdapter.mediaListener = { _, mutableList, currentItem, position ->
            InspirationManager.setFlowReq(
                InspirationFlowEntity(
                    page = statisticsViewModel.pageIndex,
                    page_size = 20,
                    type = "",
                    callbackType = "$FLOW_KEY_LIKE$tabPosition"
                )
            )
            val selectData = mutableList.mapNotNull {
                // The safe cast keeps media rows only; rows of any other type are left out of the
                // list handed to the flow.
                it as? MineMediaItemBean.MediaItemBean
            }.toMutableList()
            InspirationManager.mCurrentPosition = position
            val joinData = statisticsViewModel.mediaJoin(selectData)
            InspirationManager.run {
                joinData?.let {
                    setFlowData(it)
                }
                wsid = userWsid
                // ARouter opens the inspiration flow route with the int extra "model" set to 1.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity").withInt("model", 1).navigation()
            }
            // 进入页面，需要将最新的点击状态上报
            mediaTracker.productionsClick(
                currentItem.id,
                currentItem.slug,
                currentItem.type?.toString(),
                "",
                "",
                "",
                "",
                statisticsViewModel.userWorks.value?.track?.version,
                if (isSelf) "personal_page" else "other_page",
                currentItem.authorExtra?.wsid.toString()
            )
        }

        mediaListAdapter.likeListener = { _, mediaInfo, isLiked ->
            statisticsViewModel.likeAction(
                LikeBody(
                    crc_id = mediaInfo.id ?: "",
                    action = isLiked
                )
            )
            if (mediaListAdapter.itemCount <= 0) {
                // When the adapter holds no rows, posting true to isEmptyData triggers the
                // empty-state observer, and the page is reset so the next load starts at 1.
                statisticsViewModel.pageIndex = 1
                statisticsViewModel.isEmptyData.postValue(true)
            }
        }

        mediaListAdapter.refreshListener = {
            binding.refreshLayout.autoRefresh()
        }

        // 上报可见作品的曝光
        binding.recyclerView.onVisibleItemsTracked = {
            it.forEach { holder ->
                val mediaItem = holder.data
                // Sends one exposure event per visible holder, with its layout position and the
                // current pageIndex.
                mediaTracker.productionsExpose(
                    mediaItem?.id,
                    mediaItem?.slug,
                    mediaItem?.type?.toString(),
                    "",
                    "",
                    "",
                    "",
                    statisticsViewModel.userWorks.value?.track?.version,
                    mediaItem?.authorExtra?.wsid.toString(),
                    null,
                    holder.layoutPosition,
                    if (isSelf) "personal_page" else "other_page",
                    statisticsViewModel.pageIndex
                )
            }
        }
    }

    // ==================== data handling ====================

    private fun createUserWorksObserver() = Observer<InpirationFlowDataBean?> {
        // Refresh and load-more are re-enabled and their animations stopped before new items are
        // submitted.
        resetRefreshLayout()
        notifyScrollStatus(true)
        // The second argument is true only for page 1; a null list is passed through when the
        // response or its list is missing.
        mediaListAdapter.submitMediaItems(
            it?.list?.convertAndFilter(),
            statisticsViewModel.pageIndex == 1
        )
        // Hides the activity's placeholder layout once data has arrived.
        commonViewModel.setShowVeilLayout(false)
    }

    private fun resetRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun List<WorkItem>.convertAndFilter(): List<MineMediaItemBean> {
        return this.mapNotNull {
            // Only outFileType 1, 2 and 3 become cards; for types [1, 5, 3] two items remain and
            // the 5 is dropped.
            val card = when (it.outFileType) {
                1,
                2,
                3 -> MineMediaItemBean.MediaItemBean(it)

                else -> null
            }
            card
        }
    }
}
