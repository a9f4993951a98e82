/*
 * Base view holder for task list rows. onBind(taskEntity) stores the entity, then runs the
 * base-info, prompt, image, tag and button-menu hooks in that order, and ends with onContentBind,
 * which picks progress, success or failure rendering from the task status. Subclasses fill in the
 * hooks and must implement onBind(). Callback properties carry row actions to the owner, while
 * helpers build progress tips, reformat timestamps and derive button visibility from taskStatus
 * and taskType.
 */
package com.fenribex.ai.module.task.ui.list.viewholder

import android.view.View
import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.recycler.viewholder.BaseViewHolder
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.ws.libs.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

abstract class BaseTaskViewHolder(view: View) : BaseViewHolder(view) {

    val accountService by accountService()

    /**
     * Set only by onBind(taskEntity), so reading it, or calling any helper that uses it, before
     * the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var taskEntity: TaskEntity

    /**
     * The callbacks default to no-ops so subclasses can invoke them unset; onFailedClick alone is
     * nullable and starts as null.
     */
    var onDelTask:(String, Boolean) -> Unit = {_,_->}

    var onSavePrompts: (TaskEntity) -> Unit = {}

    var onFailedClick: ((TaskInfo) -> Unit)? = null

    var onEdit: (Int, TaskEntity) -> Unit = {_,_->}

    var onRegenerate: (TaskEntity) -> Unit = {}

    var onIdleTaskClicker: (TaskEntity) -> Unit = {}

    fun onBind(taskEntity: TaskEntity) {
        // Assigned first because every hook called below reads taskEntity.
        this.taskEntity = taskEntity
        onBaseInfoBind()
        onPromptBind()
        onImageBind()
        onTagBind()
        onButtonMenuBind()
        onContentBind(taskEntity)
    }


    open fun onBaseInfoBind() {}

    open fun onPromptBind() {}

    open fun onImageBind() {}

    open fun onTagBind() {}

    open fun onButtonMenuBind() {}

    open fun onBindProgress() {}

    /**
     * Statuses 0, 1 and 2 count as executing and go to onBindProgress. Status 3 goes to onBind()
     * only if taskInfos is non-null and every info has status 2; an empty list passes all(), but a
     * null list makes the check false and falls through to onBindFailed, as any other status does.
     */
    open fun onContentBind(taskEntity: TaskEntity) {
        if (taskEntity.isExecuting()) {
            onBindProgress()
        } else if (taskEntity.taskStatus == 3 && taskEntity.taskInfos?.all { it.status == 2 } == true) {
            onBind()
        } else {
            onBindFailed()
        }
    }

    open fun onBindFailed() {}

    abstract fun onBind()

    fun getProgressTip(isHanding: Boolean): String {
        // Only VIP accounts switch on isHanding; non-VIP accounts get the priority-access text
        // either way.
        return if (getAccount().isVIP) {
            if (isHanding) {
                getStr(R.string.task_vipgening)
            } else {
                getStr(R.string.member_fast_queue)
            }
        } else {
            getStr(R.string.enjoy_priority_access)
        }
    }


    fun getProgressTopTip(isHanding: Boolean, waitTime: Int = 0): String {
        return if (isHanding) {
            getStr(R.string.generating_inspiration)
        } else if (waitTime > 0) {
            getStr(R.string.queue_estimated_wait, TimeUtils.toMinutes(waitTime))
        } else {
            getStr(R.string.queue_please_wait)
        }
    }


    fun TaskEntity.isExecuting() = taskStatus == 1 || taskStatus == 2 || taskStatus == 0

    /**
     * Formats an ISO-8601 time as "yyyy/MM/dd HH:mm:ss"; returns the input unchanged if it can't be parsed.
     */
    fun parseTime(time: String): String {
        val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())

        val outputFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return try {
            // drop a bracketed zone id such as "[Asia/Shanghai]"
            val cleanedTime = time.substringBefore("[")

            // The XXX pattern, which reads offsets like +08:00 or a literal Z, is tried first; if
            // it throws, the Z pattern for offsets like +0800 is tried, and only when both fail
            // are both traces printed and the raw input returned.
            val date = try {
                format2.parse(cleanedTime)
            } catch (e: Exception) {
                try {
                    format1.parse(cleanedTime)
                } catch (e1: Exception) {
                    e.printStackTrace()
                    e1.printStackTrace()
                    return time
                }
            }
            outputFormat.format(date ?: return time)
        } catch (e: Exception) {
            e.printStackTrace()
            time
        }
    }


    fun TaskEntity.showEditBtn() = taskType != "fenribex_agent_general"

    fun TaskEntity.showDelBtn() = if (taskType == "fenribex_agent_general") {
        false
    } else {
        // && binds tighter than ||, so the button shows for any nonzero failType, and otherwise
        // only when the bound taskEntity is not executing and its status is not 3; a status-3 task
        // with failType 0 hides it.
        failType != 0 || !taskEntity.isExecuting() && taskStatus != 3
    }

    fun TaskEntity.showAgentDetailsBtn() = taskType == "fenribex_agent_general"

    /**
     * Regenerate is offered only for status-3 tasks whose type is neither video super-resolution
     * nor the agent type.
     */
    fun TaskEntity.showRegenerateBtn() =
        taskStatus == 3 &&
                taskType != "video_super_resolution" &&
                taskType != "fenribex_agent_general"


}
