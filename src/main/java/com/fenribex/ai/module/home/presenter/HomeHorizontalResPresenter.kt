/*
 * Builds one horizontally scrolling resource row per category bean inside the home fragment's
 * container, and wires item clicks, exposure tracking and paged load-more for each row. addResView
 * resets everything and creates the rows in order. A row's index in the input list is therefore
 * also its slot in four parallel lists of bindings, adapters, loading flags and completion flags.
 * Loading runs in a cycle: the scroll listener marks a row as loading and passes its index to
 * loadMoreListener, then the caller hands the grown bean to notifyDataSetChanged and must call
 * finishLoadMore before that row can trigger again.
 */
package com.fenribex.ai.module.home.presenter

import ArouterRouterHolder.ArouterRouterHelper
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.extensions.addExposureListener
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.adapter.HomeHorizontalAdapter
import com.fenribex.ai.module.home.databinding.FragmentNewHomeBinding
import com.fenribex.ai.module.home.databinding.ItemHomeHorizontResBinding
import com.fenribex.ai.module.home.entity.HorizontalResBean
import com.fenribex.ai.module.home.track.MediaTrackManager
import com.fenribex.ai.module.home.ui.AiEffectActivity
import com.ws.libs.utils.getDp
import com.ws.libs.utils.gone

class HomeHorizontalResPresenter {
    /**
     * Receives the index of the row whose next page is wanted; if it is null the row is still
     * flagged as loading and stays blocked until finishLoadMore is called.
     */
    var loadMoreListener: ((Int) -> Unit)? = null

    private val mediaTracker by lazy { MediaTrackManager() }

    /**
     * The four lists are filled together in initRecyclerView and cleared together in release, so
     * the same index addresses the same row in each.
     */
    private val bindingArray by lazy { arrayListOf<ItemHomeHorizontResBinding>() }
    private val adapterArray by lazy { arrayListOf<HomeHorizontalAdapter>() }
    /**
     * A row triggers load-more only while both of its flags here are false.
     */
    private val isLoadingArray by lazy { arrayListOf<Boolean>() }
    private val isLoadingCompletedArray by lazy { arrayListOf<Boolean>() }

    private fun initRecyclerView(
        index: Int, binding: ItemHomeHorizontResBinding, bean: HorizontalResBean
    ) {
        val adapter = HomeHorizontalAdapter()
        val rvContentLayoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        binding.rvContent.apply {
            layoutManager = rvContentLayoutManager

            space(8.getDp(), 8.getDp())

            this.adapter = adapter
            // The lambda's bean is the tapped item, while categoryBean is the whole row; nothing
            // happens if the adapter holds no row bean.
            adapter.onItemClick = { _, _, bean, position ->
                adapter.horizontalResBean?.let { categoryBean ->
                    InspirationManager.apply {
                        // The flow state is written into InspirationManager before navigating, so
                        // the opened screen starts at the tapped position with this row's request,
                        // data and category ids.
                        setFlowReq(categoryBean.request)
                        mCurrentPosition = position
                        categoryBean.aiEffectBean?.let {
                            setFlowData(it)
                        }

                        resPrimaryCategoryId = categoryBean.primaryCategoryId
                        resSecondCategoryId = categoryBean.children.id
                        resPrimaryCategoryName = categoryBean.primaryCategoryName
                        resSecondCategoryName = categoryBean.children.title
                    }

                    ArouterRouterHelper.getInstance()
                        .build("/module_inspiration/inspiration_flow_activity")
                        .withInt("model", 103)
                        .navigation()

                    mediaTracker.productionsClick(
                        bean.id,
                        bean.slug,
                        bean.type?.toString(),
                        resPrimaryCategoryId = categoryBean.primaryCategoryId,
                        resSecondCategoryId = categoryBean.children.id,
                        resPrimaryCategoryName = categoryBean.primaryCategoryName,
                        resSecondCategoryName = categoryBean.children.title,
                        categoryBean.aiEffectBean?.track?.version,
                        "home",
                        bean.authorExtra?.wsid.toString(),
                    )

                }
            }

            // Reports every position in the visible range with its position and the current page
            // of the row's request; positions the adapter cannot resolve are skipped.
            addExposureListener(1) {
                adapter.horizontalResBean?.let { categoryBean ->
                    for (position in it.first..it.last) {
                        adapter.itemAt(position)?.let { bean ->
                            mediaTracker.productionsExpose(
                                bean.id,
                                bean.slug,
                                bean.type?.toString(),
                                resPrimaryCategoryId = categoryBean.primaryCategoryId,
                                resSecondCategoryId = categoryBean.children.id,
                                resPrimaryCategoryName = categoryBean.primaryCategoryName,
                                resSecondCategoryName = categoryBean.children.title,
                                categoryBean.aiEffectBean?.track?.version,
                                bean.authorExtra?.wsid.toString(),
                                null,
                                position,
                                "home",
                                categoryBean.request.page
                            )
                        }
                    }
                }
            }
        }

        adapter.setData(bean)

        // The captured index is the row's slot in the flag lists, so it must match the order in
        // which rows are appended below.
        binding.rvContent.setupLoadMoreOnEnd(rvContentLayoutManager, index) {
            loadMoreListener?.invoke(index)
        }

        bindingArray.add(binding)
        adapterArray.add(adapter)

        // Flags are appended in the same order as bindings and adapters so that their indices line
        // up.
        runCatching {
            isLoadingArray.add(false)
            isLoadingCompletedArray.add(false)
        }
    }

    private fun HomeHorizontalAdapter.setData(bean: HorizontalResBean) {
        submitItems(bean)
    }

    private fun RecyclerView.setupLoadMoreOnEnd(
        layoutManager: LinearLayoutManager, index: Int, onLoadMore: () -> Unit
    ) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only rightward scrolls are checked, so scrolling back or events with dx of 0
                // never start a load.
                if (dx > 0) {
                    val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount

                    // Fires when the last fully visible item is within the final three; with 10
                    // items, position 7 or later triggers. getOrNull yields null for a missing
                    // index, which fails both == false checks and blocks loading.
                    if (lastVisibleItem >= totalItemCount - 3 && isLoadingArray.getOrNull(index) == false && isLoadingCompletedArray.getOrNull(
                            index
                        ) == false
                    ) {
                        // Setting the flag before the callback stops later scroll events from
                        // requesting the same page again.
                        runCatching {
                            isLoadingArray.set(index, true)
                        }
                        onLoadMore()
                    }
                }
            }
        })
    }

    private fun release() {
        isLoadingArray.clear()
        isLoadingCompletedArray.clear()

        bindingArray.clear()

        adapterArray.clear()
    }

    fun addResView(rootBinding: FragmentNewHomeBinding, arrayRes: ArrayList<HorizontalResBean>) {
        // Old views are removed and state is released before rebuilding, which keeps the new
        // indices starting at zero.
        rootBinding.llHorizontalRes.removeAllViews()
        release()

        arrayRes.forEachIndexed { index, bean ->
            val binding = ItemHomeHorizontResBinding.inflate(
                LayoutInflater.from(rootBinding.root.context)
            )

            // A row with no items is hidden but still created and indexed, so later indices keep
            // matching positions in arrayRes.
            if (bean.aiEffectBean?.list.isNullOrEmpty()) {
                binding.root.gone()
            }

            binding.apply {
                tvTitle.text = bean.children.title
                // Opens the full list for this category; a missing child id or title is passed as
                // an empty string.
                tvAll.onLightClickListener {
                    AiEffectActivity.startActivity(
                        it.context,
                        bean.primaryCategoryId,  // 真实主分类id
                        bean.primaryCategoryName,  // 主分类名称
                        bean.children.id ?: "",   // 子分类id
                        bean.children.title ?: "",  // 子分类名称
                        bean.children.type?.toString() ?: "",
                        bean.children.title ?: "",
                    )
                }
            }

            initRecyclerView(index, binding, bean)
            rootBinding.llHorizontalRes.addView(binding.root)
        }
    }

    /**
     * A row is complete once the loaded item count reaches the reported total, so 20 of 20 marks
     * it complete. A missing total counts as 0, which makes any list complete the row, even an
     * empty one. runCatching ignores an out-of-range index.
     */
    fun checkLoadingCompleted(index: Int, bean: HorizontalResBean) {
        val size = bean.aiEffectBean?.list?.size ?: 0
        val total = bean.aiEffectBean?.total ?: 0

        if (size >= total) {
            runCatching {
                isLoadingCompletedArray.set(index, true)
            }
        }
    }

    /**
     * Must be called after each load or the row never requests another page.
     */
    fun finishLoadMore(index: Int) {
        runCatching {
            isLoadingArray.set(index, false)
        }
    }

    /**
     * Checks completion before resubmitting the grown bean to the row's adapter. It does not clear
     * the loading flag, so finishLoadMore is still needed, and an unknown index is ignored.
     */
    fun notifyDataSetChanged(index: Int, bean: HorizontalResBean) {
        checkLoadingCompleted(index, bean)

        adapterArray.getOrNull(index)?.setData(bean)
    }
}
