/*
 * Serializable value with a redirect mode (default 0), optional min and max version strings, and
 * optional country include and exclude lists.
 */
package com.fenribex.ai.module.common.entity

data class BuyRedirectStrategy(
    val redirectMode: Int = 0,
    val minVersion: String? = null,
    val maxVersion: String? = null,
    val includeCountries: List<String>? = null,
    val excludeCountries: List<String>? = null,
): java.io.Serializable
