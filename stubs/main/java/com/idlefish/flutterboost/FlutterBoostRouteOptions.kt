// Stands in for FlutterBoost (com.idlefish:flutter_boost, built from the Flutter module, not served): a route to open.
package com.idlefish.flutterboost

class FlutterBoostRouteOptions private constructor(
    private val pageName: String?,
    private val arguments: Map<String, Any?>?,
    private val requestCode: Int,
    private val uniqueId: String?,
) {
    fun name() = pageName
    fun url() = pageName ?: ""
    fun arguments() = arguments
    fun requestCode() = requestCode
    fun uniqueId() = uniqueId
    fun source(): String? = arguments?.get("source")?.toString()

    class Builder {
        private var pageName: String? = null
        private var arguments: Map<String, Any?>? = null
        private var requestCode = 0
        private var uniqueId: String? = null

        fun pageName(pageName: String) = apply { this.pageName = pageName }
        fun arguments(arguments: Map<String, Any?>) = apply { this.arguments = arguments }
        fun requestCode(requestCode: Int) = apply { this.requestCode = requestCode }
        fun uniqueId(uniqueId: String) = apply { this.uniqueId = uniqueId }
        fun build() = FlutterBoostRouteOptions(pageName, arguments, requestCode, uniqueId)
    }
}
