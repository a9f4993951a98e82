/*
 * Reports payment-flow events to the tracking layer: a caller builds an Event with the purchase
 * details it has, and trackEvent maps that Event into a single dev_pay_monitor record.
 */
package com.fenribex.ai.module.common.track.pay

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams

object PayMonitor {
    /**
     * Only eventName and sourcePage are required; the other fields default to null, or to false
     * for isRestore, so each payment step fills in just what it knows.
     */
    data class Event(
        val eventName: String,
        val sourcePage: String,
        val productId: String? = null,
        val upgradeProductId: String? = null,
        val userId: String? = null,
        val codeType: String? = null,
        val isRestore: Boolean = false,
        val orderId: String? = null,
        val purchaseToken: String? = null,
        val purchaseTime: Long? = null,
        val errorMessage: String? = null,
        val accountId: String? = null,
        val profileId: String? = null
    )

    fun trackEvent(event: Event) {
        /**
         * All events share one tracked name, and the individual step is carried in
         * dev_pay_event_name; note that userId is sent under the key dev_wsid.
         */
        TrackQTManager.track(
            "dev_pay_monitor",
            trackParams("dev_pay_event_name", event.eventName)
                .putNotNull("dev_product_id", event.productId)
                .putNotNull("dev_upgrade_product_id", event.upgradeProductId)
                .putNotNull("dev_wsid", event.userId)
                .putNotNull("dev_code_type", event.codeType)
                .putNotNull("dev_source_page", event.sourcePage)
                .putNotNull("dev_is_restore", event.isRestore)
                .putNotNull("dev_order_id", event.orderId)
                .putNotNull("dev_purchase_token", event.purchaseToken)
                .putNotNull("dev_purchase_time", event.purchaseTime)
                .putNotNull("dev_error_msg", event.errorMessage)
                .putNotNull("dev_account_id", event.accountId)
                .putNotNull("dev_profile_id", event.profileId)
        )
    }

}
