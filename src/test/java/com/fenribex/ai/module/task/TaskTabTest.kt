package com.fenribex.ai.module.task

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.main.MainActivity
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.ui.list.TaskListFragment
import com.cydalin.drive.CydalinDriveApi
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.fenribex.ai.module.main.R as MainR

/** The Tasks tab of MainActivity: a signed-in user's tasks, as the server lists them. */
@RunWith(RobolectricTestRunner::class)
class TaskTabTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun uninstall() = MMKVManager.commonmmkv.clearAll()

    @Test
    fun tasksTabListsTheUsersTasks() {
        val accounts = server.accounts()
        val user = accounts.createWithMobile("13800000031").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        val tasks = server.part(TaskPart::class.java)
        tasks.add(user, 1, "text_to_image", "A red fox in snow", "{}", 4, 0)
        tasks.add(user, 1, "text_to_image", "A blue whale at dusk", "{}", 4, 0)
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main: MainActivity = StartFlow.toMain().get()

        main.findViewById<View>(MainR.id.llTabTask).performClick()

        assertTrue(StartFlow.await {
            main.supportFragmentManager.findFragmentById(MainR.id.flLayout)?.javaClass?.simpleName == "MainTaskFragment"
        })
        assertTrue(StartFlow.await {
            StartFlow.visibleTexts(main.window.decorView).containsAll(listOf("A red fox in snow", "A blue whale at dusk"))
        })
    }

    @Test
    fun tasksListSitsInItsRefreshLayoutAndLoadsTheSecondPage() {
        val accounts = server.accounts()
        val user = accounts.createWithMobile("13800000032").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
        MMKVManager.setLogin(true)
        // 27 tasks: a first page of 20, the oldest seven on the second.
        val tasks = server.part(TaskPart::class.java)
        for (i in 1..27) tasks.add(user, 1, "text_to_image", "Task prompt $i", "{}", 4, 0)
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main: MainActivity = StartFlow.toMain().get()
        main.findViewById<View>(MainR.id.llTabTask).performClick()

        // the first tab's list (the pager lays out the other tabs' lists beside it, each loading on its own)
        val tab = StartFlow.waitFor {
            main.supportFragmentManager.findFragmentById(MainR.id.flLayout)?.childFragmentManager?.fragments
                ?.filterIsInstance<TaskListFragment>()?.firstOrNull()?.takeIf { it.view != null }
        }!!
        val list: RecyclerView = tab.requireView().findViewById(R.id.rvTasks)
        assertTrue(StartFlow.await { StartFlow.visibleTexts(list).contains("Task prompt 27") })
        val refresh = list.parent as SmartRefreshLayout
        assertFalse(StartFlow.visibleTexts(main.window.decorView).any { "SmartRefreshLayout" in it })
        // the cloud drive announces the user's space after the first page (as after a sign-in): the list loads its first page
        // again. Answers count from that request on (a load still open when it starts is cancelled, and answers no more).
        val firstLoad = tab.viewModel.job
        var answers = 0
        tab.viewModel.taskListLiveData.observeForever { if (tab.viewModel.job !== firstLoad) answers++ }
        CydalinDriveApi.currentSpaceId.postValue(1001L)
        assertTrue(StartFlow.await(60_000) { StartFlow.idleFor(50); answers > 0 })

        // the layout's animations run on the clock: the first page's refresh settles, then the pull up loads the next
        assertTrue(StartFlow.await { StartFlow.idleFor(50); refresh.state == RefreshState.None })
        assertTrue(refresh.autoLoadMore())

        val prompts = { (list.adapter as ListAdapter<*, *>).currentList.mapNotNull { (it as? TaskEntity)?.prompt } }
        assertTrue(StartFlow.await { StartFlow.idleFor(50); prompts().containsAll((1..7).map { "Task prompt $it" }) })
        assertEquals(27, prompts().distinct().size)
    }
}
