/*
 * A vertical image feed built on VideoFragment. It sets the type to IMAGE, replaces the pager
 * adapter with a picture BindAdapter, and on each page selection runs playCurrent. playCurrent
 * records exposure, triggers load-more, attaches double-tap like and, when asked, notifies the
 * current item. Each bound page root is tagged with its position, so playCurrent can find that
 * view and late detail results can check that the row still shows the same position.
 */
package com.fenribex.ai.module.inspiration.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.home.databinding.ItemPictureBinding
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.feature.doubletap.DoubleTapLikeFeature
import com.fenribex.ai.module.inspiration.video.InteractController
import com.fenribex.ai.module.inspiration.vm.INSPIRATIONTYPE
import com.fenribex.ai.module.res.R

class ImageFragment : VideoFragment() {
    private lateinit var imageAdapter: BindAdapter<WorkItem, ItemPictureBinding>

    companion object {
        fun newInstance(): ImageFragment {
            return ImageFragment()
        }
    }

    override fun pagerExpose() {
        CommonTrackManager.pageExpose("tomoviee_iamge_creativity")
    }

    override fun initType() {
        viewModel.type = INSPIRATIONTYPE.IMAGE
    }

    override fun setupViewPager() {
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps three pages on each side bound, so neighbouring images are already loaded while
        // the user swipes.
        binding.viewPager2.offscreenPageLimit = 3
        imageAdapter = object : BindAdapter<WorkItem, ItemPictureBinding>() {
            override fun inflate(): (android.view.LayoutInflater, ViewGroup, Boolean) -> ItemPictureBinding = ItemPictureBinding::inflate

            override fun ItemPictureBinding.onBindView(item: WorkItem, position: Int) {
                // This tag is the key used by findViewWithTag in playCurrent and by the detail
                // callback below.
                root.tag = position
                InteractController(layoutVideoInteract, this@ImageFragment, 2)
                    .bind(item).let {
                        if (it.needDetail()) {
                            // Recycled views are retagged on rebind, so a detail result for
                            // position 5 is dropped if the row now shows position 8.
                            viewModel.getWorkDetail(item.id) { detail ->
                                if (root.tag == position) {
                                    it.updateDetail(detail)
                                }
                            }
                        }
                    }
                Glide.with(root.context).load(item.thumbnailUrl)
                    .transform(FitCenter())
                    .placeholder(R.drawable.rm_ic_image)
                    .into(ivPic)
                // The same thumbnail fills the background with a blurred copy behind the
                // fit-centred picture.
                blurImageToWidget(ivBackground, item.thumbnailUrl)
                AiGenWaterMarkFeat.attachWaterMarkForInspiration(root)
            }
        }
        binding.viewPager2.adapter = imageAdapter
        initListener()
    }

    override fun deleteCurrentItem() {
        // The item is removed from the view model's list and from the adapter, so that later
        // getItem lookups match what is shown.
        itemData?.let {
            (viewModel.flowData.value?.list)!!.remove(it)
            imageAdapter.removeItem(it)
        }
    }

    override fun fillData(bean: InpirationFlowDataBean?) {
        binding.ivDataLoading.isVisible = false
        // The adapter always gets the view model's full accumulated list; bean only decides
        // whether the empty state is shown.
        imageAdapter.submitList(viewModel.flowData.value?.list ?: emptyList())
        if (bean == null || bean.list.isNullOrEmpty()) {
            showEmpty()
        }
    }

    override fun initListener() {
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Posting delays the lookup until the pager has laid out and tagged the newly
                // selected page.
                binding.viewPager2.post { playCurrent() }
            }

        })
    }

    override fun playCurrent(retry: Boolean, notify: Boolean) {
        // If no view carries the tag yet, the null result fails the non-null assignment, and the
        // exception is caught here.
        kotlin.runCatching {
            val position = binding.viewPager2.currentItem
            val item = viewModel.getItem(position)
            exposureItem(item, position)
            viewModel.checkAndTriggerLoadMore(position)
            val currentView: View = binding.viewPager2.findViewWithTag<View>(position)
            // Both callbacks are empty, so only the feature's own double-tap handling runs.
            DoubleTapLikeFeature.attachFeature(currentView as? ViewGroup, {}, {})
            if (notify) {
                notifyCurrent(viewModel.getItem(position), currentView)
            }
        }
    }
}
