package com.fenribex.ai.module.common.widget.recycler.viewholder

import android.view.View

/**
 * 列表底部分页控件
 */
open class PageFooterViewHolder(view: View) : BaseViewHolder(view) {

}
