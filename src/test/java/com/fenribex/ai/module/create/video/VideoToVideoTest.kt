/*
 * Calls the two video view models directly, with a local server behind them. A premium member's
 * refer-video-to-video request and a continuation of an uploaded file must each leave task t1 on
 * the server, with the expected task type and the file id in its params, and the account's credits
 * down from 30 to 20. A user is signed in before each test and signed out after it.
 */
package com.fenribex.ai.module.create.video

import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoVideoItem
import com.fenribex.ai.module.create.video.vm.VideoExtendViewModel
import com.fenribex.ai.module.create.video.vm.VideoToVideoViewModel
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Re-create a video from a reference video (members) and continue an uploaded video: each becomes a video task. */
@RunWith(RobolectricTestRunner::class)
class VideoToVideoTest {

    @get:Rule
    val server = LocalServerRule()

    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        user = SignedIn.user(server, "13800000173", 30)
    }

    @After
    fun uninstall() = SignedIn.signOut()

    private fun await(condition: () -> Boolean) = SignedIn.await(condition = condition)

    /**
     * Each test makes exactly one task, and the continuation test confirms that its id is t1, so
     * this lookup returns that task, or null until the server has it.
     */
    private fun task() = server.part(TaskPart::class.java).task("t1")

    @Test
    fun aMemberRecreatesAVideoFromAReferenceVideo() {
        user.featureCode = "premium"
        // vipExpire counts seconds, so this makes the membership run for one more day (86,400 s)
        // from now.
        user.vipExpire = System.currentTimeMillis() / 1000 + 86_400
        val model = VideoToVideoViewModel()
        model.createReferVideoToVideo(
            prompt = "The same dance on the moon",
            trackData = emptyMap(),
            videos = listOf(ReferVideoToVideoVideoItem("video1", 0, "file-dance", "base", "yes"))
        )
        assertTrue(await { task() != null })
        assertEquals("refer_edit_video_to_video", task()!!.taskType)
        assertTrue(task()!!.params.contains("file-dance"))
        assertEquals(20, user.credits())
    }

    @Test
    fun anUploadedVideoIsContinued() {
        val model = VideoExtendViewModel()
        var taskId: String? = null
        // The test reads only the callback's second argument, the task id, and await polls until
        // the callback has set it.
        model.videoToVideo("file-walk", "She keeps walking", "720p", 5, "16:9", "", "{}") { _, id, _ -> taskId = id }
        assertTrue(await { taskId != null })
        assertEquals("t1", taskId)
        assertEquals("video_to_video", task()!!.taskType)
        assertTrue(task()!!.params.contains("file-walk"))
        // The user started with 30 credits, so a balance of 20 means this task cost 10.
        assertEquals(20, user.credits())
    }
}
