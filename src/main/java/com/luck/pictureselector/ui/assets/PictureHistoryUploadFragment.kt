/*
 * Shows a paged, three-column grid of the user's uploaded assets in a pull-to-refresh layout with
 * a state view. The type argument selects images when it is 0 and videos otherwise. Refresh,
 * load-more and retry all go through loadData, which sets the view model's page counter before
 * requesting that page. The observer then replaces or appends items based on that counter and
 * switches the state view. A tap turns the asset record into a LocalMedia for the asset service.
 */
package com.luck.pictureselector.ui.assets

import activityresult.AssetResultReceiver as ActivityResultCallbackHolder
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.postDelayed
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.pictureAssetService
import com.luck.pictureselector.databinding.FragmentPictureUploadHistoryBinding
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.helper.uistate.UIState
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.task.ui.assets.adapter.UploadHistorySubGridAdapter
import com.fenribex.ai.module.task.ui.viewmodel.UploadHistoryViewModel
import com.ws.libs.utils.dp

class PictureHistoryUploadFragment : BaseFragment() {
    companion object {
        /**
         * initView reads the type back with a default of 0, so any stored value other than 0 loads
         * videos.
         */
        fun newInstance(type: Int): PictureHistoryUploadFragment {
            val fragment = PictureHistoryUploadFragment()
            val args = Bundle().apply { putInt("ARG_TYPE", type) }
            fragment.arguments = args
            return fragment
        }
    }

    private var type: Int = 0
    private val bindingProvider = ViewBindingProvider(FragmentPictureUploadHistoryBinding::class.java).also { setViewProvider(it) }
    private val binding by bindingProvider


    private lateinit var listAdapter: UploadHistorySubGridAdapter
    private val viewModel: UploadHistoryViewModel by viewModels()

    /**
     * Activity results go to whatever callback the holder has at that moment; when it returns
     * null, the result is dropped.
     */
    private val launcher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ActivityResultCallbackHolder.getCallback()?.onActivityResult(it)
        }
    }

    /**
     * A refresh resets the page to 1 and re-enables load-more; a load-more increments it first.
     * For example, after two load-mores the page is 3, and a refresh sets it back to 1. The
     * observer compares against this same counter.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            binding.uiStateView.switchState(UIState.STATE_LOADING)
            viewModel.run {
                currentPage = 1
            }
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            viewModel.run {
                currentPage += 1
            }
        }
        viewModel.loadMyAssetsUploadList(
            mediaTypes = if (type == 0) "image" else "video"
        )
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.uploadHistoryLiveData.observe(this) { list ->
            list?.let {
                // An empty page 1, or an empty page when nothing is shown yet, clears the list and
                // shows the empty state (3); otherwise the existing items stay visible (2).
                if (it.isEmpty()) {
                    if (viewModel.currentPage == 1 || listAdapter.currentList.isEmpty()) {
                        listAdapter.submitList(it)
                        binding.uiStateView.switchState(UIState.STATE_EMPTY)
                    } else {
                        binding.uiStateView.switchState(UIState.STATE_SUCCESS)
                    }
                } else {
                    // Page 1 replaces the whole list, while later pages are appended to what is
                    // already shown.
                    if (viewModel.currentPage == 1) {
                        listAdapter.submitList(it)
                    } else {
                        listAdapter.addItems(it)
                    }
                    // The success state is switched 300 ms after the items are submitted, not at
                    // once.
                    baseHandler.postDelayed(300) {
                        binding.uiStateView.switchState(UIState.STATE_SUCCESS)
                    }
                }
            } ?: binding.uiStateView.switchState(UIState.STATE_FAILURE)
            // Both indicators are finished on every emission, so whichever gesture started the
            // load stops spinning.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // The view model decides when paging ends; the next refresh turns load-more back on.
        viewModel.isLoadMoreListLiveData.observe(this) { hasMoreData ->
            binding.refreshLayout.setEnableLoadMore(hasMoreData)
        }
    }

    override fun initView() = with(binding) {
        super.initView()
        // Touch the lazy launcher so it is registered while the fragment is being created
        launcher
        type = arguments?.getInt("ARG_TYPE", 0) ?: 0
        uiStateView.attachView(refreshLayout)
        uiStateView.setOnRetryClickListener {
            loadData(true)
        }
        refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        rv.layoutManager = GridLayoutManager(requireContext(), 3)
        context?.let {
            listAdapter = UploadHistorySubGridAdapter(it)
        }
        // The adapter gets the same launcher, so results of activities it starts also reach the
        // holder's callback.
        listAdapter.setLaunch(launcher)

        rv.adapter = listAdapter
        rv.itemAnimator = null
        rv.space(8.dp)
        rv.doOnItemClick { holder, position ->
            val data = listAdapter.currentList[position]
            val localMedia = LocalMedia.generateLocalMedia(requireContext(),data.asset_id.toString())
            localMedia.isCompressed = true
            localMedia.chooseModel = 5
            localMedia.compressPath = data.fileId
            if (data.media_type.equals("video", true)) {
                val videoInfo = data.videoMediaMetadata
                localMedia.setWidth(videoInfo?.width ?: 0)
                localMedia.setHeight(videoInfo?.height ?: 0)
                // Duration is converted from seconds to milliseconds: 2.5 becomes 2500. Missing
                // metadata gives 0 for the width, height and duration.
                localMedia.duration = ((videoInfo?.duration ?: 0f) * 1000).toLong()
            } else {
                val videoInfo = data.imageMediaMetadata
                localMedia.setWidth(videoInfo?.width ?: 0)
                localMedia.setHeight(videoInfo?.height ?: 0)
            }
            // If no asset service is returned, the tap does nothing.
            pictureAssetService()?.onClickAsset(
                requireActivity(),
                holder.itemView, position, localMedia
            )
        }
        // The first load runs as a refresh, so it starts at page 1 with the loading state shown.
        loadData(true)
    }
}
