/*
 * Loads remote configuration for avatar customization by key through ConfigApi, always requesting
 * "en-US", and parses the JSON with Gson. Most loaders then pick the entry matching the device
 * locale as "language-country", falling back to "en-US" where coded. Each loader reads its backing
 * field first and only calls the network when that field is null. Only loadCustomizeConfig stores
 * its result, which it also publishes through customizeConfigLiveData.
 */
package com.fenribex.ai.module.customize_avatar

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.helper.config.ConfigApi
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import java.util.Locale

object CustomizeConfigUtils {
    private const val CONFIG_KEY = "custom_avatar_config_v1"
    private const val TELEPROMPTER_TEXT_CONFIG = "teleprompter_text_config_overseas"
    private const val READ_ALOUD_COPY_WRITING_CONFIG = "read_aloud_copy_writing_config_overseas"
    private const val RECORD_COUNT_DOWN_TIPS_CONFIG = "record_count_down_tips_config_overseas"
    private const val VOICE_CLONE_LANGUAGE_CODE_CONFIG = "voice_clone_language_code_v1"

    private val DEFAULT_CUSTOM_CONFIG = CustomizeConfig(
        "https://images.app-cdn.example/app/avatar-customization-output-app.webp",
        "https://images.app-cdn.example/app/green_screen_avatar_effects_app.webp"
    )

    /**
     * Keyed by locale tags such as "en-US"; a null value means the next call fetches again.
     */
    private var recordCountDownTipsConfigs: Map<String, CaptureCountDownTipsConfig>? = null

    private var teleprompterTextConfigs: Map<String, List<String>>? = null

    private var customizeConfig: CustomizeConfig? = null
    private val readAloudCopyWritingConfigs: List<ReadAloudCopyWritingConfig>? = null

    private var voiceCloneLanguageCodeConfigs: List<VoiceCloneLanguageCodeConfig>? = null

    val customizeConfigLiveData = MutableLiveData<CustomizeConfig>()

    /**
     * Setting LiveData value must happen on the main thread, so callers need to run this on a
     * main-thread coroutine context.
     */
    suspend fun loadCustomizeConfig() {
        if (customizeConfig != null) {
            customizeConfigLiveData.value = customizeConfig!!
            return
        }
        // The network call sits outside the try, so a failing request propagates to the caller and
        // leaves customizeConfig null.
        val api = RetrofitClient.create(ConfigApi::class.java)
        val configJson = api.getConfigData(CONFIG_KEY, lang = "en-US").configValue ?: ""

        var config: Map<String, CustomizeConfig>? = null
        try {
            config = Gson().fromJson(configJson, object : TypeToken<Map<String, CustomizeConfig>>() {}.type)
        } catch (e: Exception) {
            // Malformed config falls back to the default below
        }
        val defaultLocale = Locale.getDefault()
        // For example, a device locale of English in Great Britain gives "en-GB".
        val langCode = "${defaultLocale.language}-${defaultLocale.country}"

        // There is no "en-US" fallback here: a parse failure, null JSON or a missing locale key
        // all give the default URLs.
        customizeConfig = config?.get(langCode) ?: DEFAULT_CUSTOM_CONFIG
        customizeConfigLiveData.value = customizeConfig!!
    }

    suspend fun loadReadAloudCopyWritingConfig(langCode: String?): String? {
        if (langCode == null) return null
        // Unlike loadCustomizeConfig, a network failure is caught here too, and it gives null just
        // as bad JSON does.
        val texts = readAloudCopyWritingConfigs ?: try {
            val api = RetrofitClient.create(ConfigApi::class.java)
            val configJson =
                api.getConfigData(READ_ALOUD_COPY_WRITING_CONFIG, lang = "en-US").configValue ?: ""
            Gson().fromJson<List<ReadAloudCopyWritingConfig>>(
                configJson,
                object : TypeToken<List<ReadAloudCopyWritingConfig>>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: return null
        // Matching is exact on the caller's code, and with duplicate codes the first entry wins.
        return texts.find { it.langCode == langCode }?.contents
    }

    suspend fun loadRecordCountDownTipsConfig(): CaptureCountDownTipsConfig? {
        val texts = recordCountDownTipsConfigs ?: try {
            val api = RetrofitClient.create(ConfigApi::class.java)
            val configJson =
                api.getConfigData(RECORD_COUNT_DOWN_TIPS_CONFIG, lang = "en-US").configValue ?: ""
            Gson().fromJson<Map<String, CaptureCountDownTipsConfig>>(
                configJson,
                object : TypeToken<Map<String, CaptureCountDownTipsConfig>>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: return null
        val localeLangCode = "${Locale.getDefault().language}-${Locale.getDefault().country}"
        // For example, a device set to "fr-CA" with no such key gets the "en-US" tips, and gets
        // null if that key is absent too.
        return texts[localeLangCode] ?: texts["en-US"]
    }

    suspend fun loadTeleprompterTextConfig(): List<String>? {
        val texts = teleprompterTextConfigs ?: try {
            val api = RetrofitClient.create(ConfigApi::class.java)
            val configJson = api.getConfigData(TELEPROMPTER_TEXT_CONFIG, lang = "en-US").configValue ?: ""
            Gson().fromJson<Map<String, List<String>>>(
                configJson,
                object : TypeToken<Map<String, List<String>>>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: return null
        val localeLangCode = "${Locale.getDefault().language}-${Locale.getDefault().country}"
        // Same lookup as the countdown tips: the device locale first, then "en-US", otherwise
        // null.
        return texts[localeLangCode] ?: texts["en-US"]
    }

    /**
     * Returns an empty list rather than null when the fetch or the parse fails.
     */
    suspend fun loadVoiceCloneLanguageCodeConfig(): List<Pair<String, String>> {
        val langCodes = voiceCloneLanguageCodeConfigs ?: try {
            val api = RetrofitClient.create(ConfigApi::class.java)
            val configJson =
                api.getConfigData(VOICE_CLONE_LANGUAGE_CODE_CONFIG, lang = "en-US").configValue ?: ""
            Gson().fromJson<List<VoiceCloneLanguageCodeConfig>>(
                configJson,
                object : TypeToken<List<VoiceCloneLanguageCodeConfig>>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: return emptyList()
        val localeLangCode = "${Locale.getDefault().language}-${Locale.getDefault().country}"
        // Each entry becomes a pair of its language code and its display name, for example
        // ("ja-JP", the name localized for the device or "en-US"). Missing values become empty
        // strings, so list order and length follow the config.
        return langCodes.map {
            val name =
                it.contents?.get(localeLangCode) ?: it.contents?.get("en-US") ?: ""
            (it.langCode ?: "") to name
        }
    }
}
