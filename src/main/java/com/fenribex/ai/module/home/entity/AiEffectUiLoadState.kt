/*
 * Sealed set of list-item states for an AI effect feed: operate-position rows, single effect
 * works, a footer, and empty or error pages, each carrying an image id, message and button text.
 */
package com.fenribex.ai.module.home.entity

import com.fenribex.ai.module.inspiration.entity.WorkItem

sealed class AiEffectUiLoadState {

    /**
     * 运营位
     */
    data class OperateItemBean(
        val list :  List<OperateBean>
    ) : AiEffectUiLoadState()

    /**
     * Effect
     */
    data class AiEffectBean(
        val data: WorkItem
    ) : AiEffectUiLoadState()

    object FooterBean : AiEffectUiLoadState()

    /**
     * 无数据
     */
    data class EmptyBean(val img: Int, val txt: String, val btnTxt: String) : AiEffectUiLoadState()

    /**
     * 空白错误页
     */
    data class ErrorBean(val img: Int, val txt: String, val btnTxt: String) : AiEffectUiLoadState()
}
