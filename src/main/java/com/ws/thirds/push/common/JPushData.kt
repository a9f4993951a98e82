/*
 * Holds the fields of a push payload, each of which may be null.
 */
package com.ws.thirds.push.common

data class JPushData(
    val activity_type: String?, //活动类型
    val discount: String?,
    val sub_activity_id: String?,
    val third_sku: String?,
    val urlScheme: String?
)
