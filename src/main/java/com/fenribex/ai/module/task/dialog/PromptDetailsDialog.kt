/*
 * Shows a task's prompt, reference previews and tags in a bottom sheet. The companion show()
 * builds the dialog, keeps the callbacks and share flag on the instance, and puts the TaskEntity
 * into the arguments bundle. onInitialize reads the entity back, fills the preview strip, labels
 * and prompt text, and decides which buttons are visible. Tapping a preview opens the image or
 * video preview screen. Regenerate and Edit Again run their callback and then dismiss the sheet.
 */
package com.fenribex.ai.module.task.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.MyBaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.replaceReferencePlaceholders
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.fenribex.ai.module.common.helper.arouter.forwardToVideoPreviewActivity
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.calculator.getTags
import com.fenribex.ai.module.task.common.getWorkPreviewItems
import com.fenribex.ai.module.task.databinding.DialogTaskPromptDetailsBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.getPrompt
import com.fenribex.ai.module.task.widget.TaskPreviewAdapter
import com.ws.libs.utils.copyToClipboard

class PromptDetailsDialog : MyBaseBottomSheetDialog() {
    /**
     * The provider is handed to the base sheet via setViewProvider while the delegate is being
     * created.
     */
    private val binding by ViewBindingProvider(DialogTaskPromptDetailsBinding::class.java).also {
        setViewProvider(it)
    }

    private val previewAdapter = TaskPreviewAdapter()
    /**
     * The callbacks default to no-ops, so they can be invoked without null checks when show()
     * callers leave them out.
     */
    private var onSave: (String) -> Unit = {}
    private var onRegenerate: () -> Unit = {}
    private var onEditAgain: () -> Unit = {}
    /**
     * When true, onInitialize hides both Regenerate and Edit Again.
     */
    private var isShare = false
    private var taskEntity: TaskEntity? = null
    /**
     * Both preview fields are filled only when a preview item is tapped, from the entity current
     * at that moment.
     */
    private var previewShareId: String? = null
    private var previewVideoDownloadUrl: String? = null

    // Lets the parent sheet take over the drag once the prompt can't scroll further in that direction.
    @SuppressLint("ClickableViewAccessibility")
    private fun initPromptScrollBehavior() = with(binding) {
        // The last Y position is kept across events so each move yields a per-event delta rather
        // than a distance from the first touch.
        var lastTouchY = 0f
        scrollView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    lastTouchY = event.y
                    // On down, the scroll view claims the gesture so the sheet does not start
                    // dragging straight away.
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }

                android.view.MotionEvent.ACTION_MOVE -> {
                    val dy = event.y - lastTouchY
                    lastTouchY = event.y
                    val canScrollUp = scrollView.canScrollVertically(-1)
                    val canScrollDown = scrollView.canScrollVertically(1)
                    // A positive dy means the finger moved down, which reveals content above. For
                    // example, going from y=300 to y=320 gives dy=20; if the view is already at
                    // the top, canScrollUp is false, so shouldAllow is true.
                    val scrollingUp = dy > 0
                    val scrollingDown = dy < 0

                    val shouldAllow = if (scrollingUp && !canScrollUp) {
                        true
                    } else if (scrollingDown && !canScrollDown) {
                        true
                    } else {
                        false
                    }

                    // The flag is inverted: the parent may intercept only when the prompt cannot
                    // scroll any further in the drag direction.
                    v.parent?.requestDisallowInterceptTouchEvent(!shouldAllow)
                }

                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event to the ScrollView's own scrolling.
            false
        }
    }

    private fun initViewByParams() = with(binding) {
        // With no entity, the preview strip and labels are left as laid out, but the two buttons
        // are still wired.
        taskEntity?.let { entity ->
            val previewItems = getWorkPreviewItems(
                entity.taskType,
                entity.params,
                entity
            )
            rvPreview.layoutManager = LinearLayoutManager(rvPreview.context, RecyclerView.HORIZONTAL, false)
            rvPreview.adapter = previewAdapter
            rvPreview.itemAnimator = null
            // An empty preview list hides both the strip and its label.
            rvPreview.isVisible = previewItems.isNotEmpty()
            tvRefPhotoLabel.isVisible = previewItems.isNotEmpty()
            previewAdapter.submitList(previewItems)
            previewAdapter.onItemClick = { item ->
                previewShareId = entity.shareId
                previewVideoDownloadUrl = entity.lastVideoFileInfo?.download_url
                previewAdapter.shareId = previewShareId
                if (item.isVideo) {
                    forwardToVideoPreviewActivity(
                        requireActivity(),
                        item.width,
                        item.height,
                        item.imageUri,
                        previewVideoDownloadUrl ?: "",
                        previewShareId
                    )
                } else {
                    forwardToImagePreviewActivity(
                        requireActivity(),
                        item.title,
                        item.width,
                        item.height,
                        item.imageUri,
                        previewShareId
                    )
                }
            }

            val labels = entity.getTags()
            // Null and empty tag lists both hide the layout, and setLabels still gets an empty
            // list.
            labelsLayout.isVisible = !labels.isNullOrEmpty()
            labelsLayout.setLabels(labels ?: emptyList())
        }
        btnRegenerate.onLightClickListener {
            onRegenerate()
            dismiss()
        }

        btnEditAgain.onLightClickListener {
            onEditAgain()
            dismiss()
        }
    }

    override fun onInitialize() = with(binding) {
        // The safe cast yields null when the key is absent or holds another type, and everything
        // after it reads the entity null-safely.
        taskEntity = arguments?.getSerializable("ARG_ENTITY") as? TaskEntity

        initViewByParams()
        // The copy icon is hidden only for refer_image_to_video tasks.
        ivCopy.isVisible = taskEntity?.taskType != "refer_image_to_video"
        // With a null entity the type checks pass, so visibility then depends on isShare alone.
        btnRegenerate.isVisible =
            !isShare && taskEntity?.taskType != "video_super_resolution" && taskEntity?.taskType != "fenribex_agent_general"
        btnEditAgain.isVisible =
            !isShare && taskEntity?.taskType != "fenribex_agent_general"
        // The displayed text has reference placeholders replaced, while the copy action below
        // copies the raw prompt.
        tvPrompt.text = taskEntity?.getPrompt().replaceReferencePlaceholders(root.context)
        initPromptScrollBehavior()

        ivCopy.onLightClickListener {
            copyToClipboard(taskEntity?.getPrompt() ?: "", root.context, getStr(R.string.copy_success))
        }
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        dialog?.window?.setDimAmount(0f)
    }

    companion object {
        fun show(
            fm: FragmentManager,
            data: TaskEntity,
            onShow: () -> Unit = {},
            onHide: () -> Unit = {},
            onSave: (String) -> Unit = {},
            onRegenerate: () -> Unit = {},
            onEditAgain: () -> Unit = {},
            isShare: Boolean = false,
        ) {
            // Callbacks, listeners and arguments are all set before show() so they are in place
            // when onInitialize runs.
            PromptDetailsDialog().apply {
                this.onSave = onSave
                this.onRegenerate = onRegenerate
                this.onEditAgain = onEditAgain
                this.isShare = isShare
                onShowListener = android.content.DialogInterface.OnShowListener { onShow() }
                onDismissListener = android.content.DialogInterface.OnDismissListener { onHide() }
                arguments = Bundle().apply {
                    putSerializable("ARG_ENTITY", data)
                }
            }.show(fm, "PromptDetailsDialog")
        }
    }
}
