/*
 * Signs in a user on the local server, seeds more records than one page holds and opens a screen
 * with a list. loadsSecondPage waits for the first page, checks that it holds exactly the expected
 * count and that the list is the content of its refresh layout. It then starts load-more on that
 * layout and waits for more items. One test makes the next page fail and checks that the first
 * page stays. After each test, the common store is cleared so login state does not carry over.
 */
package com.fenribex.ai.app

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.UploadAssetInfo
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.creative.guide.CreativeGuideActivity
import com.fenribex.ai.module.inspiration.ui.FansFollowListActivity
import com.fenribex.ai.module.inspiration.ui.FansListFragment
import com.fenribex.ai.module.member.PointsActivity
import com.fenribex.ai.module.member.PointsDetailsActivity
import com.luck.picture.lib.service.pictureSelectService
import com.luck.pictureselector.ui.assets.PictureCollectFragment
import com.luck.pictureselector.ui.assets.PictureHistoryUploadFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import localserver.Accounts
import localserver.Call
import localserver.LocalServer
import localserver.LocalServerRule
import localserver.parts.CreativeGuidePart
import localserver.parts.MediaPart
import localserver.parts.ProfilePart
import localserver.parts.TaskPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import java.nio.file.Files
import com.fenribex.ai.module.creative.guide.R as GuideR
import com.fenribex.ai.module.home.R as HomeR
import com.fenribex.ai.module.member.R as MemberR
import com.luck.pictureselector.R as PickerR

/**
 * Lists in a SmartRefreshLayout: each sits inside its refresh layout (no "content view is empty" text) and its
 * load-more (the creative guide: pull for older history) brings the server's second page.
 */
@RunWith(RobolectricTestRunner::class)
class ListSecondPageTest {

    /**
     * The rule runs the local server that answers the app's HTTP calls during each test.
     */
    @get:Rule
    val server = LocalServerRule()

    @After
    fun loggedOut() = MMKVManager.commonmmkv.clearAll()

    /**
     * Each test passes its own mobile number, so the accounts it creates do not clash.
     */
    private fun signedIn(mobile: String): Accounts.User {
        val accounts = server.accounts()
        val user = accounts.createWithMobile(mobile).also { accounts.issueTokens(it) }
        // The app reads these stored tokens to act as the new user.
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        return user
    }

    /** The screen the route leads to. */
    private fun <T : android.app.Activity> opened(type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(StartFlow.app).nextStartedActivity).setup().get()

    /** The list, once its first page is in, is the content of its refresh layout; more() brings the second page. */
    private fun loadsSecondPage(list: () -> RecyclerView?, firstPage: Int, more: (SmartRefreshLayout) -> Unit = { it.autoLoadMore() }) {
        // Waiting for at least firstPage items, and then asserting exactly firstPage, checks that
        // the first request brought one full page and no more.
        assertTrue(StartFlow.await { (list()?.adapter?.itemCount ?: 0) >= firstPage })
        val rv = list()!!
        assertEquals(firstPage, rv.adapter!!.itemCount)
        assertFalse(StartFlow.visibleTexts(rv.rootView).any { "SmartRefreshLayout" in it })

        // The cast requires the RecyclerView to be the refresh layout's direct child.
        more(rv.parent as SmartRefreshLayout)

        assertTrue(StartFlow.await { rv.adapter!!.itemCount > firstPage })
    }

    @Test
    fun creativeGuidePullsOlderSessions() {
        val me = signedIn("13800000061")
        // six past sessions: the newest five, then the oldest with the guide's intro
        for (i in 1..6) server.part(CreativeGuidePart::class.java).add(me, "image_to_video", "fox $i")
        ARouter.getInstance().build("/module_creative_guide/creative_guide_activity").navigation()
        val guide = opened(CreativeGuideActivity::class.java)

        // Here the older sessions come from pulling down, so autoRefresh is passed as the
        // load-more action.
        loadsSecondPage({ guide.findViewById(GuideR.id.rv) }, 10) { it.autoRefresh() }
    }

    @Test
    fun pickerCollectionsAndUploadHistoryLoadMore() {
        val me = signedIn("13800000062")
        // 21 starred results: a page of 20, then one
        val tasks = server.part(TaskPart::class.java)
        for (i in 1..21) tasks.add(me, 1, "text_to_image", "fox $i", "{}", 4, 0).apply {
            results += MediaPart.imageUrl("${id}_0", 512, 512)
            // This adds index 0 to starred, the index of the one result just added, so the task
            // counts as starred.
            starred += 0
        }
        // 51 uploaded pictures: a page of 50, then the rest
        CydalinDriveApi.init(1, "app", "1.0.0", "sn")
        CydalinDriveApi.login("token")
        CydalinDriveApi.currentSpaceId.value = CydalinDriveApi.getSpaceList().data!!.first().space_id
        val root = CydalinDriveApi.getProductRootFileId(CydalinDriveApi.currentSpaceId.value!!).data!!.file_id
        val work = Files.createTempDirectory("history").toFile()
        for (i in 1..51) {
            val file = File(work, "pic$i.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            // Uploads finish in the background, so the list is polled until more than 50 assets
            // show.
            CydalinDriveApi.uploadAsset(UploadAssetInfo("up$i", root, file.name, isFile = true, path = file.absolutePath))
        }
        // A page size of 60 lets all 51 assets fit in one listing.
        assertTrue(StartFlow.await { (CydalinDriveApi.getAssetList(page = 1, pageSize = 60).data?.list?.size ?: 0) > 50 })

        // The picker's assets tab, as getAssetFragment hands it to the picker, on its collections page.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val assets = pictureSelectService()!!.getAssetFragment(0, 1)
        // commitNow builds the fragment and its child pages right away, so page() can find their
        // views.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, assets).commitNow()
        fun <F : Fragment> page(type: Class<F>) =
            assets.childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.findViewById<RecyclerView>(PickerR.id.rv)

        loadsSecondPage({ page(PictureCollectFragment::class.java) }, 20)
        loadsSecondPage({ page(PictureHistoryUploadFragment::class.java) }, 50)
        // the drive's store outlives the test: take the pictures out again
        val mine = CydalinDriveApi.getAssetList().data!!.list!!.filter { it.name!!.startsWith("pic") }
        CydalinDriveApi.deleteAsset(mine.map { it.asset_id!! }.toLongArray())
        work.deleteRecursively()
    }

    @Test
    fun fansListLoadsMore() {
        val me = signedIn("13800000063")
        // 31 fans: a page of 30, then one
        val accounts = server.accounts()
        // The fans get the mobiles 13900000001 to 13900000031, since %04d pads i to four digits.
        for (i in 1..31) server.part(ProfilePart::class.java).follow(accounts.createWithMobile("1390000%04d".format(i)), me, true)
        // as the Mine tab's fans counter opens it
        ARouter.getInstance().build("/module_inspiration/inspiration_userlist_activity").withInt("mode", 0).navigation()
        val lists = opened(FansFollowListActivity::class.java)

        loadsSecondPage({
            // Mode 0 opens the fans list, and the fragment with type 0 holds it.
            lists.supportFragmentManager.fragments.filterIsInstance<FansListFragment>().firstOrNull { it.type == 0 }
                ?.view?.findViewById(HomeR.id.rvUserlist)
        }, 30)
    }

    @Test
    fun fansListKeepsItsFirstPageWhenTheNextFails() {
        val me = signedIn("13800000065")
        val accounts = server.accounts()
        // Different numbers from the previous test (13910000001 onward) keep these accounts
        // separate.
        for (i in 1..31) server.part(ProfilePart::class.java).follow(accounts.createWithMobile("1391000%04d".format(i)), me, true)
        ARouter.getInstance().build("/module_inspiration/inspiration_userlist_activity").withInt("mode", 0).navigation()
        val lists = opened(FansFollowListActivity::class.java)
        val list = { lists.supportFragmentManager.fragments.filterIsInstance<FansListFragment>().firstOrNull { it.type == 0 }
            ?.view?.findViewById<RecyclerView>(HomeR.id.rvUserlist) }
        assertTrue(StartFlow.await { (list()?.adapter?.itemCount ?: 0) >= 30 })
        // the server fails the next page
        val asked = AtomicInteger()
        // Routes added after the first page has loaded only affect later requests, so the first 30
        // fans already came from the normal handler.
        server.server().route("POST", "https://api.videoapp.example/v1/videoapp/crc/user/fans",
            LocalServer.Handler { asked.incrementAndGet(); throw Call.Reply(500, 500, "down") })

        (list()!!.parent as SmartRefreshLayout).autoLoadMore()

        // Waiting until the server was asked and no OkHttp call is still running ensures the
        // failure has come back before the checks.
        assertTrue(StartFlow.await { asked.get() > 0 && RetrofitClient.client.dispatcher.runningCallsCount() == 0 })
        // This runs the main-thread work the failed response posted before the list is checked.
        StartFlow.idle()
        assertEquals(30, list()!!.adapter!!.itemCount)
        // The list must still be shown, not replaced by an empty or error view.
        assertTrue(list()!!.isShown)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun pointsDetailsLoadMore() {
        val me = signedIn("13800000064")
        // 25 records: a page of 20, then five
        for (i in 1..25) me.earn(1, "gift $i")
        val points = Robolectric.buildActivity(PointsActivity::class.java).setup().get()
        // Tapping the details entry starts PointsDetailsActivity, which opened() then builds from
        // the started intent.
        StartFlow.touch(points.findViewById(MemberR.id.tvPointsDetails))
        val details = opened(PointsDetailsActivity::class.java)

        loadsSecondPage({ details.findViewById(MemberR.id.rvPointsList) }, 20)
    }
}
