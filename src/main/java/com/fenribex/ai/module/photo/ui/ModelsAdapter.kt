/*
 * Recycler adapter that shows each LargeModel by handing it to the ModelsLayout inside its row.
 */
package com.fenribex.ai.module.photo.ui

import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.widget.SimpleRecyclerView
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.widget.ModelsLayout

class ModelsAdapter(
    layoutRes: Int,
    elements: MutableList<LargeModel>
) : SimpleRecyclerView.Adapter<LargeModel>(layoutRes, elements) {

    override fun bindView(item: LargeModel, position: Int, indexSelected: Int, holder: SimpleRecyclerView.ViewHolder) {
        val view = holder.getView<ModelsLayout>(R.id.modelsLayout)
        // A row with no modelsLayout view is skipped instead of failing; the position and
        // selection index do not affect binding.
        if (view != null) {
            view.setData(item)
        }
    }

}
