package com.fenribex.ai.module.inspiration

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.inspiration.ui.InspirationFlowActivity
import com.fenribex.ai.module.inspiration.widget.InspirationFeedRecyclerView
import com.fenribex.ai.module.main.MainActivity
import com.liulishuo.okdownload.OkDownloadProvider
import localserver.Accounts
import localserver.LocalServerRule
import localserver.Works
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowStatFs
import com.fenribex.ai.module.main.R as MainR

/** The user's way through the community for the tests: login, MainActivity, the Inspiration tab, a work full screen. */
class CommunityFlow(private val server: LocalServerRule) {

    /** Signs in by phone and SMS code through the app's login view model. */
    fun logIn(mobile: String, name: String): Accounts.User {
        val login = LoginViewModel()
        login.sendCaptchaMobile(mobile)
        assertTrue(StartFlow.await { login.captcha.value == true })
        login.oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
        return server.accounts().byMobile(mobile)!!.apply { nickname = name }
    }

    fun runningMain(): MainActivity {
        // the system starts the app's providers (OkDownload's hands it the context its downloads use)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.fenribex.ai.app.com.liulishuo.okdownload")
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        // and the app's own storage, where downloads go first
        ShadowStatFs.registerStats(StartFlow.app.filesDir, 4096 * 256, 4096 * 256, 4096 * 256)
        StartFlow.launchSplash()
        return StartFlow.toMain().get()
    }

    /** Views of id that are shown under root. */
    fun shown(root: View, id: Int): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v.id == id) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The shown view under root whose text is text. */
    fun withText(root: View, text: String): View? {
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text?.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(root)
    }

    /** A tap on view, which its nearest listening ancestor takes, a moment after the last (the app drops quick repeats). */
    fun tap(view: View) {
        StartFlow.idleFor(600)
        var target = view
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        StartFlow.idle()
    }

    /** A dialog's content as on a 1080 x 1920 screen. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /** The Inspiration tab, then a tap on the work in its first tab's feed once its banner heads it: the viewer the app starts. */
    fun openWork(main: MainActivity, work: Works.Work): InspirationFlowActivity {
        val index = server.server().works().inCategory("201").indexOf(work)
        StartFlow.touch(main.findViewById(MainR.id.llTabInspiration))
        // the banner comes in apart from the works and moves them down by one
        fun feed() = shown(main.window.decorView, com.fenribex.ai.module.home.R.id.recyclerView)
            .filterIsInstance<InspirationFeedRecyclerView>().firstOrNull { it.mediaAdapter.isExistBanner() && it.mediaAdapter.itemCount > index + 1 }
        assertTrue(StartFlow.await { feed()?.findViewHolderForAdapterPosition(index + 1) != null })
        feed()!!.findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
        val intent = StartFlow.nextStarted()
        assertEquals(InspirationFlowActivity::class.java.name, intent?.component?.className)
        val viewer = Robolectric.buildActivity(InspirationFlowActivity::class.java, intent).setup().get()
        // the tapped work, not its neighbour, is on screen
        assertTrue(StartFlow.await { work.prompt in StartFlow.visibleTexts(currentPage(viewer)) })
        // and the page's request for the work's detail, which sets its likes and follow anew, has come back
        StartFlow.await { RetrofitClient.client.dispatcher.runningCallsCount() == 0 }
        StartFlow.idle()
        return viewer
    }

    /** The viewer's page on screen once its work is bound. */
    fun currentPage(viewer: android.app.Activity): View {
        val pager = viewer.findViewById<androidx.viewpager2.widget.ViewPager2>(com.fenribex.ai.module.home.R.id.viewPager2)
        assertTrue(StartFlow.await { pager.findViewWithTag<View>(pager.currentItem) != null })
        return pager.findViewWithTag<View>(pager.currentItem).also { assertNotNull(it) }
    }
}
