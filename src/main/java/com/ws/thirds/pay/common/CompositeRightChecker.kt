/*
 * Runs several right checkers in list order as one checker, stopping at the first failed result or
 * at the first checker that handles an error.
 */
package com.ws.thirds.pay.common

/**
 * 复合权益校验，多种条件的校验组合
 *
 */
class CompositeRightChecker(private val checkers: List<IRightCheck>) : IRightCheck {

    override suspend fun check(data: Any?, payTrackData: PayTrackData?, feature: AIFeature?): CheckResult {
        checkers.forEach {
            val result = it.check(data, payTrackData, feature)
            // A null result counts as a pass; the first invalid result is returned as-is, so later
            // checkers never run.
            if (result != null && !result.isValid()) {
                return result
            }
        }
        return CheckResult()
    }

    override fun handleError(errorCode: Int, payTrackData: PayTrackData?): Boolean {
        checkers.forEach {
            // Every checker is asked in order until one returns true.
            val handle = it.handleError(errorCode, payTrackData)
            if (handle) {
                return true
            }
        }
        return false
    }
}
