/*
 * Renders an agent task as a grid of sub-results inside the task-info row, whose content area is
 * inflated from the agent layout in createView. onContentBind replaces the base status dispatch:
 * on each bind it sizes the grid from the qty in the task's JSON params, fills a new
 * AgentTaskSubAdapter with the task infos, and makes the row open the result screen only for
 * single-result tasks.
 */
package com.fenribex.ai.module.task.ui.list.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.task.calculator.getAgentTags
import com.fenribex.ai.module.task.databinding.ItemTaskAgentContentBinding
import com.fenribex.ai.module.task.entity.AgentTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.ui.list.adapter.AgentTaskSubAdapter
import router.ArouterRouterHelper

class TaskAgentViewHolder(activity: Activity, parent: ViewGroup) :
    TaskInfoViewHolder(activity, createView(parent), parent) {

    private val binding: ItemTaskAgentContentBinding by lazy {
        ItemTaskAgentContentBinding.bind(contentView)
    }

    /**
     * Parsed from taskEntity.params on every access; any parse error is printed and yields null,
     * which the grid treats as one column.
     */
    private val params: AgentTaskParams?
        get() = try {
            Gson().fromJson(taskEntity.params, AgentTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

    override val tag: List<String> get() {
        return taskEntity.getAgentTags()
    }

    override fun showDelDialog(): Boolean {
        return true
    }

    override fun onBind() {
        super.onBind()
    }

    override fun onBindProgress() {
        contentView.visibility = View.VISIBLE
        onBind()

    }

    /**
     * Overrides without calling super, so the executing, success or failed choice from
     * BaseTaskViewHolder is not made here.
     */
    override fun onContentBind(taskEntity: TaskEntity) {
        binding.rvAgent.layoutManager =
            GridLayoutManager(binding.root.context, params?.qty ?: 1)

        binding.rvAgent.adapter = AgentTaskSubAdapter(taskEntity).apply {
            // Copied at bind time, so a later change to onFailedClick reaches this adapter only on
            // the next bind.
            myOnFailedClick = onFailedClick
            submitList(data.taskInfos ?: listOf())
        }

        // Only single-result tasks open the result screen, at that one result (index 0).
        if (taskEntity.taskInfos?.size == 1) {
            infoBinding.llContent.onLightClickListener {
                val info = taskEntity.taskInfos?.firstOrNull()
                //如果agentEventId为空，点击无反应
                if (!info?.assetInfo?.agentEventId.isNullOrEmpty()) {
                    ArouterRouterHelper.getRouter()
                        .build("/module_task/video_result_activity")
                        .withInt("ARG_INDEX", 0)
                        .withSerializable("ARG_ENTITY", taskEntity)
                        .navigation()
                }
            }
        } else {
            // Cleared so a recycled row does not keep the navigation listener set for an earlier
            // single-result task.
            infoBinding.llContent.setOnClickListener(null)
        }

    }

    companion object {
        fun createView(parent: ViewGroup): View {
            return ItemTaskAgentContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ).root
        }
    }
}
