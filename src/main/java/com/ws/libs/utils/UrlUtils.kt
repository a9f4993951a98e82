package com.ws.libs.utils

import android.net.Uri

object UrlUtils {

    /**
     * Gets the value of query parameter of [key] from the given [url].
     */
    fun query(url: String, key: String): String? {
        // An empty key returns null without parsing the url.
        if (key.isEmpty()) return null
        val uri = Uri.parse(url)
        return uri.getQueryParameter(key)
    }

    /**
     * Updates the queries of the given [url] with the provided [params].
     * The pairs of [params]' list are first item as query keys and second item as query values.
     * Note that every key in the provided [params] that does not exist in the [url] will be ignored.
     */
    fun updateQuery(url: String, params: List<Pair<String, String>>): String {
        if (params.isEmpty()) return url
        var result = url
        val uri = Uri.parse(url)
        // Only names already in the url are visited, so params with new keys are dropped instead
        // of appended.
        uri.queryParameterNames.forEach { parameterName ->
            params.find { it.first == parameterName }?.let { keyPair ->
                val pattern = Regex("(?<=[?&])(${keyPair.first}=[^&]*)")
                // Edits the raw string, so the rest of the url stays as written: "a=1&b=2" with
                // ("a", "9") gives "a=9&b=2".
                result = result.replace(pattern) { "${keyPair.first}=${keyPair.second}" }
            }
        }
        return result
    }
}
