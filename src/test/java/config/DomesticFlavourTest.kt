/*
 * The region readers are plain calls, so no Robolectric runner is needed. Each picks zh_CN when
 * present and otherwise falls back to en_US.
 */
package config

import com.fenribex.ai.module.common.entity.I18nData
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.aiEffectNumberConvert
import com.fenribex.ai.module.common.extensions.numberConvertToWorK
import com.fenribex.ai.module.common.service.pushService
import com.fenribex.ai.module.photo.entity.PromptTemplate
import com.fenribex.ai.module.photo.entity.PromptTemplatesData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

/**
 * The domestic flavour as the readers of the region flags apply it: Chinese texts and prompt templates whatever
 * the device language, counts in w / 万, and no overseas push service.
 */
class DomesticFlavourTest {

    @Test
    fun textsAndPromptTemplatesStayChineseOnAnEnglishDevice() {
        val before = Locale.getDefault()
        // With US as the default, the choice is shown not to follow the locale; finally restores
        // the old default for other tests in the JVM.
        Locale.setDefault(Locale.US)
        try {
            assertEquals("你好", I18nData(en_US = "Hello", zh_CN = "你好").getText())
            // Without a zh_CN text, the English one is returned instead.
            assertEquals("Hello", I18nData(en_US = "Hello").getText())
            val zh = listOf(PromptTemplate("猫", "一只猫"))
            val en = listOf(PromptTemplate("Cat", "a cat"))
            assertEquals(zh, PromptTemplatesData(en_US = en, zh_CN = zh).getCurrentPromptTemplate())
            assertEquals(en, PromptTemplatesData(en_US = en).getCurrentPromptTemplate())
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun countsUseTenThousandUnits() {
        // 12345 / 10000 = 1.2345, shown as 1.23w; 20000 gives exactly 2 with no decimals; below
        // 10000, as with 999, the plain number is kept.
        assertEquals("1.23w", 12345.numberConvertToWorK())
        assertEquals("2w", 20000.numberConvertToWorK())
        // Same division, with 万 as the suffix.
        assertEquals("1.23万", 12345.aiEffectNumberConvert())
        assertEquals("999", 999.numberConvertToWorK())
    }

    @Test
    fun noOverseasPushServiceIsLookedUp() {
        assertNull(pushService())
    }
}
