/*
 * Supplies a placeholder row for tasks with no specific view type. It inflates its own layout
 * unattached to the parent, and its onBind does nothing.
 */
package com.fenribex.ai.module.task.ui.list.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenribex.ai.module.task.databinding.ItemTaskUnknownBinding

class UnknownTaskViewHolder(parent: ViewGroup) : BaseTaskViewHolder(createView(parent)) {
    companion object {
        fun createView(parent: ViewGroup): View {
            return ItemTaskUnknownBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        }
    }

    /**
     * Intentionally empty, so the row always shows the layout exactly as inflated.
     */
    override fun onBind() {
    }
}
