/*
 * Holds recorder options read from a string-keyed map, where missing or null encoder, outputFormat
 * and sampleRate become 0, 0 and 44100.
 */
package com.belmevan.audio_waveforms

data class RecorderSettings(
        var path: String?,
        val encoder: Int = 0,
        val outputFormat: Int = 0,
        val sampleRate: Int = 44100,
        val bitRate: Int?,
) {
    companion object {

        /**
         * A present value of another type, such as a Long sampleRate, throws ClassCastException.
         */
        fun fromJson(json: Map<String, Any?>) =
                RecorderSettings(
                        json["path"] as String?,
                        json["encoder"] as Int? ?: 0,
                        json["outputFormat"] as Int? ?: 0,
                        json["sampleRate"] as Int? ?: 44_100,
                        json["bitRate"] as Int?
                )
    }
}
