/*
 * Describes one credits event, filled by Gson from JSON whose snake_case keys are renamed to
 * camelCase properties.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.entity.MultiItemType
import java.io.Serializable

/**
 * The JSON key "val" is read into value; eventType, event, eventName and value declare no
 * defaults.
 */
data class UserCreditsRecordData(
    @SerializedName("event_type")
    val eventType: Int,
    val event: String,
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("event_time")
    val eventTime: Long = 0L,
    @SerializedName("create_time")
    val createTime: Long = 0L,
    @SerializedName("val")
    val value: Int
) : Serializable, MultiItemType
