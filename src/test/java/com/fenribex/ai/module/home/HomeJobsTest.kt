/*
 * Robolectric tests drive Home from a started MainActivity against the rule's local server. Each
 * test reaches Main through runningMain, after an optional logIn for tests that need an account.
 * It finds views with shown, which walks only the visible view tree. It then touches or scrolls
 * them and checks one of three things: the Intent that was started, what the server recorded, or
 * that StartFlow.overlaps finds no overlapping views. Two tests swap a server route for a wrapper
 * around its own handler, to count or fail the requests sent to it.
 */
package com.fenribex.ai.module.home

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.home.adapter.HomeBannerAdapter
import com.fenribex.ai.app.PhoneGallery
import com.fenribex.ai.module.effect.AiEffectNewActivity
import com.fenribex.ai.module.effect.R as EffectR
import com.fenribex.ai.module.home.adapter.HomeEffectListOperateAdapter
import com.fenribex.ai.module.home.ui.AiEffectActivity
import com.fenribex.ai.module.home.ui.HomeOperateInfoActivity
import com.fenribex.ai.module.inspiration.CommunityFlow
import com.fenribex.ai.module.main.MainActivity
import com.youth.banner.Banner
import localserver.Call
import localserver.LocalServer
import localserver.LocalServerRule
import localserver.Works
import localserver.parts.TaskPart
import localserver.parts.VideoPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.webkit.WebView
import android.widget.TextView
import com.fenribex.ai.module.common.web.WebViewActivity
import com.ws.libs.utils.ClickUtils
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.h5.manager.H5FitManager
import org.robolectric.Shadows.shadowOf
import java.net.URL
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** Home from MainActivity: its three banners, its rows and their "All", "Try it" on a work, and its operation item. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * Privacy agreement and free storage are set before launchSplash so the start that follows
     * sees them; the controller that toMain returns yields the running MainActivity through get().
     */
    private fun runningMain(): MainActivity {
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        return StartFlow.toMain().get()
    }

    /**
     * The server's code for the number is read only after the captcha flag turns true, so it is
     * the code from this send; the method returns once the account reports it is signed in.
     */
    private fun logIn(mobile: String) {
        val login = LoginViewModel()
        login.sendCaptchaMobile(mobile)
        assertTrue(StartFlow.await { login.captcha.value == true })
        login.oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
    }

    /**
     * Depth-first, pre-order walk, so first() is the earliest match in layout order; the root
     * itself counts when its id matches.
     */
    private fun shown(root: View, id: Int): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            // isShown is false for a hidden view and for everything under a hidden ancestor, so
            // the whole subtree is skipped.
            if (!v.isShown) return
            if (v.id == id) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aRowsNextPageThatFailedIsAskedForAgainOnTheNextScroll() {
        // Twenty-five works in category 101 give the row more than one page, so scrolling it to
        // its end has a next page to ask for.
        val author = server.accounts().create()
        repeat(25) { server.server().works().publish(author.uid, "101", "Clip $it", "a paper boat, take $it", Works.VIDEO) }
        val main = runningMain()
        // The row is taken once its first page, ten items, is in; the route is swapped only after
        // that, so only next-page requests are recorded.
        val row = StartFlow.waitFor { shown(main.window.decorView, R.id.rvContent).firstOrNull { (it as RecyclerView).adapter!!.itemCount == 10 } } as RecyclerView
        // the server fails the row's first next page, then answers again
        val routes = ReflectionHelpers.getField<Map<String, Map<String, LocalServer.Handler>>>(server.server(), "routes")
        // The private routes map is keyed by method and host, then by path; the original handler
        // is kept so the wrapper can pass calls on to it.
        val resources = routes.getValue("POST api.service.example").getValue("/v1/app/crc/resource/list")
        val pages = java.util.concurrent.CopyOnWriteArrayList<Long>()
        server.server().route("POST", "https://api.service.example/v1/app/crc/resource/list", LocalServer.Handler {
            // Each request's page is recorded (1 when absent); only the first one gets a 500
            // reply, and every later one is answered normally.
            pages += it.longParam("page", 1)
            if (pages.size == 1) throw Call.Reply(500, 500, "down") else resources.handle(it)
        })

        row.scrollBy(row.computeHorizontalScrollRange(), 0)
        // Waits until the failed request is recorded and no HTTP call is still running, so the
        // failure has been fully handled before the next scroll.
        assertTrue(StartFlow.await { pages.size == 1 && RetrofitClient.client.dispatcher.runningCallsCount() == 0 })
        StartFlow.idle()
        // Stepping back one pixel gives the next scrollBy room to move, so the row really scrolls
        // to its end a second time and can ask again.
        row.scrollBy(-1, 0)
        row.scrollBy(row.computeHorizontalScrollRange(), 0)

        assertTrue(StartFlow.await { row.adapter!!.itemCount > 10 })
        // Both requests asked for page 2: the failed page was not counted as loaded, so the retry
        // asks for the same page.
        assertEquals(listOf(2L, 2L), pages)
        // Ten items from the first page plus the ten of the retried page give 20.
        assertEquals(20, row.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun homeShowsThreeBannersAndRowsAndAllOpensTheCategoryList() {
        val main = runningMain()
        val banner = main.findViewById<Banner<*, *>>(R.id.banner)
        // The banner holds three pages once the server's banners are in.
        assertTrue(StartFlow.await { banner.realCount == 3 })
        // the banners take turns (3 s each) without holding up the main thread
        StartFlow.idleFor(7000)
        assertTrue(StartFlow.await { StartFlow.visibleTexts(main.window.decorView).containsAll(listOf("Fireworks", "Smile")) })

        // The first visible "All", in layout order, is the one clicked.
        shown(main.window.decorView, R.id.tvAll).first().performClick()
        val list = StartFlow.nextStarted()
        assertEquals(AiEffectActivity::class.java.name, list?.component?.className)
        // the list's back arrow closes it
        val effects = Robolectric.buildActivity(AiEffectActivity::class.java, list).setup().get()
        StartFlow.touch(effects.findViewById(R.id.ivBack))
        assertTrue(effects.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tryItOnAnAiTemplateOpensItsEffectWhereAPictureAndGenerateMakeItsTask() {
        PhoneGallery.open()
        val face = PhoneGallery.picture("face.png", 800, 800)
        logIn("13800000181")
        // The account is given credits equal to VideoPart.PRICE, the amount of one generation.
        server.accounts().byMobile("13800000181").giveCredits = VideoPart.PRICE
        val main = runningMain()
        // an effect's own "Try it" (not the operation item's, beside its banner)
        fun effectTryIts() = shown(main.window.decorView, R.id.tvTryIt).filter { shown((it.parent as View), R.id.banner).isEmpty() }
        assertTrue(StartFlow.await { effectTryIts().isNotEmpty() })
        // an effect's card, scrolled to: its picture, title, use count and "Try it" each in their own place
        val card = StartFlow.waitFor {
            // Walks up from the "Try it" to its CardView and scrolls it onto the screen; the card
            // counts only when its whole height is visible.
            generateSequence(effectTryIts().first()) { it.parent as? View }.first { it is CardView }.takeIf { card ->
                card.requestRectangleOnScreen(Rect(0, 0, card.width, card.height), true)
                Rect().let { card.getGlobalVisibleRect(it) && it.height() == card.height }
            }
        }!!
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(R.id.ivCover, R.id.tvContent, R.id.tvUseNum, R.id.tvTryIt)
            .map { card.findViewById<View>(it) }.toTypedArray()))
        // The work shown on the card is found among the category "100" works by matching its title
        // text.
        val work = server.server().works().inCategory("100").first { it.title == card.findViewById<TextView>(R.id.tvContent).text.toString() }

        StartFlow.touch(card.findViewById(R.id.tvTryIt))
        val opened = StartFlow.nextStarted()
        assertEquals(AiEffectNewActivity::class.java.name, opened?.component?.className)
        // the AI-effect screen on the work's template: a picture from the album, then Generate
        val effect = Robolectric.buildActivity(AiEffectNewActivity::class.java, opened).setup().get()
        // settled once the template list is in too: its arrival draws the upload area anew
        assertTrue(StartFlow.await { effect.findViewById<TextView>(EffectR.id.tvTitle).text.toString() == work.title
            && effect.findViewById<RecyclerView>(EffectR.id.rvTemplates).adapter!!.itemCount > 0
            && effect.findViewById<View>(EffectR.id.imageEmptyLayout).let { it.isShown && it.getGlobalVisibleRect(Rect()) } })
        StartFlow.touch(effect.findViewById(EffectR.id.imageEmptyLayout))
        val picker = PhoneGallery.picker(effect)
        assertTrue(PhoneGallery.tick(picker, face))
        PhoneGallery.done(picker)
        assertTrue(StartFlow.await { effect.findViewById<View>(EffectR.id.btnCreate).isEnabled })
        StartFlow.touch(effect.findViewById(EffectR.id.btnCreate))
        // The generation shows up on the server as task "t1".
        val task = StartFlow.waitFor { server.part(TaskPart::class.java).task("t1") }
        assertEquals("effect_video", task?.taskType)
        // The task's params must name the work as tracing_origin_id; on failure, the params
        // themselves are the message.
        assertTrue(task!!.params, "\"tracing_origin_id\":\"${work.id}\"" in task.params)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun operationItemOpensItsWorksAndTheirButtonMakesTheSame() {
        logIn("13800000183")
        val main = runningMain()
        val flow = CommunityFlow(server)
        // the operation item: the banner of Home's list whose pages are the served item's images
        fun operate() = shown(main.window.decorView, R.id.banner).filterIsInstance<Banner<*, *>>()
            .firstOrNull { it.adapter is HomeEffectListOperateAdapter }
        // Waits until the operation item's banner shows at least one page image, so there is a
        // page to tap.
        assertTrue(StartFlow.await { operate()?.let { shown(it, R.id.ivImage).isNotEmpty() } == true })

        flow.tap(shown(operate()!!, R.id.ivImage).first())
        val intent = StartFlow.nextStarted()
        assertEquals(HomeOperateInfoActivity::class.java.name, intent?.component?.className)
        val info = Robolectric.buildActivity(HomeOperateInfoActivity::class.java, intent).setup().get()
        // the page's work is loaded, its prompt shown and its button enabled
        val effects = server.server().works().inCategory("100").take(2)
        val tryIt = info.findViewById<View>(R.id.tvTryIt)
        assertTrue(StartFlow.await { tryIt.isEnabled && StartFlow.visibleTexts(info.window.decorView).any { t -> effects.any { it.prompt == t } } })
        // the title bar, the pager, the author (avatar and name), the prompt and "Try it" each in its own place
        val parts = listOf(R.id.toolbar, R.id.viewPager2, R.id.ivAvatar, R.id.tvUserName, R.id.tvPrompt, R.id.tvTryIt)
        assertEquals(emptyList<String>(), StartFlow.overlaps(*parts.map { info.findViewById<View>(it) }.toTypedArray()))

        StartFlow.touch(tryIt)
        val effect = StartFlow.nextStarted()
        assertEquals(AiEffectNewActivity::class.java.name, effect?.component?.className)
        // The effect screen is opened on one of those two works, passed as ARG_ORIGIN_ID.
        assertTrue(effects.any { it.id == effect!!.getStringExtra("ARG_ORIGIN_ID") })
        info.finish()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun operationItemsOwnTryItMakesTheSameAsItsShownPage() {
        logIn("13800000186")
        val main = runningMain()
        fun operate() = shown(main.window.decorView, R.id.banner).filterIsInstance<Banner<*, *>>()
            .firstOrNull { it.adapter is HomeEffectListOperateAdapter }
        assertTrue(StartFlow.await { operate()?.let { shown(it, R.id.ivImage).isNotEmpty() } == true })
        // its "Try it" beside the banner: a work of the banner's pages (the page shown; the banner turns on its own)
        val tryIt = StartFlow.waitFor {
            (operate()!!.parent as View).findViewById<View>(R.id.tvTryIt).takeIf { v ->
                v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
                Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height }
            }
        }!!
        StartFlow.touch(tryIt)
        val effect = StartFlow.nextStarted()
        assertEquals(AiEffectNewActivity::class.java.name, effect?.component?.className)
        assertTrue(server.server().works().inCategory("100").any { it.id == effect!!.getStringExtra("ARG_ORIGIN_ID") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun operationItemsTitleBarSharesByItsIconAndClosesByItsBackArrow() {
        logIn("13800000184")
        val main = runningMain()
        fun operate() = shown(main.window.decorView, R.id.banner).filterIsInstance<Banner<*, *>>()
            .firstOrNull { it.adapter is HomeEffectListOperateAdapter }
        assertTrue(StartFlow.await { operate()?.let { shown(it, R.id.ivImage).isNotEmpty() } == true })
        CommunityFlow(server).tap(shown(operate()!!, R.id.ivImage).first())
        val info = Robolectric.buildActivity(HomeOperateInfoActivity::class.java, StartFlow.nextStarted()).setup().get()
        assertTrue(StartFlow.await { info.findViewById<View>(R.id.tvTryIt).isEnabled })
        // the back arrow at the start, the share icon at the end, the item's name between them
        val bar = listOf(R.id.ivClose, R.id.tvTitle, com.fenribex.ai.module.common.R.id.flRight).map { info.findViewById<View>(it) }
        assertEquals(emptyList<String>(), StartFlow.overlaps(*bar.toTypedArray()))

        StartFlow.touch((bar[2] as ViewGroup).getChildAt(0))
        // Looks the dialog up again on each call, and counts it only while it is showing.
        val sheet = { (info.supportFragmentManager.findFragmentByTag("CommonShareDialog") as? DialogFragment)?.dialog?.takeIf { it.isShowing } }
        assertTrue(StartFlow.await { sheet() != null })
        sheet()!!.dismiss()
        // The dialog's dismissal is let through before the back arrow is touched.
        StartFlow.idle()

        StartFlow.touch(bar[0])
        assertTrue(info.isFinishing)
    }

    @Test
    fun eachBannerPageShowsItsPictureAndTextsAndItsTryNowOpensItsPage() {
        val main = runningMain()
        // the web pages' handlers, as a start with the privacy agreed earlier registers them
        H5FitManager.init()
        val banner = main.findViewById<Banner<*, *>>(R.id.banner)
        assertTrue(StartFlow.await { banner.realCount == 3 })
        // the banner held still (its own turns would take the page from under the finger); each page brought in turn
        banner.stop().isAutoLoop(false)
        // The view's visible rectangle on the screen, or an empty one when it is not shown or not
        // visible at all.
        fun drawn(v: View) = Rect().also { if (!v.isShown || !v.getGlobalVisibleRect(it)) it.setEmpty() }
        for (i in 0 until 3) {
            val data = (banner.adapter as HomeBannerAdapter).getData(i)
            // The banner's pager holds data page i at position i + 1, so i = 0 is brought in with
            // 1.
            banner.setCurrentItem(i + 1, false)
            // the page's picture, name, description and "Try now" each drawn whole, within the banner
            fun page() = shown(banner, R.id.tvName).firstOrNull { (it as TextView).text == data.title }?.parent as View?
            fun parts() = listOf(R.id.ivImage, R.id.tvName, R.id.tvDesc, R.id.tvTryNow).map { page()!!.findViewById<View>(it) }
            assertTrue(data.title, SignedIn.await {
                // Every part must be fully drawn (visible size equals its own size) and must lie
                // inside the banner's drawn area.
                page() != null && parts().all { v -> drawn(v).let { it.width() == v.width && it.height() == v.height && drawn(banner).contains(it) } }
            })
            val (image, name, desc, tryNow) = parts()
            assertEquals(data.getDesc(), (desc as TextView).text.toString())
            // the texts lie apart, on the picture
            assertEquals(emptyList<String>(), StartFlow.overlaps(name, desc, tryNow))
            // Name, description and "Try now" each lie within the picture's drawn area.
            assertTrue(listOf(name, desc, tryNow).all { drawn(image).contains(drawn(it)) })

            ClickUtils.isFastClick(Int.MAX_VALUE)
            StartFlow.touch(tryNow)
            val opened = StartFlow.nextStarted()
            // The page's target decides the check: two of Home's own links start Main again with
            // an action, 102 or 103, and any other target opens the web screen.
            when (data.targetUrl) {
                // Home's own pages: Main again, on Home or on the Inspiration tab
                "fenribex://home" -> assertEquals(MainActivity::class.java.name to 102, opened?.component?.className to opened?.getIntExtra("action", 0))
                "fenribex://home_inspiration" -> assertEquals(MainActivity::class.java.name to 103, opened?.component?.className to opened?.getIntExtra("action", 0))
                else -> {
                    assertEquals(WebViewActivity::class.java.name, opened?.component?.className)
                    val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
                    val url = shadowOf(web.findViewById<WebView>(com.fenribex.ai.module.common.R.id.wv_content)).lastLoadedUrl
                    // a campaign page: it may be shared, and the page the web view shows is the campaign's
                    assertEquals(View.VISIBLE, web.findViewById<View>(com.fenribex.ai.module.common.R.id.btnShare).visibility)
                    // Reads the page from the URL the web view loaded, which must be the
                    // campaign's page with both texts.
                    val page = URL(url).readText()
                    assertTrue(page, "Lanterns of the old crafts" in page && "Lantern night" in page)
                }
            }
        }
    }
}
