/*
 * Displays a list of characters in a RecyclerView, where row 0 is an "add" entry and every other
 * row shows a cover image and a name. submitList replaces the contents through a DiffUtil pass
 * built with CharacterDiffCallback. addList appends items, and update renames one item in place.
 * All three write to dataList, which binding and the click handlers then read. Each handler looks
 * up its item from the holder's position at click time.
 */
package com.fenribex.ai.module.character.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.character.databinding.ItemCharacterBinding
import com.fenribex.ai.module.character.entity.CharacterInfo
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class CharacterAdapter(
    private val context: Context,
    private val onAdd: () -> Unit,
    private val onFull: (CharacterInfo) -> Unit,
    private val onCharacterSelected: ((CharacterInfo) -> Unit)? = null,
) :
    RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemCharacterBinding>>() {
    /**
     * Backing list that every notify call describes, so it must change before or together with the
     * matching notify call.
     */
    private val dataList = arrayListOf<CharacterInfo>()

    /**
     * getOrNull gives null for an out-of-range position, such as -1 from an unbound holder, so
     * callers can just return.
     */
    private fun getItem(position: Int): CharacterInfo? {
        return dataList.getOrNull(position)
    }

    /**
     * Appends without diffing, so only the new tail range at the old size is announced.
     */
    fun addList(list: List<CharacterInfo>) {
        val oldSize = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Unless isInit is set, a placeholder item is prepended to fill row 0. That placeholder does
     * not count toward maxCount.
     */
    fun submitList(list: List<CharacterInfo>, maxCount: Int, isInit: Boolean = false) {
        val newList = mutableListOf<CharacterInfo>().apply {
            if (!isInit) {
                add(CharacterInfo("header", null, "0", null, null, null, 0, null, null))
            }
            // sortedBy on a Boolean is stable and puts false first, so type 2 items go last and
            // are the first dropped. Example with maxCount 3: [A(type 2), B, C, D] becomes [B, C,
            // D].
            addAll(list.sortedBy { it.type == 2 }.take(maxCount)
            )
        }
        // The diff must be computed against the old list before dataList is cleared, and
        // dispatched only after the new items are in place.
        val diffResult = DiffUtil.calculateDiff(CharacterDiffCallback(dataList, newList))
        dataList.clear()
        dataList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Changes the name on the stored object itself and rebinds that row.
     */
    fun update(actorId: String, name: String) {
        val index = dataList.indexOfFirst {
            it.actor_id == actorId
        }
        dataList.getOrNull(index)?.let { it.name = name }
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(
        holder: BindAdapter.ViewBindViewHolder<ItemCharacterBinding>,
        position: Int
    ) {
        val binding = holder.binding
        // Position 0 shows the add entry instead of a character
        if (position == 0) {
            binding.itemGroup.isVisible = false
            binding.ivAdd.isVisible = true
            binding.tvAddTips.isVisible = true
            return
        } else {
            // Views are recycled, so the add-entry state must be undone on every non-zero row.
            binding.itemGroup.isVisible = true
            binding.ivAdd.isVisible = false
            binding.tvAddTips.isVisible = false
        }

        val item = getItem(position) ?: return
        binding.ivCover.corners(4.dpf)
        Glide.with(context)
            .load(CloudStorageUrl(item.file_id))
            .optionalTransform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(4.dp)
                )
            )
            .into(binding.ivCover)
        binding.tvName.text = item.name
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindAdapter.ViewBindViewHolder<ItemCharacterBinding> {
        val binding =
            ItemCharacterBinding.inflate(LayoutInflater.from(context), parent, false)
        // Listeners are attached once per holder, so they read bindingAdapterPosition when clicked
        // rather than capturing a position.
        return BindAdapter.ViewBindViewHolder(binding).apply {
            // This handler does not check for row 0, unlike the root click below.
            binding.ivFull.onLightClickListener {
                val item = getItem(bindingAdapterPosition) ?: return@onLightClickListener
                onFull.invoke(item)
            }
            binding.root.onLightClickListener {
                if (bindingAdapterPosition == 0) {
                    onAdd.invoke()
                } else {
                    val item = getItem(bindingAdapterPosition) ?: return@onLightClickListener
                    onCharacterSelected?.invoke(item)
                }
            }
        }
    }
}
