/*
 * Binds OperateBean entries into banner pages of half-screen-width 9:16 cards loaded with Glide.
 * Tapping a card first calls itemClick with that bean. It then starts HomeOperateInfoActivity with
 * the tapped position and the whole list.
 */
package com.fenribex.ai.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.extensions.screenWidth
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.ItemHomeEffectListOperateImageBinding
import com.fenribex.ai.module.home.entity.OperateBean
import com.fenribex.ai.module.home.ui.HomeOperateInfoActivity
import com.ws.libs.utils.dp
import com.ws.libs.utils.setWidthAndHeight
import com.youth.banner.adapter.BannerAdapter

class HomeEffectListOperateAdapter(private val array: List<OperateBean>) : BannerAdapter<OperateBean, HomeEffectListOperateAdapter.BannerViewHolder>(array) {

    var itemClick: ((OperateBean?) -> Unit)? = null

    inner class BannerViewHolder(val binding: ItemHomeEffectListOperateImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Uses the same half-width rule with a 9:16 ratio: a 1080px screen at density 3 gives
     * 1032/2=516 wide and 516/0.5625≈917 tall after truncation.
     */
    private fun calculateImageSize(context: Context, originalWidth: Int = 9, originalHeight: Int = 16): Pair<Int, Int> {
        val widthSpacing = 16.dp
        val screenWidth = context.screenWidth - widthSpacing
        val halfWidth = screenWidth * 1f / 2
        val width = halfWidth.toInt()
        val targetHeight = (halfWidth / (originalWidth * 1f / originalHeight)).toInt()
        return Pair(width, targetHeight)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: OperateBean,
        position: Int,
        size: Int
    ) {
        // The bean comes from the constructor list by position, not from the data argument.
        val item = array[position]
        val binding = holder.binding
        val context = holder.itemView.context
        val size = calculateImageSize(context)
        binding.ivImage.setWidthAndHeight(size.first, size.second)

        Glide.with(binding.ivImage.context).load(item.img).into(binding.ivImage)
        binding.root.onLightClickListener {
            // itemClick runs before the activity starts; here it always receives a non-null bean,
            // even though its type allows null.
            itemClick?.invoke(item)
            HomeOperateInfoActivity.startActivity(it.context, position, array as ArrayList<OperateBean>)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemHomeEffectListOperateImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }
}
