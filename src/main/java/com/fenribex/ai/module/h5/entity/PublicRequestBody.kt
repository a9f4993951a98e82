/*
 * Carries title, description, asset id and act slug, plus an optional cover asset id.
 */
package com.fenribex.ai.module.h5.entity

data class PublicRequestBody(
    val title: String,
    val description: String,
    val asset_id: String,
    val act_slug : String,
    val cover_asset_id : String? = null

)
