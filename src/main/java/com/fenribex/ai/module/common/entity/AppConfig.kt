/*
 * Holds the app's configuration as read from JSON by Gson: two boolean flags plus optional nested
 * sections, each left null when its key is absent, and the object can be written with Java
 * serialization.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep these defaults, such as brush redraw on.
 */
data class AppConfig(
    @SerializedName("is_brush_redraw_enable") val isBrushRedrawEnable: Boolean = true,
    @SerializedName("is_discount_credits_support") val isDiscountCreditsSupport: Boolean = false,
    val community: Community? = null,
    val repaintMode: List<RepaintMode>? = null,
    val registerConfig: RegisterConfig? = null,
    val limitedTimeFreeConfig: LimitedTimeFreeConfig? = null,
    val videoExtendGuide: VideoExtendGuide? = null,
    val homeAdddGuide: HomeAdddGuide? = null,
    val image2video: Image2VideoGuideConfig? = null,
    val refer2video: Image2VideoGuideConfig? = null,
    val buyRedirectStrategy: List<BuyRedirectStrategy>? = null,
    val inviteRewards: InviteRewards? = null
) : Serializable
