/*
 * Common long and short labels plus a VIP flag for a selectable video option.
 */
package com.fenribex.ai.module.effect.entity

interface VideoLabel {
    //长标签
    val label: String

    //短标签
    val shortLabel: String

    //是否需要VIP
    val isNeedVip: Boolean
}
