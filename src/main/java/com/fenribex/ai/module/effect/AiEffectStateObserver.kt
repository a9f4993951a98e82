package com.fenribex.ai.module.effect

/**
 * Draws the upload strip from the view model's items: after a delegate change the strip is
 * rebuilt, otherwise only the rows that differ from the last rendered list are updated.
 */
internal suspend fun AiEffectNewActivity.observeEffectState() {
    viewModel.uploadItems.collect { items ->
        uploadController.submitList(items)
        val last = lastRenderedItemsRef
        if (last == null) {
            binding.uploadImagesLayout.notifyDataChanged(shouldResetUploadListPosition)
            shouldResetUploadListPosition = false
        } else {
            notifyUploadItemsDiff(last, items)
        }
        lastRenderedItemsRef = items
        lastRenderedItemCount = items.size
        updateCreateButton()
    }
}
