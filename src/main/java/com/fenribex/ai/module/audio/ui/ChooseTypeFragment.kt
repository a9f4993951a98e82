/*
 * Shows one category's label strings as a horizontal row and, when a label is tapped, passes it to
 * the music or the sound-effect view model depending on which tab the parent screen has open. The
 * labels come from the string array that newInstance puts in the fragment arguments, and initView
 * builds the adapter, spacing and click handling once from that array. The three view models are
 * activity-scoped, so they are the same instances the creation fragments observe.
 */
package com.fenribex.ai.module.audio.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.audio.databinding.FragmentChooseTypeBinding
import com.fenribex.ai.module.audio.databinding.ItemChooseTypeTextBinding
import com.fenribex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateAudioViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateMusicViewModel
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.ws.libs.utils.getDp

class ChooseTypeFragment : BaseFragment() {
    companion object {
        /**
         * A null array stores no arguments, so the row stays empty.
         */
        fun newInstance(data: Array<String>?): ChooseTypeFragment {
            val fragment = ChooseTypeFragment()
            if (data != null) {
                val args = Bundle()
                args.putStringArray("ARG_ENTITY", data)
                fragment.arguments = args
            }
            return fragment
        }
    }

    private val provider = ViewBindingProvider(FragmentChooseTypeBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    private val audioViewModel by activityViewModels<CreateAudioViewModel>()
    private val musicViewModel by activityViewModels<CreateMusicViewModel>()
    private val parentViewModel by activityViewModels<CreateAudioMainViewModel>()

    /**
     * Assigned in initChooseTypeLabels before it is set on the RecyclerView, so it must not be
     * read before initView runs.
     */
    private lateinit var labelAdapter: BindAdapter<String, ItemChooseTypeTextBinding>


    private fun initChooseTypeLabels() {
        // Read once. The same array backs both the adapter list and the click lookup, so an
        // adapter position maps straight to its label.
        val data = arguments?.getStringArray("ARG_ENTITY")
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        labelAdapter = object : BindAdapter<String, ItemChooseTypeTextBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemChooseTypeTextBinding =
                ItemChooseTypeTextBinding::inflate

            override fun ItemChooseTypeTextBinding.onBindView(item: String, position: Int) {
                tvLabel.text = item
            }
        }
        binding.apply {
            // Half spacing between labels, extra outer margin on the first and last one
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // layoutManager here holds the adapter's item count, or 0 when there is no
                    // adapter. With getDp(8) as the base, the first label gets 12dp on the left
                    // and 4dp on the right. Middle labels get 4dp on each side, which leaves 8dp
                    // between neighbours. The last label gets 4dp on the left and 12dp on the
                    // right. A single label matches the first branch.
                    val pos = parent.getChildAdapterPosition(view)
                    val layoutManager = parent.adapter?.itemCount ?: 0
                    val defaultSpace = getDp(8)
                    when (pos) {
                        0 -> {
                            outRect.left = getDp(4) + defaultSpace
                            outRect.right = defaultSpace / 2
                        }

                        layoutManager - 1 -> {
                            outRect.left = defaultSpace / 2
                            outRect.right = defaultSpace + getDp(4)
                        }

                        else -> {
                            outRect.left = defaultSpace / 2
                            outRect.right = defaultSpace / 2
                        }
                    }
                }
            })
            // Tab 0 is music and tab 1 is sound effects. A tap on any other tab position does
            // nothing.
            recyclerView.doOnItemClick { _, position ->
                if (parentViewModel.currentTabPos == 0) {
                    data?.get(position)?.let {
                        musicViewModel.setMusicPromptWord(it)
                    }
                } else if (parentViewModel.currentTabPos == 1) {
                    data?.get(position)?.let {
                        audioViewModel.setAudioPromptWord(it)
                    }
                }

            }
            binding.recyclerView.adapter = labelAdapter
            // The list is submitted as a mutable copy of the array. A null array submits nothing.
            data?.toMutableList()?.let {
                labelAdapter.submitList(it)
            }
        }

    }

    override fun initView() {
        super.initView()
        initChooseTypeLabels()
    }
}
