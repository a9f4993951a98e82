/*
 * Receives the Douyin SDK's two stay-in-app broadcasts. onReceive tells the share and IM actions
 * apart using literals equal to the companion constants, and takes no action for either; a null
 * intent matches neither branch.
 */
package com.cydalin.supermedia.social.douyin.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class StayInDyReceiver : BroadcastReceiver() {

    private val TAG = StayInDyReceiver::class.java.simpleName

    companion object {
        const val SHARE_ACTION = "com.aweme.opensdk.action.stay.in.dy"

        const val IM_ACTION = "com.aweme.opensdk.action.stay.in.dy.im"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.aweme.opensdk.action.stay.in.dy") {

        } else if (intent?.action == "com.aweme.opensdk.action.stay.in.dy.im") {

        }
    }
}
