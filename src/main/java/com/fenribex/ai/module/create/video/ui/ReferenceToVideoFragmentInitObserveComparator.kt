/*
 * Sorts ReferenceToVideoImageInfo by ascending index; indexes 2, 1, 0 become 0, 1, 2, and items
 * with equal indexes compare as 0.
 */
package com.fenribex.ai.module.create.video.ui

import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo

class ReferenceToVideoFragmentInitObserveComparator :
    Comparator<ReferenceToVideoImageInfo> {
    override fun compare(o1: ReferenceToVideoImageInfo, o2: ReferenceToVideoImageInfo): Int {
        return compareValues(o1.index, o2.index)
    }

}
