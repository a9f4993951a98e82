/*
 * Shows one category tab's AI effect feed in a two-column staggered grid, with
 * HomeAiEffectsViewModel doing the loading and list building. create stores the Category and tab
 * position in the arguments, and lazy fields read them back. initObserve shows the veil
 * placeholder, prepares the request data, subscribes to the feed and to the empty, error and
 * completed flags, and then fires the first refresh. Each feed emission hides the veil, ends any
 * refresh or load-more on the parent-supplied SmartRefreshLayout, merges operate items into the
 * list with an interval of 5, and submits the result. Item clicks hand the request, position and
 * media list to InspirationManager before opening the inspiration flow screen.
 */
package com.fenribex.ai.module.home.ui

import ArouterRouterHolder.ArouterRouterHelper
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.luck.picture.lib.thread.PictureThreadUtils
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.base.vm.AppViewModelProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.adapter.EffectShowcaseAdapter
import com.fenribex.ai.module.home.databinding.FragmentHomeAiEffectBinding
import com.fenribex.ai.module.home.entity.AiEffectUiLoadState
import com.fenribex.ai.module.home.entity.Category
import com.fenribex.ai.module.home.entity.Children
import com.fenribex.ai.module.home.track.HomeOperateTrackManager
import com.fenribex.ai.module.home.track.MediaTrackManager
import com.fenribex.ai.module.home.vm.GlobalBehaviorViewModel
import com.fenribex.ai.module.home.vm.HomeAiEffectsViewModel
import com.fenribex.ai.module.home.widget.StableStaggeredGridLayoutManager
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.util.GenSimilarUtil
import com.fenribex.ai.module.res.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ws.libs.utils.dp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible

class EffectShowcaseFragment : BaseFragment() {

    companion object {
        private const val ARG_TAB_DATA = "key_tab_data"
        private const val ARG_POSITION = "key_position"

        /**
         * @param category 当前模版标签数据。
         * @param position 当前模版标签位置。
         */
        fun create(
            category: Category,
            position: Int
        ): EffectShowcaseFragment {
            // Both values go into the arguments Bundle so they outlive fragment recreation;
            // currentCategory and tabIndex read them back lazily.
            return EffectShowcaseFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(ARG_TAB_DATA, category)
                    putInt(ARG_POSITION, position)
                }
                arguments = bundle
            }
        }
    }

    private val viewModel by viewModels<HomeAiEffectsViewModel>()
    /**
     * The delegate is passed to setViewProvider while the fragment is being constructed, before
     * any view exists, and binding is first read in initView.
     */
    private val binding: FragmentHomeAiEffectBinding by ViewBindingProvider(FragmentHomeAiEffectBinding::class.java).also {
        setViewProvider(it)
    }
    private val behaviorViewModel by lazy {
        AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
    }
    private val effectAdapter: EffectShowcaseAdapter by lazy { EffectShowcaseAdapter() }
    private val mediaTracker: MediaTrackManager by lazy {
        MediaTrackManager()
    }

    /**
     * Assigned only by bindRefreshLayout; while it is null, the finishRefresh and finishLoadMore
     * calls in the feed observer do nothing.
     */
    private var refreshController: SmartRefreshLayout? = null
    /**
     * From API 33 the typed getSerializable is used, and older versions fall back to the
     * deprecated call plus a cast; the result is null when there are no arguments or no entry for
     * the key.
     */
    private val currentCategory: Category? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_TAB_DATA, Category::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_TAB_DATA) as Category?
        }
    }
    private val tabIndex: Int by lazy {
        // Falls back to 0 when the arguments are missing.
        arguments?.getInt(ARG_POSITION, 0) ?: 0
    }
    /**
     * Invoked from the adapter's refresh request just before the first page is reloaded.
     */
    var onAiEffectRefreshListener: (() -> Unit)? = null
    /**
     * Receives the tab index and this fragment once the view has been created.
     */
    var onFragmentReady: ((Int, EffectShowcaseFragment) -> Unit)? = null
    var onAppBarExpand: (() -> Unit)? = null

    /**
     * Invoked with false on every feed emission, right after the veil is removed.
     */
    var onVeilStateChanged: ((Boolean) -> Unit)? = null

    /**
     * The layout manager and adapter are set first, and the listener callbacks are attached after
     * them.
     */
    override fun initView() {
        super.initView()
        toImmersive()

        setupRecyclerView()
        bindAdapterCallbacks()
        initListener()
    }

    /**
     * 设置列表布局、适配器、间距等基础属性。
     */
    private fun setupRecyclerView() {
        binding.recyclerView.run {
            // Two vertical spans; GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS allows items to be moved
            // between columns to close gaps.
            layoutManager = StableStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                isItemPrefetchEnabled = true
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            space(8.dp)
        }
        binding.recyclerView.adapter = effectAdapter
    }

    private fun bindAdapterCallbacks() {
        registerLoadMoreListener()
        effectAdapter.onItemClick = { _, list, data, position ->
            runCatching {
                // The view model converts the clicked adapter position into an index within list,
                // and that index becomes InspirationManager's current position.
                val headerBars = viewModel.getActualPosition(list, position)
                InspirationManager.setFlowReq(viewModel.requestAiEffects)
                InspirationManager.mCurrentPosition = headerBars
                // When mediaJoin returns null, the previous flow data in InspirationManager is
                // left as it is.
                viewModel.mediaJoin(list)?.let {
                    InspirationManager.setFlowData(it)
                }

                ArouterRouterHelper.getInstance()
                    .build("/module_inspiration/inspiration_flow_activity")
                        .withInt("model",102).navigation()
                        // The category ids and titles are stored and also sent to click tracking;
                        // because the whole block runs in runCatching, any exception here is
                        // logged rather than propagated.
                        val (first, second) = resolveCategoryLevel()
                        InspirationManager.resPrimaryCategoryId = first?.id
                        InspirationManager.resSecondCategoryId = second?.id
                        InspirationManager.resPrimaryCategoryName = first?.title
                        InspirationManager.resSecondCategoryName = second?.title
                        mediaTracker.productionsClick(
                            data.id,
                            data.slug,
                            data.type?.toString(),
                            first?.id,
                            second?.id,
                            first?.title,
                            second?.title,
                            viewModel.aiEffectsList.value?.track?.version,
                            "home",
                            "${data.authorExtra?.wsid}"
                        )
                    }.onFailure {
                        Log.e("EffectShowcaseFragment", "Item click handling failed", it)
                    }
        }
        // Pulling up past the end of the list routes to the main activity with the
        // switch-to-inspiration action.
        binding.recyclerView.onPullUpListener = {
            ArouterRouterHelper.getInstance().build(getMainActivityPath())
                            .withInt("action", RouterParams.ACTON_SWITCH_INSPIRATION).navigation()
        }
        // Gets a batch of exposed adapter positions, resolves the category level once for the
        // batch, and tracks each item according to its type; all other item types are skipped.
        binding.recyclerView.trackExposeListener = { position ->
            val (first, second) = resolveCategoryLevel()
            position.forEach {
                when (val item = effectAdapter.itemAt(it)) {
                    is AiEffectUiLoadState.AiEffectBean ->
                        mediaTracker.productionsExpose(
                            item.data.id,
                            item.data.slug,
                            item.data.type?.toString(),
                            first?.id,
                            second?.id,
                            first?.title,
                            second?.title,
                            viewModel.aiEffectsList.value?.track?.version,
                            "${item.data.authorExtra?.wsid}",
                            null,
                            it,
                            "home",
                            viewModel.requestAiEffects.page
                        )
                    is AiEffectUiLoadState.OperateItemBean ->
                        HomeOperateTrackManager.homeOperateExpose(
                            it,
                            item.list.getOrNull(0)?.name ?: "",
                            "home_community_operation_item"
                        )

                    else -> Unit
                }
            }
        }
        // The host is notified first, and then the first page is requested again.
        effectAdapter.onRequestRefresh = {
            onAiEffectRefreshListener?.invoke()
            requestAiEffects(true)
        }
    }

    private fun initListener() {
        // The loading indicator covers the detail fetch, and the result callback is posted to the
        // UI thread before the view is touched; generation only starts after the login gate passes
        // and when a first aigcConfig entry exists.
        effectAdapter.onTryItClick = { view, id ->
            showLoading()
            viewModel.getWorkDetail(id) { item ->
                PictureThreadUtils.runOnUiThread {
                    hideLoading()
                    forwardLogin(requireActivity(), LoginEntrance.INSPIRATION_DETAIL_SAME_STYLE) {
                        item?.aigcConfig?.getOrNull(0)?.let {
                            GenSimilarUtil.genSimilar(
                                it,
                                item.thumbnailUrl,
                                item
                            )
                        }
                    }
                }

            }
        }
    }

    private fun registerLoadMoreListener() {
        // Each flag must be exactly false, so a flag that has never been set (null) also blocks
        // load-more.
        binding.recyclerView.onLoadMoreListener = {
            if (viewModel.isLoadIng.value == false
                && viewModel.isLoadCompleted.value == false
                && viewModel.isLoadingError.value == false
            ) {
                requestAiEffects(false)
            }
        }
    }

    private fun resolveCategoryLevel(): Pair<Category?, Children?> {
        // Returns the primary and secondary category levels for the current category and tab
        // index.
        return viewModel.getAiEffectsLevel(currentCategory, tabIndex)
    }

    override fun initObserve() {
        super.initObserve()
        // The veil stays up until the first feed emission calls toggleVeil(false).
        toggleVeil(true)
        // The request data has to be initialised before the observers and the first refresh run.
        viewModel.initAiEffectsRequestData(currentCategory, tabIndex)
        val feedObserver = createFeedObserver()
        // Observation is bound to the fragment's own lifecycle, not to the view's lifecycle.
        viewModel.aiEffectsList.observe(this, feedObserver)

        // 首次进入页面需主动触发刷新以拉取数据
        requestAiEffects(isRefresh = true)
        // An empty result replaces the whole list with a single placeholder item.
        viewModel.isLoadingEmpty.observe(this) {
            if (it) {
                effectAdapter.submitItems(
                    arrayListOf(
                        AiEffectUiLoadState.EmptyBean(
                            R.drawable.rm_icon96_video_default,
                            getStr(R.string.request_data_error),
                            getStr(R.string.refresh)
                        )
                    )
                )
            }
        }
        viewModel.isLoadingError.observe(this) {
            // The error placeholder only appears for a failed refresh while the list is empty;
            // when load-more fails, the items already shown stay in place.
            if (viewModel.isRefresh() && effectAdapter.itemCount <= 0 && it) {
                effectAdapter.submitItems(
                    arrayListOf(
                        AiEffectUiLoadState.ErrorBean(
                            R.drawable.rm_icon96_net_error,
                            getStr(R.string.server_request_failed), getStr(R.string.refresh)
                        )
                    )
                )
            }
        }
        viewModel.isLoadCompleted.observe(this) {
            if (effectAdapter.itemCount > 0 && it) {
                // Skips the append when a footer is already present, so the list never holds two
                // footers.
                if (effectAdapter.data().any { it is AiEffectUiLoadState.FooterBean }) return@observe
                effectAdapter.appendItems(
                    arrayListOf(
                        AiEffectUiLoadState.FooterBean
                    )
                )
            }
        }
    }

    /**
     * 构造列表订阅逻辑。
     */
    private fun createFeedObserver(): Observer<InpirationFlowDataBean?> {
        return Observer<InpirationFlowDataBean?> {
            toggleVeil(false)
            // Both finish calls run on every emission, whether it came from a refresh or from a
            // load-more.
            refreshController?.finishRefresh()
            refreshController?.finishLoadMore()
            onVeilStateChanged?.invoke(false)
            val newList = viewModel.transformSizeToRatio(it?.list, true)
            effectAdapter.submitItems(mergeListWithInterval(newList))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is told after the view exists, so it can safely call scrollToTop or
        // bindRefreshLayout on this instance.
        onFragmentReady?.invoke(tabIndex, this)
    }

    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * The list and the veil are shown one at a time, never together.
     */
    private fun toggleVeil(isVeilEnabled: Boolean) {
        if (isVeilEnabled) {
            binding.recyclerView.gone()
            binding.nestScrollVeil.visible()
            binding.includeVeil.veilLayout.veil()
        } else {
            binding.recyclerView.visible()
            binding.nestScrollVeil.gone()
            binding.includeVeil.veilLayout.unVeil()
        }
    }

    /**
     * true reloads the first page for this tab, and false asks for the next page.
     */
    fun requestAiEffects(isRefresh: Boolean) {
        if (isRefresh) {
            viewModel.initAiEffectsList(tabIndex)
        } else {
            viewModel.loadMoreAiEffectsList()
        }
    }

    private fun mergeListWithInterval(
        newList: List<AiEffectUiLoadState>
    ): List<AiEffectUiLoadState> {
        // Both branches differ only in the base list: a refresh merges onto an empty list so old
        // items are dropped, while load-more merges onto the adapter's current items. The operate
        // data is inserted with an interval of 5 in either case.
        return if (viewModel.isRefresh()) viewModel.mergeListWithInterval(
            emptyList(),
            newList,
            viewModel.conversionOperateData(),
            5,
            viewModel.isRefresh()
        )
        else viewModel.mergeListWithInterval(
            effectAdapter.data(),
            newList,
            viewModel.conversionOperateData(),
            5,
            viewModel.isRefresh()
        )
    }

    /**
     * Has to be called by the host before refresh or load-more indicators can be finished by this
     * fragment.
     */
    fun bindRefreshLayout(refreshLayout: SmartRefreshLayout) {
        refreshController = refreshLayout
    }
}
