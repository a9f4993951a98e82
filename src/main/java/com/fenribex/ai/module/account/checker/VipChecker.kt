/*
 * Membership gate: check passes only when the account's VIP info reports isVip and otherwise
 * returns code -99999. handleError turns that same code into a jump to the membership purchase
 * page.
 */
package com.fenribex.ai.module.account.checker

import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.CheckResult
import com.ws.thirds.pay.common.IRightCheck
import com.ws.thirds.pay.common.PayTrackData

class VipChecker : IRightCheck {
    private val accountService: AccountService by accountService()

    override suspend fun check(
        data: Any?,
        payTrackData: PayTrackData?,
        feature: AIFeature?
    ): CheckResult {
        val vipInfo = accountService.getUserVipInfo()
        // A null vip info counts as a non-member, because null compared with true is false.
        if (vipInfo?.isVip() == true) {
            return CheckResult(0)
        }
        return CheckResult(-99999, "非会员无法使用此功能", 1)
    }

    override fun handleError(errorCode: Int, payTrackData: PayTrackData?): Boolean {
        // Only -99999, the code check itself produces, is handled; every other code returns false
        // and is left unhandled.
        when (errorCode) {
            -99999 -> {
                forwardBuyMember(payTrackData)
                return true
            }

            else -> return false
        }
    }
}
