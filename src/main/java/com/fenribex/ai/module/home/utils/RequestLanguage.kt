package com.fenribex.ai.module.home.utils

import com.fenribex.ai.module.common.lang.LanguageInstance
import config.LocaleFlags as LocaleConfig

/** The X-Lang of the home requests: "en-us" where English is forced, else the app's language. */
fun requestLanguage(): String = if (LocaleConfig.forceEnglish) "en-us" else LanguageInstance.lang()
