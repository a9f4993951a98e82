package com.fenribex.ai.module.photo.entity

data class Ratio(
    val iconResId: Int, val wRatio: Int, val hRatio: Int, val isVip: Boolean = false
) : PhotoLabel {

    override fun getLabel(): String {
        // The label is not reduced, so wRatio 32 and hRatio 18 give "32:18".
        return "$wRatio:$hRatio"
    }

    override fun isNeedVip(): Boolean {
        return isVip
    }

}
