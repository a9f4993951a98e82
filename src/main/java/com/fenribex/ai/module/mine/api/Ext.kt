/*
 * Finds the app's current locale in the bundled supported_lang.json list and tells whether it is
 * one of two language tags.
 */
package com.fenribex.ai.module.mine.api

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.locale.LocaleHelper
import com.fenribex.ai.module.mine.ui.LanguageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.getLocalLanguageItem() : LanguageActivity.LanguageItem? {
    // toLanguageTag yields the hyphenated form, such as zh-CN, so languageCode entries must use
    // that exact form to match.
    val languageTag = LocaleHelper.getLocale(this).toLanguageTag()
    val inputStream = this.assets.open("supported_lang.json")
    val localLanguageList = inputStream.bufferedReader(charset = charset("UTF-8")).use { reader ->
        Gson().fromJson<List<LanguageActivity.LanguageItem>>(
            reader,
            object : TypeToken<List<LanguageActivity.LanguageItem>>() {}.type
        )
    }
    // The first exact match is returned. The function returns null when no entry has this tag.
    localLanguageList.forEach { itemLanguage ->
        if (TextUtils.equals(languageTag, itemLanguage.languageCode)){
            return itemLanguage
        }
    }
    return null
}
/**
 * Does the asset read and JSON parse on the IO dispatcher. It returns false when no list entry
 * matches the locale.
 */
suspend fun Context.isCommonLanguage(): Boolean = withContext(Dispatchers.IO) {
    val localLanguageItem = getLocalLanguageItem()
    return@withContext when(localLanguageItem?.languageCode){
        "zh-CN","en-US" -> true
        else -> false
    }
}
