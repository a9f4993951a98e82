/*
 * Returns a new Context whose resources use the given locale; the receiver's configuration is
 * copied and left unchanged.
 */
package com.ws.libs.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

@SuppressLint("ObsoleteSdkInt")
fun Context.applyLocale(locale: Locale = Locale.getDefault()): Context {
    val configuration = resources.configuration
    val newConfig = Configuration(configuration)
    newConfig.setLocale(locale)
    return createConfigurationContext(newConfig)
}
