/*
 * Tests for the picker's recently used fragment and its list adapter. The first test sets up and
 * signs in the drive client, makes the first listed space current, and uploads two small PNG files
 * as assets. It then hosts the fragment and waits until the fragment's adapter holds both upload
 * ids. The second test calls the adapter directly: a refreshed first page is submitted and a next
 * page is appended before that refresh has finished applying. The final list must keep the
 * appended item and drop the stale one.
 */
package com.luck.pictureselector

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.AssetInfo
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.luck.picture.lib.service.historyAssetsService
import java.io.File
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The picker's recently used row lists the images the user uploaded to the drive as assets. */
@RunWith(RobolectricTestRunner::class)
class RecentlyUsedTabTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    fun recentlyUsedRowShowsUploadedAssets() {
        // The client is set up and signed in before any other drive call, and the first listed
        // space is made current before the uploads.
        CydalinDriveApi.init(1, "app", "1.0.0", "sn")
        CydalinDriveApi.login("token")
        CydalinDriveApi.currentSpaceId.value = CydalinDriveApi.getSpaceList().data!!.first().space_id
        // The map keeps each upload's return value as a file id that the row must later show.
        val fileIds = (1..2).map { i ->
            val image = File(StartFlow.app.cacheDir, "recent$i.png")
            // Writes a blank 64x48 bitmap to the file as a PNG at quality 100.
            image.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Thread.sleep(5) // the drive numbers assets by their upload time
            runBlocking { CloudHelper.upload(image.path, CloudHelper.Type.ASSET, image.name) }
        }

        val fragment = historyAssetsService()!!.getRecentlyUsedFragment(0)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // containsAll is used rather than equality, so other assets in the row do not fail the
        // check.
        assertTrue(StartFlow.await {
            @Suppress("UNCHECKED_CAST")
            (list.adapter as ListAdapter<AssetInfo, *>).currentList.map { it.fileId }.containsAll(fileIds)
        })
    }

    @Test
    fun aPageAppendedWhileTheRefreshedListIsComparedFollowsIt() {
        val fragment = historyAssetsService()!!.getRecentlyUsedFragment(0)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        @Suppress("UNCHECKED_CAST")
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as ListAdapter<AssetInfo, *>
        // Three assets told apart only by their file ids.
        val (a, b, c) = listOf("a", "b", "c").map { AssetInfo(fileId = it) }
        adapter.submitList(listOf(a, b))
        // Idling lets the first diff apply, so the current list is [a, b] before the refresh.
        StartFlow.idle()

        // a refreshed first page of one, then the next page as soon as it comes
        adapter.submitList(listOf(a))
        // The next page is appended at once, while the diff from [a, b] to [a] may still be
        // running.
        adapter.addItems(listOf(c))

        // Waits until b is gone, which shows the refreshed page has been applied.
        assertTrue(StartFlow.await { b !in adapter.currentList })
        StartFlow.idle()
        // c must follow the refreshed page and must not be dropped by it or come after the stale
        // b.
        assertEquals(listOf("a", "c"), adapter.currentList.map { it.fileId })
    }
}
