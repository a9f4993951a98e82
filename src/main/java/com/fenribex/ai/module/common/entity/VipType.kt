/*
 * Lists four membership tiers, each bound to a fixed feature code string.
 */
package com.fenribex.ai.module.common.entity

enum class VipType(val featureCode: String) {
    FREE("fenribex-free"),
    BASIC("fenribex-basic"),
    ADVANCE("fenribex-advance"),
    PREMIUM("fenribex-premium")
}
