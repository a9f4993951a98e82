/*
 * Carries the target URL scheme of a push through an intent as a Serializable extra, and recovers
 * it on the receiving side.
 */
package com.ws.thirds.push.common

import android.content.Intent
import app.log.LogFacade
import java.io.Serializable

data class PushData(
    var urlScheme: String? = null,
    val type: String? = null
) : Serializable {

    companion object {

        private val TAG = PushConstants.FIREBASE_PUSH_TAG
        private const val JIGUANG_TARGET_URI = "targetUri"

        fun parsePushData(intent: Intent?): PushData? {
            if (intent == null) {
                return null
            }
            var pushData: PushData? = null
            val objPushData = intent.getSerializableExtra(PushConstants.PUSH_DATA)
            // The is-check rejects both a missing extra, which is null, and any other serialized
            // type stored under the same key.
            if (objPushData is PushData) {
                pushData = objPushData
            }
            LogFacade.d(TAG, "handleIntent : " + pushData)
            // As a fallback, a plain string extra under targetUri becomes the urlScheme; if that
            // extra is empty or absent, the result stays null.
            if (pushData == null) {
                val rawData = intent.getStringExtra(JIGUANG_TARGET_URI) ?: ""
                if (rawData.isNotEmpty()) {
                    pushData = PushData(rawData)
                }
            }
            return pushData
        }

        fun getPushMessage(intent: Intent?): String {
            if (intent == null) {
                return ""
            }
            return intent.getStringExtra(PushConstants.PUSH_MESSAGE) ?: ""
        }
    }
}
