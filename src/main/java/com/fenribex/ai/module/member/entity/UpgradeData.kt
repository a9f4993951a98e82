/*
 * Optional ids and purchase link for an upgrade; every field defaults to null.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class UpgradeData(
    val upgrade_id_str: String? = null,
    val buy_url: String? = null,
    val trade_order_id_str: String? = null
) :
    Serializable
