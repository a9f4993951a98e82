package com.fenribex.ai.app

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow.app
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonBottomDialog
import com.fenribex.ai.module.common.widget.dialog.PrivacyDialog
import com.fenribex.ai.module.create.video.util.PointsCodeMapper
import com.fenribex.ai.module.inspiration.ui.FansFollowListActivity
import com.fenribex.ai.module.mine.ui.OtherUserInfoActivity
import com.fenribex.ai.module.task.entity.MoreActionType
import com.fenribex.ai.module.task.entity.TaskFilterStatusType
import com.fenribex.ai.module.task.entity.TaskFilterType
import localserver.LocalServerRule
import localserver.parts.ProfilePart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.fenribex.ai.module.account.R as AccountR
import com.fenribex.ai.module.common.R as CommonR
import com.fenribex.ai.module.home.R as HomeR
import com.fenribex.ai.module.res.R as ResR

/** Texts as the screens show them: the agreement links, the follow button's states, titles kept in enums and maps. */
@RunWith(RobolectricTestRunner::class)
class ShownStringsTest {

    @get:Rule
    val server = LocalServerRule()

    /** The links of a text, by the words they cover. */
    private fun links(view: TextView): Map<String, ClickableSpan> {
        val text = view.text as Spanned
        return text.getSpans(0, text.length, ClickableSpan::class.java)
            .associateBy { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
    }

    private fun str(id: Int) = app.getString(id)

    @Test
    fun firstLaunchConsentLinksItsThreeAgreements() {
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val text = (StartFlow.latestDialog() as PrivacyDialog).findViewById<TextView>(CommonR.id.tvDes)
        val links = links(text)

        assertEquals(setOf(str(ResR.string.user_agreement), str(ResR.string.privacy_policy), str(ResR.string.tianmu_content_agreement)), links.keys)
        links.getValue(str(ResR.string.user_agreement)).onClick(text)
        val page = StartFlow.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page?.component?.className)
        assertEquals(UrlInstance.USER_AGREEMENT, page!!.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun loginAgreementTextAndDialogLinkTermsAndPrivacy() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        StartFlow.idle()
        val both = setOf(str(ResR.string.user_agreement), str(ResR.string.privacy_policy))
        assertEquals(both, links(login.findViewById(AccountR.id.tvAgreement)).keys)

        // Login with the box unticked asks for the agreement in a bottom dialog.
        login.findViewById<View>(AccountR.id.btnLogin).performClick()
        StartFlow.idle()
        assertEquals(both, links((StartFlow.latestDialog() as CommonBottomDialog).descTextView).keys)
    }

    private fun logIn(mobile: String) = LoginViewModel().apply {
        sendCaptchaMobile(mobile)
        assertTrue(StartFlow.await { captcha.value == true })
        oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
    }.let { server.accounts().byMobile(mobile)!! }

    @Test
    fun followButtonOnAnotherProfileSaysFollowThenFollowing() {
        val me = logIn("13800000061")
        val other = server.accounts().createWithMobile("13800000062")

        fun followButton(): TextView {
            ARouter.getInstance().build("/module_home/main_other_mine_activity").withLong("wsid", other.uid).navigation()
            return Robolectric.buildActivity(OtherUserInfoActivity::class.java, StartFlow.nextStarted()).setup().get()
                .findViewById(HomeR.id.tvFollow)
        }
        val follow = followButton()
        assertTrue(StartFlow.await { follow.isShown && follow.text.toString() == "Follow" })

        follow.performClick()
        assertEquals("Following", follow.text.toString())
        assertTrue(StartFlow.await { server.part(ProfilePart::class.java).followStatus(me, other.uid) == 1 })
        // The server keeps the follow: the profile opened again says the same.
        val again = followButton()
        assertTrue(StartFlow.await { again.isShown && again.text.toString() == "Following" })
    }

    @Test
    fun followButtonInMyFollowsListSaysFollowThenFollowing() {
        val me = logIn("13800000063")
        val other = server.accounts().createWithMobile("13800000064")
        val profiles = server.part(ProfilePart::class.java)
        profiles.follow(me, other, true)

        ARouter.getInstance().build("/module_inspiration/inspiration_userlist_activity").withInt("mode", 1).navigation()
        val list = Robolectric.buildActivity(FansFollowListActivity::class.java, StartFlow.nextStarted()).setup().get()
        fun button(id: Int) = list.findViewById<TextView>(id)?.takeIf { it.isShown }
        assertTrue(StartFlow.await { button(HomeR.id.bltvFanFollowAll)?.text.toString() == "Following" })

        // Unfollowed, the row offers "Follow"; a tap follows again.
        button(HomeR.id.bltvFanFollowAll)!!.performClick()
        assertTrue(StartFlow.await { button(HomeR.id.bltvFanActionBack)?.text.toString() == "Follow" && profiles.followStatus(me, other.uid) == 0 })
        StartFlow.idleFor(1000)
        button(HomeR.id.bltvFanActionBack)!!.performClick()
        assertTrue(StartFlow.await { button(HomeR.id.bltvFanFollowAll)?.text.toString() == "Following" && profiles.followStatus(me, other.uid) == 1 })
    }

    @Test
    fun titlesKeptInEnumsAndMapsCarryNoMarker() {
        @Suppress("UNCHECKED_CAST")
        val codes = PointsCodeMapper::class.java.getDeclaredField("pointsCodeMap").apply { isAccessible = true }
            .get(PointsCodeMapper) as Map<String, Int>
        val titles = TaskFilterType.values().map { it.getTitle() } + TaskFilterStatusType.values().map { it.title } +
            MoreActionType.values().map { it.dfTitle } + ShareType.values().map { str(it.title) } +
            codes.keys.map { PointsCodeMapper.getDisplayText(app, it) } +
            (codes.keys + listOf("tm_text2music", "tm_text2sound")).map { ConsumePointsResult(pointsCode = it).label_2 }

        assertEquals(emptyList<String>(), titles.filter { it.contains('%') })
    }
}
