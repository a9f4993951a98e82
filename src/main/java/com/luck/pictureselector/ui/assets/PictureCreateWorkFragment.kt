/*
 * Shows the user's generated creations as a paged three-column grid, either photos or videos
 * depending on a type argument, and opens a tapped item through the asset service. initView reads
 * the type and wires refresh, load-more and retry to loadData. loadData resets or advances
 * viewModel.currentPage and asks the view model for that page. The observer in initObserve then
 * reads the same currentPage to decide whether to replace or append the list and which UI state to
 * show.
 */
package com.luck.pictureselector.ui.assets

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import activityresult.AssetResultReceiver
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.pictureAssetService
import com.luck.pictureselector.databinding.FragmentPictureCreateWorkBinding
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.helper.uistate.UIState
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.ui.assets.adapter.CreationsSubGridAdapter
import com.fenribex.ai.module.task.ui.viewmodel.MyAssetsViewModel
import com.ws.libs.utils.dp

class PictureCreateWorkFragment: BaseFragment() {
    private val binding by ViewBindingProvider<FragmentPictureCreateWorkBinding>(FragmentPictureCreateWorkBinding::class.java).also {
        setViewProvider(it)
    }

    companion object {
        /**
         * The type is stored under "ARG_TYPE"; in loadData, 0 selects photos and any other value
         * selects videos.
         */
        fun newInstance(type: Int): PictureCreateWorkFragment {
            val fragment = PictureCreateWorkFragment()
            val args = Bundle()
            args.putInt("ARG_TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel by viewModels<MyAssetsViewModel>()

    private val adapter: CreationsSubGridAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CreationsSubGridAdapter(requireContext())
    }
    private val launcher by lazy {
        // Results go to whatever callback AssetResultReceiver holds at that moment; if it holds
        // none, the result is dropped.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AssetResultReceiver.getCallback()?.onActivityResult(it)
        }
    }
    private var type = 0

    override fun initObserve() {
        super.initObserve()
        viewModel.creationsListLiveData.observe(this@PictureCreateWorkFragment) {
            // A null list is treated as a failed load, while an empty list means no more data.
            if (it == null) {
                binding.uiStateView.switchState(UIState.STATE_FAILURE)
            } else if (it.isEmpty()) {
                // 数据为空处理
                if (viewModel.currentPage == 1 || adapter.currentList.isEmpty()) {
                    // 当本地数据为空或刷新的第一页为空时清空列表并展示空状态
                    adapter.submitList(it)
                    binding.uiStateView.switchState(UIState.STATE_EMPTY)
                } else {
                    // 否则展示已有内容
                    binding.uiStateView.switchState(UIState.STATE_SUCCESS)
                }
            } else {
                // 获取数据成功后更新数据
                val currentPage: Int = viewModel.currentPage
                // Page 1 replaces the list and later pages append to it; after two load-more calls
                // currentPage is 3, so the new items are appended.
                if (currentPage == 1) {
                    adapter.submitList(it)
                } else {
                    adapter.addItems(it)
                }
                // The success state appears 300 ms after the list is submitted.
                baseHandler.postDelayed({
                    binding.uiStateView.switchState(UIState.STATE_SUCCESS)
                }, 300)
            }
            // Both indicators are stopped on every result, because this one observer serves
            // refresh and load-more alike.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.isLoadMoreListLiveData.observe(this@PictureCreateWorkFragment) {
            // The non-null assertion throws if the view model posts null.
            binding.refreshLayout.setEnableLoadMore(it!!)
        }
    }

    override fun initView() = with(binding) {
        super.initView()
        // Reading the lazy launcher here registers it during view setup, since registering after
        // the fragment has started throws.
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

        adapter.setLaunch(launcher)
        rv.adapter = adapter
        rv.layoutManager = GridLayoutManager(requireContext(), 3)
        rv.space(8.dp)
        rv.doOnItemClick { holder, position ->
            val entity = adapter.currentList[position] as TaskEntity
            // Only the first task info is used; a null taskInfos list or a null first element
            // throws here, and an empty list throws on get(0).
            val taskInfo = entity.taskInfos?.get(0)!!
            val media: LocalMedia = LocalMedia.generateLocalMedia(
                requireContext(),
                taskInfo.assetId
            )
            media.isCompressed = true
            media.chooseModel = 3
            media.compressPath = taskInfo.assetInfo?.fileId
            // A null mediaType is never equal to "video", so it falls through to the image branch.
            if (taskInfo.assetInfo?.mediaType.equals("video", ignoreCase = true)) {
                media.width = taskInfo.assetInfo?.videoMediaMetadata?.width ?: 0
                media.height = taskInfo.assetInfo?.videoMediaMetadata?.height ?: 0
                // The duration is multiplied by 1000 and truncated, so 2.5 becomes 2500.
                media.duration = ((taskInfo.assetInfo?.videoMediaMetadata?.duration ?: 0f) * 1000).toLong()
            } else {
                media.width = taskInfo.assetInfo?.imageMediaMetadata?.width ?: 0
                media.height = taskInfo.assetInfo?.imageMediaMetadata?.height ?: 0
            }
            pictureAssetService()?.onClickAsset(
                requireActivity(),
                holder.itemView,
                position,
                media,
            )
        }

        loadData(true)
    }

    private fun loadData(refresh: Boolean) {
        if (refresh) {
            binding.uiStateView.switchState(UIState.STATE_LOADING)
            // A refresh starts again from page 1 and turns load-more back on, because
            // isLoadMoreListLiveData may have switched it off.
            viewModel.currentPage = 1
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            // The page is raised before the request, so the observer sees a page above 1 and
            // appends.
            viewModel.currentPage = viewModel.currentPage + 1
        }
        viewModel.loadMyCreationsList(
            taskType = if (type == 0) TaskType.PHOTO else TaskType.VIDEO,
            sortDirection = "desc",
        )
    }
}
