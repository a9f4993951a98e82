package com.fenribex.ai.module.audio

import android.app.Application
import android.os.Looper
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Text to speech: the typed text with the selected voice becomes a task on the server, paid in credits. */
@RunWith(RobolectricTestRunner::class)
class TextToSpeechTest {

    @get:Rule
    val server = LocalServerRule()

    private fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun textBecomesASpeechTask() {
        shadowOf(Looper.getMainLooper()).idle()
        val user = server.accounts().createWithMobile("13800000101").also { server.accounts().issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
        user.giveCredits = 10
        val model = CreateVoiceViewModel(RuntimeEnvironment.getApplication() as Application)
        val created = mutableListOf<Boolean>()
        val errors = mutableListOf<Int>()
        model.createTextToVoiceStateLiveData.observeForever { created += it }
        model.codeError.observeForever { errors += it.code }
        model.selectTonesEntity = TonesEntity("", "Anna", "", "", "voice-1")

        model.setVoiceContent("Hello from the local server")
        model.createTextToVoice(model.emotionArray.toTypedArray(), trackDataBody = TrackDataBody(source = "test"))
        assertTrue(await { created.isNotEmpty() })
        // an empty text is refused by the server: no task, no credits taken
        model.setVoiceContent("")
        model.createTextToVoice(model.emotionArray.toTypedArray(), trackDataBody = TrackDataBody(source = "test"))
        assertTrue(await { errors.isNotEmpty() })

        assertEquals(listOf(true), created)
        assertEquals(listOf(400), errors)
        val task = server.part(TaskPart::class.java).task("t1")
        assertEquals("Hello from the local server", task.prompt)
        assertEquals(9, user.credits())
    }
}
