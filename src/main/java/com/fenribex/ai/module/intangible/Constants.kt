/*
 * Activity constants; SLUG_INTANGIBLE is the default act_slug that IntangibleApi.getActDetail
 * sends.
 */
package com.fenribex.ai.module.intangible

object Constants {
    const val LOCAL_KEY = "2025_tomoviee_shenz_feiyi"
    const val SLUG_INTANGIBLE = "2025_tomoviee_shenz_feiyi"
    const val INTANGIBLE_TAG = "绘梦成灯"
    const val URL_INTANGIBLE = "https://app.movieapp.example/activity-detail/joint-ich-szmg-2025-01/"
}
