/*
 * Shows a bottom sheet that collects free-text feedback and tag choices, then hands both to a
 * caller-supplied callback. The companion's show flattens tag groups into title and tag rows,
 * stores them with the texts and callback on a new dialog, and shows it. onInitialize reads those
 * fields, so they must be set before the dialog is shown. Typing in the text input updates
 * feedback, and clicking a tag toggles its selected flag in LabelAdapter; both then call
 * checkSure, which enables the confirm button while either holds something.
 */
package com.fenribex.ai.module.task.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.MyBaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.enableInternalScrolling
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.common.widget.recycler.list.getPosition
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.DialogTaskFeedbackBinding
import com.fenribex.ai.module.task.databinding.ItemLableBinding
import com.fenribex.ai.module.task.databinding.ItemLableTitleBinding
import com.fenribex.ai.module.task.entity.FeedbackTagsEntity
import com.fenribex.ai.module.task.entity.LabelItem
import kotlinx.coroutines.Job

class FeedbackDialog : MyBaseBottomSheetDialog() {
    /**
     * Receives the current text and the titles of selected tags when confirm is pressed; the
     * dialog dismisses right after the call.
     */
    var submit: (feedback: String, tags: List<String>) -> Unit = { _, _ -> }
    private val provider = ViewBindingProvider(DialogTaskFeedbackBinding::class.java)
    private val binding by provider
    var title: String = ""
    var optTitle = ""
    private var labels: List<LabelItem> = emptyList()
    private var autoCloseJob: Job? = null
    private var feedback: String = ""
    private var taskId: String = ""
    private var taskType: String = ""

    /**
     * Blank text counts as empty, so input of only spaces with no tag selected keeps the button
     * disabled.
     */
    private fun checkSure() {
        binding.btnSure.isEnabled = feedback.isNotBlank() || labelAdapter.selectedTag.isNotEmpty()
    }

    /**
     * The adapter's callback ignores the clicked title and only re-evaluates the confirm button.
     */
    private val labelAdapter: LabelAdapter by lazy {
        LabelAdapter {
            checkSure()
        }
    }

    inner class LabelAdapter(val feedback: (title: String) -> Unit) :
        ListAdapter<LabelItem, RecyclerView.ViewHolder>() {
        inner class TitleHolder(val binding: ItemLableTitleBinding) :
            RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(title: String) {
                binding.tvName.text = "$title:"
            }
        }

        inner class TagHolder(val binding: ItemLableBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: LabelItem) {
                binding.root.isSelected = item.selected
                binding.tvName.isSelected = item.selected
                binding.tvName.text = item.title
                binding.tvName.onLightClickListener {
                    // Replaces the row with a copy whose flag is flipped instead of mutating it,
                    // so selectedTag reads the toggled state from currentList; clicking twice
                    // deselects. The dialog's callback runs after the replacement.
                    setItem(this@LabelAdapter.getPosition(item), item.copy(selected = !item.selected))
                    feedback(item.title)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View type TITLE_TYPE is a group title; every other type is inflated as a selectable tag.
            if (viewType == LabelItem.TITLE_TYPE) {
                val binding = ItemLableTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TitleHolder(binding)
            }

            val binding =
                ItemLableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Title rows show only their title, with a colon appended by TitleHolder; every other
            // row binds as a selectable tag.
            val item = currentList[position]
            if (holder is TitleHolder) {
                holder.bind(item.title)
            } else if (holder is TagHolder) {
                holder.bind(item)
            }
        }

        /**
         * The row's type field drives holder choice, so any type other than TITLE_TYPE gets the
         * tag layout, while selectedTag counts only TAG_TYPE.
         */
        override fun getItemViewType(position: Int): Int {
            return currentList[position].type
        }

        val selectedTag: List<String>
            get() {
                // Only tag rows count, so group titles are never submitted even if they carry a
                // selected flag.
                return currentList.filter { it.type == LabelItem.TAG_TYPE && it.selected }.map { it.title }
            }
    }

    /**
     * Builds the other label followed by a space and the not_optional text, tinting only the
     * not_optional part. With "Other" and "(optional)" the text is "Other (optional)", so the span
     * covers 6 to 16. indexOf takes the first match, so the span would land earlier if that text
     * also occurred inside the other label.
     */
    private val otherText by lazy {
        val other = getString(com.fenribex.ai.module.res.R.string.not_optional)
        val fullText = "${getString(com.fenribex.ai.module.res.R.string.other)} $other"
        val spannable = SpannableString(fullText)
        val startIndex = fullText.indexOf(other)
        val endIndex = startIndex + other.length

        // 设置颜色
        val foregroundColorSpan = ForegroundColorSpan(
            getColor(com.fenribex.ai.module.res.R.color.textWhiteQuaternary)
        )
        spannable.setSpan(
            foregroundColorSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable
    }

    init {
        // Registers the binding provider with the base class; binding is delegated to the same
        // provider.
        setViewProvider(provider)
    }

    /**
     * Sliding cannot close the sheet; together with isDraggable set to false, the close icon and
     * confirm button are the ways out.
     */
    override val isCanSlideClose: Boolean get() {
        return false
    }

    override fun onInitialize() {
        with(binding) {
            tvTitle.text = title
            tvMore.text = otherText
            textInput.setInputHint(optTitle)
            ivClose.onLightClickListener {
                dismiss()
            }
            // labels is already flattened, so a group with no tags still adds a title row and
            // keeps the list visible.
            rvLab.isVisible = labels.isNotEmpty()
            btnSure.onLightClickListener {
                submit(feedback, labelAdapter.selectedTag)
                dismiss()
            }

            textInput.onChange = {
                feedback = it
                checkSure()
            }
            textInput.findViewById<EditText>(com.fenribex.ai.module.common.R.id.etPrompt).enableInternalScrolling()
            // Looks up the Material bottom sheet container; when it is absent, the background,
            // elevation and drag changes are skipped.
            val frameLayout =
                findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (frameLayout != null) {
                // 清除背景
                frameLayout.background = ColorDrawable(Color.TRANSPARENT)
                // 清除阴影
                frameLayout.elevation = 0F
                BottomSheetBehavior.from(frameLayout).apply {
                    isDraggable = false
                }

            }

            with(rvLab) {
                // Loads the flattened rows before attaching the adapter; labels was filled by
                // show.
                labelAdapter.addItems(labels)
                adapter = labelAdapter
                // Row direction with wrapping lets tags flow across several lines instead of
                // scrolling sideways.
                val layoutManager = FlexboxLayoutManager(root.context)
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.flexWrap = FlexWrap.WRAP
                setLayoutManager(layoutManager)
            }
        }
    }


    companion object {
        fun show(
            childFragmentManager: FragmentManager,
            taskId: String,
            taskType: String,
            title: String,
            optTitle: String,
            labels: List<FeedbackTagsEntity.Tag>,
            submit: (String, List<String>) -> Unit
        ) {
            // Flattens groups into one list: each group contributes a title row followed by its
            // tags. A null name gives an empty title and null tags add nothing.
            val list = mutableListOf<LabelItem>()
            // Groups A with tags x and y, and a group with null name and null tags, give the rows:
            // title A, tag x, tag y, then an empty title.
            labels.forEach {
                list.add(LabelItem(it.name ?: "", LabelItem.TITLE_TYPE))
                it.tags?.forEach { tag ->
                    list.add(LabelItem(tag))
                }
            }

            // Every field is assigned before show, so onInitialize sees the caller's values; the
            // fragment tag is fixed as FeedbackDialog.
            FeedbackDialog().apply {
                this.submit = submit
                this.title = title
                this.optTitle = optTitle
                this.labels = list
                this.taskId = taskId
                this.taskType = taskType
            }.show(childFragmentManager, "FeedbackDialog")
        }
    }
}
