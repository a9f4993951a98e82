/*
 * Serializable holder grouping one primary category's id and name with its children, the flow
 * request and an optional AI effect entry.
 */
package com.fenribex.ai.module.home.entity

import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity

import java.io.Serializable

data class HorizontalResBean(
    var primaryCategoryId: String,
    var primaryCategoryName: String,
    var children: Children,

    var request: InspirationFlowEntity,
    // 代表AI效果模板資訊
    var aiEffectBean: InpirationFlowDataBean?,
) : Serializable
