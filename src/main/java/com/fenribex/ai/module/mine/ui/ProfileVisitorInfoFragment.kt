/*
 * Shows another user's profile: a header with avatar, name, description and follow button, plus a
 * three-column grid of that user's published works with pull-to-refresh and paging. The fragment
 * reads a wsid from its arguments and hands it to two fragment-scoped view models in initView. The
 * observers registered in initObserve render whatever those view models emit. Refresh resets
 * pageIndex to 1 and load more increments it, and every feed emission re-enables both gestures.
 * Tapping a work stores the request, items, position and wsid on the shared InspirationManager
 * before routing to the flow screen, and each resume resets that manager when a request under this
 * screen's key is cached.
 */
package com.fenribex.ai.module.mine.ui

import ArouterRouterHolder.ArouterRouterHelper
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.databinding.FragmentOtherUserInfoBinding
import com.fenribex.ai.module.home.track.MediaTrackManager
import com.fenribex.ai.module.home.vm.CommonViewModel
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.mine.adapter.ProfileMediaGridAdapter
import com.fenribex.ai.module.mine.entity.MineMediaItemBean
import com.fenribex.ai.module.mine.entity.UserInfoBean
import com.fenribex.ai.module.mine.track.MineTrackManager
import com.fenribex.ai.module.mine.vm.MineViewModel
import com.fenribex.ai.module.mine.vm.UserWorksViewModel
import com.ws.libs.utils.dp
import com.fenribex.ai.module.common.ui.dialog.GridSpacingItemDecoration

class ProfileVisitorInfoFragment : BaseFragment() {

    companion object {
        private const val ARG_WSID = "key_wsid"
        private const val GRID_SPAN_COUNT = 3
        private const val FLOW_KEY_VISITOR = "other_like"

        /**
         * The wsid goes into the arguments Bundle, so the fragment can read it again after it is
         * recreated.
         */
        fun create(wsid: Long) = ProfileVisitorInfoFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_WSID, wsid)
            }
        }
    }

    /**
     * The provider is passed to setViewProvider as soon as the property is initialised, before any
     * binding access.
     */
    private val binding: FragmentOtherUserInfoBinding by ViewBindingProvider(FragmentOtherUserInfoBinding::class.java).also {
        setViewProvider(it)
    }

    private val profileViewModel: MineViewModel by viewModels()
    private val worksViewModel: UserWorksViewModel by viewModels()
    /**
     * Activity-scoped and shared with the host; this screen uses it only to hide the veil layout
     * after each feed emission.
     */
    private val sharedViewModel: CommonViewModel by activityViewModels()

    /**
     * Falls back to 0 when no arguments were set; getLong also returns 0 for a missing key.
     */
    private val targetWsid: Long by lazy {
        arguments?.getLong(ARG_WSID) ?: 0L
    }

    private val mediaAdapter: ProfileMediaGridAdapter by lazy {
        ProfileMediaGridAdapter(
            UserWorksViewModel.PAGER_PUBLISH
        )
    }

    /**
     * Its state is cleared on every pull-to-refresh.
     */
    private val trackManager: MediaTrackManager by lazy { MediaTrackManager() }

    /**
     * Stops the first onResume from repeating the loads already started in initObserve.
     */
    private var isFirstResume: Boolean = true

    override fun initObserve() {
        super.initObserve()

        profileViewModel.userInfo.observe(this) { info ->
            renderProfileHeader(info)
        }
        profileViewModel.loadData()

        worksViewModel.userWorks.observe(this) { feed ->
            renderWorksFeed(feed)
        }
        worksViewModel.initData(UserWorksViewModel.PAGER_PUBLISH)

        // Each of these flags only acts on true: empty and error swap in a placeholder item, and
        // all three disable load more.
        worksViewModel.isEmptyData.observe(this) { isEmpty -> handleEmptyState(isEmpty) }
        worksViewModel.isLoadCompleted.observe(this) { completed -> handleLoadCompleted(completed) }
        worksViewModel.isErrorData.observe(this) { isError -> handleErrorState(isError) }
    }

    override fun initView() {
        super.initView()
        toImmersive()

        profileViewModel.wsid = targetWsid
        worksViewModel.wsid = targetWsid

        setupRecyclerView()
        setupInteractions()
    }

    /**
     * Every resume clears the inspiration cache; later resumes also reload the header and restart
     * the works list at page 1.
     */
    override fun onResume() {
        super.onResume()
        clearInspirationCache()
        if (!isFirstResume) {
            profileViewModel.loadData()
            // pageIndex is reset before initData, so renderWorksFeed tells the adapter this is the
            // first page.
            worksViewModel.pageIndex = 1
            worksViewModel.initData(UserWorksViewModel.PAGER_PUBLISH)
        }
        isFirstResume = false
    }

    override fun pagerExpose() {
        super.pagerExpose()
        CommonTrackManager.pageExpose("other_page")
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(requireContext(), GRID_SPAN_COUNT, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With a span count of 3, a type-2 row returns 3 and fills its row alone, while
                // media cells return 1 so three sit side by side.
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = mediaAdapter.getItemViewType(position)
                    // Full-width rows for the non-media view types
                    return if (itemViewType == 2 ||
                        itemViewType == 3 ||
                        itemViewType == 4
                    ) spanCount else 1
                }
            }
        }
        // With no item animator, list changes are applied without animation.
        binding.recyclerView.itemAnimator = null
        // Uses the same span count as the layout manager, so the 8 dp spacing matches the three
        // columns.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                GRID_SPAN_COUNT,
                8.dp,
                false
            )
        )
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mediaAdapter
    }

    private fun setupInteractions() {
        binding.viewUserStats.actionFollowClick {
            handleFollowAction()
        }

        // Load more is disabled while a refresh runs; resetRefreshControls turns it back on when
        // the next feed arrives.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setEnableLoadMore(false)
            worksViewModel.pageIndex = 1
            worksViewModel.initData(UserWorksViewModel.PAGER_PUBLISH)
            trackManager.reset()
        }

        // Refresh is disabled while a page is loading, and pageIndex advances before the request,
        // for example from 2 to 3.
        binding.refreshLayout.setOnLoadMoreListener {
            binding.refreshLayout.setEnableRefresh(false)
            worksViewModel.pageIndex += 1
            worksViewModel.initData(UserWorksViewModel.PAGER_PUBLISH)
        }

        mediaAdapter.mediaListener = { _, items, selectedItem, position ->
            handleMediaItemClick(items, selectedItem, position)
        }

        mediaAdapter.likeListener = { _, likedItem, actionType ->
            handleLikeAction(likedItem, actionType)
        }

        // Adapter-requested refreshes go through the refresh layout rather than calling the view
        // model directly.
        mediaAdapter.refreshListener = {
            binding.refreshLayout.autoRefresh()
        }

        // Each visible holder reports one exposure with id, slug, type, author wsid, layout
        // position and current page; empty strings and null fill the slots this screen does not
        // use.
        binding.recyclerView.onVisibleItemsTracked = { visibleHolders ->
            for (holder in visibleHolders) {
                val item = holder.data
                trackManager.productionsExpose(
                    item?.id,
                    item?.slug,
                    item?.type?.toString(),
                    "",
                    "",
                    "",
                    "",
                    worksViewModel.userWorks.value?.track?.version,
                    item?.authorExtra?.wsid.toString(),
                    null,
                    holder.layoutPosition,
                    "other_page",
                    worksViewModel.pageIndex
                )
            }
        }
    }

    /**
     * A null info leaves the header unchanged. A missing followStatus maps to -1 for both button
     * text and style, and an empty nickname or description falls back to a default string.
     */
    private fun renderProfileHeader(userInfo: UserInfoBean?) {
        if (userInfo == null) return
        binding.viewUserStats.setFollowText(profileViewModel.getBtnText(userInfo.followStatus ?: -1))
        binding.viewUserStats.setBtnStyle(userInfo.followStatus ?: -1)
        Glide.with(this)
            .load(userInfo.avatar)
            .transform(CircleCrop())
            .placeholder(com.fenribex.ai.module.res.R.drawable.rm_ic344_default_avatar)
            .error(com.fenribex.ai.module.res.R.drawable.rm_ic344_default_avatar)
            .into(binding.ivAvatar)
        binding.tvUsername.text = if (userInfo.nickName.isNullOrEmpty())
            getString(com.fenribex.ai.module.res.R.string.default_nike_name)
        else
            userInfo.nickName
        binding.tvIntroduce.text = if (userInfo.description.isNullOrEmpty())
            getString(com.fenribex.ai.module.res.R.string.default_user_desc)
        else
            userInfo.description
        binding.viewUserStats.setData(userInfo)
    }

    /**
     * Runs on every emission, ending any refresh or load-more first. A null list passes null to
     * the adapter, and the pageIndex == 1 flag marks a first page.
     */
    private fun renderWorksFeed(feed: InpirationFlowDataBean?) {
        resetRefreshControls()
        val mediaListItems = feed?.list?.let { rawItems ->
            mapToMediaItems(rawItems)
        }
        mediaAdapter.submitMediaItems(mediaListItems, worksViewModel.pageIndex == 1)
        sharedViewModel.setShowVeilLayout(false)
    }

    /**
     * The request, position, joined items and wsid are all stored on InspirationManager before
     * navigation. The request carries the current pageIndex, a page size of 20 and the
     * "other_like" key that clearInspirationCache later looks for.
     */
    private fun handleMediaItemClick(
        items: List<MineMediaItemBean>,
        selectedItem: WorkItem,
        position: Int
    ) {
        InspirationManager.setFlowReq(
            InspirationFlowEntity(
                null,
                worksViewModel.pageIndex,
                20,
                "",
                null,
                null,
                FLOW_KEY_VISITOR
            )
        )

        // Empty and error rows are filtered out, so only media items are joined; if mediaJoin
        // returns null, the stored flow data is left unchanged.
        val mediaItems = items.filterIsInstance<MineMediaItemBean.MediaItemBean>()
        InspirationManager.mCurrentPosition = position
        worksViewModel.mediaJoin(mediaItems)?.let {
            InspirationManager.setFlowData(it)
        }
        InspirationManager.wsid = targetWsid

        ArouterRouterHelper.getInstance()
            .build("/module_inspiration/inspiration_flow_activity")
            .withInt("model", 0)
            .navigation()

        trackManager.productionsClick(
            selectedItem.id,
            selectedItem.slug,
            selectedItem.type?.toString(),
            "",
            "",
            "",
            "",
            worksViewModel.userWorks.value?.track?.version,
            "other_page",
            selectedItem.authorExtra?.wsid.toString()
        )
    }

    /**
     * A null item id is sent as an empty string; actionType is passed through unchanged.
     */
    private fun handleLikeAction(likedItem: WorkItem, actionType: Int) {
        worksViewModel.likeAction(
            LikeBody(
                likedItem.id.orEmpty(),
                actionType
            )
        )
    }

    /**
     * Tracking runs first, so it reads followStatus before the toggle. The header is then redrawn
     * from userInfo.value straight after changeFollowData and follow are called, without waiting
     * for the observer.
     */
    private fun handleFollowAction() {
        trackFollowClick()
        val followStatus = profileViewModel.userInfo.value?.followStatus
        val willFollow = profileViewModel.isFollow(followStatus)
        profileViewModel.changeFollowData(willFollow)
        profileViewModel.follow(targetWsid, willFollow)
        binding.viewUserStats.setBtnStyle(profileViewModel.userInfo.value?.followStatus ?: -1)
        binding.viewUserStats.setFollowText(
            profileViewModel.getBtnText(
                profileViewModel.userInfo.value?.followStatus ?: -1
            )
        )
        profileViewModel.userInfo.value?.let { binding.viewUserStats.setData(it) }
    }

    /**
     * False leaves load more as it is; the next feed emission re-enables it through
     * resetRefreshControls.
     */
    private fun handleLoadCompleted(isComplete: Boolean) {
        if (isComplete) {
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * The error row carries an icon, a failure message and a refresh label, and load more stays
     * off until the next feed.
     */
    private fun handleErrorState(isError: Boolean) {
        if (isError) {
            mediaAdapter.showErrorState(
                MineMediaItemBean.ErrorItemBean(
                    com.fenribex.ai.module.res.R.drawable.rm_icon96_net_error,
                    getString(com.fenribex.ai.module.res.R.string.server_request_failed),
                    getString(com.fenribex.ai.module.res.R.string.refresh),
                )
            )
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * The empty placeholder comes from the view model for the publish pager, built with the
     * current context.
     */
    private fun handleEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            mediaAdapter.showEmptyState(worksViewModel.getEmptyBean(UserWorksViewModel.PAGER_PUBLISH, requireContext()))
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Undoes the disables set by the refresh and load-more listeners and ends both indicators.
     */
    private fun resetRefreshControls() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * The last argument is 1 when isFollow returns true for the pre-toggle status, otherwise 2.
     */
    private fun trackFollowClick() {
        MineTrackManager.otherUserFollowClick(
            profileViewModel.userInfo.value?.uid?.toString(),
            "other_page",
            if (profileViewModel.isFollow(profileViewModel.userInfo.value?.followStatus)) 1 else 2
        )
    }

    /**
     * Only outFileType 1, 2 or 3 become grid items; any other value, including null, is dropped,
     * so types [1, 5, 3] yield two items.
     */
    private fun mapToMediaItems(items: List<WorkItem>): List<MineMediaItemBean> {
        return items.mapNotNull { item ->
            when (item.outFileType) {
                1,
                2,
                3 -> MineMediaItemBean.MediaItemBean(item)

                else -> null
            }
        }
    }

    /**
     * Posted to the recycler view so the check runs later on the main thread. It resets
     * InspirationManager only when a request under "other_like" is cached.
     */
    private fun clearInspirationCache() {
        runCatching {
            binding.recyclerView.post {
                val cachedReq = InspirationManager.getFlowReq(FLOW_KEY_VISITOR)
                if (cachedReq != null) {
                    InspirationManager.reset()
                }
            }
        }
    }

}
