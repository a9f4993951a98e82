/*
 * Pairs an item-click handler with the lambda that picks which view in a holder triggers it.
 */
package com.fenribex.ai.module.common.widget.recycler.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class Dispose(
  val click: ((RecyclerView.ViewHolder, Int) -> Unit),
  val target: ((RecyclerView.ViewHolder) -> View),
)
