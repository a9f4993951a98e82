/*
 * Shared log tags, preference keys and intent extra keys used by the push code.
 */
package com.ws.thirds.push.common

object PushConstants {
    const val FIREBASE_PUSH_TAG = "firebase_push"
    const val JIGUANG_PUSH_TAG = "JIGUANG-JPush"

    const val PUSH_CONFIG = "push_config"
    const val PUSH_FIREBASE_TOKEN = "token"
    const val PUSH_JIGUANG_TOKEN = "jiguang_token"
    const val PUSH_DATA = "data"
    const val PUSH_TAG = "tag"
    /**
     * Boolean extra set by getNotifyIntent and read by handleIntent to tell a notification tap
     * apart.
     */
    const val PUSH_CLICKTAG = "notification_clicked"
    const val PUSH_MESSAGE = "message"
    const val PUSH_TITLE = "title"
}
