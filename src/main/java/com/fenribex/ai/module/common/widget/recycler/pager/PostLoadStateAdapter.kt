/*
 * Load-state footer that shows a spinning icon while loading and a done layout at the end, and
 * makes that row fill the full width in a grid. When attached, it wraps the grid's span lookup in
 * FullSpanSizeLookup. Inside a ConcatAdapter, that lookup adds up the item counts of the adapters
 * before this one to find the footer's position, and returns the full span count there.
 * NetworkStateHolder inflates item_load_state and ties its rotation animator to the row's window
 * attachment.
 */
package com.fenribex.ai.module.common.widget.recycler.pager

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.databinding.ItemLoadStateBinding

class PostLoadStateAdapter : LoadStateAdapter<PostLoadStateAdapter.NetworkStateHolder>() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanSizeLookup = layoutManager.spanSizeLookup
            // The type check stops a second attach from wrapping a lookup that is already wrapped.
            if (spanSizeLookup != null && spanSizeLookup !is FullSpanSizeLookup) {
                layoutManager.spanSizeLookup = FullSpanSizeLookup(recyclerView, spanSizeLookup)
            }
        }
    }

    override fun onBindViewHolder(holder: NetworkStateHolder, position: Int) {
        holder.bindState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateHolder {
        return NetworkStateHolder(parent)
    }

    inner class FullSpanSizeLookup(private val rv: RecyclerView, private val span: GridLayoutManager.SpanSizeLookup) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With no adapter this gives an Int, which fails the ConcatAdapter check and falls
            // back to the wrapped lookup.
            val adapter = rv.adapter ?: span.getSpanSize(position)
            // Runs only while the state row is shown. For example, with a 10-item adapter ahead of
            // this one, the offset reaches 10, so position 10 gets the whole span count.
            if (adapter is ConcatAdapter && itemCount == 1) {
                var offset = 0
                for (a in adapter.adapters) {
                    if (this@PostLoadStateAdapter === a && offset == position) {
                       return (rv.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                    }
                    offset += a.itemCount
                }
            }
            return span.getSpanSize(position)
        }
    }

    class NetworkStateHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false)
        ) {

        private val binding = ItemLoadStateBinding.bind(itemView)
        /**
         * One full turn per second, repeated until cancelled.
         */
        private val animator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f).apply {
            duration = 1000L
            repeatCount = ObjectAnimator.INFINITE
        }

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Restarts the spin when a loading row comes back on screen, because detaching
                    // cancelled it.
                    if (binding.ivLoading.visibility == View.VISIBLE) animator.start()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    animator.cancel()
                }
            })
        }

        fun bindState(state: LoadState) {
            if (state is LoadState.Loading) {
                binding.ivLoading.visibility = View.VISIBLE
                animator.start()
            } else {
                animator.cancel()
                binding.ivLoading.visibility = View.GONE
            }
            binding.lyDone.visibility = if (state is LoadState.End) View.VISIBLE else View.GONE
        }
    }
}
