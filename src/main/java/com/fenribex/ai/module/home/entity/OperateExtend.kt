/*
 * Holds the extra buttons and a scene string parsed by Gson. The two flags compare that string
 * against fixed tags, so a null or unknown scene makes both false.
 */
package com.fenribex.ai.module.home.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperateExtend(
    @SerializedName("ext_buttons")
    val extButtons: List<ExtButtons>?,
    @SerializedName("use_scene")
    val useScene: String? = null
) : Serializable {

    /**
     * Scene tags are matched case-sensitively by plain string equality.
     */
    companion object {
        /**
         * 首页进入标签 ：home_effect_list
         */
        const val TAG_HOME_EFFECT_LIST = "home_effect_list"

        /**
         * 灵感进入标签 ：inspiration_list
         */
        const val TAG_INSPIRATION_LIST = "inspiration_list"
    }

    /**
     * 首页
     */
    val isHome: Boolean
        get() = useScene == TAG_HOME_EFFECT_LIST

    /**
     * 灵感
     */
    val isInspiration: Boolean
        get() = useScene == TAG_INSPIRATION_LIST
}
