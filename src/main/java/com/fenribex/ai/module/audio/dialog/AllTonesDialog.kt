/*
 * Shows the tone list from CreateVoiceViewModel in a four-column bottom-sheet grid with
 * currentSelectedPos preselected, and on dismissal moves the chosen tone to the front and writes
 * the reordered list and the selection back to the view model. An extra adapter callback closes
 * the sheet and switches the host CreateVoiceActivity to a CloneVoiceFragment. refreshData redraws
 * one grid cell and relies on onInitialize having created the adapter first.
 */
package com.fenribex.ai.module.audio.dialog

import android.content.DialogInterface
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.fenribex.ai.module.audio.adapter.AllTonesListAdapter
import com.fenribex.ai.module.audio.databinding.DialogAllTonesBinding
import com.fenribex.ai.module.audio.ui.CloneVoiceFragment
import com.fenribex.ai.module.audio.ui.CreateVoiceActivity
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp

class AllTonesDialog(private var currentSelectedPos: Int = 1) : BaseBottomSheetDialog() {
    private val bindingProvider = ViewBindingProvider(DialogAllTonesBinding::class.java)
    private val binding by bindingProvider
    private val voiceViewModel by activityViewModels<CreateVoiceViewModel>()
    private lateinit var tonesGridViewAdapter: AllTonesListAdapter

    init {
        // Hands bindingProvider to the base class as its view provider during construction, before
        // onInitialize reads binding.
        viewProvider = bindingProvider
    }

    private fun initRecycleView() {
        binding.tonesGridView.apply {
            layoutManager = GridLayoutManager(context, 4)
            tonesGridViewAdapter =
                AllTonesListAdapter(this@AllTonesDialog, voiceViewModel.exoPlayer, {
                    dismiss()
                    (activity as CreateVoiceActivity).switchToFragment(
                        CloneVoiceFragment(),
                        context.getString(R.string.add_your_voice)
                    )
                })
            tonesGridViewAdapter.setCurrentSelectedPos(currentSelectedPos)
            space(12.getDp())

            // The list is submitted only if the LiveData already holds a value; a null value
            // leaves the grid empty, since no observer is added here.
            voiceViewModel.tonesListLiveData.value?.let {
                tonesGridViewAdapter.submitList(it)
            }
            adapter = tonesGridViewAdapter
        }
    }

    override fun onInitialize() {
        initRecycleView()
        binding.ivClose.onLightClickListener {
            dismiss()
        }

        // Runs on every dismissal; for example, with tones [A, B, C] and C selected, the list
        // becomes [C, A, B] and is stored in the view model, so the most recently used tone comes
        // first.
        onDismissListener = DialogInterface.OnDismissListener {
            tonesGridViewAdapter.getSelectedItem()?.let {
                /**修改用户刚刚使用过的Tone到第一位*/
                tonesGridViewAdapter.removeItem(it)
                tonesGridViewAdapter.addItem(0, it)
                voiceViewModel.selectTonesEntity = it
                voiceViewModel.setNewTonesEntityList(tonesGridViewAdapter.currentList)
            }
        }
    }

    fun refreshData(refreshPosition: Int) {
        // The adapter position is refreshPosition + 1, so refreshPosition 0 redraws grid item 1;
        // nothing happens while the tone list has no value.
        if (voiceViewModel.tonesListLiveData.value != null) {
            /**刷新在toneList中选中的Tones*/
            tonesGridViewAdapter.notifyItemChanged(refreshPosition + 1)
        }
    }
}
