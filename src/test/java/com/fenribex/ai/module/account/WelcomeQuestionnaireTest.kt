/*
 * Robolectric tests, run against the local server held by the rule, of what follows a new user's
 * first SMS login: the app starts the first questionnaire page, and both answering it and skipping
 * it lead to the register gift dialog. Each test first runs firstLogin. It then builds each
 * questionnaire activity from the intent that started() takes off the app's queue. await and
 * started run the app's clock in steps and poll, so delayed work comes due before each check.
 */
package com.fenribex.ai.module.account

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.common.widget.dialog.PrivacyDialog
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.ui.questionnaire.QuestionnaireFirstActivity
import com.fenribex.ai.module.common.ui.questionnaire.QuestionnaireSecondActivity
import com.fenribex.ai.module.common.ui.redeem.RegisterRedeemPointsDialog
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.RewardPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.fenribex.ai.module.common.R as CommonR

/** Right after a first login the welcome questionnaire shows; answering or skipping it leads to the register gift. */
@RunWith(RobolectricTestRunner::class)
class WelcomeQuestionnaireTest {

    @get:Rule
    val server = LocalServerRule()

    /** Waits while the app's clock runs (its delays and retries come due), until the condition holds. */
    private fun await(timeoutMs: Long = 30_000, condition: () -> Boolean): Boolean {
        // The deadline is wall-clock time, not app time. Each round runs 500 ms of the app's clock
        // and then checks the condition. The result is false on timeout, so callers wrap it in
        // assertTrue.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            StartFlow.idleFor(500)
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The next activity of that class the app starts, while the app's clock runs (its delays come due). */
    private fun started(cls: Class<*>): Intent {
        // Unlike await, this advances the app in 100 ms steps. If no matching intent turns up
        // within 30 s of wall time, it fails the test itself through error.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            StartFlow.idleFor(100)
            // nextStartedActivity removes one intent per call, so activities of other classes
            // started before the wanted one are used up and skipped. The sleep is taken only when
            // the queue is empty, so a backlog drains without pause.
            val intent = shadowOf(StartFlow.app).nextStartedActivity
            if (intent?.component?.className == cls.name) return intent
            if (intent == null) Thread.sleep(20)
        }
        error("the app started no ${cls.simpleName}")
    }

    private fun type(view: View, text: String) {
        (view as EditText).setText(text)
        // Gives the app's text watchers and any delayed work a second of its clock before the next
        // step.
        StartFlow.idleFor(1000)
    }

    /** A new user's first start (agreed), then the first login by SMS; the login page closes. */
    private fun firstLogin(phone: String): Accounts.User {
        StartFlow.freeStorage(4096)
        // This is the first start: splash, the privacy dialog agreed by its button, notification
        // permission, then main. The login page is built only after these steps.
        val splash = StartFlow.launchSplash().get()
        StartFlow.click(StartFlow.latestDialog() as PrivacyDialog, CommonR.id.btnAgree)
        StartFlow.grantNotificationPermission(splash)
        StartFlow.toMain()
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        StartFlow.idleFor(1000)
        type(login.findViewById(R.id.etUserId), phone)
        login.findViewById<View>(R.id.cbAgreement).performClick()
        // The first tap, with no code typed yet, requests the SMS. The server then holds a code
        // for this number, which await polls for.
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(await { server.accounts().smsCode(phone) != null })
        type(login.findViewById(R.id.etCode), server.accounts().smsCode(phone)!!)
        login.findViewById<View>(R.id.btnLogin).performClick()
        // Both must hold: the account is logged in and the login page is finishing.
        assertTrue(await { getAccount().isLogin() && login.isFinishing })
        controller.pause().stop().destroy()
        // The server's record of the account this login created, found by its phone number.
        return server.accounts().byMobile(phone)!!
    }

    /** A finger's tap on the list's row. */
    private fun tapRow(list: RecyclerView, position: Int) {
        // the list as laid out on the phone's screen
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        // The fixed 1080×1600 measure and layout give the rows real bounds, and the touch
        // coordinates below are taken from those bounds.
        list.layout(0, 0, 1080, 1600)
        // Rows bind after layout, so this waits until a child exists at that index. The index
        // counts laid-out children, not adapter items.
        assertTrue(await { list.childCount > position })
        val row = list.getChildAt(position)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // DOWN and UP at the row's centre, sharing one down time and 50 ms apart, reach the list
        // as a finger's tap does.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        StartFlow.idle()
    }

    /**
     * True once the latest dialog is a showing RegisterRedeemPointsDialog; false if await times
     * out first.
     */
    private fun giftShown() = await { (ShadowDialog.getLatestDialog() as? RegisterRedeemPointsDialog)?.isShowing == true }

    @Test
    fun answeredQuestionnaireLeadsToTheRegisterGift() {
        val user = firstLogin("13500135000")
        val first = Robolectric.buildActivity(QuestionnaireFirstActivity::class.java, started(QuestionnaireFirstActivity::class.java)).setup().get()
        tapRow(first.findViewById(CommonR.id.rvQuestionnaire), 1)
        first.findViewById<View>(CommonR.id.tvNext).performClick()
        val second = Robolectric.buildActivity(QuestionnaireSecondActivity::class.java, started(QuestionnaireSecondActivity::class.java)).setup().get()
        tapRow(second.findViewById(CommonR.id.rvQuestionnaire), 0)
        // "Other", chosen too, asks for its words in a box that says so, with its count
        tapRow(second.findViewById(CommonR.id.rvQuestionnaire), 2)
        // The third row, Other, after its tap; its input box and limit text are read from it.
        val other = second.findViewById<RecyclerView>(CommonR.id.rvQuestionnaire).getChildAt(2)
        assertEquals("Tell us more" to "0/100", other.findViewById<EditText>(CommonR.id.etInput).hint.toString() to
            other.findViewById<TextView>(CommonR.id.tvLimit).text.toString())
        type(other.findViewById(CommonR.id.etInput), "A podcast")
        second.findViewById<View>(CommonR.id.tvSubmit).performClick()

        assertTrue(giftShown())
        // The stored answers for this user match the taps: one option on the first page (row 1),
        // and two options on the second page (rows 0 and 2).
        assertEquals(mapOf(11L to listOf(112L), 12L to listOf(121L, 123L)), server.part(RewardPart::class.java).answers[user.uid])
        assertTrue(first.isFinishing && second.isFinishing)
        // The user's gift credits come to the register gift plus the daily reward, both constants
        // of RewardPart.
        assertEquals(RewardPart.REGISTER_GIFT + RewardPart.DAILY_REWARD, user.giveCredits)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun skippedQuestionnaireLeadsToTheRegisterGift() {
        val user = firstLogin("13500135001")
        val first = Robolectric.buildActivity(QuestionnaireFirstActivity::class.java, started(QuestionnaireFirstActivity::class.java)).setup().get()
        first.findViewById<View>(CommonR.id.tvSkip).performClick()

        assertTrue(giftShown())
        assertTrue(first.isFinishing)
        // A skip stores no answers for this user.
        assertNull(server.part(RewardPart::class.java).answers[user.uid])
        // a finger on Get now closes the gift
        val gift = ShadowDialog.getLatestDialog() as RegisterRedeemPointsDialog
        // An empty list: no two views of the gift's whole window overlap.
        assertEquals(emptyList<String>(), StartFlow.overlaps(gift.window!!.decorView))
        StartFlow.touch(gift.findViewById(CommonR.id.tvGetNow))
        assertFalse(gift.isShowing)
    }
}
