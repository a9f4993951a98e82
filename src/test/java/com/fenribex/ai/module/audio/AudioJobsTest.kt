package com.fenribex.ai.module.audio

import android.content.pm.Signature
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.audio.ui.CreateAudioActivity
import com.fenribex.ai.module.audio.ui.CreateMusicFragment
import com.fenribex.ai.module.audio.viewmodel.CreateAudioViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateMusicViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateVideoBGMViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Text to speech, music, sound effects and a video's soundtrack: the request becomes a task on the server, paid in credits; an empty text is refused. */
@RunWith(RobolectricTestRunner::class)
class AudioJobsTest {

    @get:Rule
    val server = LocalServerRule()

    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        // A device always has the package's signing certificate; Robolectric's package has none.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
        shadowOf(Looper.getMainLooper()).idle()
        user = server.accounts().createWithMobile("13800000101").also { server.accounts().issueTokens(it) }
        user.giveCredits = 10
        val login = LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid)
        MMKVManager.setLoginInfo(login)
        // The account object outlives a test and reads its in-memory login first: an earlier test's is void on this server.
        AccountModel.instance.userLoginInfo = login
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
    }

    /** The store and the account outlive a test: the next one starts logged out. */
    @After
    fun uninstall() {
        MMKVManager.commonmmkv.clearAll()
        AccountModel.instance.userLoginInfo = LoginInfoData()
    }

    private fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun <T> LiveData<T>.values() = mutableListOf<T>().also { list -> observeForever { list += it } }

    private fun task() = server.part(TaskPart::class.java).task("t1")

    @Test
    fun promptBecomesMusic() {
        val model = CreateMusicViewModel()
        val errors = model.codeError.values()
        model.createMusicNum = 2
        model.createTextToMusic("calm piano", TrackDataBody())
        assertTrue(await { task() != null && model.createIsSuccessLiveData.value == true })
        model.createTextToMusic("", TrackDataBody())
        assertTrue(await { errors.isNotEmpty() })
        assertEquals(2, task().results.size)
        assertEquals(8, user.credits())
    }

    @Test
    fun promptBecomesASoundEffect() {
        val model = CreateAudioViewModel()
        val errors = model.codeError.values()
        model.createTextToAudio("door creak", TrackDataBody())
        assertTrue(await { task() != null && model.createIsSuccessLiveData.value == true })
        model.createTextToAudio("", TrackDataBody())
        assertTrue(await { errors.isNotEmpty() })
        assertEquals("text_to_sfx", task().taskType)
    }

    @Test
    fun anUploadedVideoGetsASoundtrackTask() {
        val model = CreateVideoBGMViewModel()
        model.cloudVideoFileId = "file-7"
        model.createVideoSoundTrack(prompt = "upbeat drums", trackDataBody = TrackDataBody())
        assertTrue(await { task() != null && model.createIsSuccessLiveData.value == true })
        assertEquals("video_soundtrack", task().taskType)
        assertEquals(0, user.credits())
    }

    @Test
    fun theMusicScreenSendsItsPrompt() {
        MMKVManager.setPrivacyAgree(true)
        val activity = Robolectric.buildActivity(CreateAudioActivity::class.java).setup().get()
        var tab: View? = null
        assertTrue(await { activity.supportFragmentManager.fragments.filterIsInstance<CreateMusicFragment>().firstOrNull()?.view?.also { tab = it } != null })
        tab!!.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("rain on a roof")
        tab!!.findViewById<View>(R.id.btnCreateNow).performClick()
        assertTrue(await { task() != null })
        assertEquals("text_to_music", task().taskType)
        assertEquals("rain on a roof", task().prompt)
    }
}
