/*
 * Drives the Mine tab of MainActivity against the local server. runningMain marks privacy as
 * agreed, frees storage, launches the splash and moves to the main screen, so each test starts
 * from the app's start-up path. Tests sign in either through LoginViewModel's SMS flow or through
 * SignedIn.user, then tap the tab and check what appears. The cases are the login screen when
 * signed out, the server's name and intro, count blocks that open follower lists, a works grid
 * that loads a second page, and a member card whose parts must not overlap. Tests that sign in
 * with SignedIn.user end with SignedIn.signOut.
 */
package com.fenribex.ai.module.mine

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.fenribex.ai.module.inspiration.ui.FansFollowListActivity
import com.fenribex.ai.module.main.MainActivity
import com.fenribex.ai.module.mine.ui.ProfilePublishListFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import localserver.Works
import com.ws.libs.utils.ClickUtils
import localserver.LocalServerRule
import localserver.parts.MemberPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.fenribex.ai.module.home.R as HomeR
import com.fenribex.ai.module.main.R as MainR
import com.fenribex.ai.module.res.R as ResR

/** The Mine tab of MainActivity: login first, then the user's profile from the server. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * The privacy agreement and free storage are set before the splash launches, so start-up sees
     * them. toMain's controller then yields the activity.
     */
    private fun runningMain(): MainActivity {
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        return StartFlow.toMain().get()
    }

    /**
     * Gives the simple class name of the fragment in the main container, or null when there is
     * none. Tests compare it with "MineFragment".
     */
    private fun shownTab(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(MainR.id.flLayout)?.javaClass?.simpleName

    /** Signs in by phone and SMS code through the app's login view model. */
    private fun logIn(mobile: String) {
        val login = LoginViewModel()
        login.sendCaptchaMobile(mobile)
        // The captcha LiveData must report the code as sent before the server's recorded code is
        // used.
        assertTrue(StartFlow.await { login.captcha.value == true })
        login.oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
    }

    @Test
    fun mineTabAsksForLoginFirst() {
        val main = runningMain()
        // Setting OTHER first means the assertion below proves that the tap rewrote the entrance.
        LoginTrack.currentLoginEntrance = LoginEntrance.OTHER

        StartFlow.touch(main.findViewById(MainR.id.llTabMine))

        // When signed out, the tap starts the login screen instead of switching tabs.
        val started = StartFlow.nextStarted()
        assertEquals("com.fenribex.ai.module.account.ui.LoginActivity", started?.component?.className)
        assertEquals(LoginEntrance.HOME_BOTTOM_MINE, LoginTrack.currentLoginEntrance)
        // The main container must not have switched to the Mine fragment.
        assertNotEquals("MineFragment", shownTab(main))
    }

    @Test
    fun loggedInMineTabShowsTheUser() {
        val mobile = "13800000021"
        logIn(mobile)
        // The name and the description come from the server.
        val user = server.accounts().byMobile(mobile)!!.apply { intro = "Paints foxes" }
        val main = runningMain()

        StartFlow.touch(main.findViewById(MainR.id.llTabMine))

        // Switching tabs and loading the profile are asynchronous, so both checks wait.
        assertTrue(StartFlow.await { shownTab(main) == "MineFragment" })
        assertTrue(StartFlow.await {
            StartFlow.visibleTexts(main.window.decorView).containsAll(listOf(user.nickname, "Paints foxes"))
        })
    }

    @Test
    fun fansAndFollowingOpenByATapOnTheirCounts() {
        SignedIn.user(server, "13800000022", 0)
        val main = runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))
        assertTrue(StartFlow.await { shownTab(main) == "MineFragment" })
        // These are the four count blocks of the profile header, in order: fans, follow, like and
        // same.
        val counts = listOf(HomeR.id.llFansCount, HomeR.id.llFollowCount, HomeR.id.llLikeCount, HomeR.id.llSameCount).map { main.findViewById<View>(it) }
        // each count in its own place, with the word that names it
        StartFlow.await { StartFlow.visibleTexts(counts[0]).size == 2 && StartFlow.overlaps(*counts.toTypedArray()).isEmpty() }
        assertEquals(emptyList<String>(), StartFlow.overlaps(*counts.toTypedArray()))
        // A new user has zero followers and zero following.
        assertEquals(listOf("0", main.getString(ResR.string.followers)), StartFlow.visibleTexts(counts[0]))
        assertEquals(listOf("0", main.getString(ResR.string.following_status)), StartFlow.visibleTexts(counts[1]))

        // a finger on the count opens its list
        for ((count, mode) in listOf(HomeR.id.tvFansCount to 0, HomeR.id.tvlFollowCount to 1)) {
            val number = main.findViewById<View>(count)
            // Takes the number's position in the window, so the taps land on its centre.
            val at = IntArray(2).also(number::getLocationInWindow)
            ClickUtils.isFastClick(Int.MAX_VALUE)
            // Down and up share one timestamp. They are dispatched to the decor view, so
            // hit-testing decides which view under the point gets them.
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + number.width / 2f, at[1] + number.height / 2f, 0))
            }
            // Mode 0 must open the fans list and mode 1 the following list. The default of -1
            // makes a missing extra fail.
            val list = StartFlow.nextStarted()
            assertEquals(FansFollowListActivity::class.java.name, list?.component?.className)
            assertEquals(mode, list!!.getIntExtra("mode", -1))
        }
        SignedIn.signOut()
    }

    @Test
    fun myWorksLoadTheirSecondPage() {
        // me.uid is the author of the works published below.
        val me = SignedIn.user(server, "13800000024", 0)
        // 25 works: a first page of 20, five more on the second
        for (i in 1..25) server.server().works().publish(me.uid, "201", "Work $i", "A fox $i", Works.IMAGE)
        val main = runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))
        // Fragments can nest, so this walks each child manager recursively to collect every
        // fragment.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Returns the first RecyclerView of a ProfilePublishListFragment holding at least 20
        // items, which is a full first page. It is null until then.
        fun grid() = all(main.supportFragmentManager).filterIsInstance<ProfilePublishListFragment>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(HomeR.id.recyclerView) }.firstOrNull { (it.adapter?.itemCount ?: 0) >= 20 }
        assertTrue(StartFlow.await { grid() != null })
        val grid = grid()!!
        // The first page's size is remembered so the next wait can require five more.
        val firstPage = grid.adapter!!.itemCount

        (grid.parent as SmartRefreshLayout).autoLoadMore()

        // There are 25 works in all, so the second page must add at least the remaining five.
        assertTrue(StartFlow.await { grid.adapter!!.itemCount >= firstPage + 5 })
        SignedIn.signOut()
    }

    @Test
    fun memberCardShowsItsPartsApartForAFreeAndABasicMember() {
        // Runs the same start-up as runningMain, but inline, so the controller is kept for the
        // pause and resume below.
        val me = SignedIn.user(server, "13800000023", 0)
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val controller = StartFlow.toMain()
        val main = controller.get()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))
        // Looks views up only inside the main container.
        fun part(id: Int) = main.findViewById<View>(MainR.id.flLayout).findViewById<View>(id)
        // a free user: "not a member", the plan's perks under it, "subscribe now" at the end
        assertTrue(StartFlow.await { (part(HomeR.id.tvGetPro) as? TextView)?.text == main.getString(ResR.string.subscribe_now) })
        val card = part(HomeR.id.viewMember)
        // An empty list from overlaps is the passing result, as it is in every layout check here.
        assertEquals(emptyList<String>(), StartFlow.overlaps(card))
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(HomeR.id.tvNotVip, HomeR.id.tvVipTips, HomeR.id.tvGetPro).map(::part).toTypedArray()))
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(HomeR.id.llVip, HomeR.id.tvVipTips, HomeR.id.tvGetPro).map(::part).toTypedArray()))

        // a basic member, back on the tab: the plan's badge in place of "not a member"
        server.part(MemberPart::class.java).subscribe(me, 1001)
        // The membership changed only on the server. Pausing and resuming the activity lets the
        // tab read it again, and the await then waits for the button text.
        controller.pause().resume()
        assertTrue(StartFlow.await { (part(HomeR.id.tvGetPro) as TextView).text == main.getString(ResR.string.upgrade_immediately) })
        assertEquals(emptyList<String>(), StartFlow.overlaps(card))
        // For a member, the plan icon takes the place of tvNotVip in the overlap check.
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(HomeR.id.ivVipIcon, HomeR.id.tvVipTips, HomeR.id.tvGetPro).map(::part).toTypedArray()))
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(HomeR.id.llVip, HomeR.id.tvVipTips, HomeR.id.tvGetPro).map(::part).toTypedArray()))
        SignedIn.signOut()
    }
}
