// Stands in for the QQ Connect SDK's Tencent (com.tencent.tauth:qqopensdk, not served): a plain stand-in; QQ is
// not installed here, so every share and login answers onError with "QQ not installed" and no session is made.
package com.tencent.tauth

import android.content.Context
import android.content.Intent
import android.os.Bundle

class Tencent private constructor(val appId: String) {

    val isSessionValid: Boolean get() = false

    fun shareToQQ(context: Context, params: Bundle, listener: IUiListener) = notInstalled(listener)

    fun login(context: Context, scope: String, listener: IUiListener): Int {
        notInstalled(listener)
        return -1
    }

    private fun notInstalled(listener: IUiListener) {
        listener.onError(UiError(NOT_INSTALLED, "QQ not installed", null))
    }

    companion object {
        private const val NOT_INSTALLED = -6

        @JvmStatic
        fun createInstance(appId: String, context: Context, authorities: String): Tencent? =
            if (appId.isEmpty()) null else Tencent(appId)

        @JvmStatic
        fun handleResultData(data: Intent?, listener: IUiListener): Boolean = false

        @JvmStatic
        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener): Boolean = false
    }
}
