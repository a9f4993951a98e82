// Stands in for the Adjust SDK's AdjustAttribution (com.adjust.sdk:adjust-android, not served): the install's
// attribution fields the code reads.
package com.adjust.sdk

class AdjustAttribution {
    var network: String? = null
    var campaign: String? = null
    var adgroup: String? = null
    var creative: String? = null
    var costType: String? = null
    var costAmount: Double = Double.NaN
    var costCurrency: String? = null
}
