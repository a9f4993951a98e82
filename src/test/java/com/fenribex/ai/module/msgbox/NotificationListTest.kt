package com.fenribex.ai.module.msgbox

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.StartFlow.waitFor
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.utils.ArouterHelper
import localserver.LocalServerRule
import localserver.parts.MsgboxPart
import localserver.parts.ProfilePart
import com.ws.libs.utils.ClickUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notifications: the new-follower link opens the user's follow messages from the message box, newest first, and marks them read. */
@RunWith(RobolectricTestRunner::class)
class NotificationListTest {

    @get:Rule
    val server = LocalServerRule()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun started() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The login is kept in the sandbox's store, and the next test's app starts from it. */
    @After
    fun loggedOut() {
        MMKVManager.setLogin(false)
        MMKVManager.setLoginInfo("")
    }

    /** The new-follower link followed from host: the follow messages' list, laid out once it has rows. */
    private fun openFollowList(host: AppCompatActivity): RecyclerView {
        ArouterHelper.toDynamicPage(host, "fenribex://msgbox_system_follow_message")
        val screen = Robolectric.buildActivity(LabelDetailActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvList)
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun user(mobile: String, name: String) = server.accounts().createWithMobile(mobile).apply { nickname = name }

    @Test
    fun followLinkListsTheNewFollowersAndMarksThemRead() {
        val me = user("13800000031", "Me").also { server.accounts().issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        val msgbox = server.part(MsgboxPart::class.java)
        val follows = listOf(user("13800000032", "Ann"), user("13800000033", "Bob"))
            .map { msgbox.notify(me, MsgboxPart.FOLLOWS, it, "followed you") }
        val like = msgbox.notify(me, MsgboxPart.LIKES, user("13800000034", "Cid"), "liked your work")

        val list = openFollowList(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())

        val names = (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvFanName)?.text?.toString()
        }
        assertEquals(listOf("Bob", "Ann"), names)
        assertEquals(true, waitFor { follows.all { it.read }.takeIf { it } })
        assertTrue(!like.read)
    }

    @Test
    fun followBackStaysMutualOnReopening() {
        val me = user("13800000035", "Me").also { server.accounts().issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        val ann = user("13800000036", "Ann")
        server.part(ProfilePart::class.java).follow(ann, me, true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun open(): View = openFollowList(host).findViewHolderForAdapterPosition(0)!!.itemView
        val followBack = open().findViewById<TextView>(R.id.bltvFanActionBack)
        assertEquals(app.getString(com.fenribex.ai.module.res.R.string.following), followBack.text.toString())
        ClickUtils.isFastClick(Int.MAX_VALUE)
        followBack.performClick()
        assertEquals(3, waitFor { server.part(ProfilePart::class.java).followStatus(me, ann.uid).takeIf { it == 3 } })

        val mutual = open().findViewById<TextView>(R.id.bltvFanFollowAll)
        assertEquals(View.VISIBLE, mutual.visibility)
        assertEquals(app.getString(com.fenribex.ai.module.res.R.string.mutual_follow), mutual.text.toString())
    }
}
