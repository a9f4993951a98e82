/*
 * Shortcuts that read colors, strings and network state through the application instance held by
 * BaseApplication, so callers need no Context.
 */
package com.fenribex.ai.module.common.extensions

import android.app.Application
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.applyLocale

fun getApp(): Application {
    return BaseApplication.instance
}

val app: Application @JvmName("app") get() = getApp()

fun getColor(@ColorRes resId: Int): Int {
    return getApp().getColor(resId)
}

/**
 * Strings come from the context returned by applyLocale, while getColor uses the application
 * directly. With no format arguments, the plain getString overload is called.
 */
fun getStr(@StringRes resId: Int, vararg formatArgs: Any?): String {
    return if (formatArgs.isEmpty()) {
        getApp().applyLocale().getString(resId)
    } else {
        getApp().applyLocale().getString(resId, *formatArgs)
    }
}

/**
 * Lets a string resource id be formatted as id.getStr(args) by delegating to the top-level getStr.
 */
@JvmName("getStrOf") fun @receiver:StringRes Int.getStr(vararg formatArgs: Any?): String = com.fenribex.ai.module.common.extensions.getStr(this, *formatArgs)

fun hasNetwork(): Boolean {
    return NetworkUtils.isNetworkAvailable(BaseApplication.appContext)
}
