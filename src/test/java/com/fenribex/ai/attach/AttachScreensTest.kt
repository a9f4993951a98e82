package com.fenribex.ai.attach

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.module.attach.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Each attach screen opens and shows its scenario's state: its own title and metrics drawn for it. */
@RunWith(RobolectricTestRunner::class)
class AttachScreensTest {

    @Test
    fun everyScenarioScreenShowsItsState() {
        for (scenario in RedundantScenarioType.entries) {
            val name = scenario.name.lowercase().split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName("com.fenribex.ai.attach.activities.${name}Activity") as Class<out Activity>
            val controller = Robolectric.buildActivity(type).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val activity = controller.get()
            val title = activity.findViewById<TextView>(R.id.redundantTitle).text.toString()
            assertEquals(name, activity.getString(scenario.displayNameRes()), title)
            assertTrue(name, activity.findViewById<TextView>(R.id.redundantSummary).text.isNotEmpty())
            controller.pause().stop().destroy()
        }
    }

    private fun RedundantScenarioType.displayNameRes() =
        R.string::class.java.getField("redundant_scenario_${name.lowercase()}_display").getInt(null)
}
