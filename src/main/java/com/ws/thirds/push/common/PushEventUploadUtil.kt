/*
 * Sends push analytics events through TrackQTManager. reach, click and view build a shared
 * parameter map from device, product, app version and login data. They then add tracking ids
 * parsed from the push URL. pushExpose, pushClick and pushLaunch send only their own small maps
 * and send nothing when their input is empty.
 */
package com.ws.thirds.push.common

import android.net.Uri
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.utils.DeviceHelper
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils

object PushEventUploadUtil {

    private fun trackPushProperties(url: String): MutableMap<String, Any?> {
        val maps = mutableMapOf<String, Any?>()
        if (url.isEmpty()) {
            return maps
        }
        val dataUri = Uri.parse(url)
        val track_id = dataUri.getQueryParameter("track_id")
        val message_id = dataUri.getQueryParameter("message_id")
        val template_id = dataUri.getQueryParameter("template_id")
        val category_tags = dataUri.getQueryParameter("category_tags")
        track_id?.let {
            maps["track_id"] = it
        }
        message_id?.let {
            maps["message_id"] = it
        }
        template_id?.let {
            maps["template_id"] = it
        }
        category_tags?.let {
            maps["category_tags"] = it
        }
        return maps
    }

    fun commonParam(urlScheme: String): MutableMap<String, Any?> {
        val maps = mutableMapOf<String, Any?>()

        maps["distinct_id"] = DeviceHelper.getDeviceId()

        maps["tid"] = "SuperMedia_Android"
        maps["pid"] = LanguageInstance.productId()
        maps["pname"] = LanguageInstance.appName()
        maps["psource"] = "apppush"

        val appVer: String? = AppUtils.getAppVersion(BaseApplication.getInstance())
        // Falls back to "1.0.0" when the version can't be read.
        maps["pver"] = appVer ?: "1.0.0"
        // uid is added only for a logged-in account, so events from anonymous users lack it.
        if (getAccount().isLogin()) {
            maps["uid"] = getAccount().getUserInfo().uid
        }
        // The URL tracking ids are merged last, after the device and product fields.
        maps.putAll(trackPushProperties(urlScheme))
        return maps
    }

    fun reach(urlScheme: String) {
        track(EVENTS.REACH.event, commonParam(urlScheme).apply {
            // Only reach adds this status field on top of the common map.
            this["reach_status"] = "1"
        })
    }

    fun click(urlScheme: String) {
        track(EVENTS.CLICK.event, commonParam(urlScheme))
    }

    fun view(urlScheme: String) {
        track(EVENTS.VIEW.event, commonParam(urlScheme))
    }

    fun pushExpose(tag: String?) {
        tag?.takeIf { it.isNotEmpty() }?.let {
            track(EVENTS.PUSHEXPOSE.event, mutableMapOf<String, Any?>().apply {
                this["push_template"] = it
            })
        }
    }

    fun pushClick(tag: String?) {
        tag?.takeIf { it.isNotEmpty() }?.let {
            track(EVENTS.PUSHCLICK.event, mutableMapOf<String, Any?>().apply {
                this["push_template"] = it
            })
        }
    }

    fun pushLaunch(title: String?, msg: String?) {
        // Both title and message must be non-empty; otherwise nothing is tracked.
        if (title.isNullOrEmpty() || msg.isNullOrEmpty()) return
        track(EVENTS.LAUNCH.event, mutableMapOf<String, Any?>().apply {
            this["push_title"] = title
            this["push_msg"] = msg
        })
    }

    fun track(eventName: String, data: Map<String, Any?> = mutableMapOf()) {
        @Suppress("UNCHECKED_CAST") TrackQTManager.track(eventName, data as Map<String, Any>)
    }
}
