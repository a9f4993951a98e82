package com.fenribex.ai.module.common.locale

import android.content.Context
import com.ws.libs.app.base.BaseApplication

/** The app's Application base: BaseApplication whose resources follow the language picked in the app. */
open class LocaleAwareApplication : BaseApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
}
