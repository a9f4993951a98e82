/*
 * Bind hook taking a holder, its position and nullable payloads; the in variance lets a
 * base-holder listener serve subtypes.
 */
package com.fenribex.ai.module.common.widget.recycler.callback

import androidx.recyclerview.widget.RecyclerView

interface OnBindViewListener<in VH : RecyclerView.ViewHolder> {
    fun onBindViewHolder(
        holder: VH,
        position: Int,
        payload: MutableList<Any>?
    )
}
