/*
 * Shows a bottom sheet where the user picks one UpscaleRatio from a supplied list and confirms it.
 * The companion show() sets ratioList and submit before showing, and onInitialize reads them to
 * preselect the ratio whose resolution title matches the one saved in MMKVManager, otherwise the
 * first. Grid clicks only move currentRatio, while the confirm button saves its title, passes it
 * to submit and dismisses.
 */
package com.fenribex.ai.module.task.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.dialog.MyBaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.SimpleGridView
import com.fenribex.ai.module.task.R
import com.fenribex.ai.module.task.databinding.DialogUpscaleBinding
import com.fenribex.ai.module.task.entity.UpscaleRatio

class UpscaleDialog : MyBaseBottomSheetDialog() {
    companion object {
        fun show(
            childFragmentManager: FragmentManager,
            ratioList: List<UpscaleRatio>,
            submit: (UpscaleRatio) -> Unit
        ) =
            UpscaleDialog().run {
                this.ratioList = ratioList
                this.submit = submit
                show(childFragmentManager, "UpscaleDialog")
            }
    }

    init {
        // The provider is also stored in viewBinding because the binding delegate below is set up
        // in declaration order and needs it already assigned.
        setViewProvider(ViewBindingProvider(DialogUpscaleBinding::class.java).apply {
            viewBinding = this
        })
    }

    private lateinit var viewBinding: ViewBindingProvider<DialogUpscaleBinding>
    private val binding by viewBinding
    var submit: (UpscaleRatio) -> Unit = {}
    private var ratioList: List<UpscaleRatio> = emptyList()
    private var currentRatio: UpscaleRatio? = null

    override fun onInitialize() {
        // If the saved title matches no entry, the first ratio is chosen; an empty list leaves
        // currentRatio null.
        currentRatio =
            ratioList.find { it.resolution.title == MMKVManager.getSelectUpscaleRatio() }
                ?: ratioList.firstOrNull()

        binding.ivClose.onLightClickListener {
            dismiss()
        }
        binding.btnSure.onLightClickListener {
            // With no ratio chosen, nothing is saved or submitted, but the sheet still closes.
            currentRatio?.let {
                MMKVManager.setSelectUpscaleRatio(it.resolution.title)
                submit(it)
            }
            dismiss()
        }
        // The starting highlight is ratioList.indexOf(currentRatio), which is -1 when the list is
        // empty.
        binding.gvRatio.bind(
            object : SimpleGridView.Adapter<UpscaleRatio>(
                R.layout.item_config_upscale_ratio, ratioList
            ) {
                override fun bindView(
                    item: UpscaleRatio,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    // All three views share the selected flag so the whole cell shows as chosen.
                    holder.getView<View>(R.id.tvName)?.isSelected = selectedPosition == position
                    holder.getView<View>(R.id.tvCost)?.isSelected = selectedPosition == position
                    holder.getView<View>(R.id.ivIcon)?.isSelected = selectedPosition == position
                    holder.setText(R.id.tvName, item.resolution.title)
                    holder.setText(R.id.tvCost, item.cost.toString())
                }
            },
            ratioList.indexOf(currentRatio),
            object : SimpleGridView.OnItemClickListener<UpscaleRatio> {
                override fun onItemClick(item: UpscaleRatio, position: Int) {
                    // Only records the choice; saving waits for the confirm button.
                    currentRatio = item
                }
            })
    }
}
