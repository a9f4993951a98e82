package com.fenribex.ai.module.create.video

import android.content.pm.Signature
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.Image2VideoFragment
import com.fenribex.ai.module.create.video.vm.Image2VideoViewModel
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Text to video: a prompt without frames on the video screen's first tab becomes a video task of the user. */
@RunWith(RobolectricTestRunner::class)
class CreateVideoTest {

    @get:Rule
    val server = LocalServerRule()

    private fun <T> waitFor(find: () -> T?): T? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The store and the account outlive a test: the next one starts logged out. */
    @After
    fun uninstall() {
        MMKVManager.commonmmkv.clearAll()
        AccountModel.instance.userLoginInfo = LoginInfoData()
    }

    @Test
    fun promptBecomesATextToVideoTask() {
        // An installed app is signed (the account's start reads it); Robolectric's package is not.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        val user = server.accounts().createWithMobile("13800000041")
        server.accounts().issueTokens(user)
        user.giveCredits = 50
        val login = LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid)
        MMKVManager.setLoginInfo(login)
        // The account object outlives a test and reads its in-memory login first: an earlier test's is void on this server.
        AccountModel.instance.userLoginInfo = login
        MMKVManager.setPrivacyAgree(true)
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
        val activity = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        val fragment = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<Image2VideoFragment>().firstOrNull() }!!
        // The model list comes from the server's config.
        val models = ViewModelProvider(fragment)[Image2VideoViewModel::class.java]
        assertNotNull(waitFor { models.currentModelVersionLiveData.value })
        val tab = fragment.requireView()
        tab.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("Waves at dawn")
        tab.findViewById<View>(R.id.btnCreateNow).performClick()

        val task = waitFor { server.part(TaskPart::class.java).task("t1") }
        assertNotNull(task)
        assertEquals("text_to_video", task!!.taskType)
        assertEquals("Waves at dawn", task.prompt)
        assertEquals(50 - task.points, server.accounts().byMobile("13800000041").credits())
    }
}
