package com.fenribex.ai.module.common.locale

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/**
 * Activity base whose resources follow the language picked in the app. A screen open while the
 * language changes is recreated unless it answers false to recreateWhenLocaleChanged.
 */
open class LocaleAwareCompatActivity : AppCompatActivity() {
    private var attachedLocale: Locale? = null

    override fun attachBaseContext(newBase: Context) {
        attachedLocale = LocaleHelper.getLocale(newBase)
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onResume() {
        super.onResume()
        if (attachedLocale != LocaleHelper.getLocale(this) && recreateWhenLocaleChanged()) recreate()
    }

    open fun recreateWhenLocaleChanged(): Boolean = true

    fun updateLocale(locale: Locale) {
        LocaleHelper.setLocale(this, locale)
        for (res in listOf(resources, applicationContext.resources)) {
            val config = Configuration(res.configuration)
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            res.updateConfiguration(config, res.displayMetrics)
        }
        if (recreateWhenLocaleChanged()) recreate() else attachedLocale = locale
    }
}
