/*
 * Wraps the personalized recommendation status code read from JSON.
 */
package com.fenribex.ai.module.home.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserBehaviorBean(@SerializedName("personalized_recommend_status") val personalizedRecommend: Int): Serializable {
    companion object {

        //0：个性化配置关闭；
        const val TAG_CLOSE = 0

        //1：个性化配置打开；
        const val TAG_OPEN = 1

    }

    /**
     * True only for status 1; 0 and any other value count as closed.
     */
    val isOpened
    get()= personalizedRecommend == TAG_OPEN
}
