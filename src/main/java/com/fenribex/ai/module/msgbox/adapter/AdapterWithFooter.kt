/*
 * Wraps one content adapter in a ConcatAdapter that is built lazily by wrap(), and lets callers
 * put header adapters in front of the content and toggle a one-row "no more" footer after it. The
 * concatAdapter field stays null until wrap() runs. Because of that, calls to showHeader,
 * showFooter, hideFooter or addAdapter made before wrap() do nothing.
 */
package com.fenribex.ai.module.msgbox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.log.LogFacade
import binding.LayoutBinding
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.msgbox.databinding.ItemNoMoreBinding

/*
 *
 * 给adapter添加脚部
 *
 */
class AdapterWithFooter<ITEM : Any, VB : LayoutBinding>(
    val contentAdapter: BindAdapter<ITEM, VB>
) {
    /**
     * Built on the first showFooter and reused afterwards, so the contains() checks always compare
     * against the same instance.
     */
    private var footerAdapter: BindAdapter<String, ItemNoMoreBinding>? = null

    /**
     * Null until wrap(); every method reaches it only through safe calls.
     */
    var concatAdapter: ConcatAdapter? = null

    fun addAdapter(index: Int, adapter: RecyclerView.Adapter<*>) {
        concatAdapter?.addAdapter(index, adapter)
    }

    fun hideFooter() {
        footerAdapter ?: return
        // Removes the footer only while it is attached, so calling hideFooter twice is harmless.
        if (concatAdapter?.adapters?.contains(footerAdapter) == true) {
            concatAdapter?.removeAdapter(footerAdapter!!)
        }
    }

    fun showFooter() {
        runCatching {
            // Reuses the existing footer adapter if there is one, so show/hide cycles never stack
            // up footer instances.
            footerAdapter = footerAdapter ?: object : BindAdapter<String, ItemNoMoreBinding>() {
                override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemNoMoreBinding =
                    ItemNoMoreBinding::inflate

                override fun ItemNoMoreBinding.onBindView(item: String, position: Int) {
                    LogFacade.debug("AdapterWithFooter", "onBindView")
                }
            }
            // Stops the footer from being appended a second time when showFooter is called
            // repeatedly.
            if (concatAdapter?.adapters?.contains(footerAdapter) == true) {
                return
            }
            // A single placeholder item makes the footer produce exactly one row; onBindView only
            // logs, so the item's value is never shown.
            footerAdapter?.submitList(listOf("abc"))
            concatAdapter?.addAdapter(footerAdapter!!)
        }
    }


    /**
     * The first call creates the ConcatAdapter with contentAdapter as its only child; later calls
     * return that same instance.
     */
    fun wrap(): ConcatAdapter {
        if (concatAdapter == null) {
            concatAdapter = ConcatAdapter(contentAdapter)
        }
        return concatAdapter!!
    }

    /**
     * Inserts the header at index 0, ahead of the content, and ignores an adapter that is already
     * present.
     */
    fun showHeader(adapter: RecyclerView.Adapter<*>) {
        if (concatAdapter?.adapters?.contains(adapter) == true) {
            return
        }
        addAdapter(0, adapter)
    }

}
