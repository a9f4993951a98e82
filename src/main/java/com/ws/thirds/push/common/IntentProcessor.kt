/*
 * Builds the intent that a push notification opens, and reads that intent back when the main
 * screen receives it. getNotifyIntent marks the intent as clicked and attaches PushData.
 * handleIntent checks the action, reports click events through PushEventUploadUtil and returns the
 * URL scheme to open. It returns null when the action differs or no PushData can be parsed.
 */
package com.ws.thirds.push.common

import android.content.Intent
import app.log.LogFacade
import com.fenribex.ai.module.common.extensions.getApp

object IntentProcessor {

    private val TAG = PushConstants.FIREBASE_PUSH_TAG

    /**
     * The action and the package are both built from the app's own package name, so only this app
     * resolves the intent; NEW_TASK lets it start from a non-activity context.
     */
    fun getNotifyIntent(pushData: PushData?): Intent {
        val intent = Intent(getApp().packageName + ".action.Main")
        intent.putExtra(PushConstants.PUSH_DATA, pushData)
        intent.putExtra(PushConstants.PUSH_CLICKTAG, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(getApp().packageName)
        return intent
    }

    fun handleIntent(intent: Intent): String? {
        LogFacade.d(TAG, "handleIntent : " + intent.action)
        var curN: String? = null
        if (intent.action == getApp().packageName + ".action.Main") {
            LogFacade.d(TAG, "handleIntent : 1")
            val clicked = intent.getBooleanExtra(PushConstants.PUSH_CLICKTAG, false)
            LogFacade.d(TAG, "handleIntent : clicked-" + clicked)
            if (clicked) {
                val tag = intent.getStringExtra(PushConstants.PUSH_TAG)
                PushEventUploadUtil.pushClick(tag)
            }

            PushData.parsePushData(intent)?.let {
                LogFacade.d(TAG, "handleIntent : 2")
                if (it.urlScheme != null) {
                    curN = it.urlScheme
                }

                if (clicked) {
                    PushEventUploadUtil.click(it.urlScheme ?: "")
                }
            }
        }
        LogFacade.d(TAG, "handleIntent : " + curN)
        return curN
    }
}
