/*
 * Shows a horizontal list of uploaded assets, filtered to images or videos by the type argument,
 * and loads further pages as the user scrolls right. initView sets up the adapter, item clicks and
 * the scroll listener, then requests the first page. The observer in initObserve either replaces
 * or appends items, toggles visibility through historyAssetsService, and clears isLoading. The
 * scroll listener and the observers share isLoading and isLoadingCompleted, so only one page
 * request runs at a time and none is made after the last page.
 */
package com.luck.pictureselector.ui.assets

import activityresult.AssetResultReceiver as AssetResultBridge
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.historyAssetsService
import com.luck.picture.lib.service.multiplePicturesSelectServiceService
import com.luck.picture.lib.service.pictureAssetService
import com.luck.pictureselector.adapter.RecentlyUsedAdapter
import com.luck.pictureselector.databinding.FragmentRecentlyUsedBinding
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.task.ui.viewmodel.UploadHistoryViewModel
import com.cydalin.drive.bean.AssetInfo
import com.ws.libs.utils.dp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible

class RecentlyUsedFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentRecentlyUsedBinding::class.java)

    init {
        setViewProvider(bindingProvider)
    }

    private val binding by bindingProvider
    private lateinit var listAdapter: RecentlyUsedAdapter
    private val viewModel: UploadHistoryViewModel by viewModels()

    /**
     * A value of 0 requests "image" assets and any other value requests "video"; initView reads it
     * from ARG_TYPE.
     */
    private var type = 0

    companion object {
        /**
         * The type is stored in the arguments bundle under ARG_TYPE, so it survives fragment
         * recreation and initView can read it back.
         */
        fun newInstance(type: Int): RecentlyUsedFragment {
            val fragment = RecentlyUsedFragment()
            val args = Bundle()
            args.putInt("ARG_TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Every result is forwarded to whatever callback AssetResultBridge holds at that moment, and
     * is dropped if none is set. registerForActivityResult must run before the fragment is
     * started, which is why initView touches this property.
     */
    private val launcher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AssetResultBridge.getCallback()?.onActivityResult(it)
        }
    }

    override fun initView() {
        super.initView()
        // Touch the lazy launcher so it is registered before the fragment is started
        launcher
        type = arguments?.getInt("ARG_TYPE",0)?:0
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        context?.let {
            listAdapter = RecentlyUsedAdapter()
        }
        // The adapter gets the launcher so its rows can start activities whose results return
        // through the callback above.
        listAdapter.setLaunch(launcher)
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.space(8.dp,12.dp)
        binding.recyclerView.doOnItemClick {holder, position ->
            val asset = listAdapter.currentList[position] as AssetInfo
            val localMedia = LocalMedia.generateLocalMedia(requireContext(),asset.asset_id.toString())
            localMedia.chooseModel = 2
            localMedia.isCompressed = true
            // The asset's fileId is stored as the compressed path, and isCompressed is set to
            // match.
            localMedia.compressPath = asset.fileId
            localMedia.width = asset.imageMediaMetadata?.width?:0
            localMedia.height = asset.imageMediaMetadata?.height?:0
            pictureAssetService()?.onClickAsset(
                requireActivity(),
                holder.itemView,
                position,
                localMedia
            )
        }
        loadData(true)
        initListener()

        // The listener is attached after the first request, so it only ever asks for later pages.
        binding.recyclerView.setupLoadMoreOnEnd(linearLayoutManager) {
            loadData(false)
        }
    }

    fun RecyclerView.setupLoadMoreOnEnd(
        layoutManager: LinearLayoutManager,
        loadMore: () -> Unit
    ) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only rightward scrolls (dx > 0) can trigger a load.
                if (dx > 0) {
                    val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                    // A load fires when the last fully visible item is within 10 of the end. For
                    // example, with 30 items, position 20 gives 20 >= 20 and fires. isLoading is
                    // set before the call so continued scrolling does not trigger again; only
                    // finishLoadMore clears it.
                    if (lastVisible >= layoutManager.itemCount - 10
                        && !isLoading
                        && !isLoadingCompleted
                    ) {
                        isLoading = true
                        loadMore.invoke()
                    }
                }
            }
        })
    }

    private var isLoading = false
    private var isLoadingCompleted=false

    private fun initListener() {
        binding.tvMore.onLightClickListener {
            historyAssetsService()?.moreClickListener?.invoke(it)
        }
        // Each emission redraws every row.
        multiplePicturesSelectServiceService()?.getPicturesSelectListener()?.observe(viewLifecycleOwner) {
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A refresh resets the page to 1, and anything else advances it. The observer uses currentPage
     * to choose between replacing and appending, and show uses it to decide whether to notify the
     * host.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            viewModel.currentPage = 1
        } else {
            viewModel.currentPage++
        }
        viewModel.loadMyAssetsUploadList(mediaTypes = if (type ==0) "image" else "video")
    }

    /**
     * Only the first page reports visibility, so later pages do not toggle the host again.
     */
    private fun show(isShow: Boolean) {
        if (viewModel.currentPage == 1) {
            historyAssetsService()?.show?.invoke(isShow)
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.uploadHistoryLiveData.observe(this) { items ->
            if (items == null) {
                show(false)
                binding.recyclerView.gone()
            } else if (items.isEmpty()) {
                if (listAdapter.currentList.isEmpty()) {
                    show(false)
                    binding.recyclerView.gone()
                } else {
                    show(true)
                    binding.recyclerView.visible()
                }
            }else{
                show(true)
                if (viewModel.currentPage == 1) {
                    listAdapter.submitList(items)
                } else {
                    listAdapter.addItems(items)
                }
            }
            // This runs for every emission, null included, so a failed or empty load still frees
            // the next scroll request.
            finishLoadMore()
        }
        viewModel.isLoadMoreListLiveData.observe(this) { hasMore ->
            isLoadingCompleted = !hasMore
        }

    }


    fun finishLoadMore() {
        isLoading = false
    }
}
