package com.fenribex.ai.module.mine.entity

import com.fenribex.ai.module.inspiration.entity.WorkItem

/**
 * The rows of the profile works grid: a work, or the empty, error and completed-footer states.
 */
sealed class MineMediaItemBean {

    data class MediaItemBean(val media: WorkItem) : MineMediaItemBean()

    data class EmptyItemBean(val img: Int, val txt: String) : MineMediaItemBean()

    data class ErrorItemBean(val img: Int, val txt: String, val btnTxt: String) : MineMediaItemBean()

    data class FooterItemBean(val txt: String) : MineMediaItemBean()
}
