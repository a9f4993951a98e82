package com.fenribex.ai.module.common.lang

import android.content.Context
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.locale.LocaleHelper
import com.ws.libs.app.base.BaseApplication
import java.util.Locale

/**
 * The app's language (picked in LanguageActivity, else the system's) in the forms the servers read,
 * and the product identity sent with every request. Keys are placeholders, as elsewhere in the app.
 */
object LanguageInstance {
    /** Languages the app offers (supported_lang.json); anything else is served in English. */
    private val SUPPORTED = listOf("en-US", "es-ES", "fr-FR", "ja-JP", "pt-BR", "de-DE", "zh-CN")
    private const val DEFAULT = "en-US"

    private var isTest = false
    private var isDesigner = false

    class LanguageConfig(val locale: Locale) {
        fun getLanguage(context: Context, withCountry: Boolean): String {
            val current = locale
            return if (withCountry) tagOf(current).lowercase() else current.language
        }
    }

    val local: Locale
        get() = LocaleHelper.getLocale(BaseApplication.getAppContext())

    /** The supported tag for a locale: same language and country, else same language, else English. */
    private fun tagOf(locale: Locale): String =
        SUPPORTED.firstOrNull { it.equals(locale.toLanguageTag(), true) }
            ?: SUPPORTED.firstOrNull { it.substringBefore('-') == locale.language } ?: DEFAULT

    fun getLanguageConfig() = LanguageConfig(Locale.forLanguageTag(configLang()))

    /** e.g. "en-us", "zh-cn": the X-Lang header and the servers' lang fields. */
    fun lang(): String = tagOf(local).lowercase()

    fun ompLang(): String? = lang()

    /** e.g. "en-US": the language configs are cached and asked for in. */
    fun configLang(): String = tagOf(local)

    /** The language of the configs every language shares (model versions, app config). */
    fun defaultConfigLang(): String = DEFAULT

    /** Configs of the "app" module are published per language. */
    fun defaultConfigLang2(): String = configLang()

    fun languageName(): String = local.getDisplayLanguage(Locale.ENGLISH)

    fun isChinese() = local.language == "zh"
    fun isEnglish() = local.language == "en"
    fun isGerman() = local.language == "de"
    fun isJapan() = local.language == "ja"
    fun isPortuguese() = local.language == "pt"
    fun isSpanish() = local.language == "es"

    /** 1 mainland China, 2 elsewhere. */
    fun regionType(): Int = if (isChinese()) 1 else 2
    fun domainType(): String = regionType().toString()

    fun productId(): Int = 1
    fun productName(): String = "fenribex"
    fun appName(): String = "fenribex-android"
    fun appKey(): String = if (isTest) "YOUR_TEST_APP_KEY" else "YOUR_APP_KEY"
    fun appSecret(): String = if (isTest) "YOUR_TEST_APP_SECRET" else "YOUR_APP_SECRET"
    fun payAppId(): Long = 1L
    fun signPayAppId(): Long = 2L

    fun setTest(test: Boolean) {
        isTest = test
    }

    fun setDesigner(designer: Boolean) {
        isDesigner = designer
    }

    /** The environment switch button shows in QA builds and for designers. */
    fun isShowEnvButton() = DebugHelper.isQABuild() || isDesigner
}
