/*
 * Shows an audio task as a card. The shared task-info layout wraps this holder's content view, and
 * onBind fills a grid of audio items from the task's taskInfos. The onClickPlay callback is handed
 * to the sub-item adapter. Tags come from the task's JSON params, which are parsed again on every
 * read. Tapping the card opens the audio result screen, but only when taskStatus is 3.
 */
package com.fenribex.ai.module.task.ui.list.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.diver.GridItemDecoration
import com.fenribex.ai.module.task.calculator.TagColletor
import com.fenribex.ai.module.task.databinding.ItemTaskAudioContentBinding
import com.fenribex.ai.module.task.entity.AudioTaskParams
import com.fenribex.ai.module.task.ui.list.adapter.AudioTaskSubAdapter
import com.fenribex.ai.module.task.widget.waveform.AudioSpectrumView
import com.ws.libs.utils.getDp
import router.ArouterRouterHelper

class TaskAudioViewHolder(
    activity: Activity,
    parent: ViewGroup,
    val onClickPlay: (AppCompatImageView, AudioSpectrumView, TextView) -> Unit
) : TaskInfoViewHolder(activity, createView(parent), parent) {
    /**
     * The binding is lazy so that it attaches only after the base constructor has put this view at
     * index 0 of llContent, which is where contentView reads it from.
     */
    private val binding: ItemTaskAudioContentBinding by lazy { ItemTaskAudioContentBinding.bind(contentView) }
    private val params: AudioTaskParams?
        get() = with(taskEntity) {
            try {
                // Bad JSON is logged and gives null, so the tag collector receives null params.
                Gson().fromJson(this.params, AudioTaskParams::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }


    companion object {
        /**
         * This runs inside the base-constructor argument, before the holder exists, so it has to
         * live in the companion.
         */
        fun createView(parent: ViewGroup): View {
            return ItemTaskAudioContentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }
    }

    override val tag: List<String>
        get() = TagColletor.getAudioTags(params)


    override fun onBind() {
        super.onBind()
        // A null taskInfos counts as 0, which falls into the two-column case.
        val size = taskEntity.taskInfos?.size ?: 0
        // A single audio takes the whole row, otherwise two columns
        val spanCount = if (size == 1) 1 else 2
        binding.rvAudios.layoutManager = GridLayoutManager(binding.root.context, spanCount)
        val adapter = AudioTaskSubAdapter(taskEntity, onClickPlay)
        binding.rvAudios.adapter = adapter
        // Holders are reused, so without this guard every rebind would stack another 2dp spacing
        // decoration.
        if (binding.rvAudios.itemDecorationCount == 0) {
            binding.rvAudios.addItemDecoration(
                GridItemDecoration(
                    getDp(2),
                    0, 0
                )
            )
        }
        adapter.submitList(taskEntity.taskInfos.orEmpty())

        // Tasks in any status other than 3 ignore the tap.
        infoBinding.root.onLightClickListener {
            if (taskEntity.taskStatus == 3) {
                ArouterRouterHelper.getInstance().build("/module_task/audio_result_activity")
                    .withInt("ARG_INDEX", 0)
                    .withSerializable("ARG_ENTITY", taskEntity)
                    .navigation()
            }
        }
    }
}
