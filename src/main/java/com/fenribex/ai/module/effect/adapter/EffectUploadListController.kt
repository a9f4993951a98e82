/*
 * Feeds an adaptive layout with effect items and hands view type, aspect ratio, spacing, binding
 * creation and binding to an attached AiEffectDelegate. When no delegate is attached, the base
 * class defaults are used. Each created binding is stored in a view tag and in a weak map keyed by
 * its root view, and onBindView looks it up there. attachDelegate must run before views are
 * created, or onCreateView throws.
 */
package com.fenribex.ai.module.effect.adapter

import android.view.View
import android.view.ViewGroup
import binding.LayoutBinding
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.effect.databinding.LayoutAiEffectImageBinding
import com.fenribex.ai.module.effect.delegate.AiEffectDelegate
import com.fenribex.ai.module.effect.entity.AiEffectItem
import com.fenribex.ai.module.effect.widget.EffectAdaptiveLayoutDataSource
import java.util.WeakHashMap

class EffectUploadListController : EffectAdaptiveLayoutDataSource<LayoutAiEffectImageBinding>() {
    private var items: List<AiEffectItem> = emptyList()
    /**
     * Weak keys let entries disappear once their root views are garbage-collected.
     */
    private val bindingCache = WeakHashMap<View, LayoutBinding>()
    private var delegate: AiEffectDelegate? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return delegate?.getViewType() ?: super.getItemViewType(position)
    }

    override fun getItemAspectRatio(position: Int): Float {
        return delegate?.getItemAspectRatio(position) ?: super.getItemAspectRatio(position)
    }

    override fun getItemSpace(): Int {
        return delegate?.getItemSpacing() ?: super.getItemSpace()
    }

    override fun onCreateView(parent: ViewGroup, viewType: Int): LayoutAiEffectImageBinding {
        val binding = delegate?.onCreateBinding(parent)
            ?: throw IllegalStateException("Delegate not attached")
        // The delegate must produce a LayoutAiEffectImageBinding; any other type throws.
        return (binding as? LayoutAiEffectImageBinding)?.also {
            bindingCache[it.root] = binding
            it.root.setTag(R.id.tag_view_holder, binding)
        } ?: throw IllegalStateException("Unsupported binding type")
    }

    override fun onBindView(binding: LayoutAiEffectImageBinding, position: Int) {
        // Looks in the view tag first, then the weak cache, and falls back to the binding passed
        // in.
        val targetBinding = binding.root.getTag(R.id.tag_view_holder) as? LayoutBinding
            ?: bindingCache[binding.root]
            ?: binding
        delegate?.onBindBinding(targetBinding, position)
    }

    fun submitList(newItems: List<AiEffectItem>) {
        // Only swaps the reference; no refresh is triggered here.
        items = newItems
    }

    fun attachDelegate(newDelegate: AiEffectDelegate) {
        // The outgoing delegate migrates to the new one first. The cache is then cleared because
        // its entries were created by the old delegate.
        delegate?.migrateTo(newDelegate)
        delegate = newDelegate
        bindingCache.clear()
    }
}
