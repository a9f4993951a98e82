package com.fenribex.ai.module.home.utils

import android.net.Uri
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.ArouterHelper
import config.LocaleFlags as LocaleConfig

/** The X-Lang of the home requests: "en-us" where English is forced, else the app's language. */
fun requestLanguage(): String = if (LocaleConfig.forceEnglish) "en-us" else LanguageInstance.lang()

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
