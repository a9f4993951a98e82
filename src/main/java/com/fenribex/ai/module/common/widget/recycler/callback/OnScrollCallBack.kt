/*
 * Single-method callback that BottomListener invokes once scrolling stops at the end.
 */
package com.fenribex.ai.module.common.widget.recycler.callback

interface OnScrollCallBack {
    fun onScrollEnd()

}
