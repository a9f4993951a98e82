/*
 * Drives the create-photo screen under Robolectric against the local server that the rule gives
 * each test. open signs a user in with 10 credits and, if asked, some tasks still running, then
 * builds the screen and waits until it shows. submit types a prompt into that screen, taps create
 * and hands back the server's task store for polling. The tests read the stored task's type,
 * prompt and params, the user's credits, the templates the server serves, and the dialog or toast
 * the screen raises when a request is refused or fails. One test opens the character preview
 * instead and makes the server's delete fail.
 */
package com.fenribex.ai.module.photo

import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.fenribex.ai.app.StartFlow.waitFor
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout
import com.fenribex.ai.module.photo.entity.CharacterInfo
import com.fenribex.ai.module.photo.ui.PreviewCharacterActivity
import com.fenribex.ai.module.photo.ui.RmCreatePhotoActivity
import com.ws.libs.utils.ClickUtils
import localserver.Call
import localserver.LocalServer
import localserver.LocalServerRule
import localserver.parts.CharacterPart
import localserver.parts.PhotoPart
import localserver.parts.TaskPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.fenribex.ai.module.task.dialog.TaskQueueFullDialog

/** Text to image and image to image: the prompt typed on the create-photo screen (with the reference images it was
 * opened with) becomes a task of the user on the server. */
@RunWith(RobolectricTestRunner::class)
class CreatePhotoTest {

    @get:Rule
    val server = LocalServerRule()

    /** The create-photo screen of a signed-in user with 10 credits, as it shows. */
    private fun open(extras: Intent? = null, running: Int = 0): RmCreatePhotoActivity {
        // An installed app is signed (the account's start reads it); Robolectric's package is not.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        // createWithMobile makes the account, and issueTokens gives it the access and refresh
        // tokens that the login info below stores.
        val user = server.accounts().createWithMobile("13800000031")
        server.accounts().issueTokens(user)
        // The 10 credits are what promptBecomesATextToImageTask subtracts the task's points from,
        // and what the queue-full test expects to find untouched.
        user.giveCredits = 10
        // tasks of the user still running (ten minutes each)
        repeat(running) { server.part(TaskPart::class.java).add(user, 1, "text_to_image", "queued $it", "{}", 0, 600_000) }
        // Login info, privacy consent, login flag and space id go into MMKV before the activity is
        // built, so they are already in place when it is created.
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setPrivacyAgree(true)
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
        // setup() takes the activity through create, start, resume and visible before get()
        // returns it.
        val activity = Robolectric.buildActivity(RmCreatePhotoActivity::class.java, extras).setup().get()
        // the screen shows its title and its close button's icon
        assertTrue(com.fenribex.ai.app.StartFlow.await { com.fenribex.ai.app.StartFlow.visibleTexts(activity.window.decorView).contains("Create image") &&
            activity.findViewById<android.widget.ImageView>(R.id.ivClose).drawable != null })
        return activity
    }

    private fun submit(prompt: String, extras: Intent? = null, running: Int = 0): TaskPart {
        val activity = open(extras, running)
        // The prompt is set directly on the EditText inside TagEditTextLayout, with no key events.
        activity.findViewById<TagEditTextLayout>(R.id.etCreativityDescLayout).editText.setText(prompt)
        // ClickUtils keeps the last tap of an earlier test while the clock starts over: a tap on no view closes its window.
        ClickUtils.isFastClick(View.NO_ID)
        // performClick runs the create button's listener at once, but the task only reaches the
        // server later, so callers poll the returned TaskPart with waitFor.
        activity.findViewById<View>(R.id.btnCreateNow).performClick()
        return server.part(TaskPart::class.java)
    }

    @Test
    fun promptBecomesATextToImageTask() {
        val tasks = submit("A red fox in the snow")
        // The lookup is by "t1", the id checked for the first task a user submits in these tests;
        // waitFor keeps polling until it appears.
        val task = waitFor { tasks.task("t1") }
        assertNotNull(task)
        assertEquals("text_to_image", task!!.taskType)
        assertEquals("A red fox in the snow", task.prompt)
        // Points are read from the task itself, so the check holds for any price. For example, a
        // task worth 4 points must leave 10 - 4 = 6 credits.
        assertEquals(10 - task.points, server.accounts().byMobile("13800000031").credits())
    }

    @Test
    fun referenceImageMakesAnImageToImageTask() {
        // A reference-image list under this key turns the request into image-to-image, and its
        // file id must then reach the task.
        val extras = Intent().putStringArrayListExtra("ARG_REFER_IMAGE_ORIGIN_ARR", arrayListOf("file-origin-1"))
        val tasks = submit("The same fox at night", extras)
        val task = waitFor { tasks.task("t1") }
        assertNotNull(task)
        assertEquals("refer_image_to_image", task!!.taskType)
        // params is a JSON string, and contains only checks that the id appears somewhere in it.
        assertTrue(task.params.contains("file-origin-1"))
    }

    @Test
    fun aPromptTemplateTouchedFillsThePromptBox() {
        val activity = open()
        // the server's templates (after the row's refresh button), each by its title
        val templates = activity.findViewById<RecyclerView>(R.id.rvPromptTemplate)
        // itemCount 5 is the number of served templates. childCount > 1 waits until at least one
        // template is laid out after the refresh button at child 0.
        assertTrue(com.fenribex.ai.app.StartFlow.await { templates.isShown && templates.adapter?.itemCount == 5 && templates.childCount > 1 })
        // The served config maps text_to_image to lists per locale. The en_US list becomes a
        // title-to-prompt map, used to check both the shown title and the text that gets filled
        // in.
        val served = JsonParser.parseString(server.part(PhotoPart::class.java).config("rm_app_home_prompt", "app", "zh-CN"))
            .asJsonObject["text_to_image"].asJsonObject["en_US"].asJsonArray.associate { it.asJsonObject["title"].asString to it.asJsonObject["prompt"].asString }
        // Child 1 is the first template, because child 0 is the refresh button.
        val template = templates.getChildAt(1)
        val title = template.findViewById<TextView>(R.id.tvPrompt).text.toString()
        assertTrue(title, title in served)
        // a finger on the template's drawn centre
        val at = IntArray(2).also(template::getLocationInWindow)
        // The fast-click guard is reset for the same reason as in submit.
        ClickUtils.isFastClick(View.NO_ID)
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same time and point make one tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + template.width / 2f, at[1] + template.height / 2f, 0))
        // Idling the main looper runs the click that the UP posts, and whatever that click queues,
        // before the prompt box is read.
        shadowOf(Looper.getMainLooper()).idle()
        // served[title] is the prompt behind the tapped title, and the box must hold exactly that
        // text.
        assertEquals(served[title], activity.findViewById<TagEditTextLayout>(R.id.etCreativityDescLayout).editText.text.toString())
    }

    @Test
    fun emptyPromptSendsNothing() {
        // The prompt is only whitespace, and the create tap must send nothing to the server.
        val tasks = submit("  ")
        // Twenty rounds of idling plus a 20 ms sleep, about 400 ms in all, give any request time
        // to arrive before its absence is asserted.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(tasks.task("t1"))
    }

    @Test
    fun aTaskBeyondTheRunningLimitIsRefusedWithTheQueueDialog() {
        // Five running tasks of ten minutes each make this sixth one too many.
        val tasks = submit("One fox too many", running = 5)
        assertNotNull(waitFor { ShadowDialog.getLatestDialog() as? TaskQueueFullDialog })
        // The user still has only the five running tasks and all 10 credits, so nothing was
        // created or charged for the refused one.
        assertEquals(5, tasks.tasks(server.accounts().byMobile("13800000031")!!).size)
        assertEquals(10, server.accounts().byMobile("13800000031")!!.credits())
    }

    @Test
    fun aCharacterDeleteTheServerFailsEndsTheLoadingAndSaysSo() {
        // This test signs its own user in, without open, because it never shows the create-photo
        // screen.
        val user = server.accounts().createWithMobile("13800000032").also { server.accounts().issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        // The record CharacterPart.add returns carries the actor_id that the preview is given
        // below.
        val ann = server.part(CharacterPart::class.java).add(user, "Captain Ann", "f-ann", 1)
        // The route's handler throws Call.Reply with status 500, so every delete request in this
        // test fails.
        server.server().route("POST", "https://api.service.example/v1/app/asset/actor/delete",
            LocalServer.Handler { throw Call.Reply(500, 500, "down") })
        // the character's full view, as the characters sheet opens it; Delete, and Delete again in the confirmation
        val entity = CharacterInfo(ann["actor_id"] as String, "Captain Ann", "f-ann", type = 1, subject_num = 1)
        val extras = Intent(RuntimeEnvironment.getApplication(), PreviewCharacterActivity::class.java).putExtra("ARG_ENTITY", entity)
        val preview = Robolectric.buildActivity(PreviewCharacterActivity::class.java, extras).setup().get()
        com.fenribex.ai.app.StartFlow.touch(preview.findViewById(R.id.ivDelete))
        com.fenribex.ai.app.StartFlow.touch(ShadowDialog.getLatestDialog().findViewById(com.fenribex.ai.module.common.R.id.btnYes))
        // The expected toast text is the app's delete_failed string, resolved through the
        // preview's own resources.
        val failed = preview.getString(com.fenribex.ai.module.res.R.string.delete_failed)
        assertTrue(com.fenribex.ai.app.StartFlow.await { ShadowToast.getTextOfLatestToast() == failed })
        // After the failure the loading view must be hidden and the preview must stay open rather
        // than finish.
        assertFalse(preview.isLoadingVisible)
        assertFalse(preview.isFinishing)
    }
}
