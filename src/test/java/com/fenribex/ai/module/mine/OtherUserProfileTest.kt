package com.fenribex.ai.module.mine

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.mine.ui.OtherUserInfoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import localserver.LocalServerRule
import localserver.Works
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.fenribex.ai.module.home.R as HomeR

/** Another creator's profile: its grid binds the creator's works, and load-more brings the second page. */
@RunWith(RobolectricTestRunner::class)
class OtherUserProfileTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    fun profileGridShowsTheWorksAndLoadsTheSecondPage() {
        val author = server.accounts().createWithMobile("13800000041")
        // 25 works: a first page of 20, five more on the second.
        for (i in 1..25) server.server().works().publish(author.uid, "201", "Work $i", "A fox $i", Works.IMAGE)
        val intent = Intent(StartFlow.app, OtherUserInfoActivity::class.java).putExtra("wsid", author.uid)
        val profile = Robolectric.buildActivity(OtherUserInfoActivity::class.java, intent).setup().get()

        var grid: RecyclerView? = null
        // Each laid-out cell has been bound (the bind sets the review label's margins).
        assertTrue(StartFlow.await {
            grid = profile.findViewById(HomeR.id.recyclerView)
            (grid?.adapter?.itemCount ?: 0) >= 20 && grid!!.childCount > 0
        })
        val firstPage = grid!!.adapter!!.itemCount
        // published works are public: no review label
        assertFalse(profile.getString(com.fenribex.ai.module.res.R.string.under_review) in StartFlow.visibleTexts(profile.window.decorView))
        val refresh = grid!!.parent as SmartRefreshLayout
        assertFalse(StartFlow.visibleTexts(profile.window.decorView).any { "SmartRefreshLayout" in it })

        refresh.autoLoadMore()

        assertTrue(StartFlow.await { grid!!.adapter!!.itemCount >= firstPage + 5 })
        grid!!.scrollToPosition(grid!!.adapter!!.itemCount - 1)
        StartFlow.idle()
    }
}
