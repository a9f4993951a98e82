package com.fenribex.ai.module.common.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Keeps the language the user picked (LanguageActivity) and applies it to contexts. Without a pick
 * the system language is used.
 */
object LocaleHelper {
    private const val PREFS = "locale_helper"
    private const val KEY_TAG = "locale_tag"

    fun getLocale(context: Context): Locale {
        val tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TAG, null)
        return if (tag.isNullOrEmpty()) Resources.getSystem().configuration.locales[0] else Locale.forLanguageTag(tag)
    }

    fun setLocale(context: Context, locale: Locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TAG, locale.toLanguageTag()).apply()
        Locale.setDefault(locale)
    }

    /** A context whose resources speak the stored language. */
    fun onAttach(base: Context): Context {
        val locale = getLocale(base)
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
