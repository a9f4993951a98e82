package com.fenribex.ai.module.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.common.widget.dialog.PrivacyDialog
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.ui.questionnaire.QuestionnaireFirstActivity
import com.fenribex.ai.module.common.ui.redeem.RegisterRedeemPointsDialog
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.RewardPart
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            StartFlow.idleFor(500)
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun started(cls: Class<*>): Intent? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            StartFlow.idle()
            val intent = shadowOf(StartFlow.app).nextStartedActivity
            if (intent?.component?.className == cls.name) return intent
            if (intent == null) Thread.sleep(20)
        }
        return null
    }

    private fun type(view: View, text: String) {
        (view as EditText).setText(text)
        StartFlow.idleFor(1000)
    }

    /** A new user's first start (agreed), then the first login by SMS; the login page closes. */
    private fun firstLogin(phone: String): Accounts.User {
        StartFlow.freeStorage(4096)
        val splash = StartFlow.launchSplash().get()
        StartFlow.click(StartFlow.latestDialog() as PrivacyDialog, CommonR.id.btnAgree)
        StartFlow.grantNotificationPermission(splash)
        StartFlow.toMain()
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        StartFlow.idleFor(1000)
        type(login.findViewById(R.id.etUserId), phone)
        login.findViewById<View>(R.id.cbAgreement).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(await { server.accounts().smsCode(phone) != null })
        type(login.findViewById(R.id.etCode), server.accounts().smsCode(phone)!!)
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(await { getAccount().isLogin() && login.isFinishing })
        controller.pause().stop().destroy()
        return server.accounts().byMobile(phone)!!
    }

    private fun giftShown() = await { (ShadowDialog.getLatestDialog() as? RegisterRedeemPointsDialog)?.isShowing == true }

    @Test
    fun skippedQuestionnaireLeadsToTheRegisterGift() {
        val user = firstLogin("13500135001")
        val first = Robolectric.buildActivity(QuestionnaireFirstActivity::class.java, started(QuestionnaireFirstActivity::class.java)).setup().get()
        first.findViewById<View>(CommonR.id.tvSkip).performClick()

        assertTrue(giftShown())
        assertTrue(first.isFinishing)
        assertNull(server.part(RewardPart::class.java).answers[user.uid])
    }
}
