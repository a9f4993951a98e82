package com.fenribex.ai.module.msgbox

import com.fenribex.ai.module.msgbox.databinding.ActivityLabelDetailBinding
import com.fenribex.ai.module.msgbox.entity.MsgboxListData

/**
 * One kind of notification list (follows, likes, uses) on the label-detail screen: isFit picks it by
 * the screen's mode, geCate names the category it loads.
 */
interface PageProcessor {
    fun isFit(mode: Int): Boolean

    fun geCate(): String

    fun process(binding: ActivityLabelDetailBinding)

    fun fillData(data: MsgboxListData?)

    fun showNoMore()
}
