/*
 * Serializable payment report payload with default notification_type, currency and a null extra.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

/**
 * Only user_id is var, so it can be reassigned after construction.
 */
data class GooglePayReportBody(
    val notification_type: String = "PAYMENT",
    val latest_receipt: String,
    var user_id: String,
    val product_code: String,
    val environment: String,
    val package_name: String,
    val country: String,
    val currency: String = "USD",
    val amount: Double?,
    val product_type: Int,
    val request_id: String,
    val extra: GooglePayReportExtra? = null
) : Serializable
