/*
 * Requests the daily reward from the server and shows the matching points dialog. On a first
 * reward that is a register dialog that chains into a top-points dialog; otherwise it is a
 * daily-points dialog. There are two paths. getRegisterGift stores a successful result in
 * lastRedeemEntity, and a later tryShowGiftDialog shows it on the top screen. tryShowDailyReward
 * fetches and shows in one step on a given activity, without touching the stored result.
 */
package com.fenribex.ai.module.common.ui.redeem.manager

import androidx.lifecycle.lifecycleScope

import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.ui.questionnaire.QuestionnaireFirstActivity
import com.fenribex.ai.module.common.ui.questionnaire.QuestionnaireSecondActivity
import com.fenribex.ai.module.common.ui.redeem.DailyPointsRedeemedDialog
import com.fenribex.ai.module.common.ui.redeem.RegisterRedeemPointsDialog
import com.fenribex.ai.module.common.ui.redeem.TopPointsRedeemedDialog
import com.fenribex.ai.module.common.ui.redeem.api.RedeemApi
import com.fenribex.ai.module.common.ui.redeem.entity.DailyRewardBody
import com.fenribex.ai.module.common.ui.redeem.entity.RedeemEntity
import com.ws.libs.app.AppManager

import java.util.TimeZone

object RedeemManager {

    private val redeemApi = RetrofitClient.create(RedeemApi::class.java)

    /**
     * Successful result waiting to be shown; it is set only by getRegisterGift and cleared only
     * after tryShowGiftDialog has shown a dialog.
     */
    private var lastRedeemEntity: RedeemEntity? = null

    suspend fun getRegisterGift() {
        try {
            // Sends the default zone ID, such as America/New_York.
            val request = DailyRewardBody(time_zone = TimeZone.getDefault().id)
            val result = redeemApi.postDailyReward(request)
            // A false or null reward_success leaves any earlier pending result in place.
            if (result.reward_success == true) {
                lastRedeemEntity = result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun tryShowGiftDialog() {
        try {
            if (!getAccount().isLogin() || lastRedeemEntity == null) return
            // Questionnaire screens are skipped so the dialog appears on the page below them
            val activity = AppManager.getTopActivityExcept(
                listOf(
                    QuestionnaireFirstActivity::class.java,
                    QuestionnaireSecondActivity::class.java
                )
            )
            // With no matching activity, or one that is closing, the pending result is kept for a
            // later call.
            activity?.let {
                if (it.isDestroyed || it.isFinishing) return@let
                // Read into a local so the chained dialog callback, which may run after the field
                // is cleared below, still has the count.
                val pointNum = lastRedeemEntity!!.reward_num
                if (lastRedeemEntity!!.first_reward == true) {
                    RegisterRedeemPointsDialog(it, lastRedeemEntity) {
                        TopPointsRedeemedDialog(it, pointNum).show()
                    }.show()
                } else {
                    DailyPointsRedeemedDialog(it, pointNum).show()
                }
                lastRedeemEntity = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun tryShowDailyReward(baseActivity: BaseActivity, onShowDialog: (() -> Unit)? = null) {
        if (!getAccount().isLogin()) return
        // Results here are shown at once and never stored in lastRedeemEntity.
        baseActivity.lifecycleScope.launchSafely {
            val request = DailyRewardBody(time_zone = TimeZone.getDefault().id)
            val result = redeemApi.postDailyReward(request)
            if (result.reward_success == true) {
                val pointNum = result.reward_num
                if (result.first_reward == true) {
                    RegisterRedeemPointsDialog(baseActivity, result) {
                        TopPointsRedeemedDialog(baseActivity, pointNum).show()
                    }.show()
                } else {
                    DailyPointsRedeemedDialog(baseActivity, pointNum).show()
                }
                // Invoked only when a dialog was shown, after the show calls.
                onShowDialog?.invoke()
            }
        }
    }
}
