/*
 * Opens the attach module's scenario screens in Robolectric and checks what they draw. The first
 * test maps each RedundantScenarioType entry, by name and through reflection, to an activity class
 * and a display-name string, so every entry needs both. The second test goes from
 * SettingActivity's attach container to AuroraCascadeActivity. On a fixed screen size, it checks
 * the dashboard's top-to-bottom order and how each container lays out its rows.
 */
package com.fenribex.ai.attach

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.attach.activities.AuroraCascadeActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.mine.ui.SettingActivity
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import com.fenribex.ai.module.mine.R as MineR

/** Each attach screen opens and shows its scenario's state: its own title and metrics drawn for it. */
@RunWith(RobolectricTestRunner::class)
class AttachScreensTest {

    /**
     * The local server backs the signed-in user that the settings test needs.
     */
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun everyScenarioScreenShowsItsState() {
        for (scenario in RedundantScenarioType.entries) {
            // Turns SNAKE_CASE into PascalCase: an entry named AURORA_CASCADE becomes
            // AuroraCascade, so the class looked up is AuroraCascadeActivity.
            val name = scenario.name.lowercase().split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName("com.fenribex.ai.attach.activities.${name}Activity") as Class<out Activity>
            val controller = Robolectric.buildActivity(type).setup()
            // Two seconds of main-looper time let posted work fill in the title and summary.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val activity = controller.get()
            val title = activity.findViewById<TextView>(R.id.redundantTitle).text.toString()
            // The scenario name is the assertion message, so a failure names its screen.
            assertEquals(name, activity.getString(scenario.displayNameRes()), title)
            assertTrue(name, activity.findViewById<TextView>(R.id.redundantSummary).text.isNotEmpty())
            // Each screen is torn down before the next one opens.
            controller.pause().stop().destroy()
        }
    }

    /** Settings' attach card opens the dashboard: its title on top, then its parts in the order they are drawn, each
     * container's rows one under another (the tags side by side). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAttachCardOpensADashboardWithItsTitleOnTopAndItsRowsOneUnderAnother() {
        // signOut in the finally block keeps this login out of later tests even when an assertion
        // fails.
        SignedIn.user(server, "13800000057", 0)
        try {
            val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            StartFlow.touch(setting.findViewById(MineR.id.attachContainer))
            val opened = StartFlow.nextStarted()
            assertEquals(AuroraCascadeActivity::class.java.name, opened?.component?.className)
            // The intent Settings started is passed to the activity, so it opens as Settings
            // asked.
            val board = Robolectric.buildActivity(AuroraCascadeActivity::class.java, opened).setup().get()
            StartFlow.idleFor(2000)
            val title = board.findViewById<TextView>(R.id.redundantTitle)
            assertEquals(board.getString(R.string.redundant_scenario_aurora_cascade_display), title.text.toString())
            val drawn = Rect().also { title.getGlobalVisibleRect(it) }
            // The title's top must lie within the top eighth of the window's height.
            assertTrue("$drawn", drawn.top < board.window.decorView.height / 8)

            val parts = listOf(R.id.redundantTitle, R.id.redundantSubtitle, R.id.redundantSummary, R.id.redundantHighlightHeader,
                R.id.redundantHighlightBody, R.id.redundantSignalView, R.id.redundantWaveView, R.id.redundantLogView,
                R.id.redundantColorStrip, R.id.redundantMetricsContainer, R.id.redundantTimelineContainer,
                R.id.redundantInsightContainer, R.id.redundantToggleContainer, R.id.redundantTagContainer,
                R.id.redundantMatrixContainer, R.id.redundantChartContainer).map { board.findViewById<View>(it) }
            // Each part must have a height and start no higher than the previous part's bottom, so
            // the list order is the drawn order from top to bottom.
            parts.zipWithNext().forEach { (a, b) -> assertTrue("${name(b)} under ${name(a)}", a.height > 0 && b.top >= a.bottom) }
            for (id in listOf(R.id.redundantMetricsContainer, R.id.redundantTimelineContainer, R.id.redundantInsightContainer,
                    R.id.redundantToggleContainer, R.id.redundantMatrixContainer, R.id.redundantChartContainer)) {
                // A container's rows are its direct children, in child order.
                val rows = board.findViewById<ViewGroup>(id).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
                // Each container needs more than one row, stacked without overlap, and no row
                // taller than half the window.
                assertTrue(name(board.findViewById(id)), rows.size > 1 && rows.zipWithNext().all { (a, b) -> b.top >= a.bottom } &&
                    rows.all { it.height < board.window.decorView.height / 2 })
            }
            val tags = board.findViewById<ViewGroup>(R.id.redundantTagContainer).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            // Tags sit on one line: each starts at or right of the previous tag's right edge and
            // has the same top.
            assertTrue(tags.size > 1 && tags.zipWithNext().all { (a, b) -> b.left >= a.right && b.top == a.top })
        } finally {
            SignedIn.signOut()
        }
    }

    /**
     * The id's resource entry name, used for readable failure messages; Resources throws when the
     * id is not a resource.
     */
    private fun name(view: View) = view.resources.getResourceEntryName(view.id)

    /**
     * Reads the generated R.string field by name through reflection, and getInt(null) gives the
     * static id. A missing string throws NoSuchFieldException.
     */
    private fun RedundantScenarioType.displayNameRes() =
        R.string::class.java.getField("redundant_scenario_${name.lowercase()}_display").getInt(null)
}
