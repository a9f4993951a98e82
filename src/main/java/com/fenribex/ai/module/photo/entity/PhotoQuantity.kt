/*
 * Quantity option shown by its number: quantity 4 gives label "4", and isVip becomes isNeedVip.
 * The default is 1 and not VIP.
 */
package com.fenribex.ai.module.photo.entity

data class PhotoQuantity(
    val quantity: Int = 1,
    val isVip: Boolean = false
) : PhotoLabel {
    override val label: String
        get() = quantity.toString()

    override val isNeedVip: Boolean
        get() = isVip
}
