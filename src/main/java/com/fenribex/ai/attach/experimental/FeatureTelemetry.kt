/*
 * Builds a digest string from the event name, followed by bracketed, comma-separated key=value
 * pairs only when the payload is non-empty.
 */
package com.fenribex.ai.attach.experimental

data class FeatureTelemetry(
    val event: String,
    val payload: Map<String, String>
) {
    fun toDigest(): String {
        val builder = StringBuilder()
        builder.append(event)
        if (payload.isNotEmpty()) {
            builder.append(payload.entries.joinToString(prefix = "[", postfix = "]") { (k, v) -> "$k=$v" })
        }
        return builder.toString()
    }
}
