/*
 * Pairs a long-click handler, whose true result consumes the event, with the lambda that picks its
 * view.
 */
package com.fenribex.ai.module.common.widget.recycler.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LongDispose(
  val click: ((RecyclerView.ViewHolder, Int) -> Boolean),
  val target: ((RecyclerView.ViewHolder) -> View),
)
