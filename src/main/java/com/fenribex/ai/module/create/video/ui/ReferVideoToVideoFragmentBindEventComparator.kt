/*
 * Orders ReferenceToVideoImageInfo items by ascending index, so indexes 2, 0, 1 sort to 0, 1, 2.
 */
package com.fenribex.ai.module.create.video.ui

import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo

class ReferVideoToVideoFragmentBindEventComparator : Comparator<ReferenceToVideoImageInfo> {
    override fun compare(o1: ReferenceToVideoImageInfo, o2: ReferenceToVideoImageInfo): Int {
        // Equal indexes compare as 0, so a stable sort keeps their incoming order.
        return compareValues(o1.index, o2.index)
    }

}
