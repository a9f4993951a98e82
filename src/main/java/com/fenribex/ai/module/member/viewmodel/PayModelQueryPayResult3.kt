/*
 * Returns true only for BenefitsNotReceivedException, letting callers filter retryable failures.
 */
package com.fenribex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.PaymentException

internal fun isBenefitsNotReceivedForQuery(throwable: Throwable): Boolean {
    return throwable is PaymentException.BenefitsNotReceivedException
}
