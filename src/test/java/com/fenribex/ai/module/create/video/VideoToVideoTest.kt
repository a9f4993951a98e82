package com.fenribex.ai.module.create.video

import android.content.pm.Signature
import android.os.Looper
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoVideoItem
import com.fenribex.ai.module.create.video.vm.VideoExtendViewModel
import com.fenribex.ai.module.create.video.vm.VideoToVideoViewModel
import java.time.Duration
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Re-create a video from a reference video (members) and continue an uploaded video: each becomes a video task. */
@RunWith(RobolectricTestRunner::class)
class VideoToVideoTest {

    @get:Rule
    val server = LocalServerRule()

    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        user = server.accounts().createWithMobile("13800000173").also { server.accounts().issueTokens(it) }
        user.giveCredits = 30
        val login = LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid)
        MMKVManager.setLoginInfo(login)
        AccountModel.instance.userLoginInfo = login
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
    }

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

    private fun task() = server.part(TaskPart::class.java).task("t1")

    @Test
    fun aMemberRecreatesAVideoFromAReferenceVideo() {
        user.featureCode = "premium"
        user.vipExpire = System.currentTimeMillis() / 1000 + 86_400
        val model = VideoToVideoViewModel()
        model.createReferVideoToVideo(
            prompt = "The same dance on the moon",
            trackData = emptyMap(),
            videos = listOf(ReferVideoToVideoVideoItem("video1", 0, "file-dance", "base", "yes"))
        )
        assertTrue(await { task() != null })
        assertEquals("refer_video_to_video", task()!!.taskType)
        assertTrue(task()!!.params.contains("file-dance"))
        assertEquals(20, user.credits())
    }

    @Test
    fun anUploadedVideoIsContinued() {
        val model = VideoExtendViewModel()
        var taskId: String? = null
        model.videoToVideo("file-walk", "She keeps walking", "720p", 5, "16:9", "", "{}") { _, id, _ -> taskId = id }
        assertTrue(await { taskId != null })
        assertEquals("t1", taskId)
        assertEquals("video_to_video", task()!!.taskType)
        assertTrue(task()!!.params.contains("file-walk"))
        assertEquals(20, user.credits())
    }
}
