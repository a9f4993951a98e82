/*
 * Closes the login, test-login and bind-phone screens after a successful sign-in. It opens the
 * main screen when nothing else remains. After a short delay on a new main-thread scope, it shows
 * either the gift dialog or the questionnaire.
 */
package com.fenribex.ai.module.account.ext

import com.fenribex.ai.module.account.ui.BindPhoneActivity
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.account.ui.LoginTestActivity
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.forwardMainActivity
import com.fenribex.ai.module.common.ui.questionnaire.manager.QuestionnaireManager
import com.fenribex.ai.module.common.ui.redeem.manager.RedeemManager
import com.ws.libs.app.AppManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay

fun forwardLoginSuccess() {
    AppManager.finishActivity(LoginActivity::class.java)
    AppManager.finishActivity(LoginTestActivity::class.java)
    AppManager.finishActivity(BindPhoneActivity::class.java)
    // No other screen left behind the login pages: open the main screen
    if (AppManager.activityCount <= 1) {
        forwardMainActivity()
    }
    MainScope().launchSafely {
        // The 600 ms pause starts only after the screens above have been asked to finish and the
        // main screen has been opened.
        delay(600)
        // If checkHasQuestionnaire returns true, the gift dialog is tried; otherwise the
        // questionnaire is tried. Only one of the two runs per call.
        if (QuestionnaireManager.checkHasQuestionnaire()) {
            RedeemManager.tryShowGiftDialog()
        } else {
            QuestionnaireManager.tryShowQuestionnaire()
        }
    }
}
