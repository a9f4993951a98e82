/*
 * Binds TaskPreviewItem values into thumbnail rows. Each row loads its image through
 * loadReferenceImg using the item's URI, flags and the adapter's current share id. A row can be
 * clicked only when a click handler is set.
 */
package com.fenribex.ai.module.task.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.task.databinding.ItemTaskPreviewBinding
import com.fenribex.ai.module.task.entity.TaskPreviewItem
import com.fenribex.ai.module.task.manager.loadReferenceImg

class TaskPreviewAdapter : BindAdapter<TaskPreviewItem, ItemTaskPreviewBinding>() {

    /**
     * While this is null, rows are neither clickable nor focusable.
     */
    var onItemClick: ((TaskPreviewItem) -> Unit)? = null

    /**
     * This is read at bind time, so it must be set before the list is submitted; rows that are
     * already bound keep the old value until they are bound again.
     */
    var shareId: String? = null

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemTaskPreviewBinding =
        ItemTaskPreviewBinding::inflate

    override fun ItemTaskPreviewBinding.onBindView(
        item: TaskPreviewItem,
        position: Int
    ) {
        val context = root.context
        val itemShareId = shareId
        loadReferenceImg(
            context,
            item.imageUri,
            ivPreview,
            item.isFieldId,
            item.isVideo,
            itemShareId
        )
        // An empty title gives no content description rather than an empty one.
        ivPreview.contentDescription = item.title.takeIf { it.isNotEmpty() }
        // The handler is read once so that the clickable flag, the focusable flag and the listener
        // all agree for this bind.
        val itemClick = onItemClick
        root.apply {
            isClickable = itemClick != null
            isFocusable = itemClick != null
            setOnClickListener(if (itemClick != null) View.OnClickListener { itemClick(item) } else null)
        }
    }
}
