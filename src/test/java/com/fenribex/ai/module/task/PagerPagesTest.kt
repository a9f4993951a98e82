/*
 * Builds one AppCompat activity for each test with a light, no-action-bar theme and destroys it
 * after the test. For each listed layout, a ViewPager2 gets a two-item adapter that inflates that
 * layout and binds nothing. The pager becomes the content view and, after idling, must have laid
 * out at least one page in its inner RecyclerView. The publish screen test only inflates its
 * layout and scrolls its NestedScrollView to the space view.
 */
package com.fenribex.ai.module.task

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.app.StartFlow
import com.ws.libs.utils.scrollToViewTop
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The pages that ViewPager2 adapters inflate (the three task result screens, the share screen's pages, the
 * works viewers, operate info, banners, redraw modes) fill the pager; the publish screen scrolls to its space.
 */
@RunWith(RobolectricTestRunner::class)
class PagerPagesTest {

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        // The theme is set before setup, so the inflated layouts can resolve AppCompat attributes.
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    }.setup()
    private val activity = controller.get()

    /** Its window goes: a late layout of the publish screen (CommonInput's listener) would run in the next test. */
    @After
    fun destroy() {
        controller.destroy()
    }

    /**
     * getIdentifier returns 0 for a name it cannot find, and inflating 0 throws, so a missing
     * layout fails the test.
     */
    private fun layout(name: String) = activity.resources.getIdentifier(name, "layout", activity.packageName)

    @Test
    fun everyPagerPageAttachesUnderAViewPager2() {
        val pages = listOf(
            "item_photo_task_details", "item_video_result", "item_audio_task_details", "item_media",
            "item_linggan_video", "item_audio", "item_picture", "item_home_operate_image",
            "item_redraw_mode_desc", "item_pop_opeact", "item_home_banner_image",
            "item_home_effect_list_operate_image", "item_banner_image",
        )
        for (name in pages) {
            val pager = ViewPager2(activity)
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 2
                // ViewPager2 throws when a page is not match_parent, so inflating with the parent
                // but not attaching keeps each layout's own params under test.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout(name), parent, false)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
            activity.setContentView(pager)
            StartFlow.idle()
            // Child 0 of a ViewPager2 is its inner RecyclerView, and more than zero children there
            // means the page attached.
            assertTrue(name, (pager.getChildAt(0) as RecyclerView).childCount > 0)
        }
    }

    @Test
    fun publishScreenScrollsToItsSpace() {
        val root = LayoutInflater.from(activity).inflate(layout("activity_publish_work"), null)
        activity.setContentView(root)
        val nsv = root.findViewById<NestedScrollView>(com.fenribex.ai.module.task.R.id.nsv)
        // Nothing is asserted here: the test passes as long as scrolling and idling do not throw.
        nsv.scrollToViewTop(root.findViewById<View>(com.fenribex.ai.module.task.R.id.viewSpace))
        StartFlow.idle()
    }
}
