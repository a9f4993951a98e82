/*
 * Retry predicate for SKU polling that matches only BenefitsNotReceivedException instances.
 */
package com.fenribex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.PaymentException

internal fun isBenefitsNotReceivedForSku(throwable: Throwable): Boolean {
    return throwable is PaymentException.BenefitsNotReceivedException
}
