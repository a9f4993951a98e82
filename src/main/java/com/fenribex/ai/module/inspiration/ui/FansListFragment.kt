/*
 * Shows one page of users, either the fans list (type 0) or the follow list (any other type), with
 * a follow or unfollow button on each row. initView builds the recycler view and the
 * pull-to-refresh layout, and initObserve starts loading. Results from the fragment's own view
 * model go through fillData, which fills the adapter and switches between the list, the empty view
 * and the error view. The activity-scoped view model refreshes the page whose type matches a tab
 * switch. Follow clicks change a row's status in place at once, call the view model, and put the
 * old status back if the request fails.
 */
package com.fenribex.ai.module.inspiration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.LogFacade
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.loadCircularImage
import com.fenribex.ai.module.common.extensions.numberConvertToWorK
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.home.databinding.FragmentUserlistBinding
import com.fenribex.ai.module.home.databinding.ItemUserlistBinding
import com.fenribex.ai.module.home.databinding.ViewEmptyBinding
import com.fenribex.ai.module.home.databinding.ViewEmptyfansBinding
import com.fenribex.ai.module.inspiration.entity.AuthorExtra
import com.fenribex.ai.module.inspiration.entity.FanslistData
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.inspiration.vm.FansFollowListViewModel
import com.fenribex.ai.module.inspiration.vm.UserlistViewModel

/**
 * adapter is lateinit and is assigned in initRecyclerView, so fillData throws if the view model
 * emits a list before initView has run.
 */
class FansListFragment : BaseFragment() {
    // Kept in the arguments, so a fragment the system makes anew keeps its list.
    val type: Int get() = arguments?.getInt(KEY_TYPE) ?: 0
    /**
     * The provider is built from the row-less page binding class and is registered in init, so it
     * exists before any lifecycle callback; the binding property below delegates to this same
     * instance.
     */
    private val provider = ViewBindingProvider(FragmentUserlistBinding::class.java)


    init {
        setViewProvider(provider)
    }

    val binding: FragmentUserlistBinding by provider

    /**
     * This view model is scoped to the fragment, so a fans page and a follow page each keep their
     * own list and paging state.
     */
    val viewModel: UserlistViewModel by viewModels()
    /**
     * This view model is shared by every fragment in the activity, which lets one tab switch reach
     * all pages.
     */
    val actViewmodel: FansFollowListViewModel by activityViewModels()
    lateinit var adapter: BindAdapter<AuthorExtra, ItemUserlistBinding>


    /**
     * Both stay null until showEmpty or showError inflates its stub, which is why fillData only
     * touches them through safe calls.
     */
    var emptyBinding: ViewEmptyfansBinding? = null
    var errorBinding: ViewEmptyBinding? = null
    fun fillData(data: FanslistData?) {
        LogFacade.debug("jdoe", "filldata+${this.type}++${data?.list?.size}")
        binding.ivDataLoading.visibility = View.GONE
        // A null result submits an empty list, so rows from earlier pages are cleared when the
        // error view appears.
        adapter.submitList(data?.list ?: listOf())
        // The scroll is posted only when the view model's page index is 1, so it is queued after
        // this call returns rather than applied while the new list is still being submitted.
        if (viewModel.pageIndx == 1) {
            binding.rvUserlist.post {
                binding.rvUserlist.scrollToPosition(0)
            }
        }
        // A null result means the request failed and shows the error view. A non-null result whose
        // list is null or empty shows the empty view. Rows hide both and bring the list back.
        if (data == null) {
            showError()
        } else if (data.list?.isEmpty() != false) {
            showEmpty()
        } else {
            emptyBinding?.root?.visibility = View.GONE
            errorBinding?.root?.visibility = View.GONE
            binding.srlUserlistRefresh.visibility = View.VISIBLE
        }

    }

    override fun initObserve() {
        super.initObserve()
        viewModel.type = type
        viewModel.loadData()
        viewModel.userList.observe(this) {
            fillData(it)
        }
        viewModel.refreshLayoutState.observe(this) {
            // Both states stop the running refresh and load-more animations. State 1 turns
            // load-more back on, and state 2 turns it off so pulling up no longer calls loadMore.
            // Other values are only logged.
            when (it) {
                1 -> {
                    binding.srlUserlistRefresh.finishRefresh()
                    binding.srlUserlistRefresh.finishLoadMore()
                    binding.srlUserlistRefresh.setEnableLoadMore(true)
                }

                2 -> {
                    binding.srlUserlistRefresh.finishRefresh()
                    binding.srlUserlistRefresh.finishLoadMore()
                    binding.srlUserlistRefresh.setEnableLoadMore(false)
                }

                else -> LogFacade.debug("initObserve", "else")
            }
        }
        actViewmodel.tabSwitch.observe(this) {
            // Only the page whose type equals the emitted value reloads; for example, emitting 1
            // refreshes the follow page and leaves the fans page alone.
            if (it == type) {
                viewModel.refreshData()
            }
        }
    }


    fun initRecyclerView() {
        binding.rvUserlist.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = object : BindAdapter<AuthorExtra, ItemUserlistBinding>() {

            // Maps 0 to go_follow, 1 to following_status, 2 to follow_back and 3 to mutual_follow.
            // Any other status falls back to the follow_back text.
            fun getBtnText(status: Int): String {
                return when (status) {
                    0 -> getStr(com.fenribex.ai.module.res.R.string.go_follow)
                    1 -> getStr(com.fenribex.ai.module.res.R.string.following_status)
                    2 -> getStr(com.fenribex.ai.module.res.R.string.follow_back)
                    3 -> getStr(com.fenribex.ai.module.res.R.string.mutual_follow)
                    else -> getStr(com.fenribex.ai.module.res.R.string.follow_back)
                }
            }

            override fun onBindViewHolder(
                holder: ViewBindViewHolder<ItemUserlistBinding>,
                position: Int
            ) {
                super.onBindViewHolder(holder, position)
                LogFacade.debug(
                    "jdoe",
                    "onBindView+${currentList[position].nickName}+$position"
                )
            }

            override fun ItemUserlistBinding.onBindView(
                item: AuthorExtra,
                position: Int
            ) {
                LogFacade.debug(
                    "jdoe",
                    "onBindView+${item.nickName}+$position+${item.followStatus}"
                )

                ivFanAvatar.loadCircularImage(
                    root.context,
                    item.avatar,
                    com.fenribex.ai.module.res.R.drawable.rm_ic40_avatar
                )
                ivFanAvatar.onLightClickListener {
                    ARouter.getInstance().build("/module_home/main_other_mine_activity")
                        .withLong("wsid", item.wsid?.toLong() ?: 0L)
                        .navigation()
                }
                tvFanName.text = item.nickName
                tvFanCount.text = getStr(
                    com.fenribex.ai.module.res.R.string.user_likedesc,
                    item.fans?.numberConvertToWorK(),
                    item.likes?.numberConvertToWorK()
                )
                // Rows are recycled, so both buttons are hidden first; without this, a row whose
                // status is null would keep the button from the row that used this view before.
                bltvFanActionBack.visibility = View.GONE
                bltvFanFollowAll.visibility = View.GONE

                item.followStatus?.let {
                    var btntext = getBtnText(it)
                    // Statuses 0 and 2, and any unknown value, show the action-back (follow)
                    // button; 1 and 3 show the follow-all (unfollow) button. For example, status 2
                    // shows action-back with the follow_back text.
                    when (it) {
                        0 -> {
                            bltvFanActionBack.visibility = View.VISIBLE
                            bltvFanActionBack.text = btntext
                        }

                        1, 3 -> {
                            bltvFanFollowAll.visibility = View.VISIBLE
                            bltvFanFollowAll.text = btntext
                        }

                        else -> {
                            bltvFanActionBack.visibility = View.VISIBLE
                            bltvFanActionBack.text = btntext
                        }
                    }
                }


                bltvFanActionBack.onLightClickListener {
                    LogFacade.debug("jdoe", "bltvFanFollowAll+$position+${item.nickName}")
                    // The row is found again by wsid instead of the bound position, because the
                    // list may have changed since binding. If the user is no longer in the list,
                    // the click is ignored.
                    val index=   currentList.indexOfFirst { it.wsid==item.wsid }
                    if (index<0)return@onLightClickListener
                    val cItem=   currentList[index]
                    LogFacade.debug(
                        "jdoe",
                        "bltvFanFollowAll+$index+${cItem.nickName}"
                    )


                    cItem.wsid?.let {
                        val previous = cItem.followStatus
                        InfoEventUploadUtil.eventClickFollow(cItem, type, true)
                        // The status is updated right away and restored if the request fails
                        viewModel.follow(it, true) { success ->
                            if (!success) {
                                cItem.followStatus = previous
                                notifyItemChanged(index)
                            }
                        }
                        // A follow moves 0 to 1 and 2 to 3, and leaves other statuses as they are.
                        // previous was taken before this change, so a failed request restores the
                        // status from before the click.
                        if ((cItem.followStatus != null) && cItem.followStatus == 0) {
                            cItem.followStatus = 1
                        } else {
                            if ((cItem.followStatus != null) && cItem.followStatus == 2) {
                                cItem.followStatus = 3
                            }
                        }
                    }
                    // The row is rebound even when wsid is null and nothing changed, and the
                    // rebind shows the button that fits the new status.
                    notifyItemChanged(index)
                }
                bltvFanFollowAll.onLightClickListener {
                    LogFacade.debug("jdoe", "bltvFanFollowAll+$position+${item.nickName}")
                    val index=   currentList.indexOfFirst { it.wsid==item.wsid }
                    if (index<0)return@onLightClickListener
                    val cItem=   currentList[index]
                    LogFacade.debug(
                        "jdoe",
                        "bltvFanFollowAll+$index+${cItem.nickName}"
                    )

                    cItem.wsid?.let { wsid ->
                        val previous = cItem.followStatus
                        // Passes false to match the unfollow request below, just as the follow
                        // button passes true to both calls.
                        InfoEventUploadUtil.eventClickFollow(cItem, type, false)

                        viewModel.follow(wsid, false) { success ->
                            if (!success) {
                                cItem.followStatus = previous
                                notifyItemChanged(index)
                            }
                        }

                        // An unfollow moves 1 to 0 and 3 to 2, the reverse of the follow button's
                        // changes.
                        if ((cItem.followStatus != null) && cItem.followStatus == 1) {
                            cItem.followStatus = 0
                        } else {
                            if ((cItem.followStatus != null) && cItem.followStatus  == 3) {
                                cItem.followStatus = 2
                            }
                        }

                    }
                    notifyItemChanged(index)
                }
            }

            // Gives the adapter the factory it uses to create each row's binding.
            override fun inflate(): (
                LayoutInflater,
                ViewGroup?,
                Boolean
            ) -> ItemUserlistBinding = ItemUserlistBinding::inflate
        }
        binding.rvUserlist.adapter = adapter
    }

    /**
     * Pull-down calls refreshData and pull-up calls loadMore. Their results come back through the
     * userList and refreshLayoutState observers set in initObserve.
     */
    fun initRefreshLayout() {
        binding.srlUserlistRefresh.setEnableRefresh(true)
        binding.srlUserlistRefresh.setEnableLoadMore(true)
        binding.srlUserlistRefresh.setOnRefreshListener {
            viewModel.refreshData()

        }
        binding.srlUserlistRefresh.setOnLoadMoreListener {
            viewModel.loadMore()
        }

    }

    override fun initView() {
        super.initView()
        // The adapter is assigned here, before the refresh layout can start any request that might
        // end in fillData.
        initRecyclerView()
        initRefreshLayout()
    }
    // 曝光上报
    override fun pagerExpose() {
        // Only types 0 and 1 send an exposure event. Other type values still show the follow list
        // but report nothing.
        when (type) {
            0 -> {
                CommonTrackManager.pageExpose("fan_list")
            }
            1 -> {
                CommonTrackManager.pageExpose("follow_list")
            }
        }
    }


    fun showEmpty() {
        errorBinding?.root?.visibility = View.GONE
        // A ViewStub loses its parent once it is inflated, so the stub is inflated only on the
        // first call. Later calls reuse emptyBinding.
        if (binding.vsEmpty.parent != null) {
            emptyBinding = ViewEmptyfansBinding.bind(binding.vsEmpty.inflate())
        }
        emptyBinding?.let {
            it.root.visibility = View.VISIBLE
            binding.srlUserlistRefresh.visibility = View.GONE
            // Type 0 shows the empty-fans text, and every other type shows the empty-follows text.
            when (type) {
                0 ->
                    it.tvFansEmpty.text = getStr(com.fenribex.ai.module.res.R.string.empty_fans)

                else ->
                    it.tvFansEmpty.text = getStr(com.fenribex.ai.module.res.R.string.empty_follows)
            }
        }
    }

    fun showError() {
        emptyBinding?.root?.visibility = View.GONE
        // As in showEmpty, the error stub is inflated only once, and later calls reuse
        // errorBinding.
        if (binding.vsError.parent != null) {
            errorBinding = ViewEmptyBinding.bind(binding.vsError.inflate())
        }
        errorBinding?.let {
            it.root.visibility = View.VISIBLE
            binding.srlUserlistRefresh.visibility = View.GONE
            // The message is chosen each time the error view is shown: with a network it reports a
            // server failure, and without one it reports that the network is unavailable.
            if (hasNetwork()) {
                it.tvName.text = getStr(com.fenribex.ai.module.res.R.string.server_request_failed)
            } else {
                it.tvName.text = getStr(com.fenribex.ai.module.res.R.string.network_unavailable)
            }
            // Retry shows the list again and calls autoRefresh, which starts the refresh animation
            // and fires the listener that calls refreshData; the outcome arrives through fillData
            // as usual.
            it.tvRefresh.onLightClickListener {
                binding.srlUserlistRefresh.visibility = View.VISIBLE
                errorBinding?.root?.visibility = View.GONE
                binding.srlUserlistRefresh.autoRefresh()
            }

        }
    }

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * type defaults to 0 and is set here in the new instance's arguments. 0 is the fans list,
         * and other values are treated as the follow list.
         */
        fun newInstance(type: Int): FansListFragment {
            // The type goes into the arguments bundle instead of a field, so the type getter can
            // read it back after the system recreates the fragment.
            val filterFragment = FansListFragment()
            filterFragment.arguments = Bundle().apply { putInt(KEY_TYPE, type) }
            return filterFragment
        }
    }
}
