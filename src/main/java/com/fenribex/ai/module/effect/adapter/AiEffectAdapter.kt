/*
 * A RecyclerView adapter that passes almost all of its work to an AiEffectDelegate: item count,
 * item lookups, creating the binding, cell layout and the per-status views. A full bind first asks
 * the delegate to lay out the cell against the attached RecyclerView. It then picks one show*View
 * call from the item's uiStatus. A partial bind with payloads sends each payload to onAnimating
 * instead. The RecyclerView reference is held only between attach and detach.
 */
package com.fenribex.ai.module.effect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.LayoutBinding
import com.fenribex.ai.module.effect.delegate.AiEffectDelegate
import com.fenribex.ai.module.effect.entity.AiEffectItem
import com.fenribex.ai.module.effect.entity.UIStatus

class AiEffectAdapter<VB : LayoutBinding>(val delegate: AiEffectDelegate<VB>): RecyclerView.Adapter<BindingViewHolder<VB>>() {

    fun setData(list: List<AiEffectItem>){

    }

    fun getItem(position: Int) = delegate.getItem(position)

    fun getItemById(id: String) = delegate.getItemById(id)

    override fun getItemCount() = delegate.getItemCount()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * This is null before attach and after detach, and while it is null both the layout step and
     * the payload animations are skipped.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = delegate.getBinding(inflater,parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        // 布局
        recyclerView?.let {
            // This runs before the item lookup, so the cell is laid out even when getItem returns
            // null.
            delegate.updateLayout(it,0f,0f,position,holder.binding)
        }
        // When the item is null, the holder keeps only the layout and gets no show*View call.
        // Whatever it showed before stays in place.
        val item = delegate.getItem(position) ?: return
        when(item.uiStatus){
            UIStatus.ERROR -> {
                delegate.showErrorView(position,item,holder.binding)
            }
            UIStatus.LOADING -> {
                delegate.showLoadingView(position,item,holder.binding)
            }
            UIStatus.UPLOADING -> {
                delegate.showUploadingView(position,item,holder.binding)
            }
            UIStatus.CONTENT -> {
                delegate.showContentView(position,item,holder.binding)
            }
            else -> {
                // Any uiStatus not matched above, including one added later to UIStatus, falls
                // back to the empty view.
                delegate.showEmptyView(position,item,holder.binding)
            }

        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()){
            // No payloads means a full rebind, and RecyclerView's default implementation forwards
            // it to the two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }else{
            // Each payload gets its own onAnimating call. The holder is never fully rebound here,
            // so if no RecyclerView is attached the payloads are simply dropped.
            payloads.forEach {
                recyclerView?.let { list ->
                    delegate.onAnimating(list, position, holder.binding,it)
                }
            }
        }
    }
}
