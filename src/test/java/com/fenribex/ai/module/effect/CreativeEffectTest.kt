package com.fenribex.ai.module.effect

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.cydalin.drive.CydalinDriveApi
import com.fenribex.ai.app.PhoneGallery
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.app.StartFlow.waitFor
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeEffect
import localserver.LocalServerRule
import localserver.parts.TaskPart
import shadows.ShadowCydalinDriveApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Creative effect: the screen opened by its route with a template and the image picked for it sends the
 * effect task to the server. */
@RunWith(RobolectricTestRunner::class)
class CreativeEffectTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun pickedImageBecomesAnEffectTask() {
        val app = RuntimeEnvironment.getApplication()
        val user = server.accounts().createWithMobile("13800000041")
        server.accounts().issueTokens(user)
        user.giveCredits = 10
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setPrivacyAgree(true)
        MMKVManager.setLogin(true)
        val picked = """[{"params":[{"alg_code":"effect_video","paraslist":[{"pramas_name":"image","uitype":18,"user_change":true,"invisible":false,"input":"file-effect-1"}]}]}]"""
        // the config's picture is a file of the user's cloud drive
        CydalinDriveApi.init(1, "app", "1.0.0", "sn")
        CydalinDriveApi.login(user.accessToken)
        PhoneGallery.open()
        PhoneGallery.picture("face.png", 800, 800).copyTo(ShadowCydalinDriveApi.blob("file-effect-1").apply { parentFile!!.mkdirs() }, true)
        ShadowCydalinDriveApi.result("file-effect-1", "face.png", null, null)
        ClassFileRoutes.load(app)
        ARouter.init(app)
        forwardCreativeEffect(templateName = "Fireworks", aiConfig = picked, tracingResId = "7", tracingOriginId = "7")
        // Activity navigation passes the interceptors on a background thread; an earlier test's app may still start
        // its main screen
        val effect = AiEffectNewActivity::class.java.name
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == effect } }
        assertNotNull(intent)

        val activity = Robolectric.buildActivity(AiEffectNewActivity::class.java, intent).setup().get()
        assertNotNull(waitFor { activity.findViewById<RecyclerView>(R.id.rvTemplates).adapter?.itemCount?.takeIf { it > 0 } })
        // the close button shows its icon and the prompt's counter its count
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.ivClose).drawable != null &&
            activity.findViewById<android.widget.TextView>(R.id.tvCountWords).text.isNotBlank())
        // the picture's slot shows one state at a time, and that state's parts each in their own place
        val slot = activity.findViewById<View>(R.id.imageEmptyLayout).parent as ViewGroup
        val state = waitFor { listOf(R.id.imageEmptyLayout, R.id.imageErrorLayout, R.id.imageLayout, R.id.imageLoadingLayout, R.id.imageUploadingLayout)
            .map { slot.findViewById<ViewGroup>(it) }.singleOrNull { it.isShown } }
        assertEquals(emptyList<String>(), StartFlow.overlaps(*state!!.children.filter { it.visibility == View.VISIBLE }.toList().toTypedArray()))
        val create = activity.findViewById<View>(R.id.btnCreate)
        assertNotNull(waitFor { create.takeIf { it.isEnabled } })
        // Generate shows its label beside the cost
        assertTrue(StartFlow.await { StartFlow.overlaps(create.findViewById(R.id.tvCreate), create.findViewById(R.id.tvConsumeCredits)).isEmpty() })
        StartFlow.touch(create)

        val task = waitFor { server.part(TaskPart::class.java).task("t1") }
        assertNotNull(task)
        assertEquals("effect_video", task!!.taskType)
        assertTrue(task.params.contains("file-effect-1"))
        assertEquals(10 - task.points, server.accounts().byMobile("13800000041").credits())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aConfigsPictureThatNoLongerLoadsLeavesItsSlotEmptyAndGenerateOff() {
        val app = RuntimeEnvironment.getApplication()
        SignedIn.user(server, "13800000042", 10)
        // the config's picture is no longer in the user's cloud drive
        val picked = """[{"params":[{"alg_code":"effect_video","paraslist":[{"pramas_name":"image","uitype":18,"user_change":true,"invisible":false,"input":"file-gone"}]}]}]"""
        ClassFileRoutes.load(app)
        ARouter.init(app)
        forwardCreativeEffect(templateName = "Fireworks", aiConfig = picked, tracingResId = "7", tracingOriginId = "7")
        val effect = AiEffectNewActivity::class.java.name
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == effect } }
        val activity = Robolectric.buildActivity(AiEffectNewActivity::class.java, intent).setup().get()
        assertNotNull(waitFor { activity.findViewById<RecyclerView>(R.id.rvTemplates).adapter?.itemCount?.takeIf { it > 0 } })
        // its slot shows the empty picker again, and Generate stays off
        assertTrue(StartFlow.await { activity.findViewById<View>(R.id.imageEmptyLayout).isShown })
        StartFlow.idle()
        assertFalse(activity.findViewById<View>(R.id.btnCreate).isEnabled)
    }

    @Test
    fun homeEffectsOpenUnderTheirOwnTitles() {
        val app = RuntimeEnvironment.getApplication()
        ClassFileRoutes.load(app)
        ARouter.init(app)
        for (title in listOf("Snowfall", "Smile")) {
            // as an effect's deep link opens it: by the id of the work that Home lists
            val id = server.server().works().inCategory("100").first { it.title == title }.id
            forwardCreativeEffect(tracingResId = id, tracingOriginId = id)
            val effect = AiEffectNewActivity::class.java.name
            val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == effect } }
            val activity = Robolectric.buildActivity(AiEffectNewActivity::class.java, intent).setup().get()
            assertNotNull(waitFor { activity.findViewById<android.widget.TextView>(R.id.tvTitle).takeIf { it.text.toString() == title } })
            // the close button beside the title, the picture slot and the tip apart; these effects take no prompt, so no prompt box shows
            assertEquals(emptyList<String>(), StartFlow.overlaps(activity.window.decorView))
            assertTrue(activity.findViewById<View>(R.id.ivClose).isShown && !activity.findViewById<View>(R.id.etInput).isShown)
        }
    }
}
