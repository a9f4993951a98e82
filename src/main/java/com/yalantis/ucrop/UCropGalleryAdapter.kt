package com.yalantis.ucrop

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ws.libs.utils.dp

/**
 * The thumbnails of the images of the multi-image crop screen; the selected one is fully opaque.
 */
class UCropGalleryAdapter(private val list: List<String>) : RecyclerView.Adapter<UCropGalleryAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private var listener: OnItemClickListener? = null
    private var selected = -1

    /** Sets the thumbnail click listener. */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /** The selected position, -1 for none. */
    fun getCurrentSelectPosition(): Int = selected

    /** Selects a position (the caller refreshes the rows). */
    fun setCurrentSelectPosition(position: Int) {
        selected = position
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(56.dp, 56.dp)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        UCropDevelopConfig.imageEngine?.loadImage(holder.imageView.context, list[position], holder.imageView)
        holder.imageView.alpha = if (position == selected) 1f else 0.5f
        holder.imageView.setOnClickListener {
            listener?.onItemClick(holder.absoluteAdapterPosition, it)
        }
    }
}
