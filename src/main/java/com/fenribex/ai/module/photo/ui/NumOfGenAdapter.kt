/*
 * Grid adapter that shows each PhotoQuantity as its label text.
 */
package com.fenribex.ai.module.photo.ui

import com.fenribex.ai.module.common.widget.SimpleGridView
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.entity.PhotoQuantity

class NumOfGenAdapter(
    layoutRes: Int,
    elements: MutableList<PhotoQuantity>
) : SimpleGridView.Adapter<PhotoQuantity>(layoutRes, elements) {

    override fun bindView(item: PhotoQuantity, position: Int, indexSelected: Int, holder: SimpleGridView.ViewHolder) {
        // Only the tvName text is set here; position and indexSelected are not used in this
        // binding.
        holder.setText(R.id.tvName, item.label)
    }

}
