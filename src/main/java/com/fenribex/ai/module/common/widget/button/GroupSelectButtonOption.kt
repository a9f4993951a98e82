/*
 * One option shown by `GroupSelectButton`: its label, a caller value passed back on selection, an
 * optional dp-sized icon and tag flags.
 */
package com.fenribex.ai.module.common.widget.button

import androidx.annotation.DrawableRes

data class GroupSelectButtonOption(
    val text: String,
    val value: Any,
    @DrawableRes val icon: Int? = null,
    // 图标的宽高，单位dp
    val iconWidth: Float = 20f,
    val iconHeight: Float = 20f,
    val needSubscribeTag: Boolean = false,
    var needFreeTag: Boolean = false,
)
