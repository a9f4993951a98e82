/*
 * Shows the operation-activity popup's banner pages, one page per AdvertisingBean. Each page's
 * image view is sized to OperateActDialog's width and height and filled from the bean's img
 * through Glide. Taps are passed to clickCallback, which the dialog assigns after building the
 * adapter.
 */
package com.fenribex.ai.module.opeact.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.ItemPopOpeactBinding
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.opeact.dialog.OperateActDialog
import com.ws.libs.utils.setWidthAndHeight
import com.youth.banner.adapter.BannerAdapter

class OpeActAdapter(private val array: List<AdvertisingBean>) : BannerAdapter<AdvertisingBean, OpeActAdapter.OpeActViewHolder>(array) {
    inner class OpeActViewHolder(val binding: ItemPopOpeactBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * The owning dialog sets this; while it is null, taps on a page do nothing.
     */
    var clickCallback:((AdvertisingBean)->Unit)? = null

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): OpeActViewHolder? {
        val binding = ItemPopOpeactBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return OpeActViewHolder(binding)
    }

    override fun onBindView(holder: OpeActViewHolder, data: AdvertisingBean, position: Int, size: Int) {
        // Uses the same dimensions as the banner view, so each image fills its page.
        holder.binding.ivItemPop.setWidthAndHeight(OperateActDialog.width, OperateActDialog.height)
        Glide.with(holder.binding.ivItemPop.context).load(data.img).into(holder.binding.ivItemPop)
        holder.binding.root.onLightClickListener {
            clickCallback?.invoke(data)
        }
    }
}
