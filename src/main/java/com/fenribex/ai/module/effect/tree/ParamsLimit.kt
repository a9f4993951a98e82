package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用于描述参数的限制可以调整的范围
 * @param imageType ImageParamsLimit 图片类型参数的限制
 * @param boolType BoolParamsLimit 布尔参数
 * @param imageArr ImageParamsLimit 多个图片参数的限制
 */
data class ParamsLimit(
    @SerializedName("image")
    val imageType: ImageParamsLimit? = null,
    @SerializedName("bool")
    val boolType: BoolParamsLimit? = null,
    @SerializedName("imagearr")
    val imageArr: ImageParamsLimit? = null
): Serializable {

}
