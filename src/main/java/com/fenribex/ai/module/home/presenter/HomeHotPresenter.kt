/*
 * Wires the home page's horizontal hot-works list. init sets up the RecyclerView with an adapter,
 * a click handler and an exposure listener, and setData pushes items into that adapter. On a
 * click, the view model's hot request, hot data, the clicked position and the current effect
 * category levels are copied into the shared InspirationManager. It then routes to the inspiration
 * flow screen with model 103 and tracks the click. Exposure reports each visible item with its
 * index and the current request page.
 */
package com.fenribex.ai.module.home.presenter

import com.alibaba.android.arouter.launcher.ARouter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.extensions.addExposureListener
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.adapter.HotAdapter
import com.fenribex.ai.module.home.databinding.FragmentNewHomeBinding
import com.fenribex.ai.module.home.track.MediaTrackManager
import com.fenribex.ai.module.home.ui.HomeNewFragment
import com.fenribex.ai.module.home.vm.HomeViewModel
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.ws.libs.utils.getDp

class HomeHotPresenter {
    /**
     * Created lazily and shared by init and setData, so items submitted before init stay in the
     * same adapter.
     */
    private val adapter by lazy { HotAdapter() }
    private val mediaTracker by lazy { MediaTrackManager() }

    fun init(fragment: HomeNewFragment, binding: FragmentNewHomeBinding, viewModel: HomeViewModel) {
        binding.rvHot.layoutManager =
            LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
        // Sets 8dp horizontal and vertical spacing between the horizontal items.
        binding.rvHot.space(8.getDp(), 8.getDp())
        binding.rvHot.adapter = adapter
        // The manager's fields are all set before navigation starts. The flow data is replaced
        // only when the hot LiveData currently holds a value, otherwise the earlier data stays.
        adapter.onItemClick = { _, _, it, position ->
            val (a, b) = viewModel.getAiEffectsLevel()
            InspirationManager.apply {
                setFlowReq(viewModel.getHotRequestData())
                mCurrentPosition = position
                viewModel.getHotData().value?.let {
                    setFlowData(it)
                }
                // a and b come from getAiEffectsLevel as the primary and second levels. Either may
                // be null, which leaves the matching id and name null.
                resPrimaryCategoryId = a?.id
                resSecondCategoryId = b?.id
                resPrimaryCategoryName = a?.title
                resSecondCategoryName = b?.title
            }
            ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity").withInt("model", 103)
                .navigation()
            mediaTracker.productionsClick(
                it.id,
                it.slug,
                it.type?.toString(),
                a?.id,
                b?.id,
                a?.title,
                b?.title,
                (viewModel.getHotData().value as? InpirationFlowDataBean)?.track?.version,
                "home",
                it.authorExtra?.wsid.toString()
            )
        }
        // The tracked version is null unless the hot data is an InpirationFlowDataBean.
        binding.rvHot.addExposureListener(1) {
            val (a, b) = viewModel.getAiEffectsLevel()
            // it is the visible index range given by the exposure listener, inclusive at both
            // ends. Indices for which itemAt returns null are skipped.
            for (i in it.first..it.last) {
                adapter.itemAt(i)?.let {
                    mediaTracker.productionsExpose(
                        it.id,
                        it.slug,
                        it.type?.toString(),
                        a?.id,
                        b?.id,
                        a?.title,
                        b?.title,
                        (viewModel.getHotData().value as? InpirationFlowDataBean)?.track?.version,
                        it.authorExtra?.wsid.toString(),
                        null,
                        i,
                        "home",
                        viewModel.getHotRequestData().page
                    )
                }
            }
        }
    }

    fun setData(hotList: List<WorkItem>) {
        adapter.submitItems(hotList)
    }
}
