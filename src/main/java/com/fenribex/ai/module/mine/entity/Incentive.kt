/*
 * Flattens a points response into list rows: a header with the total, one title row, then one
 * details row for each entry whose type is recognised.
 */
package com.fenribex.ai.module.mine.entity

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

fun IncentivePointListResponse.toIncentiveItemList(): List<IncentiveItem> {
    val list = mutableListOf<IncentiveItem>()

    list.add(IncentiveItem.HeaderItem(allPoint.toString()))
    list.add(
        IncentiveItem.TitleItem(
           getStr( R.string.similarity_count_stats)
        )
    )

    // Entries with a null or unmatched outFileType are skipped, so type 2 yields an AUDIO row and
    // type 4 yields nothing; a missing used or point shows as "0".
    this.list?.forEach { item ->
        item.outFileType?.let { type ->
            IncentivePointType.entries.find { it.type == type }?.let { pointType ->
                list.add(
                    IncentiveItem.DetailsItem(
                        title = pointType.title,
                        count = item.used?.toString() ?: "0",
                        point = item.point?.toString() ?: "0"
                    )
                )
            }
        }
    }

    return list
}
