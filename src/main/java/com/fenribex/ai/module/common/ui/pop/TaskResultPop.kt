/*
 * Popup that reports a finished task just below the status bar. The constructor inflates the
 * layout, sets the popup to full width, wires the view button and fills the views through
 * updateUI. updateUI can be called again with a newer task to reuse the same popup; it also
 * replaces category, which the button reads when clicked. show places the popup only while the
 * activity is still alive.
 */
package com.fenribex.ai.module.common.ui.pop

import ArouterRouterHolder.ArouterRouterHelper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.databinding.PopTaskResultBinding
import com.fenribex.ai.module.common.entity.TaskDetails
import com.fenribex.ai.module.common.entity.isAudioType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp

/**
 * Popup pinned to the top of the main screen when a task ends: its cover (or the type's default
 * cover), whether it succeeded, and a button that opens the task tab. The caller dismisses it.
 */
class TaskResultPop(
    val context: AppCompatActivity,
    taskDetail: TaskDetails
) : PopupWindow() {

    private val binding = PopTaskResultBinding.inflate(LayoutInflater.from(context))
    /**
     * A var so the button opens the category of the last task passed to updateUI, not the one
     * given at construction.
     */
    private var category = taskDetail.category

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Touches outside the popup do not dismiss it.
        isOutsideTouchable = false
        // Zero turns off the window's enter and exit animations.
        animationStyle = 0
        contentView = binding.root
        binding.tvBtn.text = context.getString(R.string.view)
        binding.tvBtn.onLightClickListener {
            // Opens the task tab on the task's category.
            ArouterRouterHelper.getInstance()
                .build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                .withInt("category", category)
                .navigation()
            dismiss()
        }
        updateUI(taskDetail)
    }

    fun updateUI(taskDetail: TaskDetails) {
        category = taskDetail.category
        // 3 is a finished task; every later status is a failure.
        val success = taskDetail.taskStatus == 3
        binding.tvTips.text = if (success) {
            context.getString(R.string.generation_successful, "").trim()
        } else {
            context.getString(R.string.generation_failed)
        }
        // Takes the first non-empty cover across all task infos; a null list or no usable cover
        // gives null, which selects a default image.
        val cover = taskDetail.taskInfos?.firstNotNullOfOrNull { it.assetInfo?.cover?.takeIf { c -> c.isNotEmpty() } }
        val isAudio = taskDetail.taskType.isAudioType()
        // For example, a finished audio task with a cover still shows the audio default, and a
        // failed video task shows the video icon on the default background.
        val showCover = success && !isAudio && cover != null
        binding.ivCover.isVisible = showCover
        binding.ivCoverAudioDf.isVisible = !showCover && isAudio
        binding.ivCoverDf.isVisible = !showCover && !isAudio
        // The default background stays visible behind whichever default icon is shown.
        binding.ivCoverDfBk.isVisible = !showCover
        if (showCover) {
            Glide.with(context)
                .load(cover)
                .transform(CenterCrop(), RoundedCorners(8.dp))
                .into(binding.ivCover)
        } else if (isAudio) {
            binding.ivCoverAudioDf.setImageResource(R.drawable.rm_bg_clone)
        } else {
            binding.ivCoverDf.setImageResource(
                if (taskDetail.taskType.isVideoType()) R.drawable.rm_ic56_video else R.drawable.rm_ic56_pic
            )
        }
    }

    fun show(anchorView: View) {
        // showAtLocation throws when the window token is gone; then nothing is shown.
        try {
            if (!context.isFinishing && !context.isDestroyed) {
                // The y offset is the status bar height, so the popup sits just under it.
                showAtLocation(anchorView, Gravity.TOP or Gravity.START, 0, ImmersionBar.getStatusBarHeight(context))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
