/*
 * Connects FlutterBoost navigation to the Android side. Flutter pages ask for a native screen by
 * route name, and pushNativeRoute matches that name against a fixed set and passes the arguments
 * on to the router helpers. Flutter routes open in a new CustomFlutterBoostActivity that runs on
 * the shared cached engine. Every native screen starts from FlutterBoost's current activity except
 * sharing, which uses AppManager's top activity.
 */
package com.fenribex.ai.app

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import router.ArouterRouterHelper

import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.helper.arouter.forwardBuyCredits
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.forwardDownload
import com.fenribex.ai.module.common.helper.arouter.forwardFeedback
import com.fenribex.ai.module.common.helper.arouter.forwardReport
import com.fenribex.ai.module.common.helper.arouter.forwardShare
import com.fenribex.ai.module.common.service.UserService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.ws.libs.app.AppManager
import com.ws.thirds.pay.common.PayTrackData

import io.flutter.embedding.android.FlutterActivityLaunchConfigs

class FenriBexFlutterBoostDelegate : FlutterBoostDelegate {

    /**
     * Each recognised name handles the request and returns. An unknown name or a null options
     * falls through every check, and nothing happens.
     */
    override fun pushNativeRoute(options: FlutterBoostRouteOptions?) {
        var bgm: Any?
        var itMode: Any?

        if (options?.name() == "buyMember") {
            val modelId = options.arguments()?.get("modelId")?.toString()
            // When the Flutter side leaves these arguments out, codeType falls back to the fixed
            // agent code and modelMark, which is read from the modelName argument, falls back to
            // an empty string.
            val trackData = PayTrackData(
                codeType = options.arguments()?.get("codeType")?.toString() ?: "fenribex_agent_android",
                modelMark = options.arguments()?.get("modelName")?.toString() ?: ""
            )
            forwardBuyMember(
                FlutterBoost.instance().currentActivity(),
                trackData,
                requestCode = options.requestCode()
            )
            return;
        }

        if (options?.name() == "buyCredits") {
            val modelId = options.arguments()?.get("modelId")?.toString()
            val trackData = PayTrackData(
                codeType = options.arguments()?.get("codeType")?.toString() ?: "fenribex_agent_android",
                modelMark = options.arguments()?.get("modelName")?.toString() ?: ""
            )
            // Builds the same tracking data as buyMember, but this route also passes noRedirect =
            // true.
            forwardBuyCredits(
                FlutterBoost.instance().currentActivity(),
                trackData,
                noRedirect = true,
                requestCode = options.requestCode()
            )
            return;
        }


        if (options?.name() == "feedback") {
            forwardFeedback(FlutterBoost.instance().currentActivity())
            return
        }

        if (options?.name() == "report") {
            val taskId = options.arguments()?.get("taskId")?.toString() ?: ""
            val taskInfoId = options.arguments()?.get("taskInfoId")?.toString() ?: ""
            report(taskId, taskInfoId)
            return
        }

        if (options?.name() == "login") {
            // The user service is looked up through the router on each call. If the lookup yields
            // no UserService, no later branch matches "login" and nothing opens.
            val instance= ArouterRouterHelper.instance().build("/module_account/user_service").navigation() as? UserService
            instance?.let {
                instance.login(FlutterBoost.instance().currentActivity(),options.requestCode())
                return@pushNativeRoute
            }
        }

        if (options?.name() == "download") {
            val taskId = options.arguments()?.get("taskId")?.toString() ?: ""
            val taskInfoId = options.arguments()?.get("taskInfoId")?.toString() ?: ""
            val eventId = options.arguments()?.get("fileId")?.toString() ?: ""
            val type = options.arguments()?.get("type")?.toString() ?: ""
            bgm = options.arguments()?.get("switchBgm") ?: true
            itMode = options.arguments()?.get("switchITMode") ?: false
            // Missing or non-Boolean switches fall back to sound on and image-text mode off. For
            // example, an absent switchBgm gives true and stores 1, and a string switchITMode
            // fails the cast and stores 0.
            RouterParams.switchBgm = if((bgm as? Boolean) ?: true)1 else 0
            RouterParams.switchITMode = if((itMode as? Boolean) ?: false)1 else 0
            // The switches reach the download screen only through the RouterParams fields set
            // above, so they have to be written before this call.
            download(taskId, taskInfoId, eventId, type)
            return
        }

        if (options?.name() == "share") {
            // Sharing is skipped when the route carries no arguments, whereas download still runs
            // with empty ids.
            if (options.arguments() != null) {
                val taskId = options.arguments()?.get("taskId")?.toString() ?: ""
                val taskInfoId = options.arguments()?.get("taskInfoId")?.toString() ?: ""
                val eventId = options.arguments()?.get("eventId")?.toString() ?: ""
                bgm = options.arguments()?.get("switchBgm") ?: true
                itMode = options.arguments()?.get("switchITMode") ?: false
                // The raw values are cast to Boolean?, so a non-Boolean value arrives as null and
                // share applies its own defaults.
                share(taskId, taskInfoId, eventId, bgm as? Boolean, itMode as? Boolean)
            }
            return
        }


    }

    /**
     * 下载
     */
    fun download(
        taskId: String,
        taskInfoId: String,
        fileId: String,
        type: String,
    ) {
        // Nothing opens if FlutterBoost reports no current activity.
        FlutterBoost.instance().currentActivity()?.let {
            forwardDownload(it, taskId, taskInfoId, fileId, type)
        }
    }

    /**
     * 举报
     */
    fun report(
        taskId: String,
        taskInfoId: String,
    ) {
        FlutterBoost.instance().currentActivity()?.let {
            forwardReport(it, taskId, taskInfoId)
        }
    }

    /**
     * 分享
     */
    fun share(
        taskId: String,
        taskInfoId: String,
        eventId: String,
        switchBgm: Boolean?,
        switchITMode: Boolean?,
    ) {
        // The share is tracked before the share screen opens, with a fixed page name and task
        // type. Null switches are recorded as BGM on and image-text mode off.
        TrackQTManager.track(
            "task_share",
            buildMap<String, Any> {
                put("task_id",taskId)
                put("page_name","agent_details_page")
                put("task_type","fenribex_agent_general")
                put("enable_bgm",switchBgm ?: true)
                put("image_text_mode",switchITMode?: false)
            }
        )

        AppManager.topActivity?.let {
            forwardShare(it, taskId, taskInfoId, eventId)
        }
    }


    override fun pushFlutterRoute(options: FlutterBoostRouteOptions?) {
        // Each !! throws if options is null. destroyEngineWithActivity(false) keeps the cached
        // engine alive after this page's activity finishes.
        var intent = FlutterBoostActivity.CachedEngineIntentBuilder(CustomFlutterBoostActivity::class.java)
            .destroyEngineWithActivity(false)
            .url(options!!.url())
            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
            .uniqueId(options!!.uniqueId())
            .urlParams(options!!.arguments())
            .build(FlutterBoost.instance().currentActivity())
        FlutterBoost.instance().currentActivity().startActivity(intent)
    }

    override fun popRoute(options: FlutterBoostRouteOptions?): Boolean {
        // Pops by finishing whichever activity FlutterBoost reports as current, and reports
        // success even when there is none.
        FlutterBoost.instance().currentActivity()?.finish()
        return true
    }
}
