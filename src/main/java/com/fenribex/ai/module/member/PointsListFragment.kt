/*
 * Shows a paged list of credit records for one event type. The records are loaded through
 * MemberViewModel and drawn by PointsListAdapter. onResume starts the first load, and
 * pull-to-refresh and load-more request further pages. One LiveData observer either replaces or
 * appends the items, then moves the page forward or turns load-more off. Four show* methods switch
 * between the loading, empty, error and content panels, and each one also ends any refresh or
 * load-more that is still running.
 */
package com.fenribex.ai.module.member

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.ListEndEmptyData
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.member.adapter.PointsListAdapter
import com.fenribex.ai.module.member.databinding.FragmentPointsListBinding
import com.fenribex.ai.module.member.viewmodel.MemberViewModel
import com.ws.thirds.pay.common.PayTrackData

class PointsListFragment : BaseFragment() {

    companion object {
        /**
         * Stores the event type and track data in the arguments bundle, so they come back when the
         * fragment is recreated.
         */
        fun newInstance(eventType: Int, payTrackData: PayTrackData?): PointsListFragment {
            val args = Bundle()
            args.putInt("ARG_TYPE", eventType)
            args.putSerializable("ARG_ENTITY", payTrackData)
            val fragment = PointsListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var eventType = 0
    /**
     * Holds the next page to request: it starts at 1, refresh resets it, and the observer advances
     * it after each full page.
     */
    private var currentPage = 1
    /**
     * Stays false while offline, so a later onResume tries the first load again.
     */
    private var isLoaded = false

    /**
     * Registers the provider with the base class while the fragment is built, so the binding
     * exists before initView runs.
     */
    private val viewBindingProvider = ViewBindingProvider(FragmentPointsListBinding::class.java).also {
        setViewProvider(it)
    }
    private val binding by viewBindingProvider
    private val memberViewModel by viewModels<MemberViewModel>()
    private val pointsListAdapter by lazy { PointsListAdapter(requireContext()) }

    override fun initView() {
        val binding = binding
        super.initView()
        // Falls back to 0 when no arguments were set.
        eventType = arguments?.getInt("ARG_TYPE") ?: 0
        binding.refreshLayout.setOnRefreshListener {
            // Going back to page 1 makes the observer replace the list instead of appending to it.
            currentPage = 1
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
        binding.rvPointsList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPointsList.adapter = pointsListAdapter
        binding.btnRefresh.requestFocus()
        binding.btnRefresh.onLightClickListener {
            retry()
        }
        binding.btnErrorRetry.onLightClickListener {
            retry()
        }
    }

    private fun retry() {
        showLoadingView()
        // Keeps the loading view up for 1500 ms before checking the network again.
        baseHandler.postDelayed({
            if (hasNetwork()) {
                loadData()
            } else {
                showErrorView()
            }
        }, 1500L)
    }

    private fun loadData() {
        memberViewModel.getCreditsRecords(currentPage, eventType)
    }

    override fun initObserve() {
        super.initObserve()
        memberViewModel.creditsRecordsLiveData.observe(this) {
            val items = it?.list
            // A null response or an empty list shows the empty view, even on a later page.
            if (it != null && items != null && items.isNotEmpty()) {
                showContentView()
                if (currentPage == 1) {
                    pointsListAdapter.submitList(items)
                } else {
                    pointsListAdapter.addItems(items)
                }
                // Pages hold 20 records; keep loading more while records remain
                if (currentPage * 20 < it.total) {
                    binding.refreshLayout.setEnableLoadMore(true)
                    currentPage ++
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                    // The end-of-list item is added only when the records fill more than one page.
                    if (it.total > 20) {
                        pointsListAdapter.addItem(pointsListAdapter.itemCount, ListEndEmptyData())
                    }
                }
            } else {
                showEmptyView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            if (hasNetwork()) {
                // Set before loading, so the fragment does not fetch again when it resumes.
                isLoaded = true
                showLoadingView()
                loadData()
            } else {
                showErrorView()
            }
        }
    }

    private fun showLoadingView() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.llEmpty.visibility = View.GONE
        binding.refreshLayout.visibility = View.GONE
        binding.ivDataLoading.visibility = View.VISIBLE
        binding.llError.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.llEmpty.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.ivDataLoading.visibility = View.GONE
        binding.llError.visibility = View.GONE
    }

    private fun showErrorView() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.llEmpty.visibility = View.GONE
        binding.refreshLayout.visibility = View.GONE
        binding.ivDataLoading.visibility = View.GONE
        binding.llError.visibility = View.VISIBLE
    }

    private fun showContentView() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.llEmpty.visibility = View.GONE
        binding.refreshLayout.visibility = View.VISIBLE
        binding.ivDataLoading.visibility = View.GONE
        binding.llError.visibility = View.GONE
    }
}
