/*
 * Sets the app's locale through LocaleHelper and checks the codes LanguageInstance derives from
 * it. lang() gives a lowercase code such as ja-jp, and configLang() a mixed-case one such as
 * ja-JP. regionType() gives a number. Another country of a supported language maps to that
 * language's code, so pt-PT gives pt-br. An unsupported language such as Korean gives the English
 * codes.
 */
package com.fenribex.ai.module.common.lang

import com.fenribex.ai.module.common.locale.LocaleAwareApplication
import com.fenribex.ai.module.common.locale.LocaleHelper
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The language picked in the app decides the codes sent to the servers; unsupported ones fall back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocaleAwareApplication::class)
class LanguageInstanceTest {

    /**
     * Sets the locale on the running test application; the assertions after each pick read their
     * codes from it.
     */
    private fun pick(locale: Locale) = LocaleHelper.setLocale(RuntimeEnvironment.getApplication(), locale)

    @Test
    fun pickedLanguageGivesItsCodes() {
        pick(Locale.JAPAN)
        assertEquals("ja-jp", LanguageInstance.lang())
        assertEquals("ja-JP", LanguageInstance.configLang())
        assertTrue(LanguageInstance.isJapan())
        // A second pick in the same test shows the codes follow the latest choice.
        pick(Locale.CHINA)
        assertEquals("zh-cn", LanguageInstance.lang())
        assertEquals(1, LanguageInstance.regionType())
    }

    @Test
    fun otherCountryOfASupportedLanguageGivesThatLanguage() {
        pick(Locale("pt", "PT"))
        assertEquals("pt-br", LanguageInstance.lang())
    }

    @Test
    fun unsupportedLanguageFallsBackToEnglish() {
        pick(Locale.KOREA)
        assertEquals("en-us", LanguageInstance.lang())
        assertEquals("en-US", LanguageInstance.defaultConfigLang())
        assertEquals(2, LanguageInstance.regionType())
    }
}
