/*
 * Maps three resolution labels to the fixed indices 0, 1 and 2, and looks up an index from a
 * lowercase string.
 */
package com.fenribex.ai.module.task.entity

enum class Resolution(val title: String,val index:Int) {
    QUALITY_1080("1080P",0),
    QUALITY_2K("2K",1),
    QUALITY_4K("4K",2);
    companion object{
        /**
         * @description 根据 resolution 返回對應的編號，未知时返回 -1
         */
        fun getResolutionIndex(resolution: String): Int {
            // Matching is exact and case-sensitive, so "1080P", the title of QUALITY_1080, gives
            // -1, while "1080p" gives 0.
            return when (resolution) {
                "1080p" -> QUALITY_1080.index
                "2k" -> QUALITY_2K.index
                "4k" -> QUALITY_4K.index
                else -> {
                    -1
                }
            }
        }
    }
}
