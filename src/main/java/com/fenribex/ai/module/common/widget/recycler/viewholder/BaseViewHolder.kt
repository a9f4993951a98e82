/*
 * Open RecyclerView view holder base; it adds nothing to ViewHolder itself.
 */
package com.fenribex.ai.module.common.widget.recycler.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
