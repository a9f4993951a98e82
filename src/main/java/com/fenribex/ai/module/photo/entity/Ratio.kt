/*
 * Aspect-ratio option shown through PhotoLabel as width:height.
 */
package com.fenribex.ai.module.photo.entity

data class Ratio(
    val iconResId: Int, val wRatio: Int, val hRatio: Int, val isVip: Boolean = false
) : PhotoLabel {

    /**
     * For example, wRatio 16 and hRatio 9 give "16:9".
     */
    override val label: String
        get() = "$wRatio:$hRatio"

    override val isNeedVip: Boolean
        get() = isVip

}
