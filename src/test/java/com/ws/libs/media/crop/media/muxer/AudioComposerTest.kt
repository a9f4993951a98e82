/*
 * Runs AudioComposer on its own thread against an MMuxer, with ShadowMediaExtractor serving a
 * source that has one AAC track of ten bytes. A listener records the muxer's start and finish
 * events. The steps must come in this order: wait until the composer thread is waiting, add the
 * video track, which starts the muxer, then resume the composer so it copies the audio and ends.
 * Only releasing the video track after that finishes the file, and the output must then hold
 * exactly the source bytes.
 */
package com.ws.libs.media.crop.media.muxer

import android.app.Application
import android.media.MediaFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The audio of a crop waits paused until the muxer has started, then is copied sample by sample,
 * and the file is finished once both tracks are released.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioComposerTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun audioIsCopiedAfterResumeAndTheMuxerFinishesWithBothTracks() {
        val source = folder.newFile("in.mp4").path
        val samples = "0123456789".toByteArray()
        val audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)
        // The format's 4-byte max input size is smaller than the ten sample bytes.
        audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source), audio, samples)
        val out = File(folder.root, "out.mp4")
        val events = CopyOnWriteArrayList<String>()
        val muxer = MMuxer(out.path)
        muxer.setStateListener(object : MMuxer.IMuxerStateListener {
            override fun onMuxerStart() {
                events += "start"
            }

            override fun onMuxerFinish() {
                events += "finish"
            }
        })

        val composer = AudioComposer(source, muxer)
        val thread = Thread(composer).apply { start() }
        // The video track is added only once the composer thread is waiting, so the test sees the
        // audio paused before the muxer starts.
        while (thread.state != Thread.State.WAITING) Thread.sleep(5)
        // Adding the video track is what fires "start", while the composer stays waiting.
        muxer.addVideoTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 16, 16))
        assertEquals(listOf("start"), events)
        assertEquals(Thread.State.WAITING, thread.state)

        composer.resume()
        // The join is bounded so that a composer that never ends cannot hang the test.
        thread.join(5000)
        // The audio track ending on its own does not finish the file.
        assertEquals(listOf("start"), events)
        muxer.releaseVideoTrack()

        // Releasing the second track is what fires "finish", and only then is the output compared.
        assertEquals(listOf("start", "finish"), events)
        assertArrayEquals(samples, out.readBytes())
    }
}
