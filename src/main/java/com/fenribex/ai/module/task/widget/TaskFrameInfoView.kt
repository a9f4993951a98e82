/*
 * Shows a task's prompt text beside a horizontal strip of at most five preview thumbnails. The
 * overload of setData that takes a task entity fills the strip and routes taps to the video or
 * image preview screen, using the task's share id and its last video's download URL. The overload
 * that takes raw params fills the strip with no tap handling. setPrompt either takes the text
 * directly or reads it from JSON params chosen by task type, then sets up the expandable prompt
 * view, its tap toggle and its long-press popup.
 */
package com.fenribex.ai.module.task.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.isImageType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.replaceReferencePlaceholders
import com.fenribex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.fenribex.ai.module.common.helper.arouter.forwardToVideoPreviewActivity
import com.fenribex.ai.module.task.common.getWorkPreviewItems
import com.fenribex.ai.module.task.common.toPreviewItems
import com.fenribex.ai.module.task.databinding.ViewTaskFrameInfoBinding
import com.fenribex.ai.module.task.entity.AudioTaskParams
import com.fenribex.ai.module.task.entity.PhotoTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskPreviewItem
import com.fenribex.ai.module.task.entity.VideoTaskParams
import com.fenribex.ai.module.task.pop.PromptPopup
import java.lang.ref.WeakReference

class TaskFrameInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true makes the layout's children direct children of this
     * LinearLayout.
     */
    private val binding = ViewTaskFrameInfoBinding.inflate(LayoutInflater.from(context), this, true)
    private val previewAdapter = TaskPreviewAdapter()
    /**
     * Held weakly so this view does not keep a finished activity alive; the tap handler checks it
     * at tap time and ignores the tap if the activity is gone.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * These two fields are stored by setData and read by the tap handler; the raw-params overload
     * resets both to null.
     */
    private var previewShareId: String? = null
    private var previewVideoDownloadUrl: String? = null

    init {
        orientation = HORIZONTAL
        binding.rvPreview.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = previewAdapter
            // Turning off item animations keeps the strip from animating each time a new list is
            // submitted.
            it.itemAnimator = null
        }
    }

    fun setData(taskEntity: TaskEntity, activity: Activity) {
        activityRef = WeakReference(activity)
        this.previewShareId = taskEntity.shareId
        this.previewVideoDownloadUrl = taskEntity.lastVideoFileInfo?.download_url
        previewAdapter.shareId = previewShareId
        // The handler resolves the activity and the share fields only when a tap happens, not when
        // it is assigned.
        previewAdapter.onItemClick = { item ->
            val currentActivity = activityRef?.get()
            if (currentActivity != null) {
                if (item.isVideo) {
                    forwardToVideoPreviewActivity(
                        currentActivity,
                        item.width,
                        item.height,
                        item.imageUri,
                        previewVideoDownloadUrl.orEmpty(),
                        previewShareId
                    )
                } else {
                    forwardToImagePreviewActivity(
                        currentActivity,
                        item.title,
                        item.width,
                        item.height,
                        item.imageUri,
                        previewShareId,
                        item.isFieldId
                    )
                }
            }
        }
        submitPreviewItems(taskEntity.toPreviewItems())
    }

    /**
     * Everything the entity overload set is cleared so that a reused view cannot open the previous
     * task's previews; taps on these items do nothing.
     */
    fun setData(activity: Activity, params: String, taskType: String) {
        activityRef = WeakReference(activity)
        previewShareId = null
        previewVideoDownloadUrl = null
        previewAdapter.shareId = null
        previewAdapter.onItemClick = null
        submitPreviewItems(getWorkPreviewItems(taskType, params))
    }

    fun setPrompt(
        context: Context,
        prompt: String?,
        canExpand: Boolean = true,
        maxLine: Int = 2,
        onClickListener: ((String) -> Unit)? = null,
        onLongClickListener: ((String) -> Unit)? = null
    ) {
        // A null prompt and an empty prompt both end up hidden.
        val safeText = prompt.orEmpty()
        val hasPrompt = safeText.isNotEmpty()
        binding.tvPrompt.apply {
            // Old listeners and the highlight are cleared first because the view can be bound
            // again with different arguments, and stale handlers would otherwise remain.
            setOnClickListener(null)
            setOnLongClickListener(null)
            clearHighlight()
            if (!hasPrompt) {
                isVisible = false
                setText("")
                // apply is inline, so this return leaves setPrompt itself.
                return
            }
            isVisible = true
            val promptText = safeText.replaceReferencePlaceholders(context)
            val promptString = promptText.toString()
            // Tracks the expanded state reported by the text view
            var isExpanded = false
            // The text view reports its state back through this callback, so the tap toggle flips
            // from the actual current state.
            val onExpandChange: (Boolean) -> Unit = { isExpanded = it }
            // Each bind starts collapsed.
            setText(promptText, isExpanded, onExpandChange)
            setMaxExpandLine(maxLine)
            setCanExpand(canExpand)
            // Long press is enabled only when a listener is passed; it shows a PromptPopup
            // anchored on the prompt view and returns true to consume the event.
            if (onLongClickListener != null) {
                setOnLongClickListener {
                    val popup = PromptPopup(context, promptString)
                    popup.setOnDismissListener { clearHighlight() }
                    popup.show(binding.tvPrompt)
                    true
                }
            }
            setOnClickListener {
                // For example, a tap while collapsed (false) calls setText with true to expand;
                // when canExpand is false, the tap only forwards to the listener.
                if (canExpand) setText(promptText, !isExpanded, onExpandChange)
                onClickListener?.invoke(promptString)
            }
        }
    }

    fun setPrompt(context: Context, params: String, taskType: String) {
        // The params class depends on the task type: video, then image, and audio for anything
        // else. A parse failure prints the stack trace and gives null, which hides the prompt.
        val prompt = when {
            taskType.isVideoType() -> runCatching { Gson().fromJson(params, VideoTaskParams::class.java) }
                .recoverCatching {
                    it.printStackTrace()
                    null
                }.getOrNull()?.prompt
            taskType.isImageType() -> runCatching { Gson().fromJson(params, PhotoTaskParams::class.java) }
                .recoverCatching {
                    it.printStackTrace()
                    null
                }.getOrNull()?.prompt
            else -> runCatching { Gson().fromJson(params, AudioTaskParams::class.java) }
                .recoverCatching {
                    it.printStackTrace()
                    null
                }.getOrNull()?.prompt
        }
        // The defaults apply here: expandable, two lines, no listeners.
        setPrompt(context, prompt)
    }

    private fun submitPreviewItems(previewItems: List<TaskPreviewItem>) {
        // Visibility depends on the full list, but only the first five items are shown; a list of
        // 8 shows 5, and an empty list hides the strip.
        binding.rvPreview.isVisible = previewItems.isNotEmpty()
        previewAdapter.submitList(previewItems.take(MAX_PREVIEW_ITEMS))
    }

    private companion object {
        const val MAX_PREVIEW_ITEMS = 5
    }
}
