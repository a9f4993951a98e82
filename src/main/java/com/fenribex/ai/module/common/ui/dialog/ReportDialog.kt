/*
 * A bottom-sheet report form lets the user pick at most one tag from each of two tag groups in a
 * ReportConfig and add free text of up to 600 characters. The companion show() stores the config
 * and callbacks on a fresh instance before showing it. onInitialize then fills two flex-wrapping
 * lists whose clicks update curPositionContent and curPositionEffect and refresh the submit
 * button. Submitting turns those positions into parallel key and value lists for callbak, and
 * every dismissal ends with dismissCallback.
 */
package com.fenribex.ai.module.common.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.DialogReportBinding
import com.fenribex.ai.module.common.databinding.ItemReportBinding
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.entity.ReportConfig
import com.fenribex.ai.module.common.entity.Tag
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dpf

class ReportDialog : BaseBottomSheetDialog() {

    companion object {

        /**
         * Cap enforced by the input filter on the description field and shown in the word counter.
         */
        private const val MAX_LENGTH = 600

        /**
         * 显示底部弹出框
         * @param fm FragmentManager
         * @param dismissCallback 弹出框取消回调函数
         */
        fun show(
            fm: FragmentManager,
            config: ReportConfig,
            dismissCallback: (() -> Unit)? = null,
            callbak: (ReportBody) -> Unit
        ) {
            // The fields are set before show(), so config is already in place when the lazy tag
            // lists are first read during onInitialize.
            val dialog = ReportDialog()
            dialog.config = config
            dialog.callbak = callbak
            dialog.dismissCallback = dismissCallback
            dialog.show(fm, "MoreSimilarDialog")
        }
    }

    /**
     * Read only through the lazy tag lists, so changing it after they are first read has no
     * effect.
     */
    var config: ReportConfig? = null

    var dismissCallback: (() -> Unit)? = null

    var callbak: (ReportBody) -> Unit = {

    }

    /**
     * Lazy because getString needs the dialog attached. Only the first occurrence of the
     * not_optional text gets the colour span.
     */
    private val otherText by lazy {
        val other = getString(R.string.not_optional)
        val show = "${getString(R.string.other)} $other"
        val span = SpannableString(show)
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.textWhiteQuaternary)),
            show.indexOf(other),
            show.indexOf(other) + other.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span
    }

    /**
     * -1 means nothing is picked. Otherwise it is an index into contentReports, set by a tag click
     * and never cleared back to -1.
     */
    var curPositionContent = -1

    /**
     * Same rule as curPositionContent, but it indexes effecttReports.
     */
    var curPositionEffect = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With the sheet expanded and skipCollapsed set, it opens at full height and hides without
        // stopping at a collapsed height.
        val dlg = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dlg.apply {
            behavior.apply {
                skipCollapsed = true
                state =  BottomSheetBehavior.STATE_EXPANDED
            }
            // Resizing for the soft keyboard keeps the description field above the keyboard.
            window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
        return dlg
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after whichever path closes the dialog: the close icon, submitting, or the sheet's
        // own dismissal.
        dismissCallback?.invoke()
    }

    override fun onInitialize() {
        binding.tvMyPrompt.text = otherText
        binding.ivClose.onLightClickListener {
            this@ReportDialog.dismiss()
        }
        // Row direction with wrapping lets tags flow left to right onto as many lines as needed.
        binding.rvListContent.layoutManager = FlexboxLayoutManager(binding.root.context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        binding.rvListContent.adapter = object : BindAdapter<Tag, ItemReportBinding>() {

            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemReportBinding {
                return ItemReportBinding::inflate
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun ItemReportBinding.onBindView(item: Tag, position: Int) {
                tvTag.text = item.name
                // The selected tag gets a 1dp primary-colour stroke, and every other tag has only
                // the fill. Clicking a selected tag again keeps it selected, so a choice can be
                // changed but not cleared.
                if (position == curPositionContent) {
                    tvTag.background = DrawableCreator.Builder()
                        .setCornersRadius(8.dpf)
                        .setStrokeWidth(1.dpf)
                        .setStrokeColor(tvTag.resources.getColor(R.color.color_primary))
                        .setSolidColor(tvTag.resources.getColor(R.color.fillLight8))
                        .build()
                } else {
                    tvTag.background = DrawableCreator.Builder()
                        .setCornersRadius(8.dpf)
                        .setSolidColor(tvTag.resources.getColor(R.color.fillLight8))
                        .build()
                }
                tvTag.onLightClickListener {
                    curPositionContent = position
                    // A full refresh is needed because the previously selected row must also lose
                    // its stroke.
                    notifyDataSetChanged()
                    setBtnSubmit()
                }
            }
        }.apply {
            // Reading contentReports here runs its lazy lookup. A missing config or attribute
            // gives an empty list.
            submitList(contentReports ?: emptyList())
        }

        binding.rvListEffect.layoutManager = FlexboxLayoutManager(binding.root.context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        binding.rvListEffect.adapter = object : BindAdapter<Tag, ItemReportBinding>() {

            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemReportBinding {
                return ItemReportBinding::inflate
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun ItemReportBinding.onBindView(item: Tag, position: Int) {
                tvTag.text = item.name
                // Unlike the content list, this listener is on the item root. Selection works the
                // same way and is independent, so one tag per group can be chosen.
                root.onLightClickListener {
                    curPositionEffect = position
                    setBtnSubmit()
                    notifyDataSetChanged()
                }
                if (position == curPositionEffect) {
                    tvTag.background = DrawableCreator.Builder()
                        .setCornersRadius(8.dpf)
                        .setStrokeWidth(1.dpf)
                        .setStrokeColor(resources.getColor(R.color.color_primary))
                        .setSolidColor(resources.getColor(R.color.fillLight8))
                        .build()
                } else {
                    tvTag.background = DrawableCreator.Builder()
                        .setCornersRadius(8.dpf)
                        .setSolidColor(resources.getColor(R.color.fillLight8))
                        .build()
                }
            }
        }.apply {
            submitList(effecttReports ?: emptyList())
        }

        // The length filter stops input at MAX_LENGTH, so the counter can never go past 600.
        binding.etCreativityDesc.filters = arrayOf(
            InputFilter.LengthFilter(MAX_LENGTH)
        )
        binding.etCreativityDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // For example, 12 typed characters show as "12/600".
                binding.tvWordsCount.text = "$length/600"
                // Selected state is set only when the text reaches exactly the cap, which lets the
                // counter style itself at the limit.
                binding.tvWordsCount.isSelected = length == MAX_LENGTH
                // The clear icon is dimmed while the field is empty.
                binding.ivClean.alpha = if (length > 0) 1f else 0.5f
            }
        })
        binding.ivClean.onLightClickListener {
            binding.etCreativityDesc.setText("")
        }
        binding.btnCreateNow.onLightClickListener {
            // With no tag chosen in either group, submitting only closes the dialog, and callbak
            // is not called even if text was typed.
            if (curPositionEffect < 0 && curPositionContent < 0) {
                dismiss()
                return@onLightClickListener
            }

            KeyboardUtils.hideSoftInput(binding.etCreativityDesc)
            val keys = mutableListOf<String>()
            val values = mutableListOf<String>()
            // The effect entry is added before the content entry. If both are chosen, keys are
            // [effect attrKey, content attrKey] and values hold the matching names. A chosen tag
            // with a null attrKey or name throws at the !!.
            if (curPositionEffect >= 0) {
                keys.add(effecttReports!![curPositionEffect].attrKey!!)
                values.add(effecttReports!![curPositionEffect].name!!)
            }
            if (curPositionContent >= 0) {
                keys.add(contentReports!![curPositionContent].attrKey!!)
                values.add(contentReports!![curPositionContent].name!!)
            }
            val content = binding.etCreativityDesc.text.toString()
            // The typed description goes out with the parallel key and value lists, and the dialog
            // closes only after callbak returns.
            callbak.invoke(ReportBody("", content, keys, values))
            dismiss()
        }

        // Sets the starting alpha, which is 0.3 because both positions begin at -1.
        setBtnSubmit()
    }

    /**
     * Only changes opacity and leaves the button clickable. The submit handler itself checks for
     * the no-selection case.
     */
    fun setBtnSubmit() {
        if (curPositionEffect < 0 && curPositionContent < 0) {
            binding.btnCreateNow.alpha = 0.3f
        } else {
            binding.btnCreateNow.alpha = 1f
        }
    }

    /**
     * The same provider instance is passed to setViewProvider as this property is initialised, so
     * the base class and this property share it.
     */
    internal val binding by ViewBindingProvider(DialogReportBinding::class.java).also { setViewProvider(it) }

    /**
     * Picks the tag list of the first attribute whose key is content_violation, or null if config,
     * the list or a match is missing. Being lazy, it keeps its first result.
     */
    val contentReports: List<Tag>? by lazy {
        config?.attrList?.firstOrNull { it?.attrKey == "content_violation" }?.tags
    }

    /**
     * Same lookup as contentReports, but for the effect_poor attribute.
     */
    val effecttReports: List<Tag>? by lazy {
        config?.attrList?.firstOrNull { it?.attrKey == "effect_poor" }?.tags
    }
}
