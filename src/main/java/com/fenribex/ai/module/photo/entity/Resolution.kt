/*
 * Describes an output resolution option as a PhotoLabel, labelled by its name and requiring VIP
 * when isVip is set.
 */
package com.fenribex.ai.module.photo.entity

data class Resolution(
    val name: String,
    val format: String,
    val quantity: Int,
    val isLimitFree: Boolean = false,
    val isVip: Boolean = false,
) : PhotoLabel {
    override val label: String
        get() = name
    override val isNeedVip: Boolean
        get() = isVip
}
