// Stands in for the Adjust SDK's AdjustEvent (com.adjust.sdk:adjust-android, not served): an event token with
// an optional revenue.
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }
}
