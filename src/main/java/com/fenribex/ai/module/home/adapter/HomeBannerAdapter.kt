/*
 * Binds BannerData into full-width 4:3 home banner pages, each with a gradient overlay, a WebP
 * image, a title and a description. Tapping the page reports a banner click with the title, a
 * report value, the "home_top_banner" source and the position. It then opens targetUrl through
 * ArouterHelper. The try-now button forwards to the same root click, so both paths share tracking
 * and navigation.
 */
package com.fenribex.ai.module.home.adapter

import DrawableLoader.ColorCompat

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenribex.ai.module.common.extensions.screenWidth
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.home.databinding.ItemHomeBannerImageBinding
import com.fenribex.ai.module.home.entity.BannerData
import com.fenribex.ai.module.home.track.NewHomeTrackManager
import com.fenribex.ai.module.home.utils.bannerTrackMap
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.setWidthAndHeight
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(private val array: List<BannerData>) : BannerAdapter<BannerData, HomeBannerAdapter.BannerViewHolder>(array) {

    inner class BannerViewHolder(val binding: ItemHomeBannerImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returns the full screen width and a height of width times originalHeight over originalWidth,
     * even though the variable is named targetWidth: a 1080px-wide screen gives 1080/(4/3)=810.
     */
    private fun calculateImageSize(context: Context, originalWidth: Int = 4, originalHeight: Int = 3): Pair<Int, Int> {
        val targetWidth = (context.screenWidth * 1f / (originalWidth * 1f / originalHeight)).toInt()
        return Pair(context.screenWidth, targetWidth)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: BannerData,
        position: Int,
        size: Int
    ) {
        val item = array[position]
        val binding = holder.binding
        // A new gradient is built on every bind, fading from transparent at the top to
        // backgroundBase at the bottom.
        binding.bottomShadowView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ColorCompat.getColor(binding.ivImage.context, R.color.transparent),
                ColorCompat.getColor(binding.ivImage.context, R.color.backgroundBase),
            )
        )
        val context = holder.itemView.context
        val size = calculateImageSize(context)
        binding.ivImage.setWidthAndHeight(size.first, size.second)
        // No image load is started when imageUrl is null.
        item.imageUrl?.let {
            binding.ivImage.loadWebp(it, item.placeholderUrl)
        }
        binding.tvName.text = item.title
        binding.tvDesc.text = item.getDesc()
        // Computed once at bind time; if it is empty, the click reports targetUrl instead, or an
        // empty string when targetUrl is also null.
        val report = bannerTrackMap(item.targetUrl)
        binding.root.onLightClickListener { view ->
            NewHomeTrackManager.bannerClick(item.title, report.ifEmpty { item.targetUrl.orEmpty() }, "home_top_banner", position)
            item.targetUrl?.let {
                // A null internal flag is passed as false.
                ArouterHelper.toDynamicPage(view.context, it, item.internal == true)
            }
        }
        // Goes through performClick so the try-now button triggers exactly the tracking and
        // navigation set on the root.
        binding.tvTryNow.onLightClickListener {
            binding.root.performClick()
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemHomeBannerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }
}
