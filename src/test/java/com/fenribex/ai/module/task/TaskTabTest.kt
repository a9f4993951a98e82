package com.fenribex.ai.module.task

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.cydalin.drive.CydalinDriveApi
import com.fenribex.ai.module.main.MainActivity
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskDisplayMode
import com.fenribex.ai.module.task.manager.TaskManager
import com.fenribex.ai.module.task.ui.list.TaskListFragment
import com.fenribex.ai.module.task.ui.result.AudioTaskResultActivity
import com.fenribex.ai.module.task.ui.result.PhotoTaskResultActivity
import com.fenribex.ai.module.task.ui.result.VideoTaskResultActivity
import com.fenribex.ai.module.photo.ui.RmCreatePhotoActivity
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.audio.ui.CreateAudioActivity
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import localserver.parts.MediaPart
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.fenribex.ai.module.main.R as MainR
import com.fenribex.ai.module.res.R as ResR

/** The Tasks tab of MainActivity: a signed-in user's tasks, as the server lists them, on a phone's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TaskTabTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun uninstall() {
        SignedIn.signOut()
        // the grid/list choice is held by TaskManager, which outlives a test in this JVM
        runBlocking { TaskManager.setTaskDisplayMode(TaskDisplayMode.DEFAULT) }
    }

    @Test
    fun tasksTabListsTheUsersTasks() {
        val accounts = server.accounts()
        val user = accounts.createWithMobile("13800000031").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        val tasks = server.part(TaskPart::class.java)
        val fox = tasks.add(user, 1, "text_to_image", "A red fox in snow", "{}", 4, 0).apply { results += MediaPart.imageUrl(id + "_0", 512, 512) }
        tasks.add(user, 1, "text_to_image", "A blue whale at dusk", "{}", 4, 0)
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main: MainActivity = StartFlow.toMain().get()

        StartFlow.touch(main.findViewById(MainR.id.llTabTask))

        assertTrue(StartFlow.await {
            main.supportFragmentManager.findFragmentById(MainR.id.flLayout)?.javaClass?.simpleName == "MainTaskFragment"
        })
        assertTrue(StartFlow.await {
            StartFlow.visibleTexts(main.window.decorView).containsAll(listOf("A red fox in snow", "A blue whale at dusk"))
        })

        // a finger on the fox's card (on the page on screen) opens its result
        var card: View = StartFlow.waitFor { textView(main.window.decorView, "A red fox in snow") }!!
        while ((card.parent as View).id != R.id.rvTasks) card = card.parent as View
        StartFlow.touch(card)
        val result = StartFlow.nextStarted()
        assertEquals(PhotoTaskResultActivity::class.java.name, result?.component?.className)
        val screen = Robolectric.buildActivity(PhotoTaskResultActivity::class.java, result).setup().get()
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo?.taskInfoId == fox.id + "_0" })
    }

    @Test
    fun tasksCardsShowTheirDateAndPromptAboveTheirContentAndTheirMenuBelow() {
        // a finished task of each kind a user makes, each card on its kind's tab: its date and prompt, its content
        // under them, its menu under that, none over another; its edit button opens the kind's editor
        val main = tasksTabWithOneOfEachKind("13800000033")
        for ((tab, prompt, editor) in listOf(Triple(ResR.string.image, "A red fox in snow", RmCreatePhotoActivity::class.java),
            Triple(ResR.string.videos, "A horse on the beach", CreateVideoActivity::class.java), Triple(ResR.string.audio, "A calm piano tune", CreateAudioActivity::class.java))) {
            StartFlow.touch(StartFlow.waitFor { textView(main.window.decorView, main.getString(tab)) }!!)
            var card: View = StartFlow.waitFor { textView(main.window.decorView, prompt) }!!
            while ((card.parent as View).id != R.id.rvTasks) card = card.parent as View
            val parts = listOf(R.id.tvPrompt, R.id.tvCreateTime, R.id.llContent, R.id.btnEdit, R.id.btnRecreate).map { card.findViewById<View>(it) }
            val at = parts.map { v -> Rect(0, 0, v.width, v.height).also { (card as ViewGroup).offsetDescendantRectToMyCoords(v, it) } }
            // the menu's buttons side by side in a row under the content; the card within the screen's height
            assertTrue(at.toString(), parts.all { it.isShown && it.height > 0 } && at.zipWithNext().all { (a, b) -> a.bottom <= b.top || a.top == b.top && a.right <= b.left })
            assertTrue("${card.height}", card.height < main.window.decorView.height)
            // the list moved up by a finger as far as it goes, so the card's menu is on the screen
            drag(card.parent as View, (card.parent as View).height * 3 / 4f, 0f)
            StartFlow.touch(parts[3])
            assertEquals(editor.name, StartFlow.nextStarted()?.component?.className)
        }
    }

    @Test
    fun gridCellsAreSquarePicturesWithTheirMarksOverThemAndOpenTheirResults() {
        // a finished picture, video and audio; after the switch to the grid each cell fits the screen, its marks lie
        // over its picture, and a finger on it opens its result
        val main = tasksTabWithOneOfEachKind("13800000034")
        StartFlow.touch(StartFlow.waitFor { main.findViewById<View>(R.id.ivSwitch) }!!)
        val cells = StartFlow.waitFor {
            val list = main.window.decorView.findViewById<RecyclerView>(R.id.rvTasks)
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown && list.getChildViewHolder(it).itemViewType in 1..3 }
                .associateBy { list.getChildViewHolder(it).itemViewType }.takeIf { it.keys.containsAll(listOf(1, 2, 3)) }
                ?.takeIf { listOf(1, 2).all { t -> it[t]!!.findViewById<ImageView>(R.id.ivCreation).drawable != null } }
        }!!
        for ((type, result, marks) in listOf(Triple(1, PhotoTaskResultActivity::class.java, listOf()),
            Triple(2, VideoTaskResultActivity::class.java, listOf(R.id.ivPlayVideo, R.id.tv_duration)),
            Triple(3, AudioTaskResultActivity::class.java, listOf(R.id.ivAudioCoverCenter, R.id.ivAudioCoverMiddle, R.id.tv_duration)))) {
            val cell = cells[type] as ViewGroup
            fun at(v: View) = Rect(0, 0, v.width, v.height).also { cell.offsetDescendantRectToMyCoords(v, it) }
            val picture = at(cell.findViewById(R.id.ivCreation) ?: cell.findViewById(R.id.ivAudioCover))
            assertTrue("$type: ${cell.height}", cell.height < main.window.decorView.height)
            assertTrue("$type: $picture", marks.map { cell.findViewById<View>(it) }.all { it.isShown && picture.contains(at(it)) })
            StartFlow.touch(cell)
            assertEquals(result.name, StartFlow.nextStarted()?.component?.className)
        }
    }

    @Test
    fun tasksListSitsInItsRefreshLayoutAndLoadsTheSecondPage() {
        // a user with a cloud drive, as after a sign-in, and 27 tasks: a first page of 20, the oldest seven on the
        // second; the newest two still run, and the app follows them till they end
        val user = SignedIn.user(server, "13800000032", 0)
        val tasks = server.part(TaskPart::class.java)
        for (i in 1..27) tasks.add(user, 1, "text_to_image", "Task prompt $i", "{}", 4, if (i >= 26) i * 500L else 0)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main: MainActivity = StartFlow.toMain().get()
        StartFlow.touch(main.findViewById(MainR.id.llTabTask))

        // the first tab's list (the pager lays out the other tabs' lists beside it, each loading on its own)
        val tab = StartFlow.waitFor {
            main.supportFragmentManager.findFragmentById(MainR.id.flLayout)?.childFragmentManager?.fragments
                ?.filterIsInstance<TaskListFragment>()?.firstOrNull()?.takeIf { it.view != null }
        }!!
        val list: RecyclerView = tab.requireView().findViewById(R.id.rvTasks)
        assertTrue(StartFlow.await { StartFlow.visibleTexts(list).contains("Task prompt 27") })
        val refresh = list.parent as SmartRefreshLayout
        assertFalse(StartFlow.visibleTexts(main.window.decorView).any { "SmartRefreshLayout" in it })

        // the running tasks' ends show in the list
        val running = tasks.tasks(user).takeLast(2).map { it.id }
        val shown = { (list.adapter as ListAdapter<*, *>).currentList.mapNotNull { it as? TaskEntity } }
        assertTrue(StartFlow.await { StartFlow.idleFor(50); shown().count { it.taskId in running && it.taskStatus == 3 } == 2 })
        assertTrue(StartFlow.await { StartFlow.idleFor(50); refresh.state == RefreshState.None })
        // the drive's space comes again while an answer of page 1 waits for the main thread: page 1 is asked once more,
        // and both answers of it arrive
        val space = CydalinDriveApi.currentSpaceId
        space.postValue(space.value)
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + StartFlow.PATIENCE
        while (!answerWaits(tab.viewModel.taskListLiveData) && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        assertTrue(answerWaits(tab.viewModel.taskListLiveData))
        space.value = space.value
        assertTrue(StartFlow.await { StartFlow.idleFor(50); refresh.state == RefreshState.None && !answerWaits(tab.viewModel.taskListLiveData) })
        // then the user pulls the list up with a finger, again at its end
        val prompts = { shown().map { it.prompt } }
        for (i in 1..10) if (!prompts().contains("Task prompt 1")) drag(refresh, refresh.height * 3 / 4f, refresh.height / 8f)
        assertTrue(StartFlow.await { StartFlow.idleFor(50); prompts().containsAll((1..7).map { "Task prompt $it" }) })
        assertEquals(27, prompts().distinct().size)
    }

    @Test
    fun effectVideoCardWithAnEmptyImageListShowsInTheList() {
        // an effect video of the multi-image template whose image list was left empty: its card shows, without its
        // reference images, and the list goes on
        val user = SignedIn.user(server, "13800000037", 0)
        val config = """[{"point_code":"tm_mutil_tail_video","params":[{"alg_code":"effect_video","paraslist":[{"params_limit_type":"imagearr"}]}]}]"""
        val params = com.google.gson.JsonObject().apply {
            addProperty("ai_config", config)
            addProperty("user_data", """{"title":"Dancing cat"}""")
        }.toString()
        server.part(TaskPart::class.java).add(user, 2, "effect_video", "A dancing cat", params, 4, 0)
            .apply { results += MediaPart.videoUrl(id + "_0", 1280, 720, 5) }
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main: MainActivity = StartFlow.toMain().get()
        StartFlow.touch(main.findViewById(MainR.id.llTabTask))
        assertTrue(StartFlow.await { StartFlow.visibleTexts(main.window.decorView).contains("Dancing cat") })
    }

    /** Signs in [phone] with a finished picture, video and audio task, and opens the Tasks tab by touch. */
    private fun tasksTabWithOneOfEachKind(phone: String): MainActivity {
        val user = SignedIn.user(server, phone, 0)
        val tasks = server.part(TaskPart::class.java)
        tasks.add(user, 1, "text_to_image", "A red fox in snow", "{}", 4, 0).apply { results += MediaPart.imageUrl(id + "_0", 512, 512) }
        tasks.add(user, 2, "text_to_video", "A horse on the beach", "{}", 4, 0).apply { results += MediaPart.videoUrl(id + "_0", 1280, 720, 5) }
        tasks.add(user, 3, "text_to_music", "A calm piano tune", "{}", 4, 0).apply { results += MediaPart.audioUrl(id + "-0", 30) }
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main: MainActivity = StartFlow.toMain().get()
        StartFlow.touch(main.findViewById(MainR.id.llTabTask))
        return main
    }

    private fun textView(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text && root.getGlobalVisibleRect(android.graphics.Rect())) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Whether a value posted to data waits for the main thread. */
    private fun answerWaits(data: LiveData<*>): Boolean {
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        return LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.get(data) !== notSet
    }

    /** A finger's drag on the view from fromY to toY (in the view), in steps, handed to the window as the screen hands it. */
    private fun drag(view: View, fromY: Float, toY: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, time: Long) =
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + time, action, x, at[1] + y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, fromY, 0)
        for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 10, i * 16L)
        touch(android.view.MotionEvent.ACTION_UP, toY, 176)
        StartFlow.idle()
    }
}
