package com.ws.libs.media.crop.media.extractor

import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * Reads the samples of one track of a media file through MediaExtractor.
 */
open class MMExtractor(path: String) {
    private val extractor = MediaExtractor().apply { setDataSource(path) }
    private var curSampleTime = 0L
    private var curSampleFlag = 0

    /** The format of the first video track, or null when the file has none. */
    val videoFormat: MediaFormat?
        get() = trackOf("video/").let { if (it < 0) null else extractor.getTrackFormat(it) }

    private fun trackOf(mimePrefix: String): Int = (0 until extractor.trackCount).firstOrNull {
        extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true
    } ?: -1

    /**
     * Selects the first track whose mime type starts with [mimePrefix] and returns its format, or
     * null when the file has no such track.
     */
    fun selectTrack(mimePrefix: String): MediaFormat? {
        val track = trackOf(mimePrefix)
        if (track < 0) return null
        extractor.selectTrack(track)
        return extractor.getTrackFormat(track)
    }

    /**
     * Reads the next sample to the start of [buffer] and moves on; returns its size, or -1 when no
     * samples are left.
     */
    fun readBuffer(buffer: ByteBuffer): Int {
        buffer.clear()
        val size = extractor.readSampleData(buffer, 0)
        if (size < 0) return -1
        buffer.position(0)
        curSampleTime = extractor.sampleTime
        curSampleFlag = extractor.sampleFlags
        extractor.advance()
        return size
    }

    /** Flags of the last sample read. */
    fun getSampleFlag(): Int = curSampleFlag

    /** Presentation time (us) of the last sample read. */
    fun getCurrentTimestamp(): Long = curSampleTime

    fun stop() {
        extractor.release()
    }
}
