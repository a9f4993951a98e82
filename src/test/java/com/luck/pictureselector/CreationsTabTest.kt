/*
 * Two tests that seed a local server with a signed-in user's tasks, host one of the picker's asset
 * fragments in a bare AppCompatActivity, and poll that fragment's RecyclerView adapter with
 * StartFlow.await until its current list matches what was seeded. Each test signs in the same way:
 * it creates an account, issues its tokens and stores them with the login flag in MMKVManager
 * before the fragment is built. The first test adds an image task and a video task, then checks
 * the fragment with index 0 for the images and a second fragment with index 1 for the video. The
 * second test stars a work, then clears the star on the server and pulls to refresh.
 */
package com.luck.pictureselector

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.task.ui.assets.adapter.CreationsSubGridAdapter
import com.luck.pictureselector.ui.assets.PictureCollectFragment
import com.luck.pictureselector.ui.assets.PictureCreateWorkFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import localserver.LocalServerRule
import localserver.parts.MediaPart
import localserver.parts.TaskPart
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The picker's creations tab lists the images of the user's finished tasks, and its video grid their videos. */
@RunWith(RobolectricTestRunner::class)
class CreationsTabTest {

    /**
     * The local server that the tests seed; the fragments' lists are expected to show what is
     * added to it.
     */
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun creationsTabListsAFinishedTasksImages() {
        val accounts = server.accounts()
        val user = accounts.createWithMobile("13800000041").also { accounts.issueTokens(it) }
        // The tokens and the login flag are stored before any fragment exists, so its first load
        // already runs as this user.
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        // The task is added with no results; the two images appended below are the entries the
        // creations list must show.
        val task = server.part(TaskPart::class.java).add(user, 1, "text_to_image", "A red fox in snow", "{}", 4, 0)
        // The result ids are the task id plus "_0" and "_1", so the expected list holds two image
        // urls in that order.
        val images = (0..1).map { MediaPart.imageUrl("${task.id}_$it", 512, 512) }
        task.results += images
        // A video task for the same user; it must stay out of the image list and be the only entry
        // in the video grid.
        val video = server.part(TaskPart::class.java).add(user, 2, "text_to_video", "A fox running", "{}", 10, 0)
        video.results += MediaPart.videoUrl("${video.id}_0", 1280, 720, 5)

        val fragment = PictureCreateWorkFragment.newInstance(0)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so requireView below has a view to search.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv)
        // Each row's first task info cover is compared with the urls in order, so each image must
        // come as its own row.
        assertTrue(StartFlow.await {
            (list.adapter as CreationsSubGridAdapter).currentList.map { it.taskInfos?.first()?.assetInfo?.cover } == images
        })
        // A second fragment with index 1 is added into the same container on top of the first one.
        val videos = PictureCreateWorkFragment.newInstance(1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, videos).commitNow()
        val grid = videos.requireView().findViewById<RecyclerView>(R.id.rv)
        // There must be exactly one row with media type "video"; the image task adds none here.
        assertTrue(StartFlow.await { (grid.adapter as CreationsSubGridAdapter).currentList.map { it.taskInfos?.first()?.assetInfo?.mediaType } == listOf("video") })
    }

    @Test
    fun collectionsRefreshDropsAWorkUnstarredElsewhere() {
        val accounts = server.accounts()
        val user = accounts.createWithMobile("13800000042").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        val task = server.part(TaskPart::class.java).add(user, 1, "text_to_image", "A red fox in snow", "{}", 4, 0)
        task.results += MediaPart.imageUrl("${task.id}_0", 512, 512)
        // Starring the result at index 0 is what places the work among the collections.
        task.starred += 0

        val fragment = PictureCollectFragment.newInstance(0)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv)
        assertTrue(StartFlow.await { list.adapter!!.itemCount == 1 })

        // the work is unstarred on another device; the user pulls the collections to refresh
        task.starred.clear()
        (list.parent as SmartRefreshLayout).autoRefresh()

        // After the refresh the count must drop from 1 to 0, so rows from the earlier load must
        // not stay.
        assertTrue(StartFlow.await { list.adapter!!.itemCount == 0 })
    }
}
