/*
 * Credit check for pay-gated features. check compares the usage amount passed in data against the
 * user's total credits. handleError sends two specific error codes to a purchase page, picked by
 * VIP status.
 */
package com.fenribex.ai.module.account.checker

import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.arouter.forwardBuyCredits
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.CheckResult
import com.ws.thirds.pay.common.IRightCheck
import com.ws.thirds.pay.common.PayTrackData

class CreditsChecker : IRightCheck {

    private val accountService: AccountService by accountService()

    override suspend fun check(
        data: Any?,
        payTrackData: PayTrackData?,
        feature: AIFeature?
    ): CheckResult {
        val nowTimes = accountService.getUserCredits()
        val usageTimes = data as Int
        // Only a strictly larger usage fails with -1: usage 5 against total 3 fails, while usage 3
        // against total 3 passes. data is cast to Int here.
        if (usageTimes > nowTimes!!.totalValue) {
            return CheckResult(-1, "积分不足", 2)
        }
        return CheckResult(0)
    }

    override fun handleError(errorCode: Int, payTrackData: PayTrackData?): Boolean {
        when (errorCode) {
            // VIP users are sent to buy credits and non-VIP users to buy membership; returning
            // true reports the code as handled, and any other code returns false.
            745701, 805701 -> {
                if (accountService.isVIP) {
                    forwardBuyCredits(payTrackData)
                } else {
                    forwardBuyMember(payTrackData)
                }
                return true
            }
        }
        return false
    }
}
