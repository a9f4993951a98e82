/*
 * Maps the numeric out_file_type codes 1 to 3 to display titles. The titles are fetched through
 * getStr once, when the enum class is first initialised.
 */
package com.fenribex.ai.module.mine.entity

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

enum class IncentivePointType(
    val type: Int,
    val title: String
) {
    VIDEO(1, getStr( R.string.my_uploaded_videos)),
    AUDIO(2,  getStr(R.string.my_uploaded_audios)),
    PHOTO(3,  getStr(R.string.my_uploaded_images))
}
