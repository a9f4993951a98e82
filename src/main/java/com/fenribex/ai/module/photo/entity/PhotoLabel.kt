/*
 * Contract for a selectable option that has display text and a flag for whether it requires VIP.
 */
package com.fenribex.ai.module.photo.entity

interface PhotoLabel {
    val label: String
    val isNeedVip: Boolean
}
