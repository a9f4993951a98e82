/*
 * Compares the account's current VIP credits, feature code and expiry with a snapshot taken
 * earlier. If any of them differ, it emits Success. If none differ, it waits two seconds and
 * throws BenefitsNotReceivedException so that a caller can retry.
 */
package com.fenribex.ai.module.member.viewmodel

import android.util.Log
import com.fenribex.ai.module.common.entity.account.UserVipInfo
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.member.entity.PayResult
import com.ws.thirds.pay.common.PaymentException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PayResult>.checkVipCreditsChanged(
    currentUserVipInfo: UserVipInfo?,
) {
    val vipInfo = getAccount().getUserVipInfo()?.vipInfo
    Log.e(
        "PayModel",
        "loopPayResult:  ${currentUserVipInfo?.totalCredits} -> ${vipInfo?.totalCredits}"
    )
    // A null snapshot and null fetched info compare equal, so both missing still counts as
    // unchanged and throws.
    if (
        currentUserVipInfo?.totalCredits == vipInfo?.totalCredits
        && currentUserVipInfo?.featureCode == vipInfo?.featureCode
        && currentUserVipInfo?.expire == vipInfo?.expire
    ) {
        delay(2000)
        throw PaymentException.BenefitsNotReceivedException
    }
    emit(PayResult.Success)
}
