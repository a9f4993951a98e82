// Stands in for the Adjust SDK's LogLevel (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }
