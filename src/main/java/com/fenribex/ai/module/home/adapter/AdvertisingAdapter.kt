/*
 * Fills banner pages with half-screen-width image cards, one per AdvertisingBean, sizing each card
 * with calculateImageSize before its image loads. Most beans load a remote image with Glide. When
 * tapped, they fire bannerShowCallBack and open jump_content through ArouterHelper. One slug shows
 * a bundled drawable instead and, on tap, calls intangibleListener and reports a click event. The
 * name and description views are hidden on every bind.
 */
package com.fenribex.ai.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.extensions.screenWidth
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.home.databinding.ItemBannerImageBinding
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.setWidthAndHeight
import com.youth.banner.adapter.BannerAdapter

class AdvertisingAdapter(private val array: List<AdvertisingBean>) : BannerAdapter<AdvertisingBean, AdvertisingAdapter.BannerViewHolder>(array) {

    /**
     * Called with the tapped bean and true just before navigation; it is not called for beans
     * whose jump_content is null.
     */
    var bannerShowCallBack : ((AdvertisingBean, Boolean) -> Unit)? = null
    /**
     * Called when the special-slug card is tapped, before its click event is reported.
     */
    var intangibleListener : (() -> Unit)? = null

    inner class BannerViewHolder(val binding: ItemBannerImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Width is half of the screen width minus 16dp, and height keeps the given aspect ratio: on a
     * 1080px screen at density 3, 1080−48=1032, half is 516, and 516/(171/228)=516/0.75=688.
     */
    private fun calculateImageSize(context: Context, originalWidth: Int = 171, originalHeight: Int = 228): Pair<Int, Int> {
        val widthSpacing = 16.dp
        val screenWidth = context.screenWidth - widthSpacing
        val halfWidth = screenWidth * 1f / 2
        val width = halfWidth.toInt()
        val targetHeight = (halfWidth / (originalWidth * 1f / originalHeight)).toInt()
        return Pair(width, targetHeight)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: AdvertisingBean,
        position: Int,
        size: Int
    ) {
        // Reads the bean from the constructor list by position rather than using the data
        // argument, so position must index that same list.
        val item = array[position]
        val binding = holder.binding
        val context = holder.itemView.context
        val size = calculateImageSize(context)
        binding.ivImage.setWidthAndHeight(size.first, size.second)
        binding.ivImage.corners(12.dpf)
        binding.tvName.visibility = View.GONE
        binding.tvDesc.visibility = View.GONE
        // This slug shows a bundled image and reports its own click event
        if (item.slug == "2025_tomoviee_shenz_feiyi"){
            // Cancels any pending Glide load on this recycled view so an earlier request cannot
            // overwrite the bundled image.
            Glide.with(binding.ivImage.context).clear(binding.ivImage)
            binding.ivImage.setImageResource(R.drawable.rm_intangible)
            binding.root.onLightClickListener {
                intangibleListener?.invoke()
                InfoEventUploadUtil.trackClickIntangibleItem(false)
            }
            return
        }
        Glide.with(binding.ivImage.context).load(item.img).into(binding.ivImage)
        // Text is still set even though both views were hidden above.
        binding.tvName.text = item.name
        binding.tvDesc.text = item.desc
        binding.root.onLightClickListener { view ->
            item.jump_content?.let {
                bannerShowCallBack?.invoke(item, true)
                ArouterHelper.toDynamicPage(view.context, it)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }
}
