/*
 * Signs users in through MMKV and the local server, then opens My assets and a video's details
 * under Robolectric. One test reads the three tab titles from the MagicIndicator's
 * CommonNavigator, checks the empty creations text, turns the pager by touching a tab, and closes
 * the screen. Another adds two image tasks with results and waits for the grouped list to hold
 * exactly their ids. The last opens an uploaded video's details, checks that its parts lie apart,
 * and checks that its actions start the right screens. MMKV's common store is cleared after each
 * test.
 */
package com.fenribex.ai.module.task

import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.ui.assets.HistoryVideoDetailsActivity
import com.fenribex.ai.module.task.ui.assets.MyAssetsMainActivity
import com.cydalin.drive.bean.AssetInfo
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.task.ui.assets.adapter.MediaGroupedAdapter
import localserver.LocalServerRule
import localserver.parts.MediaPart
import localserver.parts.TaskPart
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My assets: its MagicIndicator tabs name the pages and a tap on a tab turns the pager to it. */
@RunWith(RobolectricTestRunner::class)
class MyAssetsTabsTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun uninstall() = MMKVManager.commonmmkv.clearAll()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun tabsNameThePagesAndSwitchThem() {
        val accounts = server.accounts()
        val user = accounts.createWithMobile("13800000032").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        // Idling after setup lets the pages load before any view is read.
        val activity = Robolectric.buildActivity(MyAssetsMainActivity::class.java).setup().get()
        StartFlow.idle()

        // titleContainer holds one TextView per page, in pager order.
        val titles = (activity.binding.magicIndicator.navigator as CommonNavigator).titleContainer
        val app = StartFlow.app
        // the top bar names the screen; the loaded pages show no error view
        assertTrue("My assets" in StartFlow.visibleTexts(activity.window.decorView) &&
            activity.findViewById<android.view.View>(com.fenribex.ai.module.task.R.id.errorLayout)?.isShown != true)
        // The titles are compared with the app's own string resources, not with literal text.
        assertEquals(
            listOf(app.getString(R.string.creations), app.getString(R.string.upload_history), app.getString(R.string.prompts)),
            (0 until titles.childCount).map { (titles.getChildAt(it) as android.widget.TextView).text.toString() }
        )
        // a user with nothing made yet reads the creations' empty text
        assertTrue(StartFlow.await { "Nothing here yet" in StartFlow.visibleTexts(activity.window.decorView) })
        // Touching the second title must move the pager to page 1.
        StartFlow.touch(titles.getChildAt(1))
        assertEquals(1, activity.binding.viewpagerAsset.currentItem)
        // the top bar's close ends the screen
        StartFlow.touch(activity.findViewById(com.fenribex.ai.module.common.R.id.ivClose))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun creationsListTheUsersFinishedWorks() {
        val accounts = server.accounts()
        val user = accounts.createWithMobile("13800000033").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        val tasks = server.part(TaskPart::class.java)
        // Each task gets one 512 by 512 result image, named from the task's id plus _0, so both
        // count as works in the creations list.
        val made = listOf("A red fox in snow", "A blue whale at dusk").map { prompt ->
            tasks.add(user, 1, "text_to_image", prompt, "{}", 4, 0).also { it.results += MediaPart.imageUrl("${it.id}_0", 512, 512) }
        }
        // The ARouter navigation is caught as the next started intent, and the activity is built
        // from that intent, so the route's own extras are used.
        ARouter.getInstance().build("/module_task/my_assets_main_activity").navigation()
        val activity = Robolectric.buildActivity(MyAssetsMainActivity::class.java, StartFlow.nextStarted()).setup().get()

        // works reads task ids from the adapter's current list, keeping only entries that have
        // taskInfos. It gives null until the list view exists.
        val works = {
            activity.findViewById<RecyclerView>(com.fenribex.ai.module.task.R.id.rvTasks)?.let { list ->
                (list.adapter as MediaGroupedAdapter).currentList.filter { it.taskInfos != null }.map { it.taskId }
            }
        }
        // Both sides are sorted, so the order in which the list shows the works is not checked.
        assertTrue(StartFlow.await { works()?.sorted() == made.map { it.id }.sorted() })
        // each picture item shows no blank duration or number badge, and its parts apart
        val list = activity.findViewById<RecyclerView>(com.fenribex.ai.module.task.R.id.rvTasks)
        StartFlow.idle()
        // Only laid-out children that contain an ivCreation view count as pictures, and both tasks
        // must show up as one.
        val pictures = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<android.view.View>(com.fenribex.ai.module.task.R.id.ivCreation) != null }
        assertEquals(2, pictures.size)
        for (item in pictures) {
            // A picture item must show neither the duration view nor the serial number view.
            assertTrue(listOf(com.fenribex.ai.module.task.R.id.tv_duration, com.fenribex.ai.module.task.R.id.tvSerialNumber).none { item.findViewById<android.view.View>(it).isShown })
            assertEquals(emptyList<String>(), StartFlow.overlaps(item))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anUploadedVideosDetailsTakeTouchesOnTheirBarsAndButtons() {
        val accounts = server.accounts()
        val user = accounts.createWithMobile("13800000034").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        // an item of Upload history, opened as its grid opens it
        val item = AssetInfo(asset_id = 7, fileId = "u1", name = "beach.mp4", business_id = MediaPart.videoUrl("u1", 640, 360, 5), media_type = "video", isStar = 0)
        val intent = android.content.Intent(StartFlow.app, HistoryVideoDetailsActivity::class.java).putExtra("ARG_ENTITY", item)
        val details = Robolectric.buildActivity(HistoryVideoDetailsActivity::class.java, intent).setup().get()
        StartFlow.idle()
        // id looks a view up by its resource name in the app's package, so the names below must
        // match the layout's ids exactly.
        val id = { name: String -> details.findViewById<android.view.View>(details.resources.getIdentifier(name, "id", details.packageName)) }
        // the title bar names the video; its close, collect and more, the player's buttons and the two actions each in their own place
        assertTrue("beach.mp4" in StartFlow.visibleTexts(details.window.decorView))
        val parts = listOf("ivClose", "tvTitle", "ivCollect", "ivMore", "playerView", "ivPlay", "sbPlayAudio", "tvSoundtrack", "tvVideoContinuation").map(id)
        assertEquals(emptyList<String>(), StartFlow.overlaps(*parts.toTypedArray()))
        StartFlow.touch(id("tvSoundtrack"))
        // nextStarted gives the intent the touch started, and only its class's simple name is
        // compared.
        assertEquals("CreateAudioActivity", StartFlow.nextStarted()?.component?.className?.substringAfterLast('.'))
        StartFlow.touch(id("tvVideoContinuation"))
        assertEquals("VideoExtendActivity", StartFlow.nextStarted()?.component?.className?.substringAfterLast('.'))
        StartFlow.touch(id("ivMore"))
        assertTrue(StartFlow.await { shadowOf(StartFlow.app).latestPopupWindow?.isShowing == true })
        // The popup is dismissed before the close button is touched.
        shadowOf(StartFlow.app).latestPopupWindow!!.dismiss()
        StartFlow.touch(id("ivClose"))
        assertTrue(details.isFinishing)
    }
}
