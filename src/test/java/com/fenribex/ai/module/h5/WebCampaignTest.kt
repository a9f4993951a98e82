package com.fenribex.ai.module.h5

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.h5.manager.H5FitManager
import com.fenribex.ai.module.h5.ui.WorkSubmitActivity
import com.tencent.mmkv.MMKV
import com.ws.libs.app.base.BaseApplication
import localserver.LocalServerRule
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
import org.robolectric.annotation.Config

/**
 * Web pages: a link (as a push's pushUrl reaches toDynamicPage) opens WebViewActivity on that page, and the page's
 * calls through window.external reach the app's campaign handlers that H5FitManager registers at the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WebCampaignTest {

    @get:Rule
    val server = LocalServerRule()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        ClassFileRoutes.load(app)
        ARouter.init(app)
        MMKV.initialize(app)
        // An installed app is signed; the sign-in SDK the account service starts reads the signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(android.content.pm.Signature("30820122300d06092a864886f70d01010105000382010f00"))
        MMKVManager.setLogin(false)
        H5FitManager.init()
    }

    private fun <T> waitFor(find: () -> T?): T? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        return null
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

    private fun nextStarted(): Intent? = waitFor { shadowOf(app).nextStartedActivity }

    @Test
    fun campaignLinkOpensItsPageAndThePageOpensTheWorkSubmission() {
        val url = "https://act.videoapp.example/spring?isActivity=1&shareEnable=1&slug=spring&uploadType=2"
        val web = open(url)

        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.wv_content)).lastLoadedUrl)
        // The campaign handler lets this page be shared.
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.btnShare).visibility)

        // The page's "submit a work" button.
        bridge(web).WSClientFunction("""{"action":"goWorkSubmit"}""")
        val submit = nextStarted()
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
        assertNull(nextStarted())
        assertFalse(web.isFinishing)
    }

    @Test
    fun pageThatAsksToBlockBackIsClosedByBack() {
        val web = open("https://act.videoapp.example/spring?isActivity=1")

        bridge(web).WSClientFunction("""{"action":"backClickFinish"}""")
        web.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(web.isFinishing)
    }
}
