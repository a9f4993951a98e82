/*
 * Shows characters in a RecyclerView, always preceded by one synthetic header item at position 0
 * that serves as the add entry. submitList builds, diffs and dispatches the new rows.
 * onBindViewHolder renders the header differently from real characters. Click handlers are set
 * once per holder; they look up the item by the holder's current position and forward it to the
 * callback properties. A long press opens a delete bubble.
 */
package com.fenribex.ai.module.photo.ui.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter.ViewBindViewHolder
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.databinding.ItemCharacterListBinding
import com.fenribex.ai.module.photo.entity.CharacterInfo
import com.fenribex.ai.module.photo.widget.CharacterDiffCallback
import com.ws.libs.utils.dp

class CharacterListAdapter(private val context: Context) : RecyclerView.Adapter<ViewBindViewHolder<ItemCharacterListBinding>>() {
    /**
     * Holds the current rows, header included. submitList replaces them wholesale, and every other
     * method reads them by position.
     */
    private val dataList = mutableListOf<CharacterInfo>()

    var onSelectCharacter: ((CharacterInfo?) -> Unit)? = null
    var onDeleteCharacter: ((CharacterInfo) -> Unit)? = null
    var onAllCharacter: (() -> Unit)? = null

    /**
     * Example: types [2,1,2,3,1] with maxCount 3 become the header, then types 1,3,1, and both
     * type-2 entries are cut. A negative maxCount counts as 0, which leaves only the header.
     */
    fun submitList(list: List<CharacterInfo>, maxCount: Int) {

        val insertAddRole = mutableListOf(CharacterInfo("header", null, "0"))

        // 1. 先排序：type 为 2 的排在最后
        val sortedList = list.sortedBy { it.type == 2 }

        // 2. 取前 maxCount 个，放在 header 之后
        val limitedList = sortedList.take(maxCount.coerceAtLeast(0))
        insertAddRole.addAll(limitedList)

        // 3. 计算差异
        val diffResult = DiffUtil.calculateDiff(CharacterDiffCallback(dataList, insertAddRole))

        // 4. 更新数据
        dataList.clear()
        dataList.addAll(insertAddRole)

        // 5. 局部更新
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns null for any out-of-range position, including NO_POSITION (-1) from a holder that is
     * not bound.
     */
    private fun getItem(position: Int): CharacterInfo? {
        return dataList.getOrNull(position)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<ItemCharacterListBinding> {
        val inflate = ItemCharacterListBinding.inflate(LayoutInflater.from(context))

        val holder = ViewBindViewHolder(inflate)

        // Only the header shows this view, and it forwards taps to onAllCharacter.
        inflate.llAddCharacter.onLightClickListener {
            onAllCharacter?.invoke()
        }

        inflate.root.onLightClickListener {
            // The position is read at click time, not captured, so it stays correct after rows
            // move. If it is -1, the callback receives null.
            val position = holder.bindingAdapterPosition
            onSelectCharacter?.invoke(getItem(position))
        }

        inflate.root.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            onDelete(it, position)
            // Returning true consumes the long press, so no click fires after it.
            return@setOnLongClickListener true
        }

        return holder
    }

    private fun onDelete(view: View, position: Int) {
        // The item is captured now, so the bubble's delete action reports this character even if
        // the list changes while the bubble is open.
        val item = getItem(position) ?: return
        // type 为 2 的角色不可删除
        if (item.type == 2) return

        val popView = LayoutInflater.from(context).inflate(R.layout.layout_popup_bubble, null)

        // The last argument makes the popup focusable, so it takes touches until it is dismissed.
        val deleteBubblePopupWindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popView.setOnClickListener {
            deleteBubblePopupWindow.dismiss()
            onDeleteCharacter?.invoke(item)
        }

        // Outside touches dismiss the bubble, and the transparent background draws only the bubble
        // layout. The bubble is then shown 96dp higher than the usual drop-down spot below the
        // pressed row.
        deleteBubblePopupWindow.isOutsideTouchable = true

        // 设置背景
        deleteBubblePopupWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // 显示 popup window
        deleteBubblePopupWindow.showAsDropDown(view, 0, (-96).dp)
    }


    override fun onBindViewHolder(holderView: ViewBindViewHolder<ItemCharacterListBinding>, position: Int) {
        val holder = holderView.binding

        // 如果是第一个 item (position 0)
        if (position == 0) {
            // For the header row only the add view shows, and returning early skips image loading.
            holder.llAddCharacter.isVisible = true
            holder.ivCharacter.isGone = true
            holder.tvTagDemo.isGone = true
            return
        }

        // Holders are recycled between header and character rows, so every visibility is set again
        // here.
        holder.llAddCharacter.isGone = true
        holder.ivCharacter.isVisible = true

        val item = getItem(position) ?: return

        val placeholder = R.drawable.rm_ic_character_default

        // CenterCrop runs before RoundedCorners, so the 10dp corners are cut from the cropped
        // image. The default drawable covers both loading and failure.
        Glide.with(context).load(CloudStorageUrl(item.file_id)).placeholder(placeholder) // 设置展位图
            .error(placeholder) // 设置加载失败时显示的图片
            .transform(CenterCrop(), RoundedCorners(10.dp)).into(holder.ivCharacter)

        // Only type-2 characters, the ones onDelete refuses, show the tag.
        holder.tvTagDemo.isVisible = item.type == 2
    }

}
