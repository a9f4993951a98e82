/*
 * Sends an activity to the page named by a URL scheme, optionally with the given query parameters
 * appended, then resets the shared globalUrlScheme to empty. Every assignment to that property is
 * logged.
 */
package com.fenribex.ai.module.common.utils

import android.net.Uri
import com.fenribex.ai.module.common.base.BaseActivity
import app.log.LogFacade

object DeepLinkHandler {

    private const val TAG = "MessagePushService"

    var globalUrlScheme: String = ""
        public set(value) {
            LogFacade.debug(TAG, "globalUrlScheme : $value")
            field = value
        }

    fun handle(activity: BaseActivity, urlScheme: String?, queryParameters: Map<String, Any> = mutableMapOf()) {
        LogFacade.debug(TAG, "urlScheme : ${urlScheme ?: ""}")
        // Null or empty schemes return here, before routing and before globalUrlScheme is reset.
        if (urlScheme.isNullOrEmpty()) return
        var targetScheme = urlScheme
        if (queryParameters.isNotEmpty()) {
            val uri = Uri.parse(urlScheme).buildUpon()
            queryParameters.forEach { (key, value) -> uri.appendQueryParameter(key, value.toString()) }
            targetScheme = uri.build().toString()
        }
        ArouterHelper.toDynamicPage(activity, targetScheme)
        globalUrlScheme = ""
    }
}
