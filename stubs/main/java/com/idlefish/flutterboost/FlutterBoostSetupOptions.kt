// Stands in for FlutterBoost (com.idlefish:flutter_boost, built from the Flutter module, not served): set-up options.
package com.idlefish.flutterboost

class FlutterBoostSetupOptions private constructor(val isDebugLoggingEnabled: Boolean) {
    class Builder {
        private var debugLogging = false

        fun isDebugLoggingEnabled(enabled: Boolean) = apply { debugLogging = enabled }
        fun build() = FlutterBoostSetupOptions(debugLogging)
    }
}
