/*
 * Tests SubdomainInterceptor's failover with a client whose DNS throws UnknownHostException for
 * chosen hosts and records every lookup. When the account host does not resolve, the request is
 * tried on mirror1, mirror2 and mirror3 in turn until one answers. Later calls reuse the mirror
 * that answered. A request to any other host is not rerouted, so its lookup error reaches the
 * caller. Since the stored host outlives a test, @Before resets it by reflection so each test
 * starts from the account host.
 */
package com.fenribex.ai.module.common.helper.http

import com.fenribex.ai.module.common.locale.LocaleAwareApplication
import java.net.UnknownHostException
import localserver.LocalServerRule
import okhttp3.Dns
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A network error on the account host sends the request on to its mirror hosts; other hosts are not rerouted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocaleAwareApplication::class)
class MirrorHostTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * Every host name the DNS was asked for, in order and with repeats; tests compare its distinct
     * values.
     */
    private val looked = mutableListOf<String>()

    /**
     * The hosts named in down fail to resolve; every other host goes to the system resolver.
     */
    private fun client(vararg down: String) = OkHttpClient.Builder()
        .dns(object : Dns {
            // Records the name before deciding, so failed lookups are in looked too.
            override fun lookup(hostname: String) = hostname.also { looked += it }
                .let { if (it in down) throw UnknownHostException(it) else Dns.SYSTEM.lookup(it) }
        })
        .addInterceptor(RetrofitClient.SubdomainInterceptor())
        .build()

    /** The host that answered is kept in RetrofitClient for the JVM: each test starts at the account host. */
    @Before
    fun accountHostFirst() = RetrofitClient::class.java.getDeclaredField("currentWsidHost")
        .run { isAccessible = true; set(null, "https://api.account.example") }

    /**
     * A POST with the JSON body {} to the given URL, as the token endpoint is called.
     */
    private fun post(url: String) = Request.Builder().url(url).post("{}".toRequestBody("application/json".toMediaType())).build()

    @Test
    fun unreachableAccountHostIsAnsweredByAMirror() {
        // Only the account host is down, so the first mirror should take the call.
        val response = client("api.account.example").newCall(post("https://api.account.example/v3/user/client/token")).execute()

        assertEquals(200, response.code)
        assertTrue(response.body!!.string().contains("access_token"))
        // The account host was tried, then mirror1 answered, and no later mirror was asked.
        assertEquals(listOf("api.account.example", "api.mirror1.example"), looked.distinct())
    }

    @Test
    fun laterCallsGoToTheMirrorThatAnswered() {
        val client = client("api.account.example", "api.mirror1.example")
        val url = "https://api.account.example/v3/user/client/token"
        // Account host and mirror1 are down, so the first call ends on mirror2.
        assertEquals("api.mirror2.example", client.newCall(post(url)).execute().request.url.host)

        // The same client calls the account URL again; it must again be answered, and by mirror2.
        val again = client.newCall(post(url)).execute()

        assertEquals(200, again.code)
        assertEquals("api.mirror2.example", again.request.url.host)
    }

    @Test
    fun theThirdMirrorAnswersWhenTheFirstTwoAreDownToo() {
        // With the account host and two mirrors down, only mirror3 is left to answer.
        val response = client("api.account.example", "api.mirror1.example", "api.mirror2.example")
            .newCall(post("https://api.account.example/v3/user/client/token")).execute()

        assertEquals(200, response.code)
        assertEquals("api.mirror3.example", response.request.url.host)
    }

    @Test
    fun unreachableOtherHostFailsWithoutMirror() {
        assertThrows(UnknownHostException::class.java) {
            client("api.service.example").newCall(post("https://api.service.example/v1/app/ai/capacity/text")).execute()
        }
        // No mirror was looked up, so the failure came from the service host alone.
        assertTrue(looked.none { it.contains("mirror") })
    }
}
