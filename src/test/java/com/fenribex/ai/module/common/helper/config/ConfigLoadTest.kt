/*
 * Tests the remote-config path. loadConfig fetches a key from the local server into the
 * per-language cache, and getConfigData reads it back as typed objects.
 * RetrofitClient.modelVersionBuilder takes the first entry's version from the cached model list.
 * The MMKV store "Common" is cleared before each test, so cached entries don't carry over between
 * tests. When the model list is missing, empty or unparsable the version falls back to v2.0. An
 * unknown key reads as null and leaves an empty string cached.
 */
package com.fenribex.ai.module.common.helper.config

import android.os.Looper
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.ModelConfig
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import localserver.parts.ConfigPart
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Remote config: loaded from the server, cached per language, parsed with its fallbacks; the model version sent with every request comes from it. */
@RunWith(RobolectricTestRunner::class)
class ConfigLoadTest {

    @get:Rule
    val server = LocalServerRule()

    private val lang get() = LanguageInstance.defaultConfigLang()

    /**
     * Any request will do: modelVersionBuilder is handed one, and only the version string it
     * returns is checked.
     */
    private val anyRequest = Request.Builder().url("https://api.service.example/").build()

    @Before
    fun started() {
        shadowOf(Looper.getMainLooper()).idle()
        // Wipes the cached config so each test starts from an empty cache.
        MMKV.mmkvWithID("Common").clearAll()
    }

    @Test
    fun modelVersionIsTheFirstOfTheLoadedList() {
        // The server's list for this key is v3.1 then v2.0, so taking the first gives v3.1 rather
        // than the v2.0 fallback.
        server.part(ConfigPart::class.java).put("tm_model_ver", "[{\"version\":\"v3.1\"},{\"version\":\"v2.0\"}]")

        runBlocking { loadConfig("tm_model_ver", lang = lang) }

        assertEquals("v3.1", RetrofitClient.modelVersionBuilder(anyRequest))
    }

    @Test
    fun modelVersionFallsBackWhenMissingEmptyOrBroken() {
        // Three fallback cases in a row: nothing cached, an empty JSON array, then text that is
        // not JSON; each yields v2.0.
        assertEquals("v2.0", RetrofitClient.modelVersionBuilder(anyRequest))
        MMKVManager.setConfigByKey("tm_model_ver", lang = lang, data = "[]")
        assertEquals("v2.0", RetrofitClient.modelVersionBuilder(anyRequest))
        MMKVManager.setConfigByKey("tm_model_ver", lang = lang, data = "{not json")
        assertEquals("v2.0", RetrofitClient.modelVersionBuilder(anyRequest))
    }

    @Test
    fun cachedConfigIsServedFirstAndRefreshedBehind() {
        // With the cache empty, the first read gets the server's default list: v2.0, then v3.0
        // marked VIP.
        val first = runBlocking { getConfigData<List<ModelConfig>>("tm_model_ver", useCache = true, lang = lang) }
        assertEquals(listOf("v2.0", "v3.0"), first?.map { it.version })
        assertEquals(true, first?.get(1)?.isVip)

        // The server's value changes to v4.0, but the cache still holds the earlier list.
        server.part(ConfigPart::class.java).put("tm_model_ver", "[{\"version\":\"v4.0\"}]")
        val cached = runBlocking { getConfigData<List<ModelConfig>>("tm_model_ver", useCache = true, lang = lang) }
        // With useCache the stored list is returned first, so the read still sees v2.0.
        assertEquals("v2.0", cached?.first()?.version)

        // Without useCache the read goes to the server and gets the new v4.0 list.
        val fresh = runBlocking { getConfigData<List<ModelConfig>>("tm_model_ver", lang = lang) }
        assertEquals("v4.0", fresh?.first()?.version)
    }

    @Test
    fun unknownKeyGivesNullAndIsCachedEmpty() {
        assertNull(runBlocking { getConfigData<List<ModelConfig>>("no_such_key", useCache = true, lang = lang) })
        // After the server had nothing for the key, the cache holds an empty string for it.
        assertEquals("", MMKVManager.getConfigByKey("no_such_key", lang = lang))
    }
}
