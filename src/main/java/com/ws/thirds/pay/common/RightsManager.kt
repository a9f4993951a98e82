/*
 * Holds one IRightCheck per AIFeature and routes rights checks and error codes to the registered
 * checkers.
 */
package com.ws.thirds.pay.common

/**
 * 权益管理类
 */
object RightsManager {

    private val checkers: HashMap<AIFeature, IRightCheck> = HashMap()

    fun addChecker(feature: AIFeature, checker: IRightCheck) {
        // Registering the same feature again replaces the earlier checker.
        checkers[feature] = checker
    }


    suspend fun checkRights(feature: AIFeature, data: Any? = null, payTrackData: PayTrackData? = null): CheckResult {
        // Unregistered features, and checkers that return null, both yield a default
        // CheckResult().
        val check = checkers[feature] ?: return CheckResult()
        return check.check(data, payTrackData, feature) ?: CheckResult()
    }

    fun handleError(errorCode: Int, payTrackData: PayTrackData? = null): Boolean {
        // Stops at the first checker that returns true; HashMap iteration order is unspecified.
        for(check in checkers.values) {
            if(check.handleError(errorCode, payTrackData)) return true
        }
        return false
    }
}
