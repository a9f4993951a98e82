package com.fenribex.ai.module.home.utils

import android.net.Uri
import com.fenribex.ai.module.common.utils.ArouterHelper

/**
 * The tracking name of a banner target: for the app's own deep links the page (host and path,
 * e.g. "home" or "agent"), with its id when one is given; empty for any other link.
 */
fun bannerTrackMap(url: String?): String {
    if (url.isNullOrEmpty()) return ""
    val uri = Uri.parse(url)
    if (uri.scheme != ArouterHelper.APP_SCHEME && uri.scheme != ArouterHelper.APP_SCHEME_OVERSEAS) return ""
    val page = (uri.host.orEmpty() + uri.path.orEmpty()).trimEnd('/')
    val id = uri.getQueryParameter("id")
    return if (id.isNullOrEmpty()) page else "$page?id=$id"
}
