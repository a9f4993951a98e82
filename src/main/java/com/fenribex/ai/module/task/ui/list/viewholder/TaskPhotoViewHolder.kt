/*
 * Shows a photo task as a grid of sub-items beneath the shared task info that TaskInfoViewHolder
 * provides. On each bind, the task's params JSON is parsed into PhotoTaskParams. The grid's span
 * count comes from AllRatioSizeCalculator, sized by the task's asset size and the requested
 * quantity. The grid gets a fresh adapter and one spacing decoration. For a single-item task, the
 * info area opens the photo result screen.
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
import com.fenribex.ai.module.task.databinding.ItemTaskPhotoContentBinding
import com.fenribex.ai.module.task.entity.PhotoTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.getAssetSize
import com.fenribex.ai.module.task.ui.list.adapter.PhotoTaskSubAdapter
import com.ws.libs.utils.getDp
import com.fenribex.ai.module.common.ui.dialog.GridSpacingItemDecoration

class TaskPhotoViewHolder(activity: Activity, parent: ViewGroup) :
    TaskInfoViewHolder(activity, createView(parent), parent) {
    companion object {
        fun createView(parent: ViewGroup): View {
            return ItemTaskPhotoContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        }
    }

    /**
     * Bound lazily over contentView, so the first access must come after the base class has set
     * contentView.
     */
    private val binding: ItemTaskPhotoContentBinding by lazy { ItemTaskPhotoContentBinding.bind(contentView) }

    /**
     * Parses taskEntity.params again on every call. Malformed JSON prints its stack trace and
     * yields null, so callers must handle a null result.
     */
    private fun getParams(): PhotoTaskParams? {
        val entity: TaskEntity = taskEntity
        return runCatching { Gson().fromJson(entity.params, PhotoTaskParams::class.java) }.recoverCatching {
            it.printStackTrace()
            null
        }.getOrNull()
    }

    /**
     * Recomputed on every read, which also re-parses params each time.
     */
    override val tag: List<String> get() {
        return TagColletor.getPhotoTags(taskEntity.taskType, getParams())
    }

    override fun onBind() {
        super.onBind()
        with(binding) {

            val calculator = AllRatioSizeCalculator()

            val (maxWidth, maxHeight) = taskEntity.getAssetSize()
            // Falls back to a quantity of 4 when params fail to parse or carry no qty.
            calculator.update(maxWidth.toInt(), maxHeight.toInt(), getParams()?.qty ?: 4)
            // getSpanCount is read only after update, so the span count reflects this task's size
            // and quantity.
            rvPhotos.layoutManager = GridLayoutManager(root.context, calculator.getSpanCount())

            val adapter = PhotoTaskSubAdapter(
                taskEntity,
                maxWidth.toInt(),
                maxHeight.toInt()
            ) { }
            // A null taskInfos list is submitted as empty, which gives an empty grid instead of a
            // crash.
            adapter.submitList(adapter.data.taskInfos ?: emptyList())
            rvPhotos.adapter = adapter

            // A recycled holder still carries the decoration from its last bind. Removing it first
            // keeps spacing from stacking, so there is one decoration per bind.
            if (rvPhotos.itemDecorationCount > 0) {
                rvPhotos.removeItemDecorationAt(0)
            }
            rvPhotos.addItemDecoration(
                GridSpacingItemDecoration(
                    calculator.getSpanCount(),
                    4.getDp(),
                    false
                )
            )
            // The info area is clickable only when there is exactly one sub-item. A null list
            // counts as 0.
            if ((taskEntity.taskInfos?.size ?: 0) == 1) {
                infoBinding.llContent.onLightClickListener {
                    // Navigates only when taskStatus is 3 at click time. It always opens index 0,
                    // the single item.
                    if (taskEntity.taskStatus == 3) {
                        ArouterRouterHelper.getInstance()
                            .build("/module_task/photo_result_activity")
                            .withInt("ARG_INDEX", 0)
                            .withSerializable("ARG_ENTITY", taskEntity)
                            .navigation()
                    }
                }
            } else {
                // Clears any listener left over from an earlier bind of this recycled holder.
                infoBinding.llContent.setOnClickListener(null)
            }
        }
    }
}
