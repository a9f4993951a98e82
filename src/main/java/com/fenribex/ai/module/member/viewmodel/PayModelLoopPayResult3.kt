/*
 * Returns true only for BenefitsNotReceivedException, so other errors are not treated as
 * retryable.
 */
package com.fenribex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.PaymentException

internal fun isBenefitsNotReceivedForVip(throwable: Throwable): Boolean {
    return throwable is PaymentException.BenefitsNotReceivedException
}
