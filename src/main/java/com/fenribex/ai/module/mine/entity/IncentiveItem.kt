/*
 * Row kinds for the incentive list, each holding display-ready strings.
 */
package com.fenribex.ai.module.mine.entity

sealed class IncentiveItem {
    data class HeaderItem(val allPoint: String) : IncentiveItem()

    data class TitleItem(val title: String) : IncentiveItem()

    data class DetailsItem(val title: String, val count: String, val point: String) :
        IncentiveItem()
}
