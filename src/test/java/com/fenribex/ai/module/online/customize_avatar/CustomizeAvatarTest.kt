/*
 * Robolectric tests cover the avatar-customising screens: voice recording, the voice form, the
 * tutorial, the basic and quick forms, the clip check screens and the name dialog. Screens are
 * built either from their own intent factories or from the intent that an ARouter navigation
 * starts, picked up through StartFlow.nextStarted. Interaction goes through touches and clicks,
 * then checks read dialogs via StartFlow.latestDialog, view model values, started intents and
 * activity results. PhoneGallery supplies clips and drives the media picker, and the upload test
 * checks the server's avatar part and the drive shadow's stored blob. Tests that sign in also sign
 * out at their own end.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.widget.dialog.CommonWheelDialog
import com.ws.libs.wheelview.widget.WheelView
import android.Manifest
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.PhoneGallery
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R as ResR
import com.luck.picture.lib.R as PsR
import com.ws.libs.utils.ClickUtils
import localserver.LocalServerRule
import localserver.parts.AvatarPart
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import android.content.Intent
import shadows.ShadowCydalinDriveApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import com.fenribex.ai.module.common.R as CommonR
import com.fenribex.ai.module.customize_avatar.R as AvatarR
import com.fenribex.ai.module.customize_avatar.CustomizeAvatarActivity
import com.fenribex.ai.module.customize_avatar.QuicklyVersionCompareDialog

/** Voice cloning: the language wheel picks the text read aloud, a recording opens the voice form; the avatar's name takes no emoji;
 * the quick form's picker shows its help and refuses a clip above 2K; the basic form takes its clip from the album. */
@RunWith(RobolectricTestRunner::class)
class CustomizeAvatarTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * Sends down, move and up at x 100, starting at y 500 and moving by dy, all stamped with one
     * time. For example, dy -120 gives y 500, 380, 380, an upward drag.
     */
    private fun drag(view: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 500f + dy, MotionEvent.ACTION_UP to 500f + dy)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
    }

    @Test
    fun languageWheelPicksTheTextToReadAloud() {
        val activity = Robolectric.buildActivity(CustomizeAvatarAudioRecordActivity::class.java).setup().get()
        val language = activity.findViewById<TextView>(AvatarR.id.tv_lang_code_selector)
        val content = activity.findViewById<TextView>(AvatarR.id.tv_content)
        // Waits for the default language, English, and its sample sentence.
        assertTrue(StartFlow.await { language.text.toString() == "English" })
        assertEquals("The quick brown fox jumps over the lazy dog.", content.text.toString())

        // The wheel opens at the first language: up a row brings the second, down stays at the first, far up stops at the last.
        for ((rows, name) in listOf(1.2f to "German", -5f to "English", 4f to "Japanese")) {
            language.performClick()
            assertTrue(StartFlow.await { StartFlow.latestDialog() is CommonWheelDialog })
            val dialog = StartFlow.latestDialog()!!
            val wheel = dialog.findViewById<WheelView>(CommonR.id.wheelView)
            // Height spec 0 is UNSPECIFIED, so measuredHeight is the wheel's natural height. A
            // third of it counts as one row: with rows 1.2 and a height of 300, dy is -120.
            wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            drag(wheel, -rows * wheel.measuredHeight / 3)
            StartFlow.click(dialog, CommonR.id.tvConfirm)
            assertTrue(StartFlow.await { language.text.toString() == name })
        }
        // The last pick was Japanese, so its text is the one to read.
        assertEquals("いろはにほへと ちりぬるを", content.text.toString())
    }

    @Test
    fun aRecordingOpensTheVoiceFormThatPlaysIt() {
        // Recording needs the audio permission. The media info provider gives every clip 5000 ms,
        // which the form shows as 00:05.
        shadowOf(StartFlow.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        ARouter.getInstance().build("/module_customize_avatar/customize_audio_record_activity").navigation()
        val recorder = Robolectric.buildActivity(CustomizeAvatarAudioRecordActivity::class.java, StartFlow.nextStarted()).setup().get()
        // a tap records (here the longest take at once); its check mark uses it
        recorder.findViewById<View>(AvatarR.id.playerView).performClick()
        assertTrue(SignedIn.await { recorder.findViewById<View>(AvatarR.id.iv_apply_btn).isShown })
        recorder.findViewById<View>(AvatarR.id.iv_apply_btn).performClick()
        var form: Intent? = null
        // The started intent is captured inside the predicate, because await only returns whether
        // it held.
        assertTrue(SignedIn.await { shadowOf(StartFlow.app).nextStartedActivity?.also { form = it } != null })
        val screen = Robolectric.buildActivity(CustomizeAudioActivity::class.java, form).setup().get()
        // the form plays the recording, offers to replace it, and asks for the terms before it is sent
        assertTrue(SignedIn.await { screen.findViewById<TextView>(AvatarR.id.tvDuration).text.toString() == "00:05" })
        // The replace button's only visible text must be Replace.
        assertEquals(listOf("Replace"), StartFlow.visibleTexts(screen.findViewById(AvatarR.id.btn_replace)))
        screen.findViewById<View>(AvatarR.id.btn_submit).performClick()
        // Submitting before the terms are accepted shows the terms tip instead of sending.
        assertTrue(screen.findViewById<View>(AvatarR.id.tvReadTeamsTips).isShown)
    }

    @Test
    fun theVoiceFormSitsInThePagesFormContainer() {
        ARouter.getInstance().build("/module_customize_avatar/customize_audio_activity").navigation()
        val screen = Robolectric.buildActivity(CustomizeAudioActivity::class.java, StartFlow.nextStarted()).setup().get()
        val form = screen.supportFragmentManager.findFragmentByTag("customize_audio")!!.requireView()
        // The tagged fragment's root view must be a direct child of the page's container, checked
        // by identity.
        assertTrue(form.parent === screen.findViewById<View>(AvatarR.id.customize_audio_container))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun recordingTutorialShowsItsPartsOneUnderAnother() {
        val clip = File(StartFlow.app.cacheDir, "me.mp4").apply { writeBytes(ByteArray(4096) { 7 }) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The sure screen is built straight from its factory, with host as the context.
        val screen = Robolectric.buildActivity(CustomizeAvatarCropSureActivity::class.java,
            CustomizeAvatarCropSureActivity.genIntent(host, clip.absolutePath, 0, 8000, true, 1)).setup().get()
        StartFlow.touch(screen.findViewById(AvatarR.id.tvRecordTutorial))
        val tutorial = StartFlow.waitFor { StartFlow.latestDialog() as? CustomizeAvatarIntroduceDialog }!!
        // The screen size is fixed by the qualifiers, and none of the twelve tutorial parts may
        // overlap another at that size.
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(AvatarR.id.iv_title, AvatarR.id.iv_close, AvatarR.id.tv_video_tutorial,
            AvatarR.id.item_intro, AvatarR.id.tv_image_sample, AvatarR.id.iv_sample, AvatarR.id.tv_error_sample, AvatarR.id.iv_sample_1,
            AvatarR.id.iv_sample_2, AvatarR.id.iv_sample_3, AvatarR.id.iv_sample_4, AvatarR.id.btn_known).map { tutorial.findViewById<View>(it) }.toTypedArray()))
        StartFlow.click(tutorial, AvatarR.id.btn_known)
        // btn_known dismisses the tutorial.
        assertFalse(tutorial.isShowing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun basicFormOpensFromThePlansAndRecordsItsVoiceAnew() {
        shadowOf(StartFlow.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ARouter.getInstance().build("/module_customize_avatar/customize_avatar_activity").navigation()
        val plans = Robolectric.buildActivity(CustomizeAvatarActivity::class.java, StartFlow.nextStarted()).setup().get()
        StartFlow.touch(plans.findViewById(AvatarR.id.tv_custom))
        val form = Robolectric.buildActivity(CustomizeAvatarBasicActivity::class.java, StartFlow.nextStarted()).setup().get()
        // a voice recorded for the form shows in its row, whose delete asks first and brings back Add audio
        val voice = File(StartFlow.app.cacheDir, "voice.m4a").apply { writeBytes(ByteArray(2048) { 3 }) }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // Sets the voice path in the view model directly, so no recording step is needed.
        form.viewModel.audioUri.value = voice.absolutePath
        val row = form.binding.itemAudioView
        // the voice row is the form's last: the form scrolled to it
        StartFlow.idle()
        // Layout is finished by idle; with immediate true the scroll parent jumps so the row is on
        // screen before its delete is touched.
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        StartFlow.touch(row.findViewById(AvatarR.id.btn_delete))
        // Confirming the delete dialog clears audioUri, and the row falls back to its add button.
        StartFlow.click(StartFlow.latestDialog() as CommonDialog, CommonR.id.btnYes)
        assertEquals(null, form.viewModel.audioUri.value)
        assertTrue(row.findViewById<View>(AvatarR.id.btn_add).isShown)
        // Add audio opens the recording screen
        StartFlow.touch(row.findViewById(AvatarR.id.btn_add))
        assertEquals(CustomizeAvatarAudioRecordActivity::class.java.name, StartFlow.nextStarted()?.component?.className)
        StartFlow.touch(form.binding.ivBack)
        // The back arrow finishes the form.
        assertTrue(form.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun basicFormPicksItsClipFromTheAlbum() {
        SignedIn.user(server, "13800000272", 0)
        PhoneGallery.open()
        ARouter.getInstance().build("/module_customize_avatar/customize_avatar_activity").navigation()
        val plans = Robolectric.buildActivity(CustomizeAvatarActivity::class.java, StartFlow.nextStarted()).setup().get()
        StartFlow.touch(plans.findViewById(AvatarR.id.tv_custom))
        val form = Robolectric.buildActivity(CustomizeAvatarBasicActivity::class.java, StartFlow.nextStarted()).setup().get()
        // Going by the tests' own helper, this is a 90 s clip at 1080 by 1920.
        val clip = PhoneGallery.clip("me.mp4", 90, 1080, 1920)

        // Add clip opens the sheet, whose album opens the picker; the clip picked goes to its check screen
        StartFlow.touch(form.binding.itemTrainingVideo.findViewById(AvatarR.id.btn_add))
        // Add clip opens the selector sheet; its album entry opens the picker for the form.
        val sheet = StartFlow.waitFor { StartFlow.latestDialog() as? CustomizeAvatarVideoSelector }!!
        StartFlow.touch(sheet.findViewById(AvatarR.id.picture_select))
        val picker = PhoneGallery.picker(form)
        // tick returns true when the picker accepts the clip.
        assertTrue(PhoneGallery.tick(picker, clip))
        PhoneGallery.done(picker)
        val sure = StartFlow.nextStarted()!!
        assertEquals(CustomizeAvatarCropSureActivity::class.java.name, sure.component!!.className)
        // The check screen receives the picked clip's path in ARG_PATH.
        assertEquals(clip.absolutePath, sure.getStringExtra("ARG_PATH"))
        // The class has no @After, so this test signs out itself.
        SignedIn.signOut()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun croppedClipsChecksUnlockSubmit() {
        val clip = File(StartFlow.app.cacheDir, "me.mp4").apply { writeBytes(ByteArray(4096) { 7 }) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val crop = Robolectric.buildActivity(CustomizeAvatarCropActivity::class.java,
            CustomizeAvatarCropActivity.genIntent(host, clip.absolutePath, true, 5)).setup().get()
        // Next on the crop screen starts the sure screen, which is built from the started intent.
        StartFlow.touch(crop.findViewById(AvatarR.id.tvNext))
        val sure = Robolectric.buildActivity(CustomizeAvatarCropSureActivity::class.java, StartFlow.nextStarted()).setup().get()
        // the three answers each tick their box; Submit asks for the avatar's name once all three are ticked
        val submit = sure.findViewById<View>(AvatarR.id.tvSubmit)
        for (answer in listOf(AvatarR.id.tvAnswer1, AvatarR.id.tvAnswer2, AvatarR.id.tvAnswer3)) StartFlow.touch(sure.findViewById(answer))
        // Only the third box's selection is checked, together with Submit becoming enabled.
        assertTrue(sure.findViewById<View>(AvatarR.id.viewAnswer3Check).isSelected && submit.isEnabled)
        StartFlow.touch(submit)
        assertTrue(StartFlow.latestDialog() is CustomizeAvatarSubmitDialog)
        StartFlow.latestDialog()!!.dismiss()
        StartFlow.touch(sure.findViewById(AvatarR.id.tvReimport))
        // Reimport finishes the sure screen.
        assertTrue(sure.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun quickClipIsConfirmed() {
        val clip = File(StartFlow.app.cacheDir, "take.mp4").apply { writeBytes(ByteArray(4096) { 7 }) }
        // The clip path travels in ARG_KEY.
        val screen = Robolectric.buildActivity(CustomizeAvatarQuicklySureActivity::class.java,
            Intent(StartFlow.app, CustomizeAvatarQuicklySureActivity::class.java).putExtra("ARG_KEY", clip.absolutePath)).setup().get()
        StartFlow.touch(screen.findViewById(AvatarR.id.viewConfirm))
        // Confirming sets RESULT_OK and finishes the screen.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun avatarNameDropsEmoji() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var submitted: Pair<String, String>? = null
        // The callback stores the name and email it receives, so the test can compare what the
        // dialog passed on.
        val dialog = CustomizeAvatarSubmitDialog(activity) { name, email -> submitted = name to email }
        dialog.show()
        StartFlow.idle()
        // The name carries a surrogate-pair emoji and a symbol. Both must vanish while the letters
        // and the space stay, giving Avatar one.
        dialog.findViewById<EditText>(AvatarR.id.etNicknameInput).setText("Ava\uD83D\uDE00tar \u2728one")
        dialog.findViewById<EditText>(AvatarR.id.etEmailInput).setText("ava@mail.example")
        StartFlow.click(dialog, AvatarR.id.btn_confirm)
        assertEquals("Avatar one" to "ava@mail.example", submitted)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun quickFormUploadsItsPickedVideoEndingAt30sAndTheServerHoldsIt() {
        val me = SignedIn.user(server, "13800000271", 0)
        PhoneGallery.open()
        ARouter.getInstance().build("/module_customize_avatar/customize_avatar_quickly_activity").navigation()
        val screen = Robolectric.buildActivity(CustomizeAvatarQuicklyActivity::class.java, StartFlow.nextStarted()).setup().get()
        // a 45 s clip in the phone's gallery, and one above 2K
        val clip = PhoneGallery.clip("me.mp4", 45)
        // 3840 by 2160 is the clip above 2K that the picker must refuse.
        val large = PhoneGallery.clip("me-4k.mp4", 8, 3840, 2160)

        // the title is the plan switch, which opens the plans; the intro's link compares them
        StartFlow.touch(screen.binding.llAdvancedPlan)
        assertEquals(CustomizeAvatarActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
        StartFlow.touch(screen.binding.tvItemIntro)
        // The compare dialog is a fragment found by its tag, then dismissed so the next touch
        // reaches the form.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("QuicklyVersionCompareDialog") is QuicklyVersionCompareDialog)
        (screen.supportFragmentManager.findFragmentByTag("QuicklyVersionCompareDialog") as QuicklyVersionCompareDialog).dismiss()

        StartFlow.touch(screen.binding.itemTrainingVideo.findViewById(AvatarR.id.btn_add))
        assertTrue(StartFlow.await { StartFlow.latestDialog() is QuicklyCustomizeAvatarVideoSelector })
        StartFlow.touch(StartFlow.latestDialog()!!.findViewById(AvatarR.id.picture_select))
        val picker = PhoneGallery.picker(screen)
        // the form's help shows in the picker; the clip above 2K is refused with the form's dialog
        assertEquals(listOf(screen.getString(ResR.string.tip_saving)), StartFlow.visibleTexts(picker.findViewById<View>(PsR.id.tv_helper)))
        // tick returns false for the large clip, and the form's CommonDialog appears instead.
        assertFalse(PhoneGallery.tick(picker, large))
        assertTrue(StartFlow.await { StartFlow.latestDialog() is CommonDialog })
        StartFlow.latestDialog()!!.dismiss()
        assertTrue(PhoneGallery.tick(picker, clip))
        PhoneGallery.done(picker)
        // Picking the 45 s clip puts its path into the view model.
        assertTrue(StartFlow.await { screen.viewModel.videoUri.value == clip.absolutePath })

        // the agreement's check box shows its icon
        assertTrue(screen.binding.ivAgreement.drawable != null)
        // The agreement is ticked before submit, which uploads the form.
        StartFlow.touch(screen.binding.ivAgreement)
        StartFlow.touch(screen.binding.btnSubmitMaterial)
        val forms = server.part(AvatarPart::class.java)
        assertTrue(SignedIn.await { forms.forms().isNotEmpty() })
        // Exactly one form must reach the server, filed under the signed-in user's uid.
        val form = forms.forms().single()
        assertEquals(me.uid, form.uid)
        // the form names the uploaded clip, which the drive holds, and its first 30 s
        assertTrue(ShadowCydalinDriveApi.blob(form.downloadInfo.get("video").asString).readBytes().contentEquals(clip.readBytes()))
        // The 45 s clip is sent with a 0 to 30000 ms range, its first 30 s.
        assertEquals(0L to 30_000L, form.downloadInfo.get("start_ms").asLong to form.downloadInfo.get("end_ms").asLong)
        // The screen finishes once the upload has gone through.
        assertTrue(SignedIn.await { screen.isFinishing })
        SignedIn.signOut()
    }
}
