/*
 * Orders plans by where their id first appears in the given SkuData list, scanning that list on
 * every comparison.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.common.entity.SkuData
import com.fenribex.ai.module.member.entity.SkuDetailsData

/**
 * 按 SKU 在原始列表中的位置进行排序的比较器
 */
class SkuOrderComparator(private val skuList: List<SkuData>) : Comparator<SkuDetailsData> {
    override fun compare(o1: SkuDetailsData, o2: SkuDetailsData): Int {
        // 找到两个 SKU 在原始列表中的索引位置
        val index1 = skuList.indexOfFirst { it.id == o1.id }
        // An id missing from the list gets -1 and so sorts before every listed one.
        val index2 = skuList.indexOfFirst { it.id == o2.id }

        // 使用原始列表中的顺序进行比较
        return index1.compareTo(index2)
    }
}
