/*
 * Extra report data; only adid and app_instance_id are non-null.
 */
package com.fenribex.ai.module.member.entity

data class GooglePayReportExtra(
    val channel_tag: String? = null,
    val device_type: String? = null,
    val gps_adid: String?,
    val adid: String,
    val app_instance_id: String
)
