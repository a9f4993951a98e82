/*
 * Base for task list cards. It nests a subclass's content view inside a shared layout that has a
 * header, progress and failure panels, and a button menu, then fills each part through
 * BaseTaskViewHolder hooks. onBindProgress and onBindFailed hide the content and show their panel,
 * and onBind shows the content again. onBaseInfoBind hides both panels and fills in the type, time
 * and leisure tag. Subclasses must supply tag and may override prompt and showDelDialog.
 */
package com.fenribex.ai.module.task.ui.list.viewholder

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.core.view.isVisible
import com.fenribex.ai.module.common.entity.getAlgCodeName
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setTextOrHideIfOverflow
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ItemTaskInfoBinding
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.getFailedStr
import com.fenribex.ai.module.task.entity.getPrompt
import com.fenribex.ai.module.task.entity.toAgentHomeRouteArgs
import com.fenribex.ai.module.task.manager.openAgentHome
import com.ws.thirds.pay.common.PayTrackData

/**
 * The subclass view is wrapped before it reaches the base class, so itemView is the shared info
 * root.
 */
abstract class TaskInfoViewHolder(val activity: Activity, view: View, parent: ViewGroup) :
    BaseTaskViewHolder(createView(view, parent)) {
    /**
     * When the list is empty, the labels view is hidden.
     */
    abstract val tag: List<String>
    open val prompt: String?
        get() {
            return taskEntity.getPrompt()
        }


    companion object {
        /**
         * contentView depends on the child sitting at index 0 of llContent.
         */
        fun createView(child: View, parent: ViewGroup): View {
            val binding = ItemTaskInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.llContent.addView(child, 0)
            return binding.root
        }
    }

    open fun showDelDialog() = false
    /**
     * This binds to itemView, which is the root inflated by createView.
     */
    val infoBinding by lazy { ItemTaskInfoBinding.bind(itemView) }
    val contentView
        get() = infoBinding.llContent[0]

    override fun onBaseInfoBind() {
        infoBinding.vsTaskProgress.root.visibility = View.GONE
        infoBinding.vsTaskFailed.root.visibility = View.GONE

        // If the task type has no algorithm name, the label falls back to the image-generation
        // string.
        infoBinding.baseInfo.tvTaskType.text =
            getAlgCodeName(taskEntity.taskType) ?: getStr(R.string.image_generation)
        infoBinding.baseInfo.tvCreateTime.text = parseTime(taskEntity.createdAt)

        // The leisure tag needs execution type 2 and a task that is still executing, which is the
        // same rule that shows the cancel button.
        infoBinding.baseInfo.tvLeisureTag.isVisible = taskEntity.taskExecutionType == 2 && taskEntity.isExecuting()
        infoBinding.baseInfo.tvLeisureTag.setTextOrHideIfOverflow(
            getStr(R.string.leisure_time_task)
        )
    }

    override fun onBind() {
        contentView.visibility = View.VISIBLE
    }

    override fun onBindFailed() {
        contentView.visibility = View.GONE
        infoBinding.vsTaskFailed.root.visibility = View.VISIBLE
        bindFailed(infoBinding, taskEntity)
    }

    override fun onBindProgress() {
        contentView.visibility = View.GONE
        infoBinding.vsTaskProgress.root.visibility = View.VISIBLE
        bindProgress(infoBinding, taskEntity)
    }

    private fun bindProgress(binding: ItemTaskInfoBinding, item: TaskEntity) {
        // Execution type 2 shows only the low-traffic waiting text and hides the tips line. Other
        // types build the tip from whether taskStatus is 2 and from waitTime, where null means 0.
        val showAll = item.taskExecutionType != 2
        if (item.taskExecutionType == 2) {
            binding.vsTaskProgress.tvEstimatedTime.text = getStr(R.string.task_waiting_low_traffic)
        } else {
            binding.vsTaskProgress.tvEstimatedTime.text =
                getProgressTopTip(item.taskStatus == 2, item.waitTime ?: 0)
        }
        binding.vsTaskProgress.tvProgressTips.isVisible = showAll
        // The tips text is set even when the line is hidden.
        binding.vsTaskProgress.tvProgressTips.text = getUpgradeVipText(item.taskStatus == 2)
        // ClickableSpan clicks only fire with a LinkMovementMethod, and the transparent highlight
        // stops the tapped span from getting a tinted background.
        binding.vsTaskProgress.tvProgressTips.movementMethod = LinkMovementMethod.getInstance()
        binding.vsTaskProgress.tvProgressTips.highlightColor = Color.TRANSPARENT
        binding.vsTaskProgress.ivProgress.loadWebp(R.drawable.rm_ai_generating)
    }

    private fun bindFailed(binding: ItemTaskInfoBinding, item: TaskEntity) {
        binding.vsTaskFailed.tvFailed.text = getFailedStr(item.failType)
    }

    /**
     * The string the listener receives is ignored; the whole taskEntity is saved instead.
     */
    private fun getPromptLongClickListener(): (String) -> Unit {
        return { onSavePrompts(taskEntity) }
    }

    /**
     * VIP users get the plain tip. For everyone else the membership text is put in front with a
     * space. For example, "Upgrade" plus "Queued" becomes "Upgrade Queued", and both spans cover 0
     * to 7. indexOf finds position 0 because the prefix comes first.
     */
    fun getUpgradeVipText(isHanding: Boolean): SpannableString {
        val textString = getProgressTip(isHanding)
        return if (accountService.isVIP) {
            SpannableString(textString)
        } else {
            val vip = activity.getString(R.string.upgrade_membership)
            val str = "$vip $textString"
            val spannableString = SpannableString(str)
            val s = str.indexOf(vip)
            val end = s + vip.length
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.vip01)),
                s,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Drawn in vip01 with no underline, and a tap opens the membership purchase flow with
            // the queue tracking code.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    forwardBuyMember(PayTrackData("fenribex_task_queue_android"))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColor(R.color.vip01)
                    ds.isUnderlineText = false
                }
            }, s, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        }


    }

    /**
     * Each button's visibility follows a predicate on the entity. The listeners are set again on
     * every bind, so they act on the current task.
     */
    override fun onButtonMenuBind() {
        infoBinding.menu.btnEdit.isVisible = taskEntity.showEditBtn()
        infoBinding.menu.btnDelete.isVisible = taskEntity.showDelBtn()
        infoBinding.menu.btnRecreate.isVisible = taskEntity.showRegenerateBtn()
        infoBinding.menu.btnCancel.isVisible = taskEntity.taskExecutionType == 2 && taskEntity.isExecuting()
        infoBinding.menu.btnAgent.isVisible = taskEntity.showAgentDetailsBtn()

        infoBinding.menu.btnCancel.onLightClickListener { onIdleTaskClicker(taskEntity) }
        infoBinding.menu.btnEdit.onLightClickListener { onEdit(taskEntity.category, taskEntity) }
        infoBinding.menu.btnRecreate.onLightClickListener { onRegenerate(taskEntity) }
        // Whether to confirm comes from showDelDialog, which is false unless a subclass overrides
        // it.
        infoBinding.menu.btnDelete.onLightClickListener { onDelTask(taskEntity.taskId, showDelDialog()) }
        infoBinding.menu.btnAgent.onLightClickListener {
            openAgentHome(taskEntity.toAgentHomeRouteArgs(functionEntrance = "button of the card"))
        }
    }

    override fun onImageBind() {
        infoBinding.baseInfo.taskFrameInfoView.setData(taskEntity, activity)
    }

    override fun onPromptBind() {
        infoBinding.baseInfo.taskFrameInfoView.setPrompt(
            infoBinding.root.context, prompt, onLongClickListener = getPromptLongClickListener()
        )
    }

    override fun onTagBind() {
        // tag is read once here because a subclass getter may do work on every access, such as the
        // audio holder parsing JSON.
        val tags = tag
        infoBinding.baseInfo.labelsView.isVisible = tags.isNotEmpty()
        infoBinding.baseInfo.labelsView.setLabels(tags)
    }


}
