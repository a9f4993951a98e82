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
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.fenribex.ai.module.common.R as CommonR
import com.fenribex.ai.module.customize_avatar.R as AvatarR

/** Voice cloning: the language wheel picks the text read aloud; the avatar's name takes no emoji. */
@RunWith(RobolectricTestRunner::class)
class CustomizeAvatarTest {

    @get:Rule
    val server = LocalServerRule()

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
        assertTrue(StartFlow.await { language.text.toString() == "English" })
        assertEquals("The quick brown fox jumps over the lazy dog.", content.text.toString())

        // The wheel opens at the first language: up a row brings the second, down stays at the first, far up stops at the last.
        for ((rows, name) in listOf(1.2f to "German", -5f to "English", 4f to "Japanese")) {
            language.performClick()
            assertTrue(StartFlow.await { StartFlow.latestDialog() is CommonWheelDialog })
            val dialog = StartFlow.latestDialog()!!
            val wheel = dialog.findViewById<WheelView>(CommonR.id.wheelView)
            wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            drag(wheel, -rows * wheel.measuredHeight / 3)
            StartFlow.click(dialog, CommonR.id.tvConfirm)
            assertTrue(StartFlow.await { language.text.toString() == name })
        }
        assertEquals("いろはにほへと ちりぬるを", content.text.toString())
    }

    @Test
    fun avatarNameDropsEmoji() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var submitted: Pair<String, String>? = null
        val dialog = CustomizeAvatarSubmitDialog(activity) { name, email -> submitted = name to email }
        dialog.show()
        StartFlow.idle()
        dialog.findViewById<EditText>(AvatarR.id.etNicknameInput).setText("Ava\uD83D\uDE00tar \u2728one")
        dialog.findViewById<EditText>(AvatarR.id.etEmailInput).setText("ava@mail.example")
        StartFlow.click(dialog, AvatarR.id.btn_confirm)
        assertEquals("Avatar one" to "ava@mail.example", submitted)
    }
}
