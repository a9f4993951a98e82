/*
 * Shows a paged three-column grid of photo or video creations with loading, error, empty and
 * content states. initView registers the activity-result launcher, wires refresh, load-more and
 * retry to loadData, and starts the first load. loadData sets the view model's currentPage and
 * requests a list filtered by type with isStar = 1. Each emission of the view model's list
 * LiveData reaches initObserve, which replaces or appends adapter items based on currentPage and
 * ends the pull animations. An item click builds a LocalMedia from the entity's first task info
 * and hands it to the picture asset service.
 */
package com.luck.pictureselector.ui.assets

import activityresult.AssetResultReceiver
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.postDelayed
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.pictureAssetService
import com.luck.pictureselector.databinding.FragmentPictureCollectBinding
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.ui.assets.adapter.CreationsSubGridAdapter
import com.fenribex.ai.module.task.ui.viewmodel.MyAssetsViewModel
import com.ws.libs.utils.getDp

class PictureCollectFragment : BaseFragment() {

    companion object {

        /**
         * The value is stored under "ARG_TYPE"; loadData treats 0 as photos and any other value as
         * videos.
         */
        fun newInstance(type: Int): PictureCollectFragment {
            return PictureCollectFragment().apply {
                arguments = Bundle().apply { putInt("ARG_TYPE", type) }
            }
        }
    }

    private var type = 0

    internal val binding by ViewBindingProvider(FragmentPictureCollectBinding::class.java).also {
        setViewProvider(it)
    }

    private val viewModel by viewModels<MyAssetsViewModel>()

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CreationsSubGridAdapter(requireContext())
    }

    /**
     * registerForActivityResult must run before the fragment is started, so initView reads this
     * lazy property early. Results go to whatever callback AssetResultReceiver holds at that
     * moment, and are dropped if it is null.
     */
    private val launcher by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            AssetResultReceiver.getCallback()?.onActivityResult(it)
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.creationsListLiveData.observe(this) { data ->
            if (data == null) {
                // network error state
                binding.uiStateView.switchState(1)
            } else if (data.isEmpty()) {
                // An empty page does not mean the list is empty: if earlier pages are already
                // shown, the content stays visible; an empty page 1 clears the list and shows the
                // empty state.
                if (viewModel.currentPage == 1 || adapter.currentList.isEmpty()) {
                    // empty state
                    adapter.submitList(data)
                    // For example, if page 3 comes back empty while 40 items are shown, the else
                    // branch keeps them visible in the content state.
                    binding.uiStateView.switchState(3)
                } else {
                    // content state
                    binding.uiStateView.switchState(2)
                }
            } else {
                // Page 1 replaces the whole list, so a refresh drops stale items. Later pages are
                // appended with addItems.
                if (viewModel.currentPage == 1) {
                    adapter.submitList(data)
                } else {
                    adapter.addItems(data)
                }
                // The switch to the content state is posted 300 ms later rather than made at once.
                baseHandler.postDelayed(300) {
                    binding.uiStateView.switchState(2)
                }
            }
            // Both finish calls run on every emission, whichever gesture started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.isLoadMoreListLiveData.observe(this) { isLoadMore ->
            binding.refreshLayout.setEnableLoadMore(isLoadMore)
        }
    }

    override fun initView() {
        super.initView()

        // Registers the result launcher before the fragment is started
        launcher

        // Missing arguments fall back to 0, which selects photos.
        type = arguments?.getInt("ARG_TYPE", 0) ?: 0

        binding.uiStateView.attachView(binding.refreshLayout)
        binding.uiStateView.setOnRetryClickListener {
            loadData(true)
        }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        binding.refreshLayout.setOnLoadMoreListener { loadData(false) }

        adapter.setLaunch(launcher)

        with(binding.rv) {
            adapter = this@PictureCollectFragment.adapter
            layoutManager = GridLayoutManager(requireContext(), 3)
            space(8.getDp())
            doOnItemClick { holder, position ->
                val media = (this@PictureCollectFragment.adapter.currentList[position] as TaskEntity).taskInfos!![0]
                val localMedia = LocalMedia.generateLocalMedia(requireContext(), media.assetId)
                localMedia.isCompressed = true
                localMedia.chooseModel = 4
                localMedia.compressPath = media.assetInfo?.fileId
                // The match ignores case. A null mediaType compares as false and takes the image
                // branch.
                if (media.assetInfo?.mediaType.equals("video", true)) {
                    val videoMediaMetadata = media.assetInfo?.videoMediaMetadata
                    localMedia.width = videoMediaMetadata?.width ?: 0
                    localMedia.height = videoMediaMetadata?.height ?: 0
                    // The float duration is multiplied by 1000 and truncated, so 2.5 becomes 2500.
                    localMedia.duration = ((videoMediaMetadata?.duration ?: 0.0f) * 1000).toLong()
                } else {
                    val imageMediaMetadata = media.assetInfo?.imageMediaMetadata
                    localMedia.width = imageMediaMetadata?.width ?: 0
                    localMedia.height = imageMediaMetadata?.height ?: 0
                }
                // If pictureAssetService() returns null, the click has no effect.
                pictureAssetService()?.onClickAsset(requireActivity(), holder.itemView, position, localMedia)
            }
        }
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // loading state
            binding.uiStateView.switchState(0)
            // A refresh resets to page 1 and re-enables load-more, which isLoadMoreListLiveData
            // may have turned off.
            viewModel.currentPage = 1
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            // The page is incremented before the request, so the observer already sees the new
            // page number when the data arrives.
            viewModel.currentPage += 1
        }
        viewModel.loadMyCreationsList(
            if (type == 0) TaskType.PHOTO else TaskType.VIDEO,
            sortDirection = "desc",
            isStar = 1,
        )
    }
}
