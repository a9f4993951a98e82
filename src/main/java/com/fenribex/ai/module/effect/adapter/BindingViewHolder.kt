/*
 * Generic view holder that exposes a layout binding to adapters.
 */
package com.fenribex.ai.module.effect.adapter

import androidx.recyclerview.widget.RecyclerView
import binding.LayoutBinding

class BindingViewHolder<VB :LayoutBinding> (val binding: VB) : RecyclerView.ViewHolder(binding.root)
