/*
 * Carries a list of AssetInfo entries with an integer total.
 */
package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Without arguments, list stays null and total is zero.
 */
data class GetAssetListResult(
    val list: List<AssetInfo>? = null,
    val total: Int = 0
) : Serializable
