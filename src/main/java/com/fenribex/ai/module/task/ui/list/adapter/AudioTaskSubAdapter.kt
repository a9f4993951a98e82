/*
 * Binds each TaskInfo of an audio task to a list row. The row background depends on whether the
 * task has one info or several, and the row shows the total duration. A waveform is loaded per
 * row, and the generating and waveform groups switch as load progress is reported. Taps on play go
 * to the onClickPlay callback, and taps on the row open the audio result screen, both only while
 * taskStatus equals 3.
 */
package com.fenribex.ai.module.task.ui.list.adapter

import router.AppRouter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.extensions.formatMillisToMediaTime
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.task.R
import com.fenribex.ai.module.task.databinding.ItemAudioTaskSubBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.widget.waveform.AudioSpectrumView
import com.ws.libs.utils.getDp

class AudioTaskSubAdapter(
    private val taskEntity: TaskEntity,
    val onClickPlay: (AppCompatImageView, AudioSpectrumView, TextView) -> Unit
) : BindAdapter<TaskInfo, ItemAudioTaskSubBinding>() {

    @SuppressLint("SetTextI18n")
    override fun ItemAudioTaskSubBinding.onBindView(item: TaskInfo, position: Int) {
        // When taskInfos is null this whole block is skipped, so the recycled view keeps the
        // background, duration and waveform state from its previous binding.
        taskEntity.taskInfos?.let { infoList ->
            val key = item.assetInfo?.fileId ?: item.assetInfo?.downloadUrl.hashCode().toString()
            // Scales the metadata duration by 1000, so 2.5 becomes 2500f; missing metadata yields
            // 0.
            val duration = (item.assetInfo?.videoMediaMetadata?.duration ?: 0f) * 1000L
            waveformView.tag = taskEntity.taskId
            Glide.with(root.context)
                .load(if (infoList.size > 1) R.drawable.rm_bg_mutil else R.drawable.rm_bg_one)
                .transform(CenterCrop(), RoundedCorners(getDp(12)))
                .into(ivBlurView)
            tvDuration.text = "/${duration.toLong().formatMillisToMediaTime()}"
            waveformView.loadUrl(
                item.assetInfo?.downloadUrl,
                item.assetInfo?.fileId,
                duration.toLong()
            ) { loadKey, progress ->
                // Only react when this row still shows the waveform that finished loading
                if (waveformView.currentKey == key && key == loadKey) {
                    // Any progress below 1f shows the generating group; only exactly 1f reveals
                    // the waveform, so a value above 1f hides both.
                    generatingGroup.isVisible = progress < 1f
                    waveformGroup.isVisible = progress == 1f
                }
            }
        }
        ivPlay.onLightClickListener {
            // The play callback receives this row's play icon, waveform and time label so the
            // caller can drive them directly.
            if (taskEntity.taskStatus == 3) {
                onClickPlay.invoke(
                    ivPlay,
                    waveformView,
                    tvPlayTime
                )
            }
        }
        root.onLightClickListener {
            if (taskEntity.taskStatus == 3) {
                // The result screen gets this row's position as its index together with the whole
                // task entity, so it can show every info and start at this one.
                AppRouter.getInstance().build("/module_task/audio_result_activity")
                    .withInt("ARG_INDEX", position)
                    .withSerializable("ARG_ENTITY", taskEntity)
                    .navigation()
            }
        }
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAudioTaskSubBinding {
        return ItemAudioTaskSubBinding::inflate
    }
}
