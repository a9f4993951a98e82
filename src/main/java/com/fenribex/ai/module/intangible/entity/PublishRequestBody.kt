/*
 * Request body for publishing an asset; its snake_case property names need no `@SerializedName`,
 * and act_slug falls back to a fixed slug.
 */
package com.fenribex.ai.module.intangible.entity

data class PublishRequestBody(
    val title: String,
    val description: String,
    val cover_asset_id: String? = null,
    val asset_id: String,
    val act_slug: String = "2025_tomoviee_shenz_feiyi"
)
