/*
 * Shows a video task as a grid of sub-items beneath the shared task info. onBind picks a size
 * calculator by sub-item count and sets span count and spacing. It installs a fresh adapter that
 * receives the holder's failed-click callback. onContentBind decides per update whether to run
 * this full rebuild or the base class's lighter content bind. prompt returns the effect title for
 * effect videos.
 */
package com.fenribex.ai.module.task.ui.list.viewholder

import ArouterRouterHolder.ArouterRouterHelper
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.task.calculator.AllRatioSizeCalculator
import com.fenribex.ai.module.task.calculator.TagColletor
import com.fenribex.ai.module.task.calculator.VideoSizeCalculator
import com.fenribex.ai.module.task.databinding.ItemTaskVideoContentBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.getAssetSize
import com.fenribex.ai.module.task.entity.getVideoUserData
import com.fenribex.ai.module.task.entity.VideoTaskParams
import com.fenribex.ai.module.task.ui.list.adapter.VideoTaskSubAdapter
import com.ws.libs.utils.getDp
import com.fenribex.ai.module.common.ui.dialog.GridSpacingItemDecoration

class TaskVideoViewHolder(activity: Activity, parent: ViewGroup) :
    TaskInfoViewHolder(activity, createView(parent), parent) {
    companion object {
        fun createView(parent: ViewGroup): View {
            return ItemTaskVideoContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        }
    }

    /**
     * Lazy, so it must not be read before the base class has set contentView.
     */
    private val binding: ItemTaskVideoContentBinding by lazy { ItemTaskVideoContentBinding.bind(contentView) }

    /**
     * On malformed params JSON it prints the stack trace and returns null.
     */
    private fun getParams(): VideoTaskParams? {
        val entity: TaskEntity = taskEntity
        return runCatching { Gson().fromJson(entity.params, VideoTaskParams::class.java) }.recoverCatching {
            it.printStackTrace()
            null
        }.getOrNull()
    }

    override val tag: List<String> get() {
        return TagColletor.getVideoTags(taskEntity, getParams())
    }

    override fun onBind() {
        super.onBind()
        with(binding) {

            // Exactly one sub-item uses VideoSizeCalculator. Any other count, and a null list
            // (null == 1 is false), uses AllRatioSizeCalculator.
            val calculator = when {
                taskEntity.taskInfos?.size == 1 -> {
                    VideoSizeCalculator()
                }

                else -> {
                    AllRatioSizeCalculator()
                }
            }

            val (maxWidth, maxHeight) = taskEntity.getAssetSize()
            // Defaults to a quantity of 1 when params or qty are missing.
            calculator.update(maxWidth.toInt(), maxHeight.toInt(), getParams()?.qty ?: 1)
            rvVideo.layoutManager = GridLayoutManager(root.context, calculator.getSpanCount())

            val adapter = VideoTaskSubAdapter(
                taskEntity,
                maxWidth.toInt(),
                maxHeight.toInt()
            ) { }
            // Passes the holder's failure callback to the adapter, so taps on failed sub-items
            // reach the same handler.
            adapter.myOnFailedClick = onFailedClick
            adapter.submitList(adapter.data.taskInfos ?: emptyList())
            rvVideo.adapter = adapter

            // Drops the decoration from the previous bind, so exactly one spacing decoration stays
            // on the recycled grid.
            if (rvVideo.itemDecorationCount > 0) {
                rvVideo.removeItemDecorationAt(0)
            }
            rvVideo.addItemDecoration(
                GridSpacingItemDecoration(
                    calculator.getSpanCount(),
                    4.getDp(),
                    false
                )
            )
            // Only a single-item task makes the info area open the video result screen, and only
            // while taskStatus is 3.
            if ((taskEntity.taskInfos?.size ?: 0) == 1) {
                infoBinding.llContent.onLightClickListener {
                    if (taskEntity.taskStatus == 3) {
                        ArouterRouterHelper.getInstance()
                            .build("/module_task/video_result_activity")
                            .withInt("ARG_INDEX", 0)
                            .withSerializable("ARG_ENTITY", taskEntity)
                            .navigation()
                    }
                }
            } else {
                // Removes a listener a recycled holder may still hold from a single-item task.
                infoBinding.llContent.setOnClickListener(null)
            }
        }
    }

    /**
     * For effect_video, returns the title from the parsed user data. It is null if params,
     * userData or the title is missing, with no fallback to the base prompt.
     */
    override val prompt: String? get() {
        if (taskEntity.taskType == "effect_video") {
            val videoUserData = getParams()?.userData?.getVideoUserData()
            return videoUserData?.title
        }
        return super.prompt
    }

    /**
     * Because && binds tighter than ||, the light path runs for (completed and fewer than 2
     * items), or all failed, or (all status 4 and fewer than 2 items). all is true on an empty
     * list, so an empty list takes the light path. A null list makes every flag false and leads to
     * onBind. Example: two items both status 1 take the light path; two items both status 3
     * rebuild.
     */
    override fun onContentBind(taskEntity: TaskEntity) {
        val completed = taskEntity.taskInfos?.all { it.status == 3 } ?: false
        val allFailed = taskEntity.taskInfos?.all { it.status == 1 } ?: false
        val allFinished = taskEntity.taskInfos?.all { it.status == 4 } ?: false
        // When taskStatus is 5 with fewer than two items, the full rebuild always runs, before the
        // status checks.
        if (taskEntity.taskStatus == 5 && (taskEntity.taskInfos?.size ?: 0) < 2) {
            onBind()
            return
        }
        if (completed && (taskEntity.taskInfos?.size
                ?: 0) < 2 || allFailed || allFinished && (taskEntity.taskInfos?.size ?: 0) < 2
        ) {
            super.onContentBind(taskEntity)
        } else {
            onBind()
        }
    }
}
