/*
 * Shows a paged three-column grid of uploaded images and videos, with pull-to-refresh and
 * load-more driven by UploadHistoryViewModel. initView builds the grid and adapter and starts the
 * first load. initObserve turns each page result into a list, empty or offline-error state and
 * closes the refresh indicators. The view model's currentPage decides whether a page replaces or
 * extends the adapter's list. EventBus events refresh the list after a deletion or copy star data
 * onto the adapter's selected item.
 */
package com.fenribex.ai.module.task.ui.assets.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import activityresult.AssetResultReceiver as ResultCallbackHolder
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.FragmentCreationsListBinding
import com.fenribex.ai.module.task.ui.assets.adapter.UploadHistorySubGridAdapter
import com.fenribex.ai.module.task.ui.assets.event.HistoryCollectEvent
import com.fenribex.ai.module.task.ui.assets.event.HistoryDeleteEvent
import com.fenribex.ai.module.task.ui.viewmodel.UploadHistoryViewModel
import com.ws.libs.utils.getDp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import subscriber.EventSubscriber

@EventSubscriber
class UploadHistoryFragment : BaseFragment() {

    private lateinit var listAdapter: UploadHistorySubGridAdapter
    private val viewProvider: ViewBindingProvider<FragmentCreationsListBinding> =
        ViewBindingProvider(FragmentCreationsListBinding::class.java)
    private val binding: FragmentCreationsListBinding by viewProvider
    private val viewModel: UploadHistoryViewModel by viewModels()
    /**
     * Activity results are passed to whatever callback ResultCallbackHolder holds at that moment;
     * with no callback set, the result is dropped.
     */
    private val launcher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            ResultCallbackHolder.getCallback()?.onActivityResult(it)
        }
    }

    init {
        setViewProvider(viewProvider)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        super.initObserve()
        viewModel.newUploadHistoryLiveData.observe(this) {
            binding.ivDataLoading.visibility = View.GONE
            if (!it.isNullOrEmpty()) {
                binding.errorLayout.root.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.llNoDataContainer.visibility = View.GONE
                // Page 1 replaces the list, as after a refresh; any later page, such as page 3, is
                // appended.
                if (viewModel.currentPage == 1) {
                    listAdapter.submitList(it)
                } else {
                    listAdapter.addItems(it)
                }
            } else {
                // An empty result with network shows the empty state only on page 1, so an empty
                // later page leaves the grid as it is. Without network the error layout replaces
                // the list on any page.
                if (hasNetwork()) {
                    if (viewModel.currentPage == 1) {
                        binding.llNoDataContainer.visibility = View.VISIBLE
                        binding.errorLayout.root.visibility = View.GONE
                        binding.refreshLayout.visibility = View.VISIBLE
                        listAdapter.submitList(emptyList())
                        listAdapter.notifyDataSetChanged()
                    }
                } else {
                    binding.llNoDataContainer.visibility = View.GONE
                    binding.errorLayout.root.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                }
            }
            // Both are closed because this observer can't tell whether a refresh or a load-more
            // started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // The view model decides when no further pages remain and turns load-more off.
        viewModel.isLoadMoreListLiveData.observe(this) {
            binding.refreshLayout.setEnableLoadMore(
                it
            )
        }
    }


    override fun initView() {
        super.initView()
        // Reading the lazy property forces registration now instead of at first use, because
        // AndroidX rejects registerForActivityResult once the fragment is started.
        launcher
        binding.run {
            tvNoData.text = getString(R.string.upload_guide)
            // Resetting the page to 1 and clearing the view model's list makes the next result
            // take the replace branch in the observer.
            refreshLayout.setOnRefreshListener {
                viewModel.clearOriginalList()
                viewModel.currentPage = 1
                refreshLayout.setEnableLoadMore(true)
                loadData()
            }
            // The page number is raised before loading, so loadData asks for the next page.
            refreshLayout.setOnLoadMoreListener { loadMore ->
                viewModel.currentPage++
                loadData()
            }
            val layoutManager = GridLayoutManager(context, 3)

            // Header (0) and footer (-1) rows take the full width
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {

                    // Row types 0 and -1 fill all 3 columns; every other item takes one cell.
                    return if (listAdapter.getItemViewType(position) == 0 || listAdapter.getItemViewType(position) == -1) {
                        3
                    } else {
                        1
                    }
                }

            })
            rvTasks.space(4.getDp())
            rvTasks.layoutManager = layoutManager
            context?.run {
                listAdapter = UploadHistorySubGridAdapter(this)
            }
            listAdapter.setLaunch(
                launch = launcher
            )
            rvTasks.adapter = listAdapter

            errorLayout.tvRefresh.onLightClickListener {
                refreshLayout.autoRefresh()
            }

            loadData()


        }
    }

    private fun loadData() {
        // Images and videos are requested together as one comma-separated filter.
        viewModel.loadMyAssetsUploadNewList(mediaTypes = "image,video")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HistoryDeleteEvent) {
        // Deletions that don't ask for a refresh leave the grid unchanged.
        if (event.isRefreshList) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // While the first-load indicator is visible, a request is already running, so no second
        // refresh starts.
        if (binding.ivDataLoading.visibility==View.VISIBLE){
            return
        }
        if (listAdapter.currentList.isEmpty()){
            binding.refreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HistoryCollectEvent) {
        // Star state and business_id from the event are copied onto the adapter's selected item;
        // with nothing selected, nothing changes.
        listAdapter.selectedItem?.run {
            this.isStar = event.assetInfo?.isStar
        }
        listAdapter.selectedItem?.run {
            this.business_id = event.assetInfo?.business_id
        }
    }
}
