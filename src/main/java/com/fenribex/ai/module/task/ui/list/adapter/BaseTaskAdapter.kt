/*
 * Builds a view holder for each item type by matching the item's itemType against TaskType values,
 * and hooks every holder's callbacks to the adapter's callback properties as soon as the holder is
 * created. Because each holder lambda reads the property when it fires, assigning a new callback
 * later also reaches holders that already exist. Binding passes the item to the holder's onBind
 * only when it is a TaskEntity.
 */
package com.fenribex.ai.module.task.ui.list.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.TaskItemType
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.ui.list.viewholder.BaseTaskViewHolder
import com.fenribex.ai.module.task.ui.list.viewholder.TaskAgentViewHolder
import com.fenribex.ai.module.task.ui.list.viewholder.TaskAudioViewHolder
import com.fenribex.ai.module.task.ui.list.viewholder.TaskMoreViewHolder
import com.fenribex.ai.module.task.ui.list.viewholder.TaskPhotoViewHolder
import com.fenribex.ai.module.task.ui.list.viewholder.TaskVideoViewHolder
import com.fenribex.ai.module.task.ui.list.viewholder.UnknownTaskViewHolder
import com.fenribex.ai.module.task.widget.waveform.AudioSpectrumView

/**
 * The task list's rows: one view holder per task type (NO_MORE is the end-of-list row), each
 * handed the adapter's callbacks when it is made. Only task rows are bound.
 */
open class BaseTaskAdapter<T : TaskItemType>(
    private val activity: Activity,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseTaskViewHolder>(diffCallback) {

    /**
     * The defaults are empty lambdas, so a holder can call any of these before the screen assigns
     * them.
     */
    var onDelTask: (String, Boolean) -> Unit = { _, _ -> }

    var onSavePrompts: (TaskEntity) -> Unit = {}

    /**
     * Unlike the other callbacks this one is nullable. While it is null, failed-task clicks are
     * dropped by ?.invoke.
     */
    var onFailedClick: ((TaskInfo) -> Unit)? = null

    var onEdit: (Int, TaskEntity) -> Unit = { _, _ -> }

    var onRegenerate: (TaskEntity) -> Unit = {}

    var onIdleTaskClicker: (TaskEntity) -> Unit = {}

    /**
     * Handed to audio holders when they are created. It receives the play button, the spectrum
     * view and the text view of the row.
     */
    var onClickPlay: (AppCompatImageView, AudioSpectrumView, TextView) -> Unit = { _, _, _ -> }

    /**
     * The view type is the item's taskItemType.itemType, compared in onCreateViewHolder with the
     * TaskType values. A value that matches none of them gets UnknownTaskViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).taskItemType.itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTaskViewHolder {
        val holder = when (viewType) {
            TaskType.PHOTO.itemType -> TaskPhotoViewHolder(activity, parent)
            TaskType.VIDEO.itemType -> TaskVideoViewHolder(activity, parent)
            // Only the audio holder gets the play callback, passed to its constructor instead of
            // being assigned afterwards.
            TaskType.AUDIO.itemType -> TaskAudioViewHolder(activity, parent) { iv, wv, tv -> onClickPlay(iv, wv, tv) }
            TaskType.AGENT.itemType -> TaskAgentViewHolder(activity, parent)
            TaskType.NO_MORE.itemType -> TaskMoreViewHolder(parent)
            else -> UnknownTaskViewHolder(parent)
        }
        // Each holder callback wraps the adapter property instead of copying its value, so
        // replacing, for example, onDelTask after rows exist still takes effect.
        holder.onDelTask = { taskId, needDialog -> onDelTask(taskId, needDialog) }
        holder.onSavePrompts = { onSavePrompts(it) }
        holder.onFailedClick = { onFailedClick?.invoke(it) }
        holder.onEdit = { type, task -> onEdit(type, task) }
        holder.onRegenerate = { onRegenerate(it) }
        holder.onIdleTaskClicker = { onIdleTaskClicker(it) }
        return holder
    }

    /**
     * Items that are not a TaskEntity are skipped, and their holder keeps the layout it was
     * created with.
     */
    override fun onBindViewHolder(holder: BaseTaskViewHolder, position: Int) {
        (getItem(position) as? TaskEntity)?.let { holder.onBind(it) }
    }
}
