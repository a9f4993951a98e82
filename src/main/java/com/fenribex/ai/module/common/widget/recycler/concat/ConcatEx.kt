/*
 * Builds ConcatAdapters that put header items before the receiver adapter and footer items after
 * it, all with ConcatAdapter.Config.DEFAULT. View overloads wrap each view in its own
 * SimpleAdapter, while adapter overloads insert the given adapters directly. Order in the built
 * list is the order the items appear on screen.
 */
package com.fenribex.ai.module.common.widget.recycler.concat

import android.view.View

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter

/**
 * Each view gets one SimpleAdapter, so the result holds three adapters.
 */
fun RecyclerView.Adapter<*>.concat(head: View, foot: View): ConcatAdapter {
    return concat(listOf(head), listOf(foot))
}

/**
 * Order is heads in list order, the receiver, then foots; empty lists leave only the receiver.
 */
fun RecyclerView.Adapter<*>.concat(heads: List<View>, foots: List<View>): ConcatAdapter {
    return ConcatAdapter(
        ConcatAdapter.Config.DEFAULT,
        mutableListOf<Adapter<*>>().apply {
            addAll(heads.map { SimpleAdapter(it) })
            add(this@concat)
            addAll(foots.map { SimpleAdapter(it) })
        })
}

fun RecyclerView.Adapter<*>.concat(head: Adapter<*>, foot: Adapter<*>): ConcatAdapter {
    return ConcatAdapter(
        ConcatAdapter.Config.DEFAULT,
        mutableListOf<Adapter<*>>().apply {
            add(head)
            add(this@concat)
            add(foot)
        })
}

/**
 * Selected over the adapter overload below when View arguments are given.
 */
fun RecyclerView.Adapter<*>.concatHead(vararg headViews: View): ConcatAdapter {
    return ConcatAdapter(
        ConcatAdapter.Config.DEFAULT,
        mutableListOf<Adapter<*>>().apply {
            addAll(headViews.map { SimpleAdapter(it) })
            add(this@concatHead)
        }
    )
}

/**
 * The receiver is inserted at index 0 so every footer view follows it.
 */
fun RecyclerView.Adapter<*>.concatFoots(vararg footViews: View): ConcatAdapter {
    return ConcatAdapter(
        ConcatAdapter.Config.DEFAULT,
        footViews.map { SimpleAdapter(it) }
            .toMutableList<Adapter<*>>()
            .apply { add(0, this@concatFoots) }
    )
}

fun RecyclerView.Adapter<*>.concatFooter(vararg footerAdapter: Adapter<*>): ConcatAdapter {
    return ConcatAdapter(
        ConcatAdapter.Config.DEFAULT,
        footerAdapter.toMutableList().apply { add(0, this@concatFooter) }
    )
}

/**
 * The receiver is appended last, after all header adapters.
 */
fun RecyclerView.Adapter<*>.concatHead(vararg headAdapters: Adapter<*>): ConcatAdapter {
    return ConcatAdapter(
        ConcatAdapter.Config.DEFAULT,
        headAdapters.toMutableList().apply { add(this@concatHead) }
    )
}
