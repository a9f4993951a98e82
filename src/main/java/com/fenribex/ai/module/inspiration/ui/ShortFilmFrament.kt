/*
 * ShortFilmFrament is a vertical pager of short film works built on VideoFragment. It marks the
 * view model as short film and stores its adapter in the inherited taskAdapter. Each WorkItem is
 * bound to a page with interaction controls, a Glide-loaded cover, a blurred background and a
 * watermark. Data filling and playback are not overridden here, so they come from VideoFragment.
 */
package com.fenribex.ai.module.inspiration.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.feature.AiGenWaterMarkFeat
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.home.databinding.ItemLingganVideoBinding
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.video.InteractController
import com.fenribex.ai.module.inspiration.vm.INSPIRATIONTYPE
import com.fenribex.ai.module.res.R

class ShortFilmFrament : VideoFragment() {
    companion object {
        const val TAG = "ShortFilmFrament"

        fun newInstance(): ShortFilmFrament {
            return ShortFilmFrament()
        }
    }

    override fun initType() {
        viewModel.type = INSPIRATIONTYPE.SHORTFILM
    }

    override fun setupViewPager() {
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps up to four pages on each side of the current one bound off screen.
        binding.viewPager2.offscreenPageLimit = 4
        taskAdapter = object : BindAdapter<WorkItem, ItemLingganVideoBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemLingganVideoBinding {
                return ItemLingganVideoBinding::inflate
            }

            override fun ItemLingganVideoBinding.onBindView(item: WorkItem, position: Int) {
                // Tags the page with its position, so the detail reply below can tell whether the
                // view has since been reused.
                root.tag = position
                val attach =     InteractController(
                    binding = layoutVideoInteract,
                    callback = this@ShortFilmFrament,
                    type = 4
                ).bind(item)
                if(attach.needDetail()){
                    viewModel.getWorkDetail(item.id){
                        // If the view was rebound to another position before the detail arrived,
                        // the tag differs and the stale detail is ignored.
                        if (root.tag == position) {
                            attach.updateDetail(it)
                        }
                    }
                }

                // Shows the placeholder until the thumbnail loads, then scales the whole image to
                // fit inside the cover view.
                Glide.with(requireContext())
                    .load(item.thumbnailUrl)
                    .placeholder(R.drawable.rm_ic_video)
                    .fitCenter()
                    .into(layoutVideoPlayer.ivCover)

                val ivBackground = this.ivBackground
                blurImageToWidget(ivBackground,item.thumbnailUrl)
                AiGenWaterMarkFeat.attachWaterMarkForInspiration(root)
            }
        }

        // Setup ViewPager2
        binding.viewPager2.adapter = taskAdapter
        initListener()
    }
}
