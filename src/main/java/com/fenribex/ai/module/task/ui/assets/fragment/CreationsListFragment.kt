/*
 * Shows the user's creations as a paged three-column grid, loaded through MyAssetsViewModel and
 * drawn by MediaGroupedAdapter. Pull-to-refresh resets the view model to page 1, and load-more
 * raises its page, before each loadMyCreationsNewList call. One observer then replaces or appends
 * the list and chooses between the grid, the empty state and the error layout. The page counter in
 * the view model is shared state and must be set before loading, because the observer reads it to
 * decide between replacing and appending.
 */
package com.fenribex.ai.module.task.ui.assets.fragment

import subscriber.EventSubscriber
import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.EventConstants
import com.fenribex.ai.module.common.event.Event
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.task.databinding.FragmentCreationsListBinding
import com.fenribex.ai.module.task.ui.assets.adapter.MediaGroupedAdapter
import com.fenribex.ai.module.task.ui.viewmodel.MyAssetsViewModel
import com.ws.libs.utils.dp
import org.greenrobot.eventbus.ThreadMode

@EventSubscriber
class CreationsListFragment : BaseFragment() {

    private val binding by ViewBindingProvider(FragmentCreationsListBinding::class.java).also { setViewProvider(it) }

    private val viewModel: MyAssetsViewModel by viewModels()

    private lateinit var listAdapter: MediaGroupedAdapter

    override fun initView() {
        super.initView()

        with(binding) {
            refreshLayout.setOnRefreshListener {
                // Starts over from page 1 and turns load-more back on, since
                // isLoadMoreListLiveData may have turned it off after a last page.
                viewModel.clearOriginalList()
                viewModel.currentPage = 1
                refreshLayout.setEnableLoadMore(true)

                loadData()
            }
            refreshLayout.setOnLoadMoreListener {
                // The page is raised before the request, so the observer sees a page above 1 and
                // appends the result instead of replacing the list.
                viewModel.currentPage++
                loadData()
            }

            val gridLayoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // listAdapter is only assigned further down, but this lookup runs during
                    // layout, after the adapter is attached.
                    override fun getSpanSize(position: Int): Int {
                        // header and footer rows take the full row
                        return when(listAdapter.getItemViewType(position)) {
                            MediaGroupedAdapter.TYPE_HEADER -> 3
                            MediaGroupedAdapter.TYPE_FOOTER -> 3
                            else -> 1
                        }
                    }
                }
            }
            binding.rvTasks.space(4.dp)
            binding.rvTasks.layoutManager = gridLayoutManager

            context?.let {
                listAdapter = MediaGroupedAdapter(it)
            }

            binding.rvTasks.adapter = listAdapter

            errorLayout.tvRefresh.onLightClickListener {
                binding.refreshLayout.autoRefresh()
            }

            loadData()
        }
    }

    private fun loadData() {
        viewModel.loadMyCreationsNewList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        super.initObserve()

        with(viewModel) {
            newCreationsListLiveData.observe(this@CreationsListFragment) {
                // The loading image is hidden on every result, and onResume relies on this to tell
                // whether the first load is still pending.
                binding.ivDataLoading.visibility = View.GONE

                if (it.isNullOrEmpty().not()) {
                    binding.errorLayout.root.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.llNoDataContainer.visibility = View.GONE
                    // Page 1 replaces the whole list, and any later page is added to the end.
                    if (viewModel.currentPage == 1) {
                        listAdapter.submitList(it)
                    } else {
                        listAdapter.addItems(it)
                    }
                } else if (hasNetwork()) {
                    // An empty later page with network changes nothing. For example, if page 3
                    // comes back empty, the earlier items stay and only the indicators below are
                    // stopped.
                    if (viewModel.currentPage == 1) {
                        // blank page
                        binding.llNoDataContainer.visibility = View.VISIBLE
                        binding.errorLayout.root.visibility = View.GONE
                        binding.refreshLayout.visibility = View.VISIBLE

                        listAdapter.submitList(emptyList())
                        listAdapter.notifyDataSetChanged()
                    }
                } else {
                    // An empty result without network hides the list and shows the error layout,
                    // whose retry button calls autoRefresh.
                    binding.llNoDataContainer.visibility = View.GONE
                    binding.errorLayout.root.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                }
                // Both indicators are finished whichever gesture started the request, so neither
                // spinner is left running.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

            isLoadMoreListLiveData.observe(this@CreationsListFragment) {
                // The view model decides whether more pages exist, and this flag switches
                // load-more on or off to match.
                binding.refreshLayout.setEnableLoadMore(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event<Int>) {
        if (event.code == EventConstants.EVENT_TASK_LIST_UPDATE) {
            // Runs the refresh listener after 100 ms, which reloads from page 1.
            binding.refreshLayout.autoRefresh(100)
        }
    }

    override fun onResume() {
        super.onResume()

        // Skips this while the first load from initView is still showing its loading image, so no
        // second request is sent.
        if (binding.ivDataLoading.visibility == View.VISIBLE) {
            return
        }

        // An empty adapter here, for example after an empty first page or a network error, gets a
        // fresh reload when the screen returns.
        if (listAdapter.currentList.isEmpty()) {
            // list is empty, trigger a refresh
            binding.refreshLayout.autoRefresh()
        }
    }
}
