/*
 * Reports the Adjust attribution outcome to CommonTrackManager and keeps a new-user flag in the
 * "common_settings" shared preferences. trackFailEvent schedules a main-thread check 30 seconds
 * ahead that reports "failed" if no attribution exists by then. trackSuccessEvent, also reached
 * through onAttributionChanged, reports "succeed" with the attribution details. It first clears
 * the shared handler, so a success that arrives before the delay ends cancels the pending failure
 * report.
 */
package com.fenribex.ai.module.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.fenribex.ai.module.common.track.common.CommonTrackManager

object AdjustManager {

    /**
     * Shared by the failure and success paths; clearing it removes every pending callback posted
     * here.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun isNewUser(context: Context): Boolean {
        val prefs = context.getSharedPreferences("common_settings", Context.MODE_PRIVATE)
        // Defaults to true when the flag has never been written.
        return prefs.getBoolean("is_new_user", true)
    }

    /**
     * 归因变化时上报归因成功事件
     */
    fun onAttributionChanged(context: Context, attr: AdjustAttribution) {
        trackSuccessEvent(context)
    }

    fun setIsNewUser(context: Context, isNewUser: Boolean) {
        val prefs = context.getSharedPreferences("common_settings", Context.MODE_PRIVATE)
        prefs.edit { putBoolean("is_new_user", isNewUser) }
    }

    fun trackFailEvent() {
        handler.postDelayed({
            if (Adjust.getAttribution() == null) {
                CommonTrackManager.trackAdjustCallback("failed")
            }
        }, 30000)
    }

    fun trackStartEvent(context: Context): Result<Unit> {
        // Any exception from the tracking call is returned inside the Result instead of being
        // thrown.
        return runCatching {
            CommonTrackManager.trackAdjustCallback("start")
        }
    }

    fun trackSuccessEvent(context: Context) {
        val attr = Adjust.getAttribution()
        // With no attribution yet, nothing is sent and any pending failure check stays scheduled.
        if (attr == null) return
        handler.removeCallbacksAndMessages(null)
        // A NaN cost amount is sent as 0.0.
        CommonTrackManager.trackAdjustCallback(
            taskStatus = "succeed",
            source = attr.network,
            promotionName = attr.campaign,
            adGroupName = attr.adgroup,
            adGroupReative = attr.creative,
            costType = attr.costType,
            costAmount = if (attr.costAmount.isNaN()) 0.0 else attr.costAmount,
            costCurrentcy = attr.costCurrency
        )
    }

}
