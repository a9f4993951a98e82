package com.yalantis.ucrop

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ws.libs.utils.dp

/**
 * The thumbnails of the images of the multi-image crop screen; the selected one is fully opaque.
 */
class OoS_2(private val list: List<String>) : RecyclerView.Adapter<OoS_2.Holder>() {

    interface O0o_2 {
        fun onItemClick(position: Int, view: View)
    }

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private var listener: O0o_2? = null
    private var selected = -1

    /** Sets the thumbnail click listener. */
    fun O0I(listener: O0o_2) {
        this.listener = listener
    }

    /** The selected position, -1 for none. */
    fun O0Q(): Int = selected

    /** Selects a position (the caller refreshes the rows). */
    fun O0B(position: Int) {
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
