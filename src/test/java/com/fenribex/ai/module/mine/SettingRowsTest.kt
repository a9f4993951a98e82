/*
 * Checks SettingActivity and the screens its rows open, for a user signed in against the local
 * server, with a phone-sized configuration set on the class. Most tests sign in through
 * LoginViewModel's SMS flow. The avatar test uses SignedIn.user and PhoneGallery, and it signs out
 * in its finally block. Screens that a tap opens are built from the intent the tap started. The
 * checks cover row titles, controls that must not overlap, which screen each row starts, the
 * hotline rows' dial intents, what the subscriptions page lists, and a recommendation switch that
 * stays off without another value being sent.
 */
package com.fenribex.ai.module.mine

import com.fenribex.ai.app.PhoneGallery
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.attach.activities.AuroraCascadeActivity
import com.fenribex.ai.module.mine.ui.AvatarCropActivity
import com.fenribex.ai.module.mine.ui.AvatarPreviewActivity
import com.fenribex.ai.module.mine.ui.GeneralSettingActivity
import com.fenribex.ai.module.mine.ui.PersonalInfoActivity
import com.fenribex.ai.module.mine.ui.LanguageActivity
import com.fenribex.ai.module.mine.ui.RecommendedSettingsActivity
import com.fenribex.ai.module.mine.ui.SettingActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.fenribex.ai.module.common.agent.home.HomeServiceProxy
import com.ws.libs.utils.ClickUtils
import localserver.parts.ProfilePart
import org.junit.Assert.assertEquals
import android.webkit.WebView
import com.fenribex.ai.module.common.web.WebViewActivity
import localserver.LocalServerRule
import localserver.parts.MemberPart
import org.robolectric.Shadows.shadowOf
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.fenribex.ai.module.res.R as ResR

/** The settings screen of a signed-in user on a phone: each row reads its title and takes a finger. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingRowsTest {

    @get:Rule
    val server = LocalServerRule()

    /** Signs in by the login screen's own steps: a code by SMS, then the login with it. */
    private fun signIn(mobile: String) {
        val login = LoginViewModel()
        login.sendCaptchaMobile(mobile)
        assertTrue(StartFlow.await { login.captcha.value == true })
        login.oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
    }

    @Test
    fun settingsRowsReadTheirTitles() {
        val mobile = "13800000051"
        signIn(mobile)

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Lets pending layout and loads finish before the texts are read.
        StartFlow.idle()

        val texts = StartFlow.visibleTexts(setting.window.decorView)
        val titles = listOf(
            ResR.string.personal_info, ResR.string.subscriptions_invoices, ResR.string.redemption_code,
            ResR.string.feedback, ResR.string.contact_customer_service, ResR.string.general_settings, ResR.string.logout,
        ).map { setting.getString(it) }
        // The message prints every visible text when a title is missing.
        assertTrue("$texts", texts.containsAll(titles))
        assertFalse("Setting Item" in texts)
        // this (domestic) build hides the language row; the language list lies under its title bar (back, then the title)
        assertFalse(setting.findViewById<View>(R.id.selectLanguage).isShown)
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // The language screen is built on its own because its settings row is hidden. The wait
        // needs the list laid out to a non-zero height.
        assertTrue(StartFlow.await { language.findViewById<View>(R.id.rvLanguage).height > 0 })
        val bar = listOf(R.id.btnBack, R.id.tvTitle, R.id.rvLanguage).map { language.findViewById<View>(it) }
        assertEquals(emptyList<String>(), StartFlow.overlaps(*bar.toTypedArray()))
        // These are the window rectangles of back, title and list, in that order.
        val (back, title, list) = bar.map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        // Back's vertical centre must lie within the title's height, so the two share a row. The
        // list must start no higher than the lower of their two bottoms.
        assertTrue(back.centerY() in title.top..title.bottom && maxOf(title.bottom, back.bottom) <= list.top)
    }

    @Test
    fun personalInfoAndAttachRowsOpenTheirScreensAndTheBackArrowCloses() {
        signIn("13800000055")
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        StartFlow.touch(setting.findViewById(R.id.settingPersonInfoContainer))
        val opened = StartFlow.nextStarted()
        assertEquals(PersonalInfoActivity::class.java.name, opened?.component?.className)
        // the profile's avatar opens its preview
        val personal = Robolectric.buildActivity(PersonalInfoActivity::class.java, opened).setup().get()
        StartFlow.touch(personal.findViewById(R.id.ivAvatar))
        assertEquals(AvatarPreviewActivity::class.java.name, StartFlow.nextStarted()?.component?.className)

        // The settings screen stays usable after the personal screen was built, so its other rows
        // are tapped next.
        StartFlow.touch(setting.findViewById(R.id.attachContainer))
        assertEquals(AuroraCascadeActivity::class.java.name, StartFlow.nextStarted()?.component?.className)
        // The back arrow must finish the settings screen itself.
        StartFlow.touch(setting.findViewById(R.id.ivBack))
        assertTrue(setting.isFinishing)
    }

    /** Change avatar, a picture of the album, and the crop screen's Change avatar: my profile shows the circle cut from it.
     * Native graphics: the crop screen shows the file by ImageView.setImageURI (ImageDecoder), which Robolectric's legacy
     * graphics leave without a decoder on SDK 35 ("decoder is null"). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun changeAvatarTakesAPicturePickedInTheAlbumToMyProfile() {
        // PhoneGallery is opened first and then given an 800 by 800 picture to pick.
        PhoneGallery.open()
        val picture = PhoneGallery.picture("me.png", 800, 800)
        val me = SignedIn.user(server, "13800000056", 0)
        // The try/finally signs the SignedIn.user account out even when an assertion fails.
        try {
            val personal = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
            StartFlow.touch(personal.findViewById(R.id.tvChangeAvatar))
            // The change-avatar tap opens the album picker. Ticking the picture must succeed
            // before done confirms the choice.
            val picker = PhoneGallery.picker(personal)
            assertTrue(PhoneGallery.tick(picker, picture))
            PhoneGallery.done(picker)
            val opened = StartFlow.nextStarted()
            assertEquals(AvatarCropActivity::class.java.name, opened?.component?.className)
            // the crop screen shows the picture under its title bar (close, title, reset) and Change avatar
            val crop = Robolectric.buildActivity(AvatarCropActivity::class.java, opened).setup().get()
            StartFlow.idle()
            // The drawable's intrinsic width is the picture's 800 pixels.
            assertEquals(800, crop.findViewById<ImageView>(R.id.ivAvatar).drawable?.intrinsicWidth)
            val controls = listOf(R.id.ivClose, R.id.tvTitle, R.id.tvReset, R.id.tvChangeAvatar).map { crop.findViewById<View>(it) }
            assertEquals(emptyList<String>(), StartFlow.overlaps(*controls.toTypedArray()))
            val (close, change) = listOf(controls[0], controls[3]).map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
            // Close must sit in the top quarter of the window and Change avatar in the bottom
            // quarter. On a 1000-pixel-high decor view, for example, close.bottom must be under
            // 250 and change.top over 750.
            assertTrue("$close $change", close.bottom < crop.window.decorView.height / 4 && change.top > crop.window.decorView.height * 3 / 4)
            StartFlow.touch(crop.findViewById(R.id.tvChangeAvatar))
            // The crop screen finishing marks the end of the change.
            assertTrue(StartFlow.await { crop.isFinishing })

            // the profile serves the picture uploaded: the circle, clear at its corners
            val avatar = ImageIO.read(URL(me.avatar))
            // The uploaded image must be as wide as the crop view on screen, not the 800-pixel
            // source.
            assertEquals(crop.findViewById<View>(R.id.ivAvatar).width, avatar.width)
            // ushr 24 keeps the alpha byte. The centre must be fully opaque (0xFF) and the
            // top-left corner fully transparent (0).
            assertTrue(avatar.getRGB(avatar.width / 2, avatar.height / 2) ushr 24 == 0xFF && avatar.getRGB(0, 0) ushr 24 == 0)
            // A fresh personal screen must load the avatar and set a drawable.
            val again = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
            assertTrue(StartFlow.await { again.findViewById<ImageView>(R.id.ivAvatar).drawable != null })
        } finally {
            SignedIn.signOut()
        }
    }

    @Test
    fun subscriptionsRowOpensAPageListingMyPlan() {
        val mobile = "13800000052"
        signIn(mobile)
        // The server subscribes the account with id 1003 before the settings screen opens.
        server.part(MemberPart::class.java).subscribe(server.accounts().byMobile(mobile)!!, 1003)

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        StartFlow.touch(setting.findViewById(R.id.ivSubscribeAndBill))
        val opened = StartFlow.nextStarted()
        assertTrue("$opened", opened?.component?.className == WebViewActivity::class.java.name)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        // The URL the web view last loaded is fetched below straight from the local server.
        val url = shadowOf(web.findViewById<WebView>(com.fenribex.ai.module.common.R.id.wv_content)).lastLoadedUrl
        // a page opened without showPhone has no hotline row
        assertFalse(web.findViewById<View>(com.fenribex.ai.module.common.R.id.clPhone).isShown)
        // the page the web view shows
        val page = URL(url).readText()
        // The page text is the message. The page must name the subscribed plan and must not
        // contain "Basic".
        assertTrue(page, "Standard monthly" in page && "Basic" !in page)
    }

    /** The customer-service sheet, opened from its settings row, with its title and both rows on screen. */
    private fun serviceSheet(setting: SettingActivity): View {
        // The sheet is a DialogFragment found by its tag. Its visible texts are checked in order,
        // with the title first and the smart service row last.
        StartFlow.touch(setting.findViewById(R.id.customerService))
        val sheet = setting.supportFragmentManager.findFragmentByTag("CustomerServiceDialog") as androidx.fragment.app.DialogFragment
        val texts = listOf(setting.getString(ResR.string.contact_customer_service), "Customer service hotline", "Service hours: 9:00 to 18:00, Monday to Friday",
            "400-123-4567", setting.getString(ResR.string.smart_customer_service))
        assertEquals(texts, StartFlow.visibleTexts(sheet.dialog!!.window!!.decorView))
        // requireView gives the sheet's content so callers can find its rows.
        return sheet.requireView()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun onlineServicePageShowsTheHotlineAndDialsIt() {
        signIn("13800000053")
        com.fenribex.ai.module.common.cache.MMKVManager.setPrivacyAgree(true)
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        StartFlow.touch(serviceSheet(setting).findViewById(R.id.clOnlineService))
        // The online-service row starts a WebViewActivity, which is built from the started intent.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, StartFlow.nextStarted()).setup().get()

        val phone = web.findViewById<TextView>(com.fenribex.ai.module.common.R.id.tvPhone)
        assertTrue(phone.isShown)
        assertEquals("400-123-4567", phone.text.toString())
        ClickUtils.isFastClick(Int.MAX_VALUE)
        web.findViewById<View>(com.fenribex.ai.module.common.R.id.clPhone).performClick()
        // The dial intent's tel: URI carries the shown number with its dashes dropped.
        assertEquals("tel:4001234567", shadowOf(web).nextStartedActivity?.data?.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun serviceSheetsHotlineRowDialsIt() {
        signIn("13800000055")
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        StartFlow.touch(serviceSheet(setting).findViewById(R.id.clCustomerService))
        // The sheet's hotline row starts a dial intent with the same number.
        val dial = shadowOf(setting).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:4001234567", dial?.data.toString())
        // After the tap, no fragment with the sheet's tag remains.
        assertTrue(setting.supportFragmentManager.findFragmentByTag("CustomerServiceDialog") == null)
    }

    @Test
    fun recommendationsTurnedOffStayOffWhenTheScreenOpensAgain() {
        val mobile = "13800000054"
        signIn(mobile)
        val me = server.accounts().byMobile(mobile)!!
        val profiles = server.part(ProfilePart::class.java)
        // Each call builds a new GeneralSettingActivity, taps its recommended row and builds the
        // screen that tap started. It returns that screen's switch, so the second call reads the
        // state fresh.
        fun open(): SwitchCompat {
            val general = Robolectric.buildActivity(GeneralSettingActivity::class.java).setup().get()
            ClickUtils.isFastClick(Int.MAX_VALUE)
            general.findViewById<View>(R.id.recommendedSettings).performClick()
            return Robolectric.buildActivity(RecommendedSettingsActivity::class.java, StartFlow.nextStarted()).setup().get()
                .findViewById(R.id.swSwitchRecommend)
        }
        val switch = open()
        // Recommendations start turned on.
        assertTrue(switch.isChecked)
        switch.performClick()
        // The server stores 0 once the switch is turned off.
        assertTrue(StartFlow.await { profiles.recommend(me) == 0 })

        // opened again, the screen sends no "on" of its own: the feeds hear only the user's "off"
        val heard = mutableListOf<Int>()
        // Records every value individuationData delivers while the observer is attached.
        val feeds = Observer<Int> { heard += it }
        HomeServiceProxy.individuationData.observeForever(feeds)
        val again = open()
        assertTrue(StartFlow.await { !again.isChecked })
        // A second of idle gives any late value time to arrive before the observer is removed.
        StartFlow.idleFor(1000)
        HomeServiceProxy.individuationData.removeObserver(feeds)
        assertEquals(0, profiles.recommend(me))
        // observeForever delivers the LiveData's current value at once, so the single 0 is the off
        // already sent. Any value sent by the reopened screen would make this list longer.
        assertEquals(listOf(0), heard)
    }

    @Test
    fun generalSettingsShowTheHotlineCardThatDialsIt() {
        signIn("13800000053")
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        StartFlow.touch(setting.findViewById(R.id.settingGeneral))
        val general = Robolectric.buildActivity(GeneralSettingActivity::class.java, StartFlow.nextStarted()).setup().get()
        // Lets pending layout finish before the overlap check.
        StartFlow.idle()
        // the card's icon, label, hours, number and arrow each in their own place
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(R.id.ivPhone, R.id.tvHotlineLabel, R.id.tvServiceTime, R.id.tvHotlineNumber, R.id.ivArrow)
            .map { general.findViewById<View>(it) }.toTypedArray()))
        // The customer-service row on this screen dials directly, with the same number as the
        // sheet.
        StartFlow.touch(general.findViewById(R.id.customerService))
        val dial = StartFlow.nextStarted()
        assertEquals(android.content.Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:4001234567", dial?.data.toString())
    }
}
