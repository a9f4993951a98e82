/*
 * Persists app-wide and per-user settings in four named MMKV stores. "Common" holds device-wide
 * flags and cached config, "UserData" holds login state and user preferences, "UserToneData" holds
 * tone assets, and "HttpRequest" is handed out raw through getHttpMMKV. Most methods are a setter
 * and getter pair over one key; several keys append the current uid from userId() or
 * getLoginInfo().uid, so values stay apart per account. The "first" checks read a flag that
 * defaults to true and write false on the first call, so only that first call returns true. Config
 * entries are keyed by name, optional wsid and language, with an optional expiry stored beside
 * them, while login and update data are stored as Gson JSON and fall back on parse failure.
 */
package com.fenribex.ai.module.common.cache

import config.LocaleFlags
import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.UpdateEntity
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.tencent.mmkv.MMKV
import com.cydalin.drive.helper.CydalinDriveHelper

object MMKVManager {

    /**
     * Holds device-wide values not tied to an account; being a var, reassigning it redirects every
     * reader, including the AB-test accessors inlined into callers, since they read it at call
     * time.
     */
    var commonmmkv: MMKV = MMKV.mmkvWithID("Common")
    private val userToneDataMMKV: MMKV = MMKV.mmkvWithID("UserToneData")
    private val httpMMKV: MMKV = MMKV.mmkvWithID("HttpRequest")

    private val usermmkv: MMKV = MMKV.mmkvWithID("UserData")

    /**
     * Asks the account helper on every call, so per-user keys follow whichever account is active
     * at that moment; a value written under one uid is not seen after switching accounts.
     */
    private fun userId(): String {
        return getAccount().getUserInfo().uid.toString()
    }

    /**
     * 是否允许询问系统相册
     */
    fun setAllowAskAlbum(isAllowVisitAlbum: Boolean) {
        commonmmkv.encode("isAllowVisitAlbum", isAllowVisitAlbum)
    }

    fun isAllowVisitAlbum(): Boolean {
        // The containsKey guard makes an unset preference read as false.
        if (!commonmmkv.containsKey("isAllowVisitAlbum")) return false
        return commonmmkv.decodeBool("isAllowVisitAlbum")
    }

    /**
     * 是否允许相机权限
     */
    fun setAllowCameraPermission(allow: Boolean){
        commonmmkv.encode("isAllowCameraPermission", allow)
    }

    fun isAllowCameraPermission():Boolean{
        return commonmmkv.decodeBool("isAllowCameraPermission",false)
    }

    /**
     * Only Int, Boolean, Long, Float and Double are written; any other type stores nothing. Public
     * inline functions read commonmmkv, so it is public.
     */
    inline fun <reified T> setAbTestResult(key: String, value: T) {
        when (T::class) {
            Int::class -> commonmmkv.encode(key, value as Int)
            Boolean::class -> commonmmkv.encode(key, value as Boolean)
            Long::class -> commonmmkv.encode(key, value as Long)
            Float::class -> commonmmkv.encode(key, value as Float)
            Double::class -> commonmmkv.encode(key, value as Double)
        }
    }

    /**
     * defaultValue is returned only when the key is absent; a present key is decoded by T, and an
     * unsupported T gives null even if a default was passed. Example: getAbTestResult<Int>("k", 5)
     * gives 5 before any write and the stored Int after setAbTestResult<Int>("k", 3) gives 3.
     */
    inline fun <reified T> getAbTestResult(key: String, defaultValue: T? = null): T? {
        return if (!commonmmkv.containsKey(key)) {
            defaultValue
        } else when (T::class) {
            Int::class -> commonmmkv.decodeInt(key)
            Boolean::class -> commonmmkv.decodeBool(key)
            Long::class -> commonmmkv.decodeLong(key)
            Float::class -> commonmmkv.decodeFloat(key)
            Double::class -> commonmmkv.decodeDouble(key)
            else -> null
        } as T?
    }

    fun setFirstLaunchApp(isFirst: Boolean) {
        commonmmkv.encode("isFirstLaunchApp", isFirst)
    }

    fun isFirstLaunchApp(): Boolean {
        return commonmmkv.decodeBool("isFirstLaunchApp", false)
    }

    fun setDisallowRecordAudio(disallow: Boolean) {
        commonmmkv.encode("isDisallowRecordAudio", disallow)
    }

    fun isDisallowRecordAudio(): Boolean {
        if (!commonmmkv.containsKey("isDisallowRecordAudio")) return false
        return commonmmkv.decodeBool("isDisallowRecordAudio", false)
    }

    fun setRateLog(version: String) {
        usermmkv.encode("RateAppDialog", version)
    }

    fun getRateLog(): String {
        // The elvis turns a null result into an empty string, so callers never receive null.
        return usermmkv.decodeString("RateAppDialog", "") ?: ""
    }

    fun setIncentiveLog(time: Long) {
        commonmmkv.encode("IncentiveLog", time)
    }

    fun getIncentiveLog(): Long {
        return commonmmkv.decodeLong("IncentiveLog", 0)
    }

    /**
     * Keyed per uid; returns null when nothing was stored for the current account.
     */
    fun getTextToImageMode(): String? {
        return usermmkv.decodeString("textToImageMode_" + userId())
    }

    fun setTextToImageMode(version: String?) {
        usermmkv.encode("textToImageMode_" + userId(), version)
    }

    fun setPrivacyAgree(agree: Boolean) {
        commonmmkv.encode("privacy", agree)
    }

    val privacyAgree: Boolean
        @JvmName("privacyAgree") get() = getPrivacyAgree()

    fun getPrivacyAgree(): Boolean {
        // When LocaleFlags.saFlag is set, consent is reported as given whatever is stored.
        if (LocaleFlags.saFlag) {
            return true
        }
        return if (commonmmkv.containsKey("privacy")) {
            commonmmkv.decodeBool("privacy")
        } else {
            false
        }
    }

    fun setCBSCustomData(data: UpdateEntity){
        data.let {
            // Stored as JSON so getCBSCustomData can rebuild the object; each call overwrites the
            // previous value.
            commonmmkv.encode("CBSCustomData", Gson().toJson(it).toString())
        }
    }

    fun getCBSCustomData(): UpdateEntity? {
        if(!commonmmkv.containsKey("CBSCustomData")){
            return null
        }
        val jsonStr = commonmmkv.decodeString("CBSCustomData")
        // A malformed stored string yields null rather than throwing, the same result as when
        // nothing was stored.
        return try {
            Gson().fromJson(jsonStr, UpdateEntity::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Key layout: key "home", wsid 7 and lang "en" give config_home_7_en; without wsid it is
     * config_home_en. The default lang comes from LanguageInstance.configLang(), so the same key
     * under another language is a separate entry.
     */
    fun setConfigByKey(key: String, wsid: Long? = null, validTime: Long? = null,  lang: String = LanguageInstance.configLang(), data: String){
        val key = wsid?.let {
            "config_${key}_${it}_$lang"
        } ?: run {
            "config_${key}_$lang"
        }
        // Encoding errors are printed and swallowed, and the expiry step below still runs.
        try {
            commonmmkv.encode(key, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Expiry is stored as an absolute time under "<key>_time". With validTime 60000 at now
        // 1000000, it stores 1060000. Null or 0 writes no expiry and removes any earlier "_time"
        // entry.
        if (validTime != null && validTime != 0L) {
            try {
                commonmmkv.encode("${key}_time", System.currentTimeMillis() + validTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            commonmmkv.removeValueForKey("${key}_time")
        }
    }

    /**
     * Builds the key exactly as setConfigByKey does, so both must get the same key, wsid and lang
     * to reach the same entry.
     */
    fun getConfigByKey(key: String, wsid: Long? = null, lang: String = LanguageInstance.configLang()) : String? {
        val key = wsid?.let {
            "config_${key}_${it}_$lang"
        } ?: run {
            "config_${key}_${lang}"
        }
        if(!commonmmkv.containsKey(key)){
            return null
        }
        // 配置设置了有效期且已过期时返回null
        if(commonmmkv.containsKey("${key}_time") && System.currentTimeMillis() > commonmmkv.decodeLong("${key}_time", 0L)){
            // The comparison is strict, so the value is still returned at exactly the stored time;
            // an expired entry is not deleted and keeps reading as null until rewritten.
            return null
        }
        return commonmmkv.decodeString(key)
    }

    // 首次安装时间
    fun getFirstLaunchTime(): Long {
        // Reads 0 until isFirstLaunch has run once, since only that method writes
        // first_launch_time.
        return usermmkv.decodeLong(
            "first_launch_time",
            0L
        )
    }

    // 首次安装
    fun isFirstLaunch(): Boolean {
        // True only on the first call after install or after UserData is cleared; that call also
        // records the launch time, so every later call returns false.
        val first = usermmkv.decodeBool("is_first_launch", true)
        if (first) {
            usermmkv.encode("is_first_launch", false)
            usermmkv.encode(
                "first_launch_time",
                System.currentTimeMillis()
            )
        }
        return first
    }

    //首次进入创作输入文字提示音频弹窗
    fun isFirstComeTextToAudio(): Boolean {
        val first = usermmkv.decodeBool("is_first_come_text_to_audio", true)
        if (first) {
            usermmkv.encode("is_first_come_text_to_audio", false)
        }
        return first
    }

    // 首次进入剪辑创作页
    fun isFirstComeVideoGenerate(): Boolean {
        // Tracked per uid, so each account sees true once; the same call stores the time read by
        // getFirstComeVideoGenerateTime.
        val first = usermmkv.decodeBool(
            "is_first_come_video_generate_" + userId(),
            true
        )
        if (first) {
            usermmkv.encode(
                "is_first_come_video_generate_" + userId(),
                false
            )
            usermmkv.encode(
                "is_first_come_video_generate_time_" + userId(),
                System.currentTimeMillis()
            )
        }
        return first
    }

    // 首次进入剪辑创作页时间
    fun getFirstComeVideoGenerateTime(): Long {
        return usermmkv.decodeLong(
            "is_first_come_video_generate_time_" + userId(),
            0L
        )
    }

    fun setHomeIsNew(isNew: Boolean) {
        usermmkv.encode("key_is_new", isNew)
    }

    fun getHomeIsNew(): Boolean? {
        // Declared nullable but decodeBool with a default gives a non-null value, true when unset.
        return usermmkv.decodeBool("key_is_new", true)
    }

    fun markUpgradeVersion(version: String) {
        commonmmkv.encode("upgradeVersion", version)
    }

    fun getUpgradeVersionMark(): String? {
        // An unset key reads as an empty string rather than null.
        if (!commonmmkv.containsKey("upgradeVersion")) {
            return ""
        }
        return commonmmkv.decodeString("upgradeVersion")
    }

    fun markUpgradeVersionHome(version: String) {
        // The version string itself is the key in the Common store, so each version gets its own
        // flag.
        commonmmkv.encode(version, true)
    }

    fun getUpgradeVersionMarkHome(version: String): Boolean {
        if (!commonmmkv.containsKey(version)) {
            return false
        }
        return commonmmkv.decodeBool(version)
    }

    /**
     * Hands out the raw HttpRequest store; which keys it holds is up to the callers.
     */
    fun getHttpMMKV() = httpMMKV

    /**
     * 设置当前用户登录状态
     */
    fun setLogin(login: Boolean) {
        usermmkv.encode("login", login)
    }

    /**
     * true：当前时处于登录状态，
     * false：当前属于未登录状态
     */
    fun getLogin(): Boolean {
        if (!usermmkv.containsKey("login")) {
            return false
        }
        return usermmkv.decodeBool("login")
    }

    /**
     * 设置登录信息
     */
    fun setLoginInfo(userInfo: LoginInfoData) {
        // The uid is pushed to CydalinDriveHelper before the JSON is saved, so that helper carries
        // the same uid as the stored login info.
        CydalinDriveHelper.setUserId(userInfo.uid.toString())
        usermmkv.encode(
            "userInfo",
            Gson().toJson(userInfo).toString()
        )
    }

    fun setLoginInfo(str: String) {
        // An empty string clears the helper's user id; a non-empty string is stored as is, without
        // updating the helper or checking that it parses.
        if (str.isEmpty()) CydalinDriveHelper.setUserId(null)
        usermmkv.encode("userInfo", str)
    }

    /**
     * 获取登录信息
     */
    fun getLoginInfo(): LoginInfoData {
        if (!usermmkv.containsKey("userInfo")) {
            return LoginInfoData()
        }
        var loginInfo: LoginInfoData
        val jsonStr = usermmkv.decodeString("userInfo")
        try {
            // A parse failure, or a null result turned into an exception by !!, is caught and
            // replaced by an empty LoginInfoData, so this method never returns null.
            loginInfo = Gson().fromJson(jsonStr, LoginInfoData::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            loginInfo = LoginInfoData()
        }
        return loginInfo
    }

    /**
     * 保存最新一次生成的音色资产
     */
    fun setLastCreatedToneInfo(createdTone: String) {
        // Tone keys take the uid from stored login info, not from the account helper that userId()
        // uses.
        val uid = getLoginInfo().uid
        userToneDataMMKV.encode("${uid}_createdTone", createdTone)
    }
    /**
     * 获取最新一次生成的音色资产
     */
    fun getLastCreatedToneInfo(): String? {
        val uid = getLoginInfo().uid
        return userToneDataMMKV.decodeString("${uid}_createdTone")
    }
    /**
     * 保存音色资产列表数据
     */
    fun setToneListData(toneList: String) {
        val uid = getLoginInfo().uid
        userToneDataMMKV.encode("${uid}_tone_list", toneList)
    }
    /**
     * 获取音色资产列表数据
     */
    fun getToneListData(): String? {
        val uid = getLoginInfo().uid
        return userToneDataMMKV.decodeString("${uid}_tone_list")
    }

    /**
     * 设置当前用户任务分配
     */
    fun setTask(str: String) {
        usermmkv.encode("task", str)
    }

    /**
     * 获取当前用户任务分配
     */
    fun getTask(): String {
        return usermmkv.decodeString("task", "") ?: ""
    }

    /**
     * 设置个性化int值
     */
    fun setPersonalized(individuation: Int) {
        usermmkv.encode("individuation", individuation)
    }

    /**
     * 获取个性化int值，未登录时返回1
     */
    fun getPersonalized(): Int {
        // The stored value is consulted only when logged in; otherwise 1 is returned whatever is
        // stored.
        return if (getAccount().isLogin()) {
            usermmkv.decodeInt("individuation")
        } else {
            1
        }
    }

    fun setMessageBoxNumber(number: Int) {
        usermmkv.encode("key_message_box_number", number)
    }

    fun getMessageBoxNumber(): Int {
        return usermmkv.decodeInt("key_message_box_number", 0)
    }

    fun setJPushBadgeNumber(number: Int) {
        usermmkv.encode("key_jpush_badge_number", number)
    }

    fun getJPushBadgeNumber(): Int {
        return usermmkv.decodeInt("key_jpush_badge_number", 0)
    }

    /**
     * 首页提示类型，默认为1
     */
    fun getHomePromptType(): Int {
        return usermmkv.decodeInt("key_home_media_build_type", 1)
    }

    fun setHomePromptType(type: Int) {
        usermmkv.encode("key_home_media_build_type", type)
    }

    fun setSpaceId(spaceId:Long) {
        // The space id is not kept in MMKV; both setter and getter go through CydalinDriveHelper.
        CydalinDriveHelper.setSpaceId(spaceId)
    }

    val spaceId: Long?
        @JvmName("spaceId") get() = getSpaceId()

    fun getSpaceId(): Long? {
        return CydalinDriveHelper.getSpaceId()
    }

    fun setRedBookClickId(clickId: String) {
        usermmkv.encode("redBookClickId", clickId)
    }
    fun getRedBookClickId(): String {
        return usermmkv.decodeString("redBookClickId", "") ?: ""
    }

    fun setSelectUpscaleRatio(upscaleRatio: String) {
        usermmkv.encode("SelectUpscaleRatio_" + userId(), upscaleRatio)
    }

    fun getSelectUpscaleRatio(): String? {
        return usermmkv.decodeString("SelectUpscaleRatio_" + userId())
    }

    fun setShowImage2VideoGuide(isFirstShow: Boolean) {
        usermmkv.encode("is_first_show_image2Video_guide", isFirstShow)
    }

    //图生视频高级tab指引弹窗
    fun isFirstShowImage2VideoGuide(): Boolean {
        return usermmkv.decodeBool("is_first_show_image2Video_guide", true)
    }

    fun setShowVideoExtendGuide(isFirstShow: Boolean) {
        usermmkv.encode("is_first_show_extend_guide", isFirstShow)
    }

    //视频延长高级tab指引弹窗
    fun isFirstShowVideoExtendGuide(): Boolean {
        return usermmkv.decodeBool("is_first_show_extend_guide", true)
    }

    fun setShowRefer2VideoGuide(isFirstShow: Boolean) {
        usermmkv.encode("is_first_show_refer2Video_guide", isFirstShow)
    }

    //参考生视频高级tab指引弹窗
    fun isFirstShowRefer2VideoGuide(): Boolean {
        return usermmkv.decodeBool("is_first_show_refer2Video_guide", true)
    }

    fun setInspirationCommonParam(taskId: String,str: String){
        // Keyed by task id only, not by user, so the value is shared by every account on the
        // device.
        usermmkv.encode(taskId+"_inspiration_common_param", str)
    }
    fun getInspirationCommonParam(taskId: String): String {
        return usermmkv.decodeString(taskId+"_inspiration_common_param", "") ?: ""
    }

    fun seScoringGuideLog(time: Long) {
        // Stored per uid; getScoringGuideLog reads 0 until this has been called for the current
        // account.
        usermmkv.encode("ScoringGuide_" + userId(), time)
    }

    fun getScoringGuideLog(): Long {
        return usermmkv.decodeLong("ScoringGuide_" + userId(), 0)
    }

    fun setHasShowNotifyGrant(hasShow: Boolean){
        commonmmkv.encode("hasShowNotifyGrant", hasShow)
    }

    fun hasShowNotifyGrant(): Boolean{
        // decodeBool without a default reads an unset key as false.
        return commonmmkv.decodeBool("hasShowNotifyGrant")
    }

    fun setHasShowNotifyGrantBox(hasShow: Boolean){
        commonmmkv.encode("hasShowNotifyGrantBox", hasShow)
    }

    fun hasShowNotifyGrantBox(): Boolean{
        return commonmmkv.decodeBool("hasShowNotifyGrantBox")
    }

    fun setLimitCreateTriggerPurchase(){
        // Only true is ever written here, so once set the flag stays on until UserData is cleared.
        usermmkv.encode("limitCreateTriggerPurchase", true)
    }

    fun isLimitCreateTriggerPurchase(): Boolean{
        return usermmkv.decodeBool("limitCreateTriggerPurchase", false)
    }

    fun isCreativeEffectUseAudio(): Boolean{
        // Per-uid setting that reads as true until set for the current account.
        return usermmkv.decodeBool("creativeEffectUseAudio_" + userId(), true)
    }

    fun setCreativeEffectUseAudio(useAudio: Boolean){
        usermmkv.encode("creativeEffectUseAudio_" + userId(),useAudio)
    }

}
