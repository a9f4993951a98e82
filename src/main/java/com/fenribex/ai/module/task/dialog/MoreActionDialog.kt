/*
 * Shows a bottom sheet with a horizontal row of task actions (favorite, feedback, report, like,
 * dislike, delete) and reports each choice to the caller through one callback keyed by a string.
 * show() builds the dialog, copies its arguments into fields and displays it. moreItems is built
 * from those fields when onInitialize first submits it, so they must be set before the sheet
 * initializes. Taps change the shared isStar and reactionType, mirror them into the matching
 * item's selected flag and redraw the affected rows.
 */
package com.fenribex.ai.module.task.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toBoolean
import com.fenribex.ai.module.common.helper.arouter.forwardFeedback
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.DialogMoreactionBinding
import com.fenribex.ai.module.task.databinding.ItemMoreBinding
import com.fenribex.ai.module.task.entity.FeedbackContent
import com.fenribex.ai.module.task.entity.FeedbackTagsEntity
import com.fenribex.ai.module.task.entity.MoreActionItem
import com.fenribex.ai.module.task.entity.MoreActionType
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.NetworkUtils

class MoreActionDialog : BaseBottomSheetDialog() {

    companion object {
        fun show(
            childFragmentManager: FragmentManager,
            taskId: String,
            taskType: String,
            needStar: Boolean = true,
            isStar: Boolean = false,
            reactionType: Int = 0,
            labels: FeedbackTagsEntity? = null,
            onClick: (type: String, content: FeedbackContent?) -> Unit = { _, _ -> }
        ) {
            MoreActionDialog().apply {
                this.onClick = onClick
                this.isStar = isStar
                this.reactionType = reactionType
                this.labels = labels
                // The "fenribex_agent_general" task type forces needStar to false, which drops the
                // FAVORITE row from moreItems.
                this.needStar = needStar && (taskType != "fenribex_agent_general")
                this.taskId = taskId
                this.taskType = taskType

                show(childFragmentManager, "MoreActionDialog")
            }
        }
    }

    /**
     * Receives one of "star", "unstar", "report", "like", "cancel_like", "dislike",
     * "cancel_dislike" or "delete", plus feedback content only when it comes from FeedbackDialog.
     */
    private var onClick: (type: String, content: FeedbackContent?) -> Unit = { _, _ -> }
    var isStar = false
    private var labels: FeedbackTagsEntity? = null
    // 0: none, 1: like, 2: dislike
    var reactionType = 0
    var needStar = true
    private var taskId = ""
    private var taskType = ""

    /**
     * The provider is handed to the base class through setViewProvider, so binding is usable once
     * the base has created the view.
     */
    private val binding by ViewBindingProvider(DialogMoreactionBinding::class.java).also { setViewProvider(it) }

    /**
     * Built once; later taps mutate these items in place instead of rebuilding the list. For
     * example, with needStar false and reactionType 2, FAVORITE is left out and only UNLIKE starts
     * selected.
     */
    private val moreItems: List<MoreActionItem> by lazy {
        MoreActionType.entries.filter { needStar || it != MoreActionType.FAVORITE }.map { item ->
            val selected = when (item) {
                MoreActionType.FAVORITE -> isStar
                MoreActionType.LIKE -> reactionType == 1
                MoreActionType.UNLIKE -> reactionType == 2
                else -> false
            }
            MoreActionItem(item, selected)
        }.toMutableList()
    }

    private val myAdapter by lazy {
        object : BindAdapter<MoreActionItem, ItemMoreBinding>() {
            override fun ItemMoreBinding.onBindView(item: MoreActionItem, position: Int) {
                // A selected type whose selectedIconRes is null is given resource id 0.
                ivIcon.setImageResource(if (item.selected == true) item.type.selectedIconRes ?: 0 else item.type.dfIconRes)
                tvName.setText(item.type.dfTitle)
                root.onLightClickListener {
                    when (item.type) {

                        MoreActionType.FAVORITE -> {
                            // Only the favorite toggle checks connectivity; it returns before any
                            // state changes.
                            if (!NetworkUtils.isNetworkAvailable(BaseApplication.instance)) {
                                showToast(R.string.network_unavailable)
                                return@onLightClickListener
                            }
                            // Flips the flag, syncs the FAVORITE item and redraws its row before
                            // telling the caller.
                            isStar = !isStar
                            moreItems.firstOrNull { it.type == MoreActionType.FAVORITE }?.selected = isStar
                            notifyItemChanged(position)
                            onClick(if (isStar) "star" else "unstar", null)
                        }

                        MoreActionType.FEEDBACK -> {
                            dismiss()
                            forwardFeedback(this@MoreActionDialog.binding.root.context)
                        }

                        MoreActionType.REPORT -> {
                            dismiss()
                            onClick("report", null)
                        }

                        MoreActionType.LIKE -> {
                            // The reason dialog opens only when the task is not already liked; its
                            // callback calls setLike with content, which leaves reactionType
                            // unchanged and resends "like" with the chosen reason.
                            if (reactionType != 1) {
                                FeedbackDialog.show(
                                    childFragmentManager, taskId, taskType,
                                    getStr(R.string.reason_for_satisfaction),
                                    getStr(R.string.like_reasons),
                                    labels?.like ?: emptyList()
                                ) { s, tag ->
                                    dismiss()
                                    setLike(FeedbackContent(s, tag), position)
                                }
                            }

                            // Runs whether or not the reason dialog opened, so the like takes
                            // effect at once. From 0 or 2 it becomes 1; from 1 it is cancelled
                            // back to 0.
                            setLike(position = position)
                        }

                        MoreActionType.UNLIKE -> {
                            // Mirrors the like branch: the reason dialog opens only when the task
                            // is not already disliked.
                            if (reactionType != 2) {
                                FeedbackDialog.show(
                                    childFragmentManager, taskId, taskType,
                                    getStr(R.string.reason_for_dissatisfaction),
                                    getStr(R.string.dislike_reasons),
                                    labels?.dislike ?: emptyList()
                                ) { s, tag ->
                                    dismiss()
                                    setDisLike(FeedbackContent(s, tag), position)
                                }
                            }
                            setDisLike(position = position)
                        }

                        // The sheet closes first; the confirmation dialog is built from the
                        // sheet's binding context.
                        MoreActionType.DELETE -> {
                            dismiss()
                            showDelDialog()
                        }
                    }
                }
            }

            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMoreBinding {
                return ItemMoreBinding::inflate
            }
        }
    }

    /**
     * With no feedback this toggles the dislike. For example, reactionType 1 becomes 2: UNLIKE is
     * selected, LIKE is cleared and both rows are redrawn. With feedback the state is left as it
     * is and only the current event and reason are sent.
     */
    private fun setDisLike(feedback: FeedbackContent? = null, position: Int) {
        if (feedback == null) {
            // Like and dislike share reactionType, so setting one always clears the other.
            reactionType = if (reactionType == 2) 0 else 2
            moreItems.firstOrNull { it.type == MoreActionType.UNLIKE }?.selected = reactionType == 2
            val like = moreItems.firstOrNull { it.type == MoreActionType.LIKE }
            like?.selected = false
            myAdapter.notifyItemChanged(moreItems.indexOf(like))
            myAdapter.notifyItemChanged(position)
        }
        onClick(if (reactionType == 2) "dislike" else "cancel_dislike", feedback)
    }

    /**
     * Works like setDisLike with the roles swapped: no feedback toggles reactionType between 1 and
     * 0 and clears UNLIKE. Feedback only resends the event with the reason.
     */
    private fun setLike(feedback: FeedbackContent? = null, position: Int) {
        if (feedback == null) {
            reactionType = if (reactionType == 1) 0 else 1
            moreItems.firstOrNull { it.type == MoreActionType.LIKE }?.selected = reactionType == 1
            val unlike = moreItems.firstOrNull { it.type == MoreActionType.UNLIKE }
            unlike?.selected = false
            myAdapter.notifyItemChanged(moreItems.indexOf(unlike))
            myAdapter.notifyItemChanged(position)
        }
        onClick(if (reactionType.toBoolean()) "like" else "cancel_like", feedback)
    }

    /**
     * "delete" is sent only when the user confirms; cancelling just closes the confirmation.
     */
    private fun showDelDialog() {
        CommonDialog.create(
            binding.root.context, getStr(R.string.confirm_delete), getStr(R.string.delete), getStr(R.string.cancel)
        ).apply {
            setOnYesClickListener {
                onClick("delete", null)
                dismiss()
            }
            setOnNoClickListener {
                dismiss()
            }
            show()
        }
    }

    /**
     * Submitting moreItems here is what first builds it, so the fields set in show() are read at
     * this point.
     */
    override fun onInitialize() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.rvList.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = myAdapter
        }
        myAdapter.submitList(moreItems)
    }
}
