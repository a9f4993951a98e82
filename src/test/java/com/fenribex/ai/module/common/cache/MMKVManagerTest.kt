/*
 * Checks the defaults, the round trips and the expiry of values that MMKVManager keeps in MMKV.
 * Before each test the MMKV stores are cleared, so every check starts from unset values.
 */
package com.fenribex.ai.module.common.cache

import com.fenribex.ai.module.common.locale.LocaleAwareApplication
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stored flags the start and the config cache rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocaleAwareApplication::class)
class MMKVManagerTest {

    /**
     * MMKV is initialised before the stores are cleared; clearing "Common" and "UserData" makes
     * the tests independent of each other.
     */
    @Before
    fun freshStores() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        listOf("Common", "UserData").forEach { MMKV.mmkvWithID(it).clearAll() }
    }

    @Test
    fun privacyConsentIsOffUntilStored() {
        assertFalse(MMKVManager.privacyAgree)
        MMKVManager.setPrivacyAgree(true)
        assertTrue(MMKVManager.getPrivacyAgree())
        MMKVManager.setPrivacyAgree(false)
        assertFalse(MMKVManager.privacyAgree)
    }

    @Test
    fun firstLaunchIsTrueOnceAndRecordsItsTime() {
        // Before the first call the launch time reads 0. The first isFirstLaunch call returns true
        // and stores a time, so the second call returns false.
        assertEquals(0L, MMKVManager.getFirstLaunchTime())
        assertTrue(MMKVManager.isFirstLaunch())
        assertTrue(MMKVManager.getFirstLaunchTime() > 0L)
        assertFalse(MMKVManager.isFirstLaunch())
    }

    @Test
    fun configIsKeptPerLanguageAndSpaceUntilItExpires() {
        MMKVManager.setConfigByKey("tm_model_ver", lang = "en-US", data = "[1]")
        // The same key under wsid 7 is stored apart from the one with no space, and a different
        // language finds nothing.
        MMKVManager.setConfigByKey("tm_model_ver", wsid = 7L, lang = "en-US", data = "[7]")
        assertEquals("[1]", MMKVManager.getConfigByKey("tm_model_ver", lang = "en-US"))
        assertEquals("[7]", MMKVManager.getConfigByKey("tm_model_ver", 7L, "en-US"))
        assertNull(MMKVManager.getConfigByKey("tm_model_ver", lang = "zh-CN"))

        // A 1 ms lifetime has run out after the 5 ms sleep, so the read gives null; a 60,000 ms
        // entry is still readable.
        MMKVManager.setConfigByKey("short", validTime = 1L, lang = "en-US", data = "x")
        Thread.sleep(5)
        assertNull(MMKVManager.getConfigByKey("short", lang = "en-US"))
        MMKVManager.setConfigByKey("long", validTime = 60_000L, lang = "en-US", data = "y")
        assertEquals("y", MMKVManager.getConfigByKey("long", lang = "en-US"))
    }

    @Test
    fun unsetMarksReadAsEmpty() {
        // Unset values read as an empty string or as false.
        assertEquals("", MMKVManager.getUpgradeVersionMark())
        assertFalse(MMKVManager.getUpgradeVersionMarkHome("2.1.0"))
        MMKVManager.markUpgradeVersionHome("2.1.0")
        assertTrue(MMKVManager.getUpgradeVersionMarkHome("2.1.0"))
        assertFalse(MMKVManager.getLogin())
        assertFalse(MMKVManager.isAllowVisitAlbum())
    }
}
