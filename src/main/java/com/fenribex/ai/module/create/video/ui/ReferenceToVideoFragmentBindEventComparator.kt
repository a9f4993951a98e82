/*
 * Orders ReferenceToVideoImageInfo items by ascending index, so indexes 1, 0, 2 sort to 0, 1, 2.
 */
package com.fenribex.ai.module.create.video.ui

import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo

class ReferenceToVideoFragmentBindEventComparator :
    Comparator<ReferenceToVideoImageInfo> {
    override fun compare(o1: ReferenceToVideoImageInfo, o2: ReferenceToVideoImageInfo): Int {
        // Equal indexes yield 0, so a stable sort leaves such items in their incoming order.
        return compareValues(o1.index, o2.index)
    }

}
