/*
 * Checks, under Robolectric and against a local server from LocalServerRule, the words that the
 * app's screens put in front of the user. Screens are started as the system would start them:
 * through launchSplash, through ARouter navigation caught by StartFlow.nextStarted or opened, or
 * directly with Robolectric.buildActivity. They are then driven by clicks and touches, and waited
 * on with StartFlow.await, which runs the main looper until a condition holds or the wall-clock
 * bound passes. Three view readers feed the asserts: links maps a text's ClickableSpans by the
 * words they cover, shown walks the shown view tree into (id name, blank) pairs, and blanks and
 * assertNamed narrow those pairs. The follow tests sign in through logIn, which reads the SMS code
 * back from the server.
 */
package com.fenribex.ai.app

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow.app
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.audio.ui.CloneVoiceFragment
import com.fenribex.ai.module.audio.ui.CreateVoiceActivity
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.Image2VideoFragment
import com.fenribex.ai.module.customize_avatar.CustomizeAvatarActivity
import com.fenribex.ai.module.customize_avatar.CustomizeAvatarBasicFragment
import com.fenribex.ai.module.online.customize_avatar.CustomizeAvatarQuicklyActivity
import com.fenribex.ai.module.photo.ui.ImageRedrawActivity
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.ui.questionnaire.QuestionnaireFirstActivity
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonBottomDialog
import com.fenribex.ai.module.common.widget.dialog.PrivacyDialog
import com.fenribex.ai.module.create.video.util.PointsCodeMapper
import com.fenribex.ai.module.inspiration.ui.FansFollowListActivity
import com.fenribex.ai.module.mine.ui.GeneralSettingActivity
import com.fenribex.ai.module.mine.ui.OtherUserInfoActivity
import com.fenribex.ai.module.mine.ui.LanguageActivity
import com.fenribex.ai.module.mine.ui.MineFragment
import com.fenribex.ai.module.mine.ui.SettingActivity
import com.fenribex.ai.module.msgbox.LabelDetailActivity
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.task.entity.MoreActionType
import com.fenribex.ai.module.task.entity.TaskFilterStatusType
import com.fenribex.ai.module.task.entity.TaskFilterType
import localserver.LocalServerRule
import com.ws.libs.utils.ClickUtils
import localserver.parts.ProfilePart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.fenribex.ai.module.account.R as AccountR
import com.fenribex.ai.module.audio.R as AudioR
import com.fenribex.ai.module.common.R as CommonR
import com.fenribex.ai.module.home.R as HomeR
import com.fenribex.ai.module.main.R as MainR
import com.fenribex.ai.module.res.R as ResR

/** Texts as the screens show them: the agreement links, the follow button's states, titles kept in enums and maps. */
@RunWith(RobolectricTestRunner::class)
class ShownStringsTest {

    /**
     * Both a seed and a witness: the tests create accounts and follows through accounts() and
     * part(...), and read back what the app sent.
     */
    @get:Rule
    val server = LocalServerRule()

    /** The links of a text, by the words they cover. */
    private fun links(view: TextView): Map<String, ClickableSpan> {
        // If the view's text is not Spanned, this cast throws ClassCastException rather than
        // giving an empty map.
        val text = view.text as Spanned
        // Keys are the covered words, so two spans over the same words collapse into one entry;
        // the consent text gives three keys for its three agreements.
        return text.getSpans(0, text.length, ClickableSpan::class.java)
            .associateBy { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
    }

    /**
     * Expected words come from the app's resources in its current locale, so the asserts follow
     * the resources rather than literals.
     */
    private fun str(id: Int) = app.getString(id)

    @Test
    fun firstLaunchConsentLinksItsThreeAgreements() {
        // Free space is registered before the splash starts, because the splash checks it.
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        // latestDialog gives null when no dialog is showing, and the cast then fails.
        val text = (StartFlow.latestDialog() as PrivacyDialog).findViewById<TextView>(CommonR.id.tvDes)
        val links = links(text)

        // The key set must equal exactly these three phrases: a missing or extra link fails.
        assertEquals(setOf(str(ResR.string.user_agreement), str(ResR.string.privacy_policy), str(ResR.string.tianmu_content_agreement)), links.keys)
        // getValue throws if the user-agreement phrase carries no link.
        links.getValue(str(ResR.string.user_agreement)).onClick(text)
        // nextStarted polls for up to 30 s, since ARouter passes its interceptors on a background
        // thread; null fails below.
        val page = StartFlow.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page?.component?.className)
        assertEquals(UrlInstance.USER_AGREEMENT, page!!.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun loginAgreementTextAndDialogLinkTermsAndPrivacy() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Runs pending main-looper work so that the agreement text and its spans are in place
        // before they are read.
        StartFlow.idle()
        val both = setOf(str(ResR.string.user_agreement), str(ResR.string.privacy_policy))
        assertEquals(both, links(login.findViewById(AccountR.id.tvAgreement)).keys)

        // Login with the box unticked asks for the agreement in a bottom dialog.
        login.findViewById<View>(AccountR.id.btnLogin).performClick()
        // The bottom dialog appears only once the looper has run the click's work.
        StartFlow.idle()
        assertEquals(both, links((StartFlow.latestDialog() as CommonBottomDialog).descTextView).keys)
    }

    /**
     * Signs in the way the login screen does: it sends a captcha SMS for mobile, then logs in with
     * the code the server recorded for that number, and returns the server's account for it.
     */
    private fun logIn(mobile: String) = LoginViewModel().apply {
        sendCaptchaMobile(mobile)
        // captcha turns true once the send has been answered; only then is the code read from the
        // server.
        assertTrue(StartFlow.await { captcha.value == true })
        oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        // The login completes off the calling thread; the wait ends when the account helper
        // reports it.
        assertTrue(StartFlow.await { getAccount().isLogin() })
    }.let { server.accounts().byMobile(mobile)!! }

    @Test
    fun followButtonOnAnotherProfileSaysFollowThenFollowing() {
        val me = logIn("13800000061")
        val other = server.accounts().createWithMobile("13800000062")

        // Opens other's profile by its route, with wsid carrying the uid, and returns its follow
        // button; each call builds a fresh activity.
        fun followButton(): TextView {
            ARouter.getInstance().build("/module_home/main_other_mine_activity").withLong("wsid", other.uid).navigation()
            return Robolectric.buildActivity(OtherUserInfoActivity::class.java, StartFlow.nextStarted()).setup().get()
                .findViewById(HomeR.id.tvFollow)
        }
        val follow = followButton()
        // The label arrives after the profile loads, so the wait checks both that the button shows
        // and what it says.
        assertTrue(StartFlow.await { follow.isShown && follow.text.toString() == "Follow" })

        follow.performClick()
        // No idle runs between the click and this check, so the label must already have changed
        // when performClick returns.
        assertEquals("Following", follow.text.toString())
        // The follow must also reach the server, where followStatus reads 1, not only change the
        // button.
        assertTrue(StartFlow.await { server.part(ProfilePart::class.java).followStatus(me, other.uid) == 1 })
        // The server keeps the follow: the profile opened again says the same.
        val again = followButton()
        // A second profile activity reads the follow back from the server.
        assertTrue(StartFlow.await { again.isShown && again.text.toString() == "Following" })
    }

    @Test
    fun followButtonInMyFollowsListSaysFollowThenFollowing() {
        val me = logIn("13800000063")
        val other = server.accounts().createWithMobile("13800000064")
        val profiles = server.part(ProfilePart::class.java)
        // The follow is seeded on the server, so the list opens with other already followed.
        profiles.follow(me, other, true)

        ARouter.getInstance().build("/module_inspiration/inspiration_userlist_activity").withInt("mode", 1).navigation()
        val list = Robolectric.buildActivity(FansFollowListActivity::class.java, StartFlow.nextStarted()).setup().get()
        // Null when the view is absent or hidden, so each wait tells which of the two row buttons
        // is showing.
        fun button(id: Int) = list.findViewById<TextView>(id)?.takeIf { it.isShown }
        // For a null button, ?.text gives null and toString gives "null", so the comparison fails
        // instead of throwing.
        assertTrue(StartFlow.await { button(HomeR.id.bltvFanFollowAll)?.text.toString() == "Following" })

        // Unfollowed, the row offers "Follow"; a tap follows again.
        button(HomeR.id.bltvFanFollowAll)!!.performClick()
        // Unfollowing swaps the row to bltvFanActionBack saying Follow, and the server status
        // drops to 0.
        assertTrue(StartFlow.await { button(HomeR.id.bltvFanActionBack)?.text.toString() == "Follow" && profiles.followStatus(me, other.uid) == 0 })
        // A second of looper time separates the two taps, since the app drops quick repeats.
        StartFlow.idleFor(1000)
        button(HomeR.id.bltvFanActionBack)!!.performClick()
        assertTrue(StartFlow.await { button(HomeR.id.bltvFanFollowAll)?.text.toString() == "Following" && profiles.followStatus(me, other.uid) == 1 })
    }

    @Test
    fun titlesKeptInEnumsAndMapsCarryNoMarker() {
        // pointsCodeMap is private, so it is read by reflection; its keys drive both the display
        // texts and the labels below.
        @Suppress("UNCHECKED_CAST")
        val codes = PointsCodeMapper::class.java.getDeclaredField("pointsCodeMap").apply { isAccessible = true }
            .get(PointsCodeMapper) as Map<String, Int>
        // Collects titles from the four enums, the mapper's display texts and the
        // ConsumePointsResult labels, including two codes that are not in the map.
        val titles = TaskFilterType.values().map { it.getTitle() } + TaskFilterStatusType.values().map { it.title } +
            MoreActionType.values().map { it.dfTitle } + ShareType.values().map { str(it.title) } +
            codes.keys.map { PointsCodeMapper.getDisplayText(app, it) } +
            (codes.keys + listOf("tm_text2music", "tm_text2sound")).map { ConsumePointsResult(pointsCode = it).label_2 }

        // A percent sign in a shown title is an unfilled format marker such as %1$s; none may
        // remain.
        assertEquals(emptyList<String>(), titles.filter { it.contains('%') })
    }

    /** The shown texts and buttons under root, by id, each with whether it shows no word (an edit box: no hint), and the tappable pictures with no art. */
    private fun shown(root: View): List<Pair<String, Boolean>> {
        val out = mutableListOf<Pair<String, Boolean>>()
        fun walk(v: View) {
            // A hidden view hides its whole subtree, so the walk stops there.
            if (!v.isShown) return
            // A view with no id, or an id without a resource name, is named by its class instead,
            // such as TextView.
            val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
            // An EditText is judged by its hint, since it is empty until the user types; any other
            // TextView, buttons included, is judged by its text.
            if (v is TextView) out += name to (if (v is EditText) v.hint else v.text).isNullOrBlank()
            // A tappable ImageView with no drawable shows the user nothing, so it is always
            // recorded as blank.
            if (v is ImageView && v.hasOnClickListeners() && v.drawable == null) out += name to true
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Names of the shown views that say nothing; an empty list means that each shown text or
     * button has words.
     */
    private fun blanks(root: View) = shown(root).filter { it.second }.map { it.first }

    /** The next activity of that class the app starts, as the system starts it. */
    private fun <T : Activity> opened(cls: Class<T>): T {
        var intent: Intent? = null
        // Allows up to 30 s; each round runs 100 ms of looper time so that delayed starts fire.
        assertTrue(StartFlow.await(30_000) {
            StartFlow.idleFor(100)
            // Takes one started intent per round and drops any of another class; a match, once
            // found, is kept by the elvis.
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name } ?: intent
            intent != null
        })
        // Builds the activity from the captured intent, so its extras reach it as they would from
        // the system.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun firstScreensNameTheirButtonsTitlesAndTips() {
        StartFlow.freeStorage(4096)
        val splash = StartFlow.launchSplash().get()
        val privacy = StartFlow.latestDialog() as PrivacyDialog
        assertEquals(emptyList<String>(), blanks(privacy.window!!.decorView))
        // Agreeing dismisses the consent; the splash may then ask for notifications, and the next
        // step answers allow when it was asked.
        StartFlow.click(privacy, CommonR.id.btnAgree)
        StartFlow.grantNotificationPermission(splash)
        // toMain lets the splash's 800 ms pass and builds MainActivity from the intent that the
        // splash started.
        val main = StartFlow.toMain().get()
        // The showcase's user-count line marks a loaded main screen before the blanks check.
        assertTrue(StartFlow.await { StartFlow.visibleTexts(main.window.decorView).any { it.endsWith("people have used this") } })
        // the tab bar, the create cards and the showcase items; the empty state and scroll-to-top hidden
        assertEquals(emptyList<String>(), blanks(main.window.decorView))

        // The add tab opens a dialog, and that dialog's window is checked next.
        StartFlow.touch(main.findViewById(MainR.id.llTabAdd))
        StartFlow.idle()
        assertEquals(emptyList<String>(), blanks(StartFlow.latestDialog()!!.window!!.decorView))

        ARouter.getInstance().build("/module_mine/general_setting_activity").navigation()
        assertEquals(emptyList<String>(), blanks(opened(GeneralSettingActivity::class.java).window.decorView))

        // With no SIM there is no own-number login; the login button's word is tvLoginText over it.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        StartFlow.idleFor(1000)
        // With no SIM, the own-number login stays hidden.
        assertFalse(login.findViewById<View>(AccountR.id.tvLoginSelfPhone).isShown)
        // btnLogin is expected to be the only blank, since its word is drawn by tvLoginText over
        // it.
        assertEquals(listOf("btnLogin"), blanks(login.window.decorView))
        assertTrue(str(ResR.string.create_account_unlock_features) in StartFlow.visibleTexts(login.window.decorView))
        assertEquals(str(ResR.string.get_verification_code), login.findViewById<TextView>(AccountR.id.tvLoginText).text.toString())

        // A new user's first login opens the questionnaire: Next waits for a choice.
        val phone = "13800000065"
        login.findViewById<EditText>(AccountR.id.etUserId).setText(phone)
        StartFlow.idleFor(1000)
        // The agreement box is ticked first, so the login tap sends a code instead of raising the
        // agreement dialog.
        login.findViewById<View>(AccountR.id.cbAgreement).performClick()
        login.findViewById<View>(AccountR.id.btnLogin).performClick()
        // The server holds a code for the number once the app has asked for it.
        assertTrue(StartFlow.await { server.accounts().smsCode(phone) != null })
        // the code's and the invite code's boxes show, each saying what goes in it
        assertEquals(listOf("btnLogin"), blanks(login.window.decorView))
        login.findViewById<EditText>(AccountR.id.etCode).setText(server.accounts().smsCode(phone))
        StartFlow.idleFor(1000)
        login.findViewById<View>(AccountR.id.btnLogin).performClick()
        // opened waits up to 30 s for the questionnaire's start.
        val questionnaire = opened(QuestionnaireFirstActivity::class.java)
        assertFalse(questionnaire.findViewById<View>(CommonR.id.tvNext).isEnabled)
        assertEquals(emptyList<String>(), blanks(questionnaire.window.decorView))
    }

    @Test
    fun signedInScreensNameTheirButtonsAndTips() {
        // Stores the login and opens the drive before the app starts, with 10 credits.
        SignedIn.user(server, "13800000066", 10)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main = StartFlow.toMain().get()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))
        // The profile tab shows as MineFragment in flLayout.
        assertTrue(StartFlow.await { main.supportFragmentManager.findFragmentById(MainR.id.flLayout) is MineFragment })
        // once my profile has come; it offers no follow button
        StartFlow.await(20_000) { blanks(main.window.decorView).isEmpty() }
        // The wait above returns false quietly on timeout; this assert then names the views that
        // stayed blank.
        assertEquals(emptyList<String>(), blanks(main.window.decorView))

        ClickUtils.isFastClick(View.NO_ID)
        main.findViewById<View>(HomeR.id.ivSetting).performClick()
        assertEquals(emptyList<String>(), blanks(opened(SettingActivity::class.java).window.decorView))
        ARouter.getInstance().build("/module_mine/language_activity").navigation()
        assertEquals(emptyList<String>(), blanks(opened(LanguageActivity::class.java).window.decorView))
        // no notifications yet: the page says so, and no error
        ArouterHelper.toDynamicPage(main, "fenribex://msgbox_system_follow_message")
        val notes = opened(LabelDetailActivity::class.java)
        // With no notifications, the page shows the empty-state text.
        assertTrue(StartFlow.await { str(ResR.string.no_notifications) in StartFlow.visibleTexts(notes.window.decorView) })
        assertEquals(emptyList<String>(), blanks(notes.window.decorView))
    }

    @Test
    fun sentencesSayMoreThanTheirName() {
        // String resources whose text must say more than their own name does.
        val names = listOf("user_count_1362", "prompt_helper_intro", "reload_identify_image", "cancel_task_confirmation",
            "user_feedback_prompt", "user_feedback_prompt_title", "avatar_review_tip", "default_nike_name", "default_user_desc",
            "custom_x", "setting_algorithm_number1", "setting_algorithm_number2", "setting_record_keeping_number",
            "rec_preference_desc", "set_clear_cache_ask", "str_app_upgrading", "approved_content_showcase",
            "works_format_requirements_huodong", "member_have_gift", "redemption_code_format", "redemption_methods",
            "redemption_notes", "my_infoMySet", "my_thirdMySet", "privacy_user_agreement_title", "phone_storage_full_desc",
            "login_please_enter_correct_mobile", "login_resend", "get_today_x_points", "daily_login_30_points",
            "register_redeem_points", "logout_notice", "has_liked_content", "prompt_publish_works", "not_optional",
            "ai_templates", "topup_points", "wechat_good_friend", "wechat_timeline", "prompt_like_content", "subscriptions_invoices",
            "customer_service_time", "upscale_option", "re_edit", "hint_invitecode", "login_please_enter_code", "add_work_title",
            "add_work_description", "voice_list", "describe_redraw")
        // Drops single-digit positional markers such as %1$s and %2$d, then every character that
        // is not a letter or digit, then lowercases: "Login resend" and login_resend both become
        // loginresend.
        fun words(s: String) = s.replace(Regex("%\\d\\$[sd]"), "").replace(Regex("[^A-Za-z0-9]"), "").lowercase()
        // getIdentifier gives 0 for an unknown name, and getString(0) then throws, so a renamed
        // resource fails the test.
        val restating = names.filter { words(str(app.resources.getIdentifier(it, "string", app.packageName))) == words(it) }
        assertEquals(emptyList<String>(), restating)
    }

    @Test
    fun loadedWebPageShowsNoErrorText() {
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, UrlInstance.USER_AGREEMENT)).setup().get()
        // Gives the page two seconds of looper time to load or to fail.
        StartFlow.idleFor(2000)
        // Any of these three words on the screen marks a failed load.
        val errors = listOf(ResR.string.network_error, ResR.string.main_empty_resource, ResR.string.refresh).map(::str)
        assertEquals(emptyList<String>(), StartFlow.visibleTexts(page.window.decorView).filter { it in errors })
    }

    private fun assertNamed(root: View, vararg names: String) {
        // Only the listed names are checked; a listed view that isn't shown is simply absent.
        val named = shown(root).filter { it.first in names }
        assertEquals(emptyList<String>(), named.filter { it.second }.map { it.first })
        // At least one listed view must show, so a name list that matches nothing fails instead of
        // passing.
        assertTrue(named.isNotEmpty())
    }

    @Test
    fun createScreensNameTheirButtonsTitlesAndTips() {
        SignedIn.user(server, "13800000065", 10)
        // Text to speech, then its "add your voice" row: the clone page.
        val voice = Robolectric.buildActivity(CreateVoiceActivity::class.java).setup().get()
        val tones = voice.findViewById<RecyclerView>(AudioR.id.rvTones)
        // The tone list's first row is the add-your-voice header, once it is laid out.
        assertTrue(StartFlow.await { tones.findViewHolderForAdapterPosition(0) != null })
        assertNamed(voice.window.decorView, "tvAudioType", "tvTones", "tvImage2videoBottomTip", "tvAllTones")
        val header = tones.findViewHolderForAdapterPosition(0)!!.itemView
        // The same call that the signed-in test makes just before a direct click.
        ClickUtils.isFastClick(View.NO_ID)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The header's left and top are in the list's coordinates, so events at its centre are
            // routed to that row.
            tones.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, header.left + header.width / 2f, header.top + header.height / 2f, 0))
        }
        // The clone page is a CloneVoiceFragment resumed in the same activity.
        assertTrue(StartFlow.await { voice.supportFragmentManager.fragments.any { it is CloneVoiceFragment && it.isResumed } })
        assertNamed(voice.window.decorView, "aiTips", "btnCommit", "checkboxCloningPrivacy", "tvChangeCloneText",
            "tvCloningPrivacy", "tvCollectionPolicy", "tvRecordVoiceDesc", "tvStartRecord")

        val video = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        // The image-to-video fragment must be resumed before its views are read.
        assertTrue(StartFlow.await { video.supportFragmentManager.fragments.any { it is Image2VideoFragment && it.isResumed } })
        assertNamed(video.window.decorView, "tvAiContentWarning", "tvAddStartFrame", "tvAddLastFrame", "tvAddLastOptional", "tvRequired",
            "tvImageUploadDesc", "tvImageUploadText", "tvAspectRatio", "tvNumOfGen", "tvQuality",
            "tvIntelligentAudioTitle", "tvSelectTaskControlTitle", "tvAudioLip", "tvOriginalSound")

        val plans = Robolectric.buildActivity(CustomizeAvatarActivity::class.java).setup().get()
        // The basic avatar plan must be resumed before its compare and custom texts are checked.
        assertTrue(StartFlow.await { plans.supportFragmentManager.fragments.any { it is CustomizeAvatarBasicFragment && it.isResumed } })
        assertNamed(plans.window.decorView, "tv_compare", "tv_custom")
        ARouter.getInstance().build("/module_customize_avatar/customize_avatar_quickly_activity").navigation()
        // The quick plan is a separate activity, reached by its route.
        assertEquals(emptyList<String>(), blanks(opened(CustomizeAvatarQuicklyActivity::class.java).window.decorView))

        // partial redraw of an image: the model row and the prompt's counter
        val redraw = Robolectric.buildActivity(ImageRedrawActivity::class.java,
            Intent(app, ImageRedrawActivity::class.java).putExtra("ARG_ORIGIN_ID", "file-origin-8").putExtra("ARG_TYPE", 1)).setup().get()
        // The redraw screen fills in its model row and counter after loading; the wait ends early
        // once nothing is blank.
        StartFlow.await { blanks(redraw.window.decorView).isEmpty() }
        assertEquals(emptyList<String>(), blanks(redraw.window.decorView))
    }
}
