package com.ws.libs.media.crop.media.extractor

import android.media.MediaFormat

/**
 * Reads the samples of the first audio track of a media file.
 */
class AudioExtractor(path: String) : MMExtractor(path) {
    private val format = selectTrack("audio/")

    /** The audio track's format, or null when the file has no audio. */
    fun getFormat(): MediaFormat? = format
}
