package com.fenribex.ai.module.photo

import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.photo.ui.ImageRedrawActivity
import com.ws.libs.utils.ClickUtils
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Partial redraw: the prompt typed for an image opened in text redraw becomes a redraw task of the user. */
@RunWith(RobolectricTestRunner::class)
class ImageRedrawTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    fun textRedrawBecomesATask() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        val user = server.accounts().createWithMobile("13800000041")
        server.accounts().issueTokens(user)
        user.giveCredits = 10
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setPrivacyAgree(true)
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
        val extras = Intent().putExtra("ARG_ORIGIN_ID", "file-origin-7").putExtra("ARG_TYPE", 1)
        val activity = Robolectric.buildActivity(ImageRedrawActivity::class.java, extras).setup().get()
        activity.findViewById<EditText>(R.id.etPrompt).setText("A red sky")
        ClickUtils.isFastClick(View.NO_ID)
        activity.findViewById<View>(R.id.btnCreate).performClick()

        val tasks = server.part(TaskPart::class.java)
        val task = (1..300).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            tasks.task("t1") ?: null.also { Thread.sleep(20) }
        }
        assertNotNull(task)
        assertEquals("redraw_to_image", task!!.taskType)
        assertEquals("A red sky", task.prompt)
        assertTrue(task.params.contains("file-origin-7"))
    }
}
