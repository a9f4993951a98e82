/*
 * Sorts ReferenceToVideoImageInfo by ascending index; with indexes 3, 1, 2 the order becomes 1, 2,
 * 3, and ties compare as 0.
 */
package com.fenribex.ai.module.create.video.ui

import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo

class ReferVideoToVideoFragmentInitObserveComparator :
    Comparator<ReferenceToVideoImageInfo> {
    override fun compare(o1: ReferenceToVideoImageInfo, o2: ReferenceToVideoImageInfo): Int {
        return compareValues(o1.index, o2.index)
    }
}
