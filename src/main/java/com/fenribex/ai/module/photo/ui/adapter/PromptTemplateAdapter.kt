/*
 * Shows a row of prompt suggestions in which position 0 is always a refresh button, followed by at
 * most maxCount template titles. Both kinds of row share one item layout and switch between the
 * text and the refresh icon by visibility. onItemClick receives (null, true) for refresh and
 * (template, false) for a title.
 */
package com.fenribex.ai.module.photo.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter.ViewBindViewHolder
import com.fenribex.ai.module.photo.databinding.ItemPromptTemplateBinding
import com.fenribex.ai.module.photo.entity.PromptTemplate

/**
 * 智能推荐提示词适配器
 */
class PromptTemplateAdapter
constructor(
    private val maxCount: Int = 4,
    private val onItemClick: (PromptTemplate?, Boolean) -> Unit
) : RecyclerView.Adapter<ViewBindViewHolder<ItemPromptTemplateBinding>>() {

    private val currentList = mutableListOf<PromptTemplate>()

    // An empty list shows nothing, not even the refresh button. Otherwise, six templates with
    // maxCount 4 give 4 + 1 = 5 rows.
    override fun getItemCount(): Int {
        return if (currentList.isEmpty()) {
            0
        } else {
            minOf(currentList.size, maxCount) + 1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<PromptTemplate>) {
        currentList.clear()
        currentList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewBindViewHolder<ItemPromptTemplateBinding>, position: Int) {
        with(holder.binding) {
            if (position == 0) {
                tvPrompt.visibility = View.GONE
                ivRefresh.visibility = View.VISIBLE
                // Clears any root listener left from when this holder showed a template, so only
                // the icon triggers refresh.
                root.setOnClickListener(null)
                ivRefresh.setOnClickListener {
                    onItemClick(null, true)
                }
            } else {
                // 非刷新图标项，显示文本，隐藏刷新图标
                val item = currentList.getOrNull(position - 1) ?: return
                tvPrompt.visibility = View.VISIBLE
                ivRefresh.visibility = View.GONE
                tvPrompt.text = item.title
                root.setOnClickListener {
                    onItemClick(item, false)
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<ItemPromptTemplateBinding> {
        return ViewBindViewHolder(ItemPromptTemplateBinding.inflate(LayoutInflater.from(parent.context)))
    }
}
