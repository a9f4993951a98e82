/*
 * A bottom sheet that lists the repaint modes returned by a suspend loader and reports the one
 * picked. The loader must be set before onInitialize runs, since the load starts there. The
 * loading view shows until the loader returns or throws. Tapping a row passes its mode and
 * position to the listener and then closes the dialog, and the ARG_TYPE argument decides which row
 * shows as selected.
 */
package com.fenribex.ai.module.photo.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.entity.RepaintMode
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.invokeOnException
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.optionalWebpTransform
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter.ViewBindViewHolder
import com.fenribex.ai.module.photo.databinding.DialogRepaintModeBinding
import com.fenribex.ai.module.photo.databinding.ItemRepaintModeBinding

/**
 * 重绘模式切换: lists the modes from the loader and marks the one whose scene is ARG_TYPE.
 */
class RepaintModeDialog : BaseBottomSheetDialog() {

    private val bindingProvider = ViewBindingProvider(DialogRepaintModeBinding::class.java)
    private val binding get() = bindingProvider.value
    /**
     * The listener and the loader live only in fields, not in arguments, so a dialog the system
     * recreates has neither and ends in the error view.
     */
    private var onRepaintModeChanged: ((RepaintMode, Int) -> Unit)? = null
    private var onLoadRepaintMode: (suspend () -> List<RepaintMode>?)? = null

    init {
        setViewProvider(bindingProvider)
    }

    fun setOnRepaintModeChanged(listener: (repaintMode: RepaintMode, position: Int) -> Unit) {
        onRepaintModeChanged = listener
    }

    fun setOnLoadRepaintMode(loader: suspend () -> List<RepaintMode>?) {
        onLoadRepaintMode = loader
    }

    override fun onInitialize() {
        binding.ivClose.onLightClickListener { dismissAllowingStateLoss() }
        // When arguments exist but have no ARG_TYPE, getInt gives 0 rather than null, so a mode
        // whose scene is 0 would show as selected.
        val adapter = RepaintModeAdapter(arguments?.getInt("ARG_TYPE")) { mode, position ->
            onRepaintModeChanged?.invoke(mode, position)
            // Runs after the listener, so the listener is called while the dialog is still shown.
            dismissAllowingStateLoss()
        }
        binding.rvModeTypes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvModeTypes.adapter = adapter

        binding.lvLoading.isVisible = true
        binding.errorGroup.isVisible = false
        // An empty list and a failed load both end in the error view.
        viewLifecycleOwner.lifecycleScope.launchSafely {
            // A null loader and a null result both become an empty list.
            val modes = onLoadRepaintMode?.invoke().orEmpty()
            binding.lvLoading.isVisible = false
            binding.errorGroup.isVisible = modes.isEmpty()
            // Called even for an empty list, so rows from an earlier list are cleared.
            adapter.setData(modes)
        }.invokeOnException {
            binding.lvLoading.isVisible = false
            binding.errorGroup.isVisible = true
        }
    }

    class RepaintModeAdapter(
        private val scene: Int?,
        private val onItemClick: (RepaintMode, Int) -> Unit
    ) : RecyclerView.Adapter<ViewBindViewHolder<ItemRepaintModeBinding>>() {

        /**
         * The adapter's own list, which setData replaces whole.
         */
        private val dataList = mutableListOf<RepaintMode>()

        override fun getItemCount(): Int = dataList.size

        @SuppressLint("NotifyDataSetChanged")
        fun setData(list: List<RepaintMode>) {
            dataList.clear()
            dataList.addAll(list)
            // Every row rebinds, because the new list may differ at any position.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewBindViewHolder<ItemRepaintModeBinding>, position: Int) {
            // A position past the list leaves that row as it was last bound.
            val mode = dataList.getOrNull(position) ?: return
            holder.binding.tvModeName.text = mode.titleI18n.getText()
            holder.binding.tvModeDesc.text = mode.descI18n.getText()
            // Compared by value; a null scene selects no row unless the mode's scene is also null.
            holder.itemView.isSelected = mode.scene == scene
            Glide.with(holder.itemView).load(mode.coverUrl).optionalWebpTransform(CenterCrop()).into(holder.binding.ivCover)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<ItemRepaintModeBinding> {
            val binding = ItemRepaintModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = ViewBindViewHolder(binding)
            // The click reads the holder's position at the time of the click, not at bind time, so
            // it stays right after setData.
            holder.itemView.setOnClickListener {
                // NO_POSITION (-1) while detached makes getOrNull return null, so the click is ignored.
                val pos = holder.bindingAdapterPosition
                val item = dataList.getOrNull(pos) ?: return@setOnClickListener
                onItemClick(item, pos)
            }
            return holder
        }
    }
}
