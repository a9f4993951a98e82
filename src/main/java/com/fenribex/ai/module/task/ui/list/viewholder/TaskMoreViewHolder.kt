/*
 * Supplies the list row that shows the no-more layout. createView inflates that layout without
 * attaching it to the parent, so the RecyclerView can attach it. onBind only binds the layout to
 * itemView and sets no data.
 */
package com.fenribex.ai.module.task.ui.list.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenribex.ai.module.task.databinding.ItemNoMoreBinding

class TaskMoreViewHolder(parent: ViewGroup) : BaseTaskViewHolder(createView(parent)) {
    companion object {
        fun createView(parent: ViewGroup): View {
            return ItemNoMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        }
    }

    override fun onBind() {
        ItemNoMoreBinding.bind(itemView)
    }
}
