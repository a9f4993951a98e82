/*
 * Holds the app's navigation entry points. Each top-level function builds a route path, attaches
 * extras and calls navigation through ArouterRouterHelper; the web and agent helpers open
 * WebViewActivity or a Flutter page instead. Several destinations share one path, so the extras
 * are what tell those calls apart: host_activity calls differ by a "mode" int, and the video
 * screens by which VideoGenerateRouteKey carries a Gson JSON string. Login-gated helpers go
 * through forwardLogin. It first passes tryShowPrivacyAgree, then either runs the action or opens
 * the login screen and waits on the account's isLogin LiveData, keeping one pending observer per
 * activity in its content view tag. Preview helpers write a snapshot of the caller into
 * BkBitMap.bkBitmap before navigating.
 */
package com.fenribex.ai.module.common.helper.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fenribex.ai.module.common.bridge.FlutterBridge
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.BkBitMap
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.Image2VideoConfig
import com.fenribex.ai.module.common.entity.Refer2VideoConfig
import com.fenribex.ai.module.common.entity.Text2VideoConfig
import com.fenribex.ai.module.common.entity.VideoContinuationConfig
import com.fenribex.ai.module.common.entity.VideoGenerateRouteKey
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.withIntNotNull
import com.fenribex.ai.module.common.extensions.withLongNotNull
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.service.creativeGuideService
import com.fenribex.ai.module.common.service.myPromptService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.PrivacyDialog
import com.ws.libs.app.AppManager
import com.ws.libs.app.R
import com.ws.libs.utils.BitmapUtils
import com.ws.thirds.pay.common.PayTrackData
import kotlinx.coroutines.delay
import router.ArouterRouterHelper
import java.util.ArrayList

/**
 * Opens the share result screen with the task id under "ARG_ID"; navigation() gets no context
 * here, as in the other context-free helpers below.
 */
fun toShareTaskDetails(id: String) {
    ArouterRouterHelper.instance().build("/module_task/share_result_activity")
        .withString("ARG_ID", id)
        .navigation()
}

fun fowardModuleAttach() {
    ArouterRouterHelper.instance().build("/module_attach/attach_activity").navigation()
}


/**
 * Opens WebViewActivity on UrlInstance.PRIVACY_POLICY with a localized title. The user agreement
 * and feedback helpers below follow the same pattern with their own URL and title.
 */
fun forwardPrivacyPolicy(context: Context) {
    WebViewActivity.start(context, UrlInstance.PRIVACY_POLICY, getStr(com.fenribex.ai.module.res.R.string.privacy_policy))
}

fun forwardUserAgreement(context: Context) {
    WebViewActivity.start(context, UrlInstance.USER_AGREEMENT, getStr(com.fenribex.ai.module.res.R.string.user_agreement))
}

fun forwardFeedback(context: Context) {
    WebViewActivity.start(context, UrlInstance.feedbackUrl, getStr(com.fenribex.ai.module.res.R.string.feedback))
}


/**
 * Runs onAgree at once only when MMKVManager.privacyAgree is true. Otherwise it just shows
 * PrivacyDialog for the activity. onAgree is not handed to the dialog and is not run from here, so
 * a caller such as forwardLogin does nothing further on that call.
 */
fun tryShowPrivacyAgree(activity: Activity, onAgree: () -> Unit) {
    val privacyAgree = MMKVManager.privacyAgree
    if (privacyAgree) {
        onAgree.invoke()
        return
    }
    PrivacyDialog.create(activity).show()
}


/**
 * Single source for the main screen route used by both forwardMainActivity overloads.
 */
fun getMainActivityPath()="/module_main/main_activity"

/**
 * Both overloads default context to AppManager.topActivity, read at each call. A null or empty
 * pushUrl delegates to the one-argument overload, so "pushUrl" is only put in the extras when it
 * has text.
 */
fun forwardMainActivity(context: Context? = AppManager.topActivity, pushUrl: String?) {
    if (pushUrl.isNullOrEmpty()) {
        forwardMainActivity(context)
    } else {
        // Same path, "action" value and fade transition as the one-argument overload, plus the
        // "pushUrl" extra.
        ArouterRouterHelper.instance()
            .build(getMainActivityPath())
            .withString(
                "data",
                (context as? Activity)?.intent?.data.toString())
            .withInt("action", RouterParams.ACTON_SWITCH_HOME)
            .withString("pushUrl", pushUrl)
            .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
            .navigation(context)
    }
}

/**
 * "data" is null when the context is null or not an Activity. ACTON_SWITCH_HOME is the same action
 * the pushUrl overload sends.
 */
fun forwardMainActivity(context: Context? = AppManager.topActivity) {
    // The safe call chain also leaves "data" null when the activity's intent carries no data URI.
    ArouterRouterHelper.instance()
        .build(getMainActivityPath())
        .withString(
            "data",
            context?.let { (it as? Activity)?.intent?.data?.toString() })
        .withInt("action", RouterParams.ACTON_SWITCH_HOME)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(context)
}

/**
 * Every host_activity route uses the same path and is told apart by the "mode" int: 1 report, 2
 * share, 3 download, 4 select and upload, 5 role select. Share sends the event id as
 * "idExtraExtra" on top of the two ids that report sends.
 */
fun forwardShare(activity: Activity, taskId: String, taskInfoId: String, eventId: String) {
    ArouterRouterHelper.instance()
        .build("/app/host_activity")
        .withInt("mode", 2)
        .withString("id", taskId)
        .withString("idExtra", taskInfoId)
        .withString("idExtraExtra", eventId)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)
}

fun forwardReport(activity: Activity, taskId: String, taskInfoId: String) {
    ArouterRouterHelper.instance()
        .build("/app/host_activity")
        .withInt("mode", 1)
        .withString("id", taskId)
        .withString("idExtra", taskInfoId)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)
}

/**
 * Download adds "fileId" and "type" to the task ids that report and share also send.
 */
fun forwardDownload(activity: Activity, taskId: String, taskInfoId: String, fileId: String, type: String) {
    ArouterRouterHelper.instance()
        .build("/app/host_activity")
        .withInt("mode", 3)
        .withString("id", taskId)
        .withString("idExtra", taskInfoId)
        .withString("fileId", fileId)
        .withString("type", type)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)
}

/**
 * Each nullable argument is replaced by a default before it goes into the extras. For example,
 * maxSize null gives "sizeLimit" 200, minEdge null gives 512, type null gives "image" and loading
 * null gives false, so the host screen receives all six values on every call.
 */
fun forwardSelectAndUpload(
    activity: Activity,
    type: String?,
    maxSize: Int?,
    pressToSize: Int?,
    startPressSize: Int?,
    minEdge: Int?,
    loading: Boolean?
) {
    ArouterRouterHelper.instance()
        .build("/app/host_activity")
        .withInt("mode", 4)
        .withIntNotNull("sizeLimit", maxSize ?: 200)
        .withIntNotNull("pressToSize", pressToSize ?: 10)
        .withIntNotNull("startPressSize", startPressSize ?: 10)
        .withIntNotNull("minEdge", minEdge ?: 512)
        .withString("type", type ?: "image")
        .withBoolean("loading", loading ?: false)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)
}

fun forwardRoleSelect(activity: Activity) {
    ArouterRouterHelper.instance()
        .build("/app/host_activity")
        .withInt("mode", 5)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)
}


fun forwardSetting() {
    ArouterRouterHelper.instance()
        .build("/module_mine/setting_activity")
        .navigation()
}

fun forwardPersonalInfo() {
    ArouterRouterHelper.instance()
        .build("/module_mine/personal_info_activity")
        .navigation()
}

/**
 * Picks the destination from data.taskType: "text_to_speech" opens create_voice_activity, and
 * anything else, including a null data, opens create_audio_activity. Both branches send the same
 * three extras, with "ARG_SOURCE" null when trackEntry is null.
 */
fun forwardCreateAudio(data : AudioGenerateConfigEntity? = null, trackEntry: FunctionTrackEntry? = null){

    if (data?.taskType == "text_to_speech"){
        ArouterRouterHelper.instance()
            .build("/module_ai_audio/create_voice_activity")
            .withSerializable("ARG_EXTEND_DATA", data)
            .withString("ARG_SOURCE", trackEntry?.source)
            .withSerializable("ARG_ENTRY", trackEntry)
            .navigation()
        // The return keeps the text-to-speech case from also falling through to the audio screen.
        return
    }

    ArouterRouterHelper.instance()
        .build("/module_ai_audio/create_audio_activity")
        .withSerializable("ARG_EXTEND_DATA", data)
        .withString("ARG_SOURCE", trackEntry?.source)
        .withSerializable("ARG_ENTRY", trackEntry)
        .navigation()

}

/**
 * Opens the Flutter page "agent_home" through FlutterBridge, passing the source in its argument
 * map.
 */
fun forwardAgent(source: String){
    FlutterBridge.open("agent_home", 1000, mapOf("source" to source))

}

/**
 * Routes to create_audio_activity, the same target as the non-text-to-speech branch of
 * forwardCreateAudio, and also sends position under "key_create_audio_position".
 */
fun forwardCreateVoice(data : AudioGenerateConfigEntity? = null, trackEntry: FunctionTrackEntry? = null,position:Int){
    ArouterRouterHelper.instance()
        .build("/module_ai_audio/create_audio_activity")
        .withSerializable("ARG_EXTEND_DATA", data)
        .withString("ARG_SOURCE", trackEntry?.source)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withInt("key_create_audio_position", position)
        .navigation()
}


/**
 * Opens create_voice_activity with only source and entry; unlike forwardCreateAudio's
 * text-to-speech branch, no "ARG_EXTEND_DATA" is sent.
 */
fun forwardTextToVoice(trackEntry: FunctionTrackEntry){
    ArouterRouterHelper.instance()
        .build("/module_ai_audio/create_voice_activity")
        .withString("ARG_SOURCE", trackEntry.source)
        .withSerializable("ARG_ENTRY", trackEntry)
        .navigation()

}

/**
 * Both configs travel as JSON strings under their VideoGenerateRouteKey keys. Gson writes a null
 * config as the text "null", so an argument left at its default still arrives as that string
 * rather than as a missing extra.
 */
fun forwardVideoExtend(refer2VideoConfig: Refer2VideoConfig? = null, videoExtendConfig: VideoContinuationConfig? = null, trackData: FunctionTrackEntry? = null) {
    val referJson = Gson().toJson(refer2VideoConfig)
    val videoJson = Gson().toJson(videoExtendConfig)
    ArouterRouterHelper.instance()
        .build("/module_create_video/video_continuation_activity")
        .withString(VideoGenerateRouteKey.VIDEO2VIDEO.key, referJson)
        .withString(VideoGenerateRouteKey.VIDEO_CONTINUE.key, videoJson)
        .withSerializable("ARG_ENTRY", trackData)
        .navigation()
}

/**
 * Same screen as forwardVideoExtend, but only the VIDEO2VIDEO key is set, so no VIDEO_CONTINUE
 * extra is present.
 */
fun forwardAI2Video(refer2VideoConfig: Refer2VideoConfig? = null, trackData: FunctionTrackEntry? = null){
    val referJson = Gson().toJson(refer2VideoConfig)
    ArouterRouterHelper.instance()
        .build("/module_create_video/video_continuation_activity")
        .withString(VideoGenerateRouteKey.VIDEO2VIDEO.key, referJson)
        .withSerializable("ARG_ENTRY", trackData)
        .navigation()
}

/**
 * The three create_video_activity helpers differ only in which VideoGenerateRouteKey carries the
 * JSON: TEXT2VIDEO here, IMAGE2VIDEO and REFER2VIDEO below. text2VideoConfig is the only
 * non-nullable config among them.
 */
fun forwardText2Video(text2VideoConfig: Text2VideoConfig, trackData: FunctionTrackEntry? = null) {
    val json = Gson().toJson(text2VideoConfig)
    ArouterRouterHelper.instance()
        .build("/module_create_video/create_video_activity")
        .withString(VideoGenerateRouteKey.TEXT2VIDEO.key, json)
        .withSerializable("ARG_ENTRY", trackData)
        .navigation()
}

fun forwardImage2Video(image2VideoConfig: Image2VideoConfig? = null, trackData: FunctionTrackEntry? = null) {
    val json = Gson().toJson(image2VideoConfig)
    ArouterRouterHelper.instance()
        .build("/module_create_video/create_video_activity")
        .withString(VideoGenerateRouteKey.IMAGE2VIDEO.key, json)
        .withSerializable("ARG_ENTRY", trackData)
        .navigation()
}

fun forwardRefer2Video(refer2VideoConfig: Refer2VideoConfig? = null, trackData: FunctionTrackEntry? = null) {
    val json = Gson().toJson(refer2VideoConfig)
    ArouterRouterHelper.instance()
        .build("/module_create_video/create_video_activity")
        .withString(VideoGenerateRouteKey.REFER2VIDEO.key, json)
        .withSerializable("ARG_ENTRY", trackData)
        .navigation()
}

/**
 * Hands activity and requestCode to navigation, while the overload below has neither and navigates
 * with no context. Both send the pay tracking data and the starting level, which defaults to
 * "basic".
 */
fun forwardBuyMember(activity: Activity, payTrackData: PayTrackData? = null,defVipLevel: String = "basic", requestCode: Int) {
    ArouterRouterHelper.instance()
        .build("/module_member/member_activity")
        .withSerializable("ARG_ENTITY", payTrackData)
        .withString("ARG_TYPE", defVipLevel)
        .navigation(activity,requestCode)
}

fun forwardBuyMember(payTrackData: PayTrackData? = null,defVipLevel: String = "basic") {
    ArouterRouterHelper.instance()
        .build("/module_member/member_activity")
        .withSerializable("ARG_ENTITY", payTrackData)
        .withString("ARG_TYPE", defVipLevel)
        .navigation()
}
/**
 * Same split as forwardBuyMember: this overload passes activity and requestCode, and the one below
 * does not. enterType defaults to 0, and noRedirect, sent as "ARG_BOOL", defaults to false.
 */
fun forwardBuyCredits(activity:Activity,
                      payTrackData: PayTrackData? = null,
                      enterType: Int = 0,
                      noRedirect: Boolean = false,
                      defVipLevel: String = "basic",
                      requestCode: Int
) {
    ArouterRouterHelper.instance()
        .build("/module_member/points_activity")
        .withSerializable("ARG_ENTITY", payTrackData)
        .withInt("ARG_ENTER_TYPE", enterType)
        .withBoolean("ARG_BOOL", noRedirect)
        .withString("ARG_TYPE", defVipLevel)
        .navigation(activity, requestCode)
}
fun forwardBuyCredits(payTrackData: PayTrackData? = null,
                      enterType: Int = 0,
                      noRedirect: Boolean = false,
                      defVipLevel: String = "basic"
) {
    ArouterRouterHelper.instance()
        .build("/module_member/points_activity")
        .withSerializable("ARG_ENTITY", payTrackData)
        .withInt("ARG_ENTER_TYPE", enterType)
        .withBoolean("ARG_BOOL", noRedirect)
        .withString("ARG_TYPE", defVipLevel)
        .navigation()
}

/**
 * Captures the caller's decor view into the shared BkBitMap.bkBitmap before navigating, so the
 * capture shows the screen being left. Each preview call overwrites the previous bitmap. The video
 * preview and full player helpers below do the same; the zoom preview does not.
 */
fun forwardToImagePreviewActivity(activity: Activity, title: String, width: Int, height: Int,
                                  fileId: String, shareId: String? = null, isFieldId: Boolean = true) {
    BkBitMap.bkBitmap = BitmapUtils.view2Bitmap(activity.window.decorView)
    ArouterRouterHelper.instance()
        .build("/module_task/image_preview_activity")
        .withString("ARG_TITLE", title)
        .withInt("ARG_WIDTH", width)
        .withInt("ARG_HEIGHT", height)
        .withString("ARG_FILE_ID", fileId)
        .withString("ARG_SHARE_ID", shareId)
        .withBoolean("key_is_field_id", isFieldId)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)

}

/**
 * Same capture step as the image preview, then sends size, cover, share id and video URL.
 */
fun forwardToVideoPreviewActivity(activity: Activity, width: Int, height: Int,
                                  cover: String, videoUrl: String, shareId: String? = null) {
    BkBitMap.bkBitmap = BitmapUtils.view2Bitmap(activity.window.decorView)
    ArouterRouterHelper.instance()
        .build("/module_task/video_preview_activity")
        .withInt("ARG_WIDTH", width)
        .withInt("ARG_HEIGHT", height)
        .withString("ARG_COVER", cover)
        .withString("ARG_SHARE_ID", shareId)
        .withString("ARG_VIDEO_URL", videoUrl)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)

}

/**
 * Only the cover and share id go into the extras, after the same bitmap capture.
 */
fun forwardToVideoFullPlayerActivity(activity: Activity, cover: String, shareId: String? = null) {
    BkBitMap.bkBitmap = BitmapUtils.view2Bitmap(activity.window.decorView)
    ArouterRouterHelper.instance()
        .build("/module_task/video_full_player_activity")
        .withString("ARG_COVER", cover)
        .withString("ARG_SHARE_ID", shareId)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)
}

/**
 * No bitmap capture here. Image path and file id are both optional and sent as given, and
 * isFieldId defaults to true.
 */
fun forwardToImageZoomPreviewActivity(
    activity: Activity, imagePath: String? = null, fileId: String? = null,
    shareId: String? = null, isFieldId: Boolean = true) {
    ArouterRouterHelper.instance()
        .build("/module_task/image_zoom_preview_activity")
        .withString("ARG_PATH", imagePath)
        .withString("ARG_FILE_ID", fileId)
        .withString("ARG_SHARE_ID", shareId)
        .withBoolean("key_is_field_id", isFieldId)
        .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
        .navigation(activity)
}

/**
 * Opens the creative guide only once forwardLogin reaches its logged-in callback. If
 * creativeGuideService is null, the safe call turns that step into a no-op.
 */
fun forwardCreativeGuide(activity: ComponentActivity, launcher: ActivityResultLauncher<Intent>, params: CreativeGuideParams, loginEntrance: LoginEntrance) {
    forwardLogin(activity, loginEntrance) {
        creativeGuideService?.forwardCreativeGuide(activity,launcher,params)
    }
}

/**
 * Same login gate as forwardCreativeGuide. onResult is passed through to myPromptService, and
 * nothing runs if that service is null.
 */
fun forwardMyPrompt(activity: FragmentActivity, loginEntrance: LoginEntrance, onResult: ((prompt:String)->Unit)? = null){
    forwardLogin(activity,loginEntrance){
        myPromptService?.forwardMyPrompt(activity, onResult)
    }
}

/**
 * Key names here differ from the effect screens: redrawImageUri goes under "ARG_FILE_ID",
 * originFileId under "ARG_ORIGIN_ID", and the tracing ids under "ARG_GEN_ID_ORIGIN" and
 * "ARG_GEN_ID_RES". scene and quantity go through withIntNotNull, while position defaults to 0 and
 * is always sent.
 */
fun forwardPartialRedraw(taskType : String? = null,
                         parentTaskId: String? = null,
                         prompt: String? = null,
                         quantity: Int? = null,
                         originFileId: String? = null,
                         redrawImageUri: String? = null,
                         scene : Int? = null,
                         trackEntry: FunctionTrackEntry? = null,
                         tracingResId: String? = null,
                         tracingOriginId: String? = null,
                         shareId: String? = null,
                         shareFileIds: ArrayList<String>? = null,
                         position:Int = 0
                         ){
    ArouterRouterHelper.instance()
        .build("/module_ai_photo/partial_redraw_activity")
        .withString("ARG_TASK_TYPE", taskType)
        .withString("ARG_PARENT_TASK_ID", parentTaskId)
        .withString("ARG_PROMPT", prompt)
        .withString("ARG_ORIGIN_ID", originFileId)
        .withString("ARG_FILE_ID", redrawImageUri)
        .withString("ARG_GEN_ID_ORIGIN", tracingOriginId)
        .withString("ARG_GEN_ID_RES", tracingResId)
        .withIntNotNull("ARG_TYPE", scene)
        .withIntNotNull("ARG_QUANTITY", quantity)
        .withString("ARG_SHARE_ID", shareId)
        .withStringArrayList("ARG_FILE_IDS", shareFileIds)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withInt("key_redraw_position", position)
    .navigation()
}


/**
 * tracingResId and tracingOriginId have no defaults, so every caller must pass them, possibly as
 * null. Here they use "ARG_RES_ID" and "ARG_ORIGIN_ID", and aiConfig is sent as a plain string
 * under "ARG_ENTITY".
 */
fun forwardCreativeEffect(templateName : String? = null,
                          taskType : String? = null,
                          parentTaskId:String? = null,
                          aiConfig:String? = null,
                          categoryType: Int? = null,
                          userData : String? = null,
                          trackEntry: FunctionTrackEntry? = null,
                          tracingResId : String?,
                          tracingOriginId : String?,
                          shareId: String? = null
){
    ArouterRouterHelper.instance()
        .build("/module_ai_effect/creative_effect_activity")
        .withString("ARG_TITLE", templateName)
        .withString("ARG_TASK_TYPE", taskType)
        .withString("ARG_PARENT_TASK_ID", parentTaskId)
        .withString("ARG_ENTITY", aiConfig)
        .withString("ARG_USER_DATA", userData)
        .withString("ARG_RES_ID", tracingResId)
        .withString("ARG_ORIGIN_ID", tracingOriginId)
        .withIntNotNull("ARG_TYPE", categoryType)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withString("ARG_SHARE_ID", shareId)
        .navigation()
}

/**
 * Sends the same extras as forwardCreativeEffect minus the share id. It adds the template id
 * through withLongNotNull and resourceNodeList as a string under "ARG_EXTEND_DATA".
 */
fun forwardAiPreviewEffect(templateId: Long? = null,
                           templateName : String? = null,
                           taskType : String? = null,
                           parentTaskId:String? = null,
                           aiConfig:String? = null,
                           categoryType: Int? = null,
                           userData : String? = null,
                           trackEntry: FunctionTrackEntry? = null,
                           tracingResId : String? = null,
                           tracingOriginId : String? = null,
                           resourceNodeList : String? = null
){
    ArouterRouterHelper.instance()
        .build("/module_ai_effect/ai_effect_preview_activity")
        .withLongNotNull("ARG_ID", templateId)
        .withString("ARG_TITLE", templateName)
        .withString("ARG_TASK_TYPE", taskType)
        .withString("ARG_PARENT_TASK_ID", parentTaskId)
        .withString("ARG_ENTITY", aiConfig)
        .withString("ARG_USER_DATA", userData)
        .withString("ARG_RES_ID", tracingResId)
        .withString("ARG_ORIGIN_ID", tracingOriginId)
        .withIntNotNull("ARG_TYPE", categoryType)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withString("ARG_EXTEND_DATA", resourceNodeList)
        .navigation()
}

/**
 * mark is sent as a string under "ARG_TYPE", while the redraw and effect screens put an int under
 * that key, so the key's type depends on the destination. All size, quantity, strength and mode
 * values go through withIntNotNull.
 */
fun forwardCreatePhoto(taskType: String? = null,
                       parentTaskId: String? = null,
                       prompt: String? = null,
                       originFileId: String? = null,
                       referFileId : String? = null,
                       mark: String? = null,
                       quantity: Int? = null,
                       ratio: String? = null,
                       resolution: String? = null,
                       width: Int? = null,
                       height: Int? = null,
                       strength: Int? = null,
                       genMode: Int? = null,
                       trackEntry: FunctionTrackEntry? = null,
                       tracingResId : String? = null,
                       tracingOriginId : String? = null,
                       shareId: String? = null,
                       shareFileIds: ArrayList<String>? = null,
                       aiModelMark: String? = null,
                       referImageOriginArr: ArrayList<String>? = null){
    ArouterRouterHelper.instance()
        .build("/module_ai_photo/rm_create_photo_activity")
        .withString("ARG_TASK_TYPE", taskType)
        .withString("ARG_PARENT_TASK_ID", parentTaskId)
        .withString("ARG_PROMPT", prompt)
        .withString("ARG_ORIGIN_ID", originFileId)
        .withString("ARG_FILE_ID", referFileId)
        .withString("ARG_TYPE", mark)
        .withString("ARG_GEN_RATIO", ratio)
        .withString("ARG_GEN_RESOLUTION", resolution)
        .withString("ARG_GEN_ID_ORIGIN", tracingOriginId)
        .withString("ARG_GEN_ID_RES", tracingResId)
        .withIntNotNull("ARG_QUANTITY", quantity)
        .withIntNotNull("ARG_WIDTH", width)
        .withIntNotNull("ARG_HEIGHT", height)
        .withIntNotNull("ARG_STRENGTH", strength)
        .withIntNotNull("ARG_GEN_MODE", genMode)
        .withString("ARG_SHARE_ID", shareId)
        .withStringArrayList("ARG_FILE_IDS", shareFileIds)
        .withStringArrayList("ARG_REFER_IMAGE_ORIGIN_ARR", referImageOriginArr)
        .withString("ARG_AI_MODEL_MARK", aiModelMark)
        .withSerializable("ARG_ENTRY", trackEntry)
        .navigation()
}

/**
 * Opens create_video_activity with only the tracking entry and no VideoGenerateRouteKey extra.
 */
fun forwardVideoGenerate(trackEntry: FunctionTrackEntry){
    ArouterRouterHelper.instance()
        .build("/module_create_video/create_video_activity")
        .withSerializable("ARG_ENTRY", trackEntry)
        .navigation()
}

/**
 * Records loginEntrance in LoginTrack first, then runs the rest only once privacy has been agreed.
 * A logged-in user gets onLogged at once. Otherwise onNotLogged runs, the login screen opens, and
 * onLogged waits until the account's isLogin LiveData turns true.
 */
fun forwardLogin(activity: ComponentActivity ,loginEntrance: LoginEntrance, onNotLogged: (() -> Unit)? = null, onLogged: () -> Unit) {
    LoginTrack.currentLoginEntrance = loginEntrance
    tryShowPrivacyAgree(activity){
        // The account service is read inside the callback, so nothing touches it until the privacy
        // check has passed.
        val accountService = accountService().value
        if(accountService.isLogin()){
            onLogged.invoke()
        }else {
            onNotLogged?.invoke()
            ArouterRouterHelper.instance().build("/module_account/login_activity").navigation()

            // 解绑之前登录监听器
            activity.findViewById<View>(android.R.id.content)?.let { decorView ->
                (decorView.getTag(com.fenribex.ai.module.common.R.id.tag_forward_login_listener) as? Observer<Boolean>)?.let {
                    // Without this removal, each earlier call that reached the login screen from
                    // this activity would leave its own observer, and a single login would then
                    // run onLogged once per call.
                    accountService.isLogin.removeObserver(it)
                }
            }

            // Fires onLogged only on a true value and then removes itself, so each observer runs
            // onLogged at most once; a false or null value keeps it waiting.
            val observer = object : Observer<Boolean> {
                override fun onChanged(value: Boolean?) {
                    if (value == true) {
                        onLogged.invoke()
                        accountService.isLogin.removeObserver(this)
                    }
                }
            }

            // 500ms after the activity is resumed again, drop the listener if still not logged in
            activity.lifecycleScope.launchWhenResumed {
                delay(500)
                // If the user came back already logged in, the observer is left in place so it can
                // deliver the change and remove itself.
                if (!accountService.isLogin()) {
                    accountService.isLogin.removeObserver(observer)
                }
            }
            // Stores this observer on the content view's tag so the next forwardLogin call on the
            // same activity can find and remove it. If the content view is not found, the tag is
            // not set.
            activity.findViewById<View>(android.R.id.content)?.let { decorView ->
                decorView.setTag(com.fenribex.ai.module.common.R.id.tag_forward_login_listener, observer)
            }
            // Using the activity as lifecycle owner means LiveData delivers only while the
            // activity is at least started, and it drops the observer when the activity is
            // destroyed.
            accountService.isLogin.observe(activity, observer)
        }
    }


}
