/*
 * Opens the redraw screen under Robolectric on a 411 by 891 dp screen against the local server,
 * after signIn has created a user, given it tokens and 10 credits, and stored its login in MMKV.
 * One test picks a served mode and types a prompt, then checks the stored task's type, prompt,
 * origin id and scene. Another uploads a real PNG through the drive client, strokes a mask on the
 * editor, and checks that the mask blob the task points to is as wide as the image. The third
 * opens the mode help sheet and closes it.
 */
package com.fenribex.ai.module.photo

import android.content.Intent
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.cydalin.drive.CydalinDriveApi
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.fenribex.ai.module.photo.widget.photo.PhotoEditorView
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import com.fenribex.ai.module.photo.ui.ImageRedrawActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.fenribex.ai.module.photo.dialog.RedrawModeDescDialog
import shadows.ShadowCydalinDriveApi
import java.io.File

/** Partial redraw: an image opened by file id (text or brush redraw) and the typed prompt become a redraw task of the user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ImageRedrawTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * signIn returns the created account, so a test can go on to use its access token.
     */
    private fun signIn(mobile: String) = server.accounts().createWithMobile(mobile).also { user ->
        val app = RuntimeEnvironment.getApplication()
        // The package gets a signature before any screen starts, as in the create-photo tests.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        server.accounts().issueTokens(user)
        user.giveCredits = 10
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setPrivacyAgree(true)
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
    }

    @Test
    fun textRedrawBecomesATask() {
        signIn("13800000041")
        // ARG_TYPE 1 together with an origin file id opens the text redraw, and that id must come
        // back in the task's params.
        val extras = Intent().putExtra("ARG_ORIGIN_ID", "file-origin-7").putExtra("ARG_TYPE", 1)
        val activity = Robolectric.buildActivity(ImageRedrawActivity::class.java, extras).setup().get()
        // the close button shows its icon and the prompt's counter its count
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.ivClose).drawable != null &&
            activity.findViewById<android.widget.TextView>(R.id.tvCountWords).text.isNotBlank())
        // the model row names the served model that redraws
        assertTrue(StartFlow.await { activity.findViewById<android.widget.TextView>(R.id.tvModelName).text.toString() == "Image 2.0" })
        // the strip shows the served modes; a finger picks the second
        val strip = activity.findViewById<android.view.ViewGroup>(R.id.rvRedrawMode)
        // Both served mode titles must show in the strip before a mode is picked.
        assertTrue(StartFlow.await { StartFlow.visibleTexts(strip).containsAll(listOf("Ai eraser", "Outfit change")) })
        // The touched child is the one whose visible texts include Outfit change; first throws if
        // no child has them.
        StartFlow.touch((0 until strip.childCount).map { strip.getChildAt(it) }.first { "Outfit change" in StartFlow.visibleTexts(it) })
        activity.findViewById<EditText>(R.id.etPrompt).setText("A red sky")
        StartFlow.touch(activity.findViewById(R.id.btnCreate))

        val tasks = server.part(TaskPart::class.java)
        val task = StartFlow.waitFor { tasks.task("t1") }
        assertNotNull(task)
        assertEquals("redraw_to_image", task!!.taskType)
        assertEquals("A red sky", task.prompt)
        assertTrue(task.params.contains("file-origin-7"))
        // Picking the second mode, Outfit change, must send scene 2 in the params JSON.
        assertEquals(2, JsonParser.parseString(task.params).asJsonObject.get("scene").asInt)
    }

    /**
     * NATIVE graphics mode makes bitmaps encode and decode real PNG bytes, which the mask check
     * below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun brushStrokeOnAnImageByFileIdBecomesAMaskedTask() {
        val user = signIn("13800000042")
        // The drive client is initialised, logged in with the user's token and pointed at the
        // first space the server lists, all before the upload runs.
        CydalinDriveApi.init(1, "app", "1.0.0", "sn")
        CydalinDriveApi.login(user.accessToken)
        CydalinDriveApi.currentSpaceId.value = CydalinDriveApi.getSpaceList().data!!.first().space_id
        val png = File.createTempFile("origin", ".png")
        // A blank 64 by 48 ARGB bitmap is saved as the origin PNG. Its width of 64 is what the
        // view model and the mask are checked against.
        png.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // runBlocking waits for the suspend upload, and the file id it returns is passed both as
        // the origin and as the file to edit.
        val fileId = runBlocking { Photo2PhotoUploadDelegate().upload(png.path, "origin.png") }!!

        val extras = Intent().putExtra("ARG_ORIGIN_ID", fileId).putExtra("ARG_FILE_ID", fileId)
        val activity = Robolectric.buildActivity(ImageRedrawActivity::class.java, extras).setup().get()
        val editor = activity.findViewById<PhotoEditorView>(R.id.photoEditorView)
        // The await result is not asserted; if the image never loads, the width check below fails
        // instead.
        StartFlow.await { editor.source.drawable != null }
        assertEquals(64, activity.viewModel.imageWidth)
        val drawing = editor.drawingView
        val t = SystemClock.uptimeMillis()
        // A stroke from (5, 5) to (30, 30) in the drawing view's coordinates.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f)) {
            drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x, 0))
        }
        activity.findViewById<EditText>(R.id.etPrompt).setText("A red sky")
        // With a stroke drawn and a prompt typed, the create button must be enabled.
        assertTrue(activity.findViewById<View>(R.id.btnCreate).isEnabled)
        StartFlow.touch(activity.findViewById(R.id.btnCreate))

        val tasks = server.part(TaskPart::class.java)
        val task = StartFlow.waitFor { tasks.task("t1") }
        assertNotNull(task)
        val body = JsonParser.parseString(task!!.params).asJsonObject
        assertEquals(fileId, body.get("origin_image_uri").asString)
        // ShadowCydalinDriveApi.blob reads the bytes stored under the redraw uri. Decoded, the
        // mask must be 64 wide, the same as the origin.
        val mask = ShadowCydalinDriveApi.blob(body.get("redraw_image_uri").asString).readBytes()
        assertEquals(64, BitmapFactory.decodeByteArray(mask, 0, mask.size).width)
    }

    /** The help beside the redraw types opens a sheet that names the served modes, and its close button closes it. */
    @Test
    fun theModeHelpNamesTheModeAndCloses() {
        signIn("13800000043")
        // Built with no extras, so no image is given; the help must still show once the modes
        // arrive.
        val activity = Robolectric.buildActivity(ImageRedrawActivity::class.java).setup().get()
        // the help shows once the modes are in
        val help = activity.findViewById<View>(R.id.ivModeDesc)
        assertTrue(StartFlow.await { help.isShown })
        StartFlow.touch(help)
        // The sheet is reached through its fragment tag and that fragment's dialog, polled until
        // it exists.
        val sheet = StartFlow.waitFor { (activity.supportFragmentManager.findFragmentByTag("RedrawModeDescDialog") as? RedrawModeDescDialog)?.dialog }!!
        assertTrue(StartFlow.await {
            // idleFor(100) runs on every polling round before the sheet's visible texts are read.
            StartFlow.idleFor(100)
            StartFlow.visibleTexts(sheet.window!!.decorView).containsAll(listOf("Ai eraser", "Erase what you mark"))
        })
        StartFlow.touch(sheet.findViewById(R.id.ivClose))
        assertTrue(StartFlow.await { !sheet.isShowing })
    }
}
