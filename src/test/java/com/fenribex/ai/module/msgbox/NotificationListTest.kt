/*
 * Robolectric tests drive the message box against the rule's local server. Each test seeds
 * accounts and messages through server parts and either starts the app to its main screen or opens
 * a list from a bare host activity. When the app asks to open a screen, the test takes the intent
 * and builds that activity from it. Waits go through seen or waitFor, which retry while the main
 * looper's clock runs, so replies and delayed posts arrive before a check. Read flags and follow
 * status are checked on the server's objects, so a pass shows the app changed server state and not
 * just the screen.
 */
package com.fenribex.ai.module.msgbox

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.app.StartFlow.waitFor
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.utils.ArouterHelper
import localserver.LocalServerRule
import localserver.parts.MsgboxPart
import localserver.parts.ProfilePart
import com.ws.libs.utils.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.fenribex.ai.module.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The message box from Home, Mine and its link: the unread dot, the system page with its entries and notices, the
 * activities page; and the new-follower link's follow messages, newest first, marked read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationListTest {

    /**
     * Parts taken from this rule seed accounts, messages and follows. They are read back
     * afterwards to see what the app changed on the server.
     */
    @get:Rule
    val server = LocalServerRule()

    /**
     * Used to pop the app's started-activity intents and to resolve string resources for expected
     * texts.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun started() {
        // Runs whatever the main looper already has queued, so a test starts without work left
        // over from setup.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The login is kept in the sandbox's store, and the next test's app starts from it. */
    @After
    fun loggedOut() = SignedIn.signOut()

    /** Waits with the main looper's clock going on (pages, delayed posts) until find gives a value. */
    private fun <T> seen(find: () -> T?): T? {
        // await only reports whether its predicate held, so the matching value is captured here.
        // If it never matches, found stays null and the caller's !! fails at that point.
        var found: T? = null
        SignedIn.await { find()?.also { found = it } != null }
        return found
    }

    /** The next activity of that class the app starts, as the system starts it. */
    private fun <T : Activity> opened(cls: Class<T>): T {
        // nextStartedActivity removes each intent it returns, so an intent for another class seen
        // while polling is dropped. Only one naming cls is kept.
        val intent = seen { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name } }
        // setup runs the full create-to-resume sequence with the app's own intent, so the screen
        // reads the same extras it would on a real launch.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun click(view: View) {
        ClickUtils.isFastClick(View.NO_ID)
        view.performClick()
    }

    /**
     * Collects visible text under the whole window, so one check covers tabs, entries and list
     * rows together.
     */
    private fun texts(screen: Activity) = StartFlow.visibleTexts(screen.window.decorView)

    /**
     * Returns main's controller so a test can later pause and resume it.
     */
    private fun runningMain(): ActivityController<MainActivity> {
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        return StartFlow.toMain()
    }

    /**
     * The icon's drawable resource id tells the unread tips icon apart from the normal one.
     */
    private fun dot(icon: ImageView) = shadowOf(icon.drawable).createdFromResId

    @Test
    fun homeIconShowsTheDotOpensTheSystemPageAndReadingClearsIt() {
        val me = SignedIn.user(server, "13800000037", 0)
        val msgbox = server.part(MsgboxPart::class.java)
        // notify and system return the server's message objects, whose read flag is polled later
        // in the test.
        val like = msgbox.notify(me, MsgboxPart.LIKES, user("13800000038", "Ann"), "liked your work")
        val notice = msgbox.system(me, "Review notification", "Your work passed review")
        val main = runningMain()
        val icon = main.get().findViewById<ImageView>(com.fenribex.ai.module.home.R.id.ivMessage)
        // With a like and a notice unread, the Home icon must become visible and be drawn from the
        // tips drawable.
        assertNotNull(seen { icon.takeIf { it.isShown && dot(it) == com.fenribex.ai.module.res.R.drawable.rm_ic24_message_tips } })

        click(icon)
        val box = opened(MsgboxActivity::class.java)
        // Opening from the Home icon lands on the first tab, the system page.
        assertEquals(0, box.findViewById<TabLayout>(R.id.tlTypes).selectedTabPosition)
        val shown = seen { texts(box).takeIf { "Your work passed review" in it } }!!
        assertTrue(shown.containsAll(listOf("Likes", "Uses of your works", "New follower", "Review notification")))
        // Only showing the system page is enough for the notice to be marked read; nothing taps
        // it.
        assertEquals(true, seen { notice.read.takeIf { it } })

        click(box.findViewById<View>(R.id.item_like))
        val likes = opened(LabelDetailActivity::class.java)
        assertNotNull(seen { texts(likes).takeIf { "Ann" in it } })
        // Opening the likes label lists Ann and marks that like read on the server.
        assertEquals(true, seen { like.read.takeIf { it } })
        likes.finish()
        box.finish()
        // Pausing and resuming main gives Home its chance to refresh. With both messages read, the
        // test expects the normal drawable back.
        main.pause().resume()
        assertNotNull(seen { icon.takeIf { dot(it) == com.fenribex.ai.module.res.R.drawable.rm_ic24_message_normal } })
    }

    @Test
    fun mineEntryAndLinkOpenTheMessageBoxWithItsActivitiesAndCleanReadsAll() {
        val me = SignedIn.user(server, "13800000039", 0)
        val msgbox = server.part(MsgboxPart::class.java)
        val act = msgbox.activity(me, "Lantern week", "https://app.movieapp.example/activity-detail/lanterns/")
        val follow = msgbox.notify(me, MsgboxPart.FOLLOWS, user("13800000040", "Bob"), "followed you")
        val main = runningMain()
        StartFlow.touch(main.get().findViewById(com.fenribex.ai.module.main.R.id.llTabMine))
        val mineIcon = seen {
            // Mine is found by its fragment's simple class name inside flLayout. Its message icon
            // uses a Mine-specific tips drawable, not Home's.
            main.get().supportFragmentManager.findFragmentById(com.fenribex.ai.module.main.R.id.flLayout)?.takeIf { it.javaClass.simpleName == "MineFragment" }
                ?.view?.findViewById<ImageView>(com.fenribex.ai.module.home.R.id.ivMessage)
                ?.takeIf { it.isShown && dot(it) == com.fenribex.ai.module.home.R.drawable.rm_ic24_mine_message_tips }
        }!!
        click(mineIcon)
        // Only the fact that Mine's icon reaches the box is checked, so that screen is closed at
        // once.
        opened(MsgboxActivity::class.java).finish()

        // The route link opens the box a second time without going through any icon.
        ArouterHelper.toDynamicPage(main.get(), "fenribex://msgbox_system_message")
        val box = opened(MsgboxActivity::class.java)
        val tabs = box.findViewById<TabLayout>(R.id.tlTypes)
        // Tab 1 is the activities page, where the seeded activity's title must appear.
        tabs.getTabAt(1)!!.view.performClick()
        assertNotNull(seen { texts(box).takeIf { "Lantern week" in it } })

        click(box.findViewById(R.id.ivClean))
        // Neither message was opened, so both turning read can only come from the clean action.
        assertEquals(true, seen { (act.read && follow.read).takeIf { it } })
    }

    @Test
    fun eachLabelsListHasItsTitleBesideTheBackArrowAndItsRowsUnderThem() {
        val me = SignedIn.user(server, "13800000041", 0)
        val msgbox = server.part(MsgboxPart::class.java)
        msgbox.notify(me, MsgboxPart.LIKES, user("13800000042", "Ann"), "liked your work")
        msgbox.notify(me, MsgboxPart.USES, user("13800000043", "Bob"), "used your work")
        msgbox.notify(me, MsgboxPart.FOLLOWS, user("13800000044", "Cid"), "followed you")
        val main = runningMain()
        click(seen { main.get().findViewById<ImageView>(com.fenribex.ai.module.home.R.id.ivMessage).takeIf { it.isShown } }!!)
        val box = opened(MsgboxActivity::class.java)
        // Each label is paired with the name seeded under it: likes with Ann, uses with Bob and
        // follows with Cid.
        for ((label, name) in listOf(R.id.item_like to "Ann", R.id.item_use to "Bob", R.id.item_follow to "Cid")) {
            click(box.findViewById(label))
            val list = opened(LabelDetailActivity::class.java)
            val rows = list.findViewById<RecyclerView>(R.id.rvList)
            // Waits until the list's first child holds the expected name, which means the row is
            // bound.
            val row = seen { rows.getChildAt(0)?.takeIf { name in StartFlow.visibleTexts(it) } }!!
            // the title beside the back arrow, the row under both
            assertEquals(emptyList<String>(), StartFlow.overlaps(list.findViewById(R.id.ivBack), list.findViewById(R.id.tvTitle), row))
            // the follow buttons show on the follower's row alone, with their word
            val follow = listOf(R.id.bltvFanActionBack, R.id.bltvFanFollowAll).map { row.findViewById<TextView>(it) }.filter { it.isShown }
            // Of the two follow buttons, the follower's row must show exactly one, reading the
            // following string. The other labels' rows show none.
            assertEquals(if (label == R.id.item_follow) listOf(app.getString(com.fenribex.ai.module.res.R.string.following)) else emptyList<String>(),
                follow.map { it.text.toString() })
            val parts = listOf(R.id.ivCover, R.id.ivFanAvatar, R.id.tvAction, R.id.tvFanName, R.id.tvTime).map { row.findViewById<View>(it) }.filter { it.isShown }
            // overlaps returns whatever overlaps it finds, so an empty list means no visible part
            // of the row covers another.
            assertEquals(emptyList<String>(), StartFlow.overlaps(*(parts + follow).toTypedArray()))
            list.finish()
        }
    }

    /** The new-follower link followed from host: the follow messages' list, laid out once it has rows. */
    private fun openFollowList(host: AppCompatActivity): RecyclerView {
        ArouterHelper.toDynamicPage(host, "fenribex://msgbox_system_follow_message")
        // Takes the next started intent whatever its class, because the route is the only thing
        // started just before.
        val screen = Robolectric.buildActivity(LabelDetailActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvList)
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        // View holders only exist after measure and layout. Without these steps
        // findViewHolderForAdapterPosition gives null for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun user(mobile: String, name: String) = server.accounts().createWithMobile(mobile).apply { nickname = name }

    @Test
    fun followLinkListsTheNewFollowersAndMarksThemRead() {
        // Signs in by writing tokens into MMKV directly instead of going through SignedIn.user.
        val me = user("13800000031", "Me").also { server.accounts().issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        val msgbox = server.part(MsgboxPart::class.java)
        // Ann is seeded before Bob, so newest-first order means Bob's row comes first.
        val follows = listOf(user("13800000032", "Ann"), user("13800000033", "Bob"))
            .map { msgbox.notify(me, MsgboxPart.FOLLOWS, it, "followed you") }
        val like = msgbox.notify(me, MsgboxPart.LIKES, user("13800000034", "Cid"), "liked your work")

        val list = openFollowList(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())

        // A position with no laid-out holder is dropped by mapNotNull. That would shorten the list
        // and fail the equality below.
        val names = (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvFanName)?.text?.toString()
        }
        assertEquals(listOf("Bob", "Ann"), names)
        assertEquals(true, waitFor { follows.all { it.read }.takeIf { it } })
        // The like sits under another label and must stay unread when only the follow list is
        // opened.
        assertTrue(!like.read)
    }

    @Test
    fun followBackStaysMutualOnReopening() {
        val me = user("13800000035", "Me").also { server.accounts().issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        val ann = user("13800000036", "Ann")
        // Seeds one follow between Ann and me, so the follow list has exactly one row.
        server.part(ProfilePart::class.java).follow(ann, me, true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each call builds a fresh list screen from host and returns its first row. The second
        // call therefore shows state reloaded from the server.
        fun open(): View = openFollowList(host).findViewHolderForAdapterPosition(0)!!.itemView
        val followBack = open().findViewById<TextView>(R.id.bltvFanActionBack)
        assertEquals(app.getString(com.fenribex.ai.module.res.R.string.following), followBack.text.toString())
        ClickUtils.isFastClick(Int.MAX_VALUE)
        followBack.performClick()
        // Waits until the server's follow status for Ann reaches the value 3 that this test
        // expects after the tap.
        assertEquals(3, waitFor { server.part(ProfilePart::class.java).followStatus(me, ann.uid).takeIf { it == 3 } })

        // On reopening, the mutual button must be visible with the mutual-follow text.
        val mutual = open().findViewById<TextView>(R.id.bltvFanFollowAll)
        assertEquals(View.VISIBLE, mutual.visibility)
        assertEquals(app.getString(com.fenribex.ai.module.res.R.string.mutual_follow), mutual.text.toString())
    }
}
