/*
 * Turns route strings (app-scheme deep links, app-store market links and web URLs) into screen
 * navigation. toDynamicPage is the entry point: it first rewrites the two tracking-link prefixes
 * into the app schemes, then branches on the scheme and, for app schemes, on the host and
 * sometimes the path. Each branch either builds an ArouterRouterHelper request with query values
 * as extras or calls one of the imported forward helpers. The private helpers split and decode
 * query strings for the dynamic-table fallback, map typed pairs onto router extras, and fetch a
 * login-status URL in a coroutine before opening a web page. filterDeeplinkUrl,
 * isUriRedirectNative and extractId are standalone checks on a link, and the only state kept is
 * the lazily built routing table.
 */
package com.fenribex.ai.module.common.utils

import ArouterRouterHolder.ArouterRouterHelper
import app.log.LogFacade
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.net.toUri
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import com.fenribex.ai.module.common.bridge.FlutterBridge
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.Image2VideoConfig
import com.fenribex.ai.module.common.entity.VideoGenerateRouteKey
import com.fenribex.ai.module.common.extensions.asActivity
import com.fenribex.ai.module.common.extensions.callPhone
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.fenribex.ai.module.common.helper.arouter.forwardCreateVoice
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.fenribex.ai.module.common.helper.arouter.forwardTextToVoice
import com.fenribex.ai.module.common.helper.arouter.forwardVideoExtend
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.toShareTaskDetails
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.web.WebViewActivity
import com.ws.libs.app.R
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.UrlUtils
import kotlinx.coroutines.MainScope
import java.net.URLDecoder

/**
 * 固定页面 router / dynamic table
 *
 */
object ArouterHelper {

    /**
     * Custom schemes that toDynamicPage and isUriRedirectNative treat as in-app routes;
     * schemeConversion rewrites the two tracking prefixes into these.
     */
    const val APP_SCHEME = "fenribex"
    const val APP_SCHEME_OVERSEAS = "reelmatei18n"
    const val SCHEME_HOST_VIDEO_CREATE = "video_create"
    const val TEL = "tel"

    /**
     * Values sent as the "mode" extra to the message-box label detail page by the follow, like and
     * use message hosts in toDynamicPage.
     */
    const val USE = 1
    const val FOLLOW = 2
    const val LIKE = 3

    /**
     * Host for a work-detail link whose "sid" query value opens the inspiration flow page, the
     * same target as the inspiration host's detail path.
     */
    private const val INSPIRATION_WORK_DETAIL = "inspiration_work_detail"

    private const val HOME = "home"

    private const val HOME_INSPIRATION = "home_inspiration"

    private const val HALLOWEEN = "halloween"

    private const val MARKET_SCHEME = "market"

    private const val APP_SCHEME_HTTPS = "https"
    private const val APP_SCHEME_HTTP = "http"

    private const val ADJUST_SCHEME_INTERNAL = "https://app-cn.example/"
    private const val ADJUST_SCHEME_EXTERNAL = "https://app-global.example/"

    /**
     * Message-box hosts: the system one opens the message box list, and the other three open the
     * label detail page with USE, FOLLOW or LIKE as the mode.
     */
    private const val PAGE_MSGBOX_SYS_SCHEME = "msgbox_system_message"
    private const val PAGE_MSGBOX_FOLLOW_SCHEME = "msgbox_system_follow_message"
    private const val PAGE_MSGBOX_LIKE_SCHEME = "msgbox_system_like_message"
    private const val PAGE_MSGBOX_USE_SCHEME = "msgbox_system_use_message"

    private const val AI_EFFECT_BUILD = "ai_effect_build"

    const val Agent = "agent"

    private const val PAGE_MSGBOX_SYS = "examine"
    private const val PAGE_MSGBOX_FOLLOW = "followed"
    private const val PAGE_MSGBOX_LIKE = "likes"
    private const val PAGE_MSGBOX_USE = "use"

    /**
     * Host and path pair (deeplink/match) checked both by filterDeeplinkUrl and by the deeplink
     * branch of toDynamicPage.
     */
    private const val PAGE_DEEPLINK_HOST = "deeplink"
    private const val PAGE_DEEPLINK_PATH = "match"

    private const val PAGE_TASK_HOST = "task"
    private const val PAGE_DETAIL_PATH = "detail"

    private const val PAGE_MSGBOX_h5 = "activity"

    private const val PAGE_INSPIRATION_HOST = "inspiration"
    private const val PAGE_INSPIRATION_PATH = "detail"

    private const val PAGE_EFFECT_HOST = "effect"
    private const val PAGE_EFFECT_PATH = "create"

    // 语音生成
    const val AUDIO_BUILD = "audio_build"

    // 图片生成
    const val IMAGE_BUILD = "image_build"

    // 视频扩展
    const val VIDEO_EXTEND = "video_extend"

    // 文本转语音
    private const val TEXT_TO_AUDIO = "text_to_audio"

    // 局部重绘
    private const val PARTIAL_REDRAW = "partial_redraw"

    /**
     * Decodes percent escapes and '+' as UTF-8. Null or empty input gives "". A malformed escape
     * such as "%zz" makes URLDecoder throw, and the result is then the raw input if errorSelf is
     * true, otherwise "". The callers here all use the default false.
     */
    private fun decodeUrl(url: String?, errorSelf: Boolean = false): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        var result: String
        try {
            result = URLDecoder.decode(url, "UTF-8")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            result = if (errorSelf) url else ""
        }
        return result
    }

    /**
     * Opens a page whose address must first be exchanged for a login-status URL. onFinish runs on
     * every outcome: a prefix that does not match, a missing "url" parameter, a thrown exception,
     * or completion of the launched coroutine.
     */
    private fun forwardH5WithLoginStatus(
        context: Context,
        url: String,
        title: String?,
        useCamera: Boolean = true,
        onFinish: (() -> Unit)? = null
    ) {
        try {
            // eg: tomoviee://login_status_h5?internal={false|true}&url={URL}
            val uri = url.toUri()
            val path = uri.scheme + "://" + uri.host + uri.path
            if (path.startsWith("tomoviee://login_status_h5")) {
                val tUrl = uri.getQueryParameter("url")
                // A missing or empty "internal" parameter means true. Any other value goes through
                // String.toBoolean, which is true only for "true" in any letter case, so
                // "internal=yes" opens outside the app.
                val internal = try {
                    val intra = uri.getQueryParameter("internal")
                    if (intra.isNullOrEmpty()) true else intra.toBoolean()
                } catch (e: Exception) {
                    true
                }
                // getQueryParameter has already decoded the nested "url" value. Without it there
                // is nothing to open, so only the finish callback runs.
                if (tUrl.isNullOrEmpty()) {
                    onFinish?.invoke()
                } else {
                    // Adds a "pver" query parameter holding the app version, or "1.0.0" when the
                    // version can't be read, before the address is exchanged.
                    val finalUrl = UrlUtils.updateQuery(
                        tUrl,
                        listOf("pver" to (AppUtils.getAppVersion(getApp()) ?: "1.0.0"))
                    )
                    // The account lookup is a suspend call, so it runs in a new main-thread scope.
                    // launchSafely's invokeOnCompletion fires when the job ends, including after
                    // the early return below.
                    MainScope().launchSafely {
                        // A null login-status URL ends the coroutine without opening anything.
                        // onFinish is still invoked through the completion handler.
                        val fUrl =
                            getAccount().getLoginStatusUrl(finalUrl) ?: return@launchSafely
                        getAccount().getUserInfo().uid
                        // In-app mode passes the URL, the camera flag and an optional title to
                        // WebViewActivity. Otherwise an ACTION_VIEW intent hands the URL to
                        // whatever app handles it.
                        if (internal) {
                            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                                putExtra("extraUrl", fUrl)
                                putExtra("use_camera", useCamera)
                                title?.let { putExtra("title", it) }
                            })
                        } else {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    fUrl.toUri()
                                )
                            )
                        }
                    }.invokeOnCompletion {
                        onFinish?.invoke()
                    }
                }
            } else {
                onFinish?.invoke()
            }
        } catch (e: Exception) {
            // Exceptions thrown before the coroutine starts, for example while parsing or building
            // the query, still end by calling onFinish so the caller's callback is not lost.
            onFinish?.invoke()
        }
    }

    /**
     * Maps a "host+path" key (host followed by path, e.g. "foo/bar") to a router path. The
     * fallback branch of toDynamicPage reads it for app-scheme hosts it does not handle itself.
     */
    private val routerDynamicTable: Map<String, String> by lazy {
        return@lazy mutableMapOf()
    }

    /**
     * Builds a router request for path and attaches each pair as an extra chosen by the runtime
     * type of its value, then navigates without a context.
     */
    private fun navigation(path: String, pairs: List<Pair<String, Any?>>) {
        with(ArouterRouterHelper.getInstance().build(path)) {
            for ((k, v) in pairs) {
                // Branch order matters: String, the boxed numbers and ArrayList are all
                // Serializable, and Bundle is Parcelable. They are matched first so they get their
                // specific extra types rather than the generic ones further down.
                when (v) {
                    is String -> withString(k, v)
                    is Int -> withInt(k, v)
                    is Long -> withLong(k, v)
                    is Float -> withFloat(k, v)
                    is Boolean -> withBoolean(k, v)
                    is Bundle -> withBundle(k, v)
                    is ArrayList<*> -> withParcelableArrayList(k, v as ArrayList<Parcelable>)
                    is java.io.Serializable -> withSerializable(k, v)
                    is Parcelable -> withParcelable(k, v)
                    // Null values are skipped entirely, so the target sees the key as absent
                    // rather than as null.
                    null -> {}
                    else -> withObject(k, v)
                }
            }
            navigation()
        }
    }

    private fun String.parseAllValues(): Map<String, String> {
        val index = this.indexOf('?')
        val encodedQuery = if (index in 0 until this.length) this.substring(index + 1) else ""
        return queryStringToNamesAndValues(encodedQuery)
    }

    /**
     * Splits a raw query on '&' and '=' and decodes each key and value. "a=1&b&c=x%20y" yields
     * a→"1", b→"" and c→"x y". A repeated key keeps its last value.
     */
    private fun queryStringToNamesAndValues(encodedQuery: String): Map<String, String> {
        val result: MutableMap<String, String> = mutableMapOf()
        var pos = 0
        // The "<=" lets the final segment after the last '&' be read. An empty query or a trailing
        // '&' therefore adds one entry with an empty key and an empty value.
        while (pos <= encodedQuery.length) {
            var ampersandOffset = encodedQuery.indexOf('&', pos)
            if (ampersandOffset == -1) {
                ampersandOffset = encodedQuery.length
            }
            var equalsOffset = encodedQuery.indexOf('=', pos)
            // An '=' that lies past the next '&' belongs to a later pair, so the current segment
            // is a key without a value.
            if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                result[decodeUrl(encodedQuery.substring(pos, ampersandOffset))] = ""
            } else {
                result[decodeUrl(encodedQuery.substring(pos, equalsOffset))] = decodeUrl(
                    encodedQuery.substring(
                        equalsOffset + 1,
                        ampersandOffset
                    )
                )
            }
            // Moves past the '&'. After the last segment pos becomes length + 1, which ends the
            // loop.
            pos = ampersandOffset + 1
        }
        return result
    }

    private fun schemeConversion(schemeUrl: String): String {
        if (schemeUrl.startsWith(ADJUST_SCHEME_INTERNAL)) {
            // String.replace swaps every occurrence of the prefix, not just the leading one.
            return schemeUrl.replace(ADJUST_SCHEME_INTERNAL, "$APP_SCHEME://")
        } else if (schemeUrl.startsWith(ADJUST_SCHEME_EXTERNAL)) {
            return schemeUrl.replace(ADJUST_SCHEME_EXTERNAL, "$APP_SCHEME_OVERSEAS://")
        }
        return schemeUrl
    }

    /**
     * Returns the "templateId" query value, else the "id" value, else "". A null url also gives
     * "".
     */
    fun extractId(url: String?): String {
        return url?.toUri()?.let {
            // This return exits extractId directly from inside the let lambda.
            return it.getQueryParameter("templateId") ?: it.getQueryParameter("id") ?: ""
        } ?: ""
    }


    fun filterDeeplinkUrl(uri: Uri?): Boolean {
        if (uri?.scheme == APP_SCHEME && uri.host == PAGE_DEEPLINK_HOST && uri.path == "/$PAGE_DEEPLINK_PATH") {
            val adgroupName = uri.getQueryParameter("adgroup")
            val attribution = Adjust.getAttribution()
            LogFacade.debug(  "deeplink", "adgroupName:$adgroupName+${attribution?.creative}")
            if (adgroupName != Adjust.getAttribution()?.creative){
                return true
            }
            return false
        }
        return false
    }

    /**
     * True for either app scheme, and false for http, https, market or anything else.
     */
    fun isUriRedirectNative(uri: Uri): Boolean {
        return when (uri.scheme) {
            APP_SCHEME, APP_SCHEME_OVERSEAS -> true
            else -> false
        }
    }

    /**
     * Routes url by scheme. market and web links open through intents, and app-scheme links go
     * through the host table below. A null url or an unlisted scheme does nothing. callback runs
     * only in the market, web, login_status_h5 and dynamic-table branches, and only after a
     * successful start there. internal affects only web links.
     */
    fun toDynamicPage(
        context: Context,
        url: String?,
        internal: Boolean = true,
        useCamera: Boolean = true,
        title: String? = null,
        extra: String = "",
        callback: (() -> Unit)? = null
    ) {
        if (url != null) {
            // The tracking prefixes are rewritten first, so a tracking link is routed by the
            // app-scheme host that follows the prefix.
            val uri = schemeConversion(url).toUri()
            LogFacade.debug("deeplink","handleDeeplink : ${uri.scheme}+${uri.host}+${uri.path}+${uri.getQueryParameter("id")}")
            when (uri.scheme) {
                MARKET_SCHEME -> {
                    try {
                        // Parses the unconverted url. A failure to start the store intent is
                        // caught, and callback is then skipped.
                        val myUri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, myUri)
                        context.startActivity(intent)
                        callback?.invoke()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                APP_SCHEME, APP_SCHEME_OVERSEAS -> {
                    // 业务固定 host
                    when (uri.host) {
                        // Switches the main activity to the home tab given by "id", with a fade
                        // transition. The halloween host below does exactly the same.
                        HOME -> {
                            val id = uri.getQueryParameter("id")
                            with(ArouterRouterHelper.getInstance().build(getMainActivityPath())) {
                                withString("key_home_tab_id", id)
                                withInt("action", RouterParams.ACTON_SWITCH_HOME)
                                withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
                                navigation(context)
                            }
                        }

                        // Only the "/detail" path with an "id" value opens the inspiration flow
                        // page (model 3, sid = id). Any other path, or a missing id, does nothing.
                        PAGE_INSPIRATION_HOST -> {
                            val id = uri.getQueryParameter("id")
                            when (uri.path) {
                                "/$PAGE_DETAIL_PATH" -> {
                                    if (id != null) {
                                        ArouterRouterHelper.getInstance().build("/module_inspiration/inspiration_flow_activity")
                                            .withInt("model", 3)
                                            .withString("sid", id)
                                            .navigation()
                                    }
                                }
                            }
                        }

                        // Opens video creation at "position", which defaults to 0 when the value
                        // is missing or not an integer. "source" becomes the ARG_ENTRY tracking
                        // extra.
                        SCHEME_HOST_VIDEO_CREATE -> {
                            val position = uri.getQueryParameter("position")?.toIntOrNull() ?: 0
                            val routeBuild = ArouterRouterHelper.getInstance().build("/module_create_video/create_video_activity")
                            routeBuild.withInt("position", position)
                            uri.getQueryParameter("source")?.let {
                                routeBuild.withSerializable(
                                    "ARG_ENTRY",
                                    FunctionTrackEntry(source = it)
                                )
                            }
                            // "modelVer" is used only at position 0. For example,
                            // "?position=0&modelVer=v2" adds the IMAGE2VIDEO extra holding Gson
                            // JSON of a config with modelVer "v2" and an empty prompt.
                            uri.getQueryParameter("modelVer")?.let {
                                if (position == 0) {
                                    val imageToVideoConfig = Image2VideoConfig(
                                        modelVer = it,
                                        prompt = ""
                                    )
                                    val imgToVideoJson = Gson().toJson(imageToVideoConfig)
                                    routeBuild.withString(VideoGenerateRouteKey.IMAGE2VIDEO.key, imgToVideoJson)
                                }
                            }
                            routeBuild.navigation()
                        }

                        // Switches the main activity to the inspiration tab. parentId and childId
                        // are passed as given, null when absent.
                        HOME_INSPIRATION -> {
                            val homeFragmentParentId = uri.getQueryParameter("parentId")
                            val homeFragmentChildId = uri.getQueryParameter("childId")
                            with(ArouterRouterHelper.getInstance().build(getMainActivityPath())) {
                                withString("key_inspiration_tab_parent_id", homeFragmentParentId)
                                withString("key_inspiration_tab_child_id", homeFragmentChildId)
                                withInt("action", RouterParams.ACTON_SWITCH_INSPIRATION)
                                withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
                                navigation(context)
                            }
                        }

                        HALLOWEEN -> {
                            val id = uri.getQueryParameter("id")
                            with(ArouterRouterHelper.getInstance().build(getMainActivityPath())) {
                                withString("key_home_tab_id", id)
                                withInt("action", RouterParams.ACTON_SWITCH_HOME)
                                withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
                                navigation(context)
                            }
                        }

                        INSPIRATION_WORK_DETAIL -> {
                            val masterProductionId = uri.getQueryParameter("sid")
                            if (masterProductionId != null) {
                                ArouterRouterHelper.getInstance().build("/module_inspiration/inspiration_flow_activity")
                                    .withInt(
                                        "model",
                                        3
                                    )
                                    .withString("sid", masterProductionId)
                                    .navigation()
                            }
                        }


                        // A missing "source" value is tracked as "home banner".
                        IMAGE_BUILD -> {
                            val orig =
                                uri.getQueryParameter("source")
                            forwardCreatePhoto(
                                trackEntry = FunctionTrackEntry(
                                    source = orig?:"home banner"
                                )
                            )
                        }

                        // Missing "source" becomes "" and a missing or non-numeric "position"
                        // becomes 0.
                        AUDIO_BUILD -> {
                            val source =
                                uri.getQueryParameter("source")

                            val index =
                                uri.getQueryParameter("position")?.toIntOrNull() ?: 0

                            forwardCreateVoice(
                                trackEntry = FunctionTrackEntry(
                                    source = source ?: ""
                                ),
                                position = index
                            )
                        }

                        VIDEO_EXTEND -> {
                            val source = uri.getQueryParameter("source")
                            forwardVideoExtend(
                                trackData = FunctionTrackEntry(
                                    source = source ?: ""
                                )
                            )
                        }

                        // Opens effect creation only when "templateId" is present. The id is used
                        // as both tracing ids, and the source is fixed to "inspiration community".
                        AI_EFFECT_BUILD -> {
                            val templateId = uri.getQueryParameter("templateId")
                            val templateName = uri.getQueryParameter("templateName")
                            if (templateId != null) {
                                forwardCreativeEffect(
                                    templateName = templateName,
                                    tracingResId = templateId,
                                    tracingOriginId = templateId,
                                    trackEntry = FunctionTrackEntry(
                                        source = "inspiration community",
                                    )
                                )
                            }
                        }

                        TEXT_TO_AUDIO -> {
                            val source = uri.getQueryParameter("source")
                            // Needs an activity: the text-to-voice screen is handed to
                            // forwardLogin as its follow-up block, and if the context is not an
                            // activity nothing happens.
                            val activity = context.asActivity()
                            if (activity != null) {
                                forwardLogin(activity, LoginEntrance.OTHER) {
                                    forwardTextToVoice(
                                        FunctionTrackEntry(
                                            source = source ?: ""
                                        )
                                    )
                                }
                            }
                        }

                        // Same query handling as audio_build, with scene fixed to 1.
                        PARTIAL_REDRAW -> {
                            val source = uri.getQueryParameter("source")
                            val index = uri.getQueryParameter("position")?.toIntOrNull() ?: 0
                            forwardPartialRedraw(
                                scene = 1,
                                trackEntry = FunctionTrackEntry(
                                    source = source ?: ""
                                ),
                                position = index
                            )
                        }

                        // Each message-box host goes through the typed navigation helper. The
                        // three label hosts differ only in the mode extra.
                        PAGE_MSGBOX_SYS_SCHEME -> {
                            navigation("/module_msgbox/msgbox_activity", emptyList())
                        }

                        PAGE_MSGBOX_FOLLOW_SCHEME -> {
                            navigation(
                                "/module_msgbox/msgbox_labeldetail_activity", listOf(
                                    "mode" to FOLLOW
                                )
                            )
                        }

                        PAGE_MSGBOX_LIKE_SCHEME -> {
                            navigation(
                                "/module_msgbox/msgbox_labeldetail_activity", listOf(
                                    "mode" to LIKE
                                )
                            )
                        }

                        PAGE_MSGBOX_USE_SCHEME -> {
                            navigation(
                                "/module_msgbox/msgbox_labeldetail_activity", listOf(
                                    "mode" to USE
                                )
                            )
                        }

                        Agent -> FlutterBridge.open("agent_home", 1_000)

                        // A missing "id" is passed on as "".
                        PAGE_TASK_HOST -> {
                            val id = uri.getQueryParameter("id")
                            toShareTaskDetails(id ?: "")
                        }

                        "login_status_h5" -> {
                            // Hands over the unconverted url together with the caller's title,
                            // camera flag and callback, which forwardH5WithLoginStatus invokes as
                            // its finish handler.
                            forwardH5WithLoginStatus(context, url, title, useCamera, callback)
                        }

                        PAGE_DEEPLINK_HOST -> {
                            when (uri.path) {
                                "/$PAGE_DEEPLINK_PATH" -> {
                                    // jumpType "2" opens effect creation from templateId with the
                                    // home navbar tracking entry, and jumpType "1" opens the
                                    // inspiration flow page from "id". Any other value, or a
                                    // missing required id, does nothing.
                                    val jumpType = uri.getQueryParameter("jumpType")
                                    if (jumpType == "2") {
                                        val templateId = uri.getQueryParameter("templateId")
                                        val templateName = uri.getQueryParameter("templateName")
                                        templateId?.let {
                                            forwardCreativeEffect(
                                                templateName = templateName,
                                                tracingResId = templateId,
                                                tracingOriginId = templateId,
                                                trackEntry = FunctionTrackEntry(
                                                    source = "inspiration community",
                                                    functionTab = "bottom_navbar",
                                                    functionButton = "ai_effects",
                                                    pageName = "Home"
                                                )
                                            )
                                        }
                                    } else if (jumpType == "1") {
                                        val id = uri.getQueryParameter("id")
                                        id?.let {
                                            ArouterRouterHelper.getInstance().build("/module_inspiration/inspiration_flow_activity")
                                                .withInt(
                                                    "model",
                                                    3
                                                )
                                                .withString("sid", id)
                                                .navigation()
                                        }
                                    }
                                }
                            }
                        }

                        // Same as the jumpType "2" case above, but reached through effect/create
                        // and without a jumpType check.
                        PAGE_EFFECT_HOST -> {
                            when (uri.path) {
                                "/$PAGE_EFFECT_PATH" -> {
                                    val templateId = uri.getQueryParameter("templateId")
                                    val templateName = uri.getQueryParameter("templateName")
                                    if (templateId != null) {
                                        forwardCreativeEffect(
                                            templateName = templateName,
                                            tracingResId = templateId,
                                            tracingOriginId = templateId,
                                            trackEntry = FunctionTrackEntry(
                                                source = "inspiration community",
                                                functionTab = "bottom_navbar",
                                                functionButton = "ai_effects",
                                                pageName = "Home"
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // Dials only when "phone" is present and non-empty.
                        TEL -> {
                            uri.getQueryParameter("phone")?.takeIf { it.isNotEmpty() } ?.let {
                                context.callPhone(it)
                            }
                        }

                        else -> {
                            val keyUrl = "${uri.host}${uri.path}"
                            routerDynamicTable.keys.firstOrNull { it == keyUrl }?.let {
                                // The router path for a found key. This return leaves
                                // toDynamicPage entirely, skipping the callback.
                                val target = routerDynamicTable[it] ?: return
                                val list = mutableListOf<Pair<String, Any?>>()
                                // Every query value is passed on as a String extra, read from the
                                // unconverted url, and the caller's title is added last under
                                // "title".
                                url.parseAllValues().forEach { entries ->
                                    list.add(entries.key to entries.value)
                                }
                                title?.let {
                                    list.add("title" to it)
                                }
                                navigation(target, list)
                                callback?.invoke()
                            }
                        }
                    }
                }

                // In-app mode opens WebViewActivity with the original url and optional title and
                // then runs callback. This branch does not pass the camera flag.
                APP_SCHEME_HTTP, APP_SCHEME_HTTPS -> {
                    if (internal) {
                        context.startActivity(
                            Intent(
                                context,
                                WebViewActivity::class.java
                            )
                                .apply {
                                    putExtra("extraUrl", url)
                                    title?.let {
                                        putExtra("title", it)
                                    }
                                })
                        callback?.invoke()
                    } else {
                        // An external open that fails, for example when no app handles the intent,
                        // is caught and printed, and callback is then not run.
                        try {
                            val myUri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, myUri)
                            context.startActivity(intent)
                            callback?.invoke()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        }
    }
}
