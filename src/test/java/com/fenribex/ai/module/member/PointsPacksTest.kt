/*
 * Opens PointsActivity against the local server rule and waits for the sku list's adapter to fill.
 * It then lays the list out at a fixed size so that rows get view holders. Finally it reads each
 * row's name and price and the second row's description and compares them with the expected pack
 * texts.
 */
package com.fenribex.ai.module.member

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.StartFlow
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The points screen lists the credit packs of the sku config with the credits and prices the server gives them. */
@RunWith(RobolectricTestRunner::class)
class PointsPacksTest {

    /**
     * The rule serves the app's requests during the test, and the credits and prices asserted
     * below must match what it returns.
     */
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun pointsScreenListsThePacksWithTheirPrices() {
        // Runs any tasks already queued on the main looper before the activity is built.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(PointsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvPointsSku)
        // The packs arrive asynchronously, and until the adapter reports at least one item there
        // are no rows to read.
        StartFlow.await { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out the list at 1080 by 1920 pixels makes it bind holders for the
        // visible positions. A position without a holder would make the !! below throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Each row becomes its name text, a space and its price text, such as "100 ¥10". The list
        // must hold exactly two rows, in this order.
        val packs = (0 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.tvSkuName).text.toString() + " " + row.findViewById<TextView>(R.id.tvSkuPrice).text
        }
        assertEquals(listOf("100 ¥10", "550 ¥50"), packs)
        // Position 1 is the second pack: its 550 credits appear in the description as 500 plus 50
        // bonus.
        assertEquals("500 + 50 extra bonus", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvSkuDesc).text.toString())
    }
}
