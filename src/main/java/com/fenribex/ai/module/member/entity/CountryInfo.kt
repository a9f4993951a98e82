/*
 * Open, non-data Serializable location record: it can be subclassed, has no generated equals, and
 * every field has a default.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

open class CountryInfo(
    val country_is_in_european: Boolean = false,
    val country_iso_code: String? = null,
    val country_name: String? = null,
    val country_name_id: Int? = null,
    val city_name: String? = null,
    val city_geo_name_id: Int? = null
):Serializable
