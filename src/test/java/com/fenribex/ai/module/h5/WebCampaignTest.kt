package com.fenribex.ai.module.h5

import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.app.StartFlow.waitFor
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.h5.manager.H5FitManager
import com.fenribex.ai.module.h5.ui.WorkSubmitActivity
import localserver.LocalServerRule
import localserver.parts.H5Part
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Web pages: a link (as a push's pushUrl reaches toDynamicPage) opens WebViewActivity on that page, and the page's
 * calls through window.external reach the app's campaign handlers that H5FitManager registers at the start.
 * A signed-in user's page carries the session, and a work submitted from it reaches the campaign on the server.
 */
@RunWith(RobolectricTestRunner::class)
class WebCampaignTest {

    @get:Rule
    val server = LocalServerRule()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        MMKVManager.setLogin(false)
        H5FitManager.init()
    }

    /** A user who signed in earlier: the session the app keeps. */
    private fun signedIn(): localserver.Accounts.User {
        val user = server.accounts().create()
        server.accounts().issueTokens(user)
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        return user
    }

    /** The link as the push path hands it to toDynamicPage; the web screen it starts, created. */
    private fun open(url: String): WebViewActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ArouterHelper.toDynamicPage(host, url)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun bridge(web: WebViewActivity) =
        shadowOf(web.findViewById<WebView>(R.id.wv_content)).getJavascriptInterface("external") as WebViewActivity.JSBridge

    @Test
    fun campaignLinkOpensItsPageAndThePageOpensTheWorkSubmission() {
        val url = "https://act.videoapp.example/spring?isActivity=1&shareEnable=1&slug=spring&uploadType=2"
        val web = open(url)

        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.wv_content)).lastLoadedUrl)
        // The campaign handler lets this page be shared.
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.btnShare).visibility)
        assertNotNull(web.findViewById<android.widget.ImageView>(R.id.btnShare).drawable)

        // The page's "submit a work" button.
        bridge(web).WSClientFunction("""{"action":"goWorkSubmit"}""")
        val submit = StartFlow.nextStarted()
        assertNotNull(submit)
        assertEquals(WorkSubmitActivity::class.java.name, submit!!.component?.className)
        assertEquals(url, submit.getStringExtra("url"))

        // The page closes itself.
        bridge(web).WSClientFunction("""{"action":"WS_APP_CLOSE_PAGE"}""")
        assertTrue(web.isFinishing)
    }

    @Test
    fun pageThatIsNoCampaignGetsNoCampaignActions() {
        val url = "https://help.videoapp.example/faq?slug=spring"
        val web = open(url)

        assertEquals(View.GONE, web.findViewById<View>(R.id.btnShare).visibility)
        bridge(web).WSClientFunction("""{"action":"goWorkSubmit"}""")
        assertNull(StartFlow.nextStarted(10_000))
        assertFalse(web.isFinishing)
    }

    @Test
    fun pageThatAsksToBlockBackIsClosedByBack() {
        val web = open("https://act.videoapp.example/spring?isActivity=1")

        bridge(web).WSClientFunction("""{"action":"backClickFinish"}""")
        web.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun signedInUserSubmitsAWorkToTheCampaign() {
        val user = signedIn()
        val url = "https://act.videoapp.example/spring?isActivity=1&slug=spring&uploadType=2"
        val web = open(url)

        // Before the page loads, the app asks for a login link that carries the session into the page.
        val loginUrl = waitFor { shadowOf(web.findViewById<WebView>(R.id.wv_content)).lastLoadedUrl?.takeIf { it.contains("ticket=") } }
        assertNotNull(loginUrl)
        assertTrue(loginUrl!!.startsWith(url))
        val ticket = android.net.Uri.parse(loginUrl).getQueryParameter("ticket")!!
        assertEquals(user.uid, server.part(H5Part::class.java).ticketUser(ticket))

        bridge(web).WSClientFunction("""{"action":"goWorkSubmit"}""")
        val submit = Robolectric.buildActivity(WorkSubmitActivity::class.java, StartFlow.nextStarted()).setup().get()
        // Nothing uploaded yet: the empty slot, with no Delete, Uploading or Replace, and no view over another.
        val form = submit.window.decorView
        assertTrue(StartFlow.visibleTexts(form).none { it in listOf("Delete", "Uploading", "Replace") })
        assertEquals(emptyList<String>(), StartFlow.overlaps(form))
        // The video upload has finished: its asset and file ids; the cover slot shows the video's picture.
        submit.videoAssetId = "asset-7"
        submit.onVideoUploaded(java.io.File(Environment.getExternalStorageDirectory(), "DCIM/walk.mp4").path, "file-7")
        StartFlow.idleFor(1000)
        assertTrue(submit.findViewById<View>(com.fenribex.ai.module.h5.R.id.flPic).isShown)
        assertEquals(emptyList<String>(), StartFlow.overlaps(form))
        submit.findViewById<EditText>(com.fenribex.ai.module.h5.R.id.tvWorkTitleEdit).setText("Spring walk")
        submit.findViewById<EditText>(com.fenribex.ai.module.h5.R.id.tvIntroContent).setText("Along the river")
        submit.findViewById<View>(com.fenribex.ai.module.h5.R.id.tvGoSubmit).performClick()

        val entry = waitFor { server.part(H5Part::class.java).entries().firstOrNull() }
        assertNotNull(entry)
        assertEquals(user.uid, entry!!.uid)
        assertEquals("spring", entry.slug)
        assertEquals("Spring walk", entry.title)
        assertEquals("asset-7", entry.assetId)
        assertNotNull(waitFor { submit.isFinishing.takeIf { it } })
    }
}
