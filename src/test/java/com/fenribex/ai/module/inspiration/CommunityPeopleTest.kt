/*
 * Tests the people screens and the campaign in Robolectric against the local server, reaching each
 * one as a signed-in user would. Each test signs in through CommunityFlow with its own phone
 * number and seeds followers, notifications or works through the server's parts. It then runs
 * MainActivity or a deep link. Robolectric records an activity start instead of performing it, so
 * started checks the class of the next recorded intent and turns it into a built activity. The UI
 * is polled with StartFlow.await. Outcomes are read both from visible texts and from the server
 * parts, which hold what the app sent.
 */
package com.fenribex.ai.module.inspiration

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.app.PhoneGallery
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.inspiration.ui.FansFollowListActivity
import com.fenribex.ai.module.inspiration.ui.InspirationFlowActivity
import com.fenribex.ai.module.intangible.ui.IntangibleDetailActivity
import com.fenribex.ai.module.main.MainActivity
import com.fenribex.ai.module.mine.ui.OtherUserInfoActivity
import com.fenribex.ai.module.msgbox.LabelDetailActivity
import android.webkit.WebView
import android.widget.EditText
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.h5.manager.H5FitManager
import com.fenribex.ai.module.intangible.dialog.IntangiblePublishDialog
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import localserver.LocalServerRule
import localserver.parts.H5Part
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.fenribex.ai.module.common.R as CommonR
import localserver.parts.InspirationPart
import localserver.parts.MsgboxPart
import localserver.parts.ProfilePart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import com.fenribex.ai.module.res.R as ResR
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.fenribex.ai.module.main.R as MainR

/** Profiles, fans and follows, a like notification and the campaign (a work published to it with a clip and a cover
 * from the phone's gallery), each reached as the user reaches it. */
@RunWith(RobolectricTestRunner::class)
class CommunityPeopleTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * The flow shares this test's server rule, so the users it signs in and the works it opens are
     * the ones the test seeds.
     */
    private val flow = CommunityFlow(server)

    /**
     * Asserts that the next recorded start targets type; if another screen or none was started,
     * the assertion fails showing that class name or null. It then builds and sets up that
     * activity and runs StartFlow.idle before returning it.
     */
    private fun <T : android.app.Activity> started(type: Class<T>): T {
        val intent = StartFlow.nextStarted()
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { StartFlow.idle() }
    }

    private fun texts(activity: android.app.Activity) = StartFlow.visibleTexts(activity.window.decorView)

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anotherCreatorsProfileListsTheirWorksAndFollowsThem() {
        val me = flow.logIn("13800000184", "Visitor")
        // The first work of category 201 is one that openWork can reach in the Inspiration feed,
        // and its author's profile is the one opened.
        val work = server.server().works().inCategory("201").first()
        val viewer = flow.openWork(flow.runningMain(), work)

        // The avatar on the viewer's current page leads to the author's profile.
        StartFlow.touch(flow.currentPage(viewer).findViewById(R.id.ivAvatar))
        val profile = started(OtherUserInfoActivity::class.java)
        val theirs = server.server().works().byAuthor(work.authorUid).size
        assertTrue(StartFlow.await { "Studio" in texts(profile) })
        val grid = profile.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(StartFlow.await { (grid.adapter?.itemCount ?: 0) >= theirs })

        profile.findViewById<View>(R.id.tvFollow).performClick()
        // The follow is checked on the server: the status between me and the author becomes 1 once
        // the request lands.
        assertTrue(StartFlow.await { server.part(ProfilePart::class.java).followStatus(me, work.authorUid) == 1 })
    }

    @Test
    fun aProfileOfAUidNobodyHasShowsTheDefaults() {
        flow.logIn("13800000190", "Visitor")
        flow.runningMain()
        // 99999 matches no account. The profile is built straight from an intent carrying it under
        // wsid, and must fall back to the default nickname.
        val unknown = android.content.Intent(StartFlow.app, OtherUserInfoActivity::class.java).putExtra("wsid", 99999L)
        val profile = Robolectric.buildActivity(OtherUserInfoActivity::class.java, unknown).setup().get()
        val name = StartFlow.app.getString(com.fenribex.ai.module.res.R.string.default_nike_name)
        assertTrue(StartFlow.await { name in texts(profile) })
    }

    @Test
    fun myFansAndFollowsListTheRightUsers() {
        val me = flow.logIn("13800000185", "Host")
        val fan = server.accounts().createWithMobile("13800000186").apply { nickname = "Fan Ann" }
        val followed = server.accounts().createWithMobile("13800000187").apply { nickname = "Star Bob" }
        val profiles = server.part(ProfilePart::class.java)
        profiles.follow(fan, me, true)
        profiles.follow(me, followed, true)
        val main = flow.runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))

        // The count rows show only once the Mine tab has loaded, hence the wait before the first
        // click.
        assertTrue(StartFlow.await { flow.shown(main.window.decorView, R.id.llFansCount).isNotEmpty() })
        flow.shown(main.window.decorView, R.id.llFansCount).first().performClick()
        val fans = started(FansFollowListActivity::class.java)
        assertTrue(StartFlow.await { "Fan Ann" in texts(fans) })
        assertTrue("Star Bob" !in texts(fans))

        // The follows row is clicked on main again. The fans activity was built by hand and does
        // not cover MainActivity's views.
        flow.shown(main.window.decorView, R.id.llFollowCount).first().performClick()
        val follows = started(FansFollowListActivity::class.java)
        assertTrue(StartFlow.await { "Star Bob" in texts(follows) })
        assertTrue("Fan Ann" !in texts(follows))
    }

    /** Made anew (the phone turned), my follows list still lists whom I follow, not my fans. */
    @Test
    fun myFollowsListMadeAnewStillListsMyFollows() {
        val me = flow.logIn("13800000193", "Host")
        val fan = server.accounts().createWithMobile("13800000194").apply { nickname = "Fan Ann" }
        val followed = server.accounts().createWithMobile("13800000195").apply { nickname = "Star Bob" }
        server.part(ProfilePart::class.java).follow(fan, me, true)
        server.part(ProfilePart::class.java).follow(me, followed, true)
        val main = flow.runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))
        assertTrue(StartFlow.await { flow.shown(main.window.decorView, R.id.llFollowCount).isNotEmpty() })
        flow.shown(main.window.decorView, R.id.llFollowCount).first().performClick()

        // The controller is kept, not just its activity, because recreate swaps in a new activity
        // and get then returns that one.
        val follows = Robolectric.buildActivity(FansFollowListActivity::class.java, StartFlow.nextStarted()).setup()
        assertTrue(StartFlow.await { "Star Bob" in texts(follows.get()) })
        follows.recreate()
        // All HTTP calls must end, and a further second pass, before the last check. That way the
        // check reads the list after every reload has landed, not at a passing moment.
        assertTrue(StartFlow.await { RetrofitClient.client.dispatcher.runningCallsCount() == 0 })
        StartFlow.idleFor(1000)
        assertTrue("Star Bob" in texts(follows.get()) && "Fan Ann" !in texts(follows.get()))
    }

    /** My fans list, empty when I open it, lists a new fan once I turn to my follows and back. */
    @Test
    fun myEmptyFansListListsANewFanWhenITurnBackToIt() {
        val me = flow.logIn("13800000196", "Host")
        val main = flow.runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))
        assertTrue(StartFlow.await { flow.shown(main.window.decorView, R.id.llFansCount).isNotEmpty() })
        flow.shown(main.window.decorView, R.id.llFansCount).first().performClick()
        val fans = started(FansFollowListActivity::class.java)
        // The empty-state text shows the first load finished with no fans. Only then is the new
        // fan added, and only on the server.
        assertTrue(StartFlow.await { fans.getString(ResR.string.empty_fans) in texts(fans) })
        server.part(ProfilePart::class.java).follow(server.accounts().createWithMobile("13800000197").apply { nickname = "Fan Ann" }, me, true)

        // Touching the follows tab and then the fans tab, found by their labels in the tab layout,
        // is the only step between the empty list and the check. No pull or restart is used.
        for (tab in listOf(ResR.string.following_status, ResR.string.followers))
            StartFlow.touch(flow.withText(fans.findViewById(R.id.tlFanFollow), fans.getString(tab))!!)
        assertTrue(StartFlow.await { "Fan Ann" in texts(fans) })
    }

    /** Pulled down after its last page, my fans list loads its next page again. */
    @Test
    fun myFansListPulledDownAfterItsLastPageLoadsTheNextPageAgain() {
        val me = flow.logIn("13800000198", "Host")
        // 31 fans, numbered 13920000001 to 13920000031. That is one more than the 30 the first
        // page shows, so the next page holds just one.
        for (i in 1..31) server.part(ProfilePart::class.java).follow(server.accounts().createWithMobile("1392000%04d".format(i)), me, true)
        val main = flow.runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))
        assertTrue(StartFlow.await { flow.shown(main.window.decorView, R.id.llFansCount).isNotEmpty() })
        flow.shown(main.window.decorView, R.id.llFansCount).first().performClick()
        val fans = started(FansFollowListActivity::class.java)
        val list = StartFlow.waitFor { fans.findViewById<RecyclerView>(R.id.rvUserlist) }!!
        // The list's parent must be the SmartRefreshLayout that drives loading and refreshing; the
        // cast fails if anything else wraps the list.
        val refresh = list.parent as SmartRefreshLayout
        // The counts trace the paging: 30 after the first load, then 31 after loading more. A
        // refresh brings it back to 30 by starting again from the first page. It reaches 31 again
        // only if loading the next page still works after the refresh.
        assertTrue(StartFlow.await { list.adapter!!.itemCount == 30 })
        refresh.autoLoadMore()
        assertTrue(StartFlow.await { list.adapter!!.itemCount == 31 })
        StartFlow.idleFor(1000)
        refresh.autoRefresh()
        assertTrue(StartFlow.await { list.adapter!!.itemCount == 30 })
        StartFlow.idleFor(1000)
        refresh.autoLoadMore()
        assertTrue(StartFlow.await { list.adapter!!.itemCount == 31 })
    }

    @Test
    fun aLikeNotificationOpensTheLikedWork() {
        val me = flow.logIn("13800000188", "Painter")
        val mine = server.server().works().publish(me.uid, "201", "Quiet pier", "an empty pier in fog", 1)
        val liker = server.accounts().createWithMobile("13800000189").apply { nickname = "Cid" }
        // The notification is of the LIKES kind, comes from liker and refers to mine.id, the work
        // its row later opens.
        server.part(MsgboxPart::class.java).notify(me, MsgboxPart.LIKES, liker, "liked your work", mine.id)
        flow.runningMain()

        // The deep link goes through the splash screen, as a link from outside the app would.
        StartFlow.launchSplash("fenribex://msgbox_system_like_message")
        val likes = started(LabelDetailActivity::class.java)
        val list = likes.findViewById<RecyclerView>(com.fenribex.ai.module.msgbox.R.id.rvList)
        assertTrue(StartFlow.await { (list.adapter?.itemCount ?: 0) > 0 })
        // The list is measured and laid out by hand at 1080 wide, so its first row has a view
        // holder to click.
        flow.layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val viewer = started(InspirationFlowActivity::class.java)
        assertTrue(StartFlow.await { "an empty pier in fog" in texts(viewer) })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFeedsCampaignEntryOpensTheCampaignWithItsWorksAndAWorkIsPublishedToIt() {
        val me = flow.logIn("13800000191", "Lantern maker")
        val main: MainActivity = flow.runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabInspiration))
        assertTrue(StartFlow.await { flow.shown(main.window.decorView, R.id.ivIntangible).isNotEmpty() })

        // flow.tap first waits 600 ms, since the app drops quick repeated taps. It then clicks the
        // nearest ancestor that has a listener.
        flow.tap(flow.shown(main.window.decorView, R.id.ivIntangible).first())
        val campaign = started(IntangibleDetailActivity::class.java)
        val pager = campaign.findViewById<ViewPager2>(R.id.viewPager2)
        // The campaign's pager must hold exactly the works the server lists for the campaign.
        val works = server.part(InspirationPart::class.java).campaignWorks.size
        assertTrue(StartFlow.await { pager.adapter?.itemCount == works })
        // its works carry the campaign's name and description
        assertTrue(StartFlow.await { "Lanterns of the old crafts\nPaint the old crafts anew" in texts(campaign) })

        // the name opens the campaign's page, whose "publish" opens the campaign's form (the web pages' handlers as a start
        // with the privacy agreed earlier registers them)
        H5FitManager.init()
        flow.tap(flow.currentPage(campaign).findViewById(R.id.tvEffectTag))
        val page = started(WebViewActivity::class.java)
        // The WebView's JavaScript interface named external is taken from its shadow. Calling it
        // with goPublish sends what the web page's publish action sends, which opens the form as a
        // dialog.
        val bridge = shadowOf(page.findViewById<WebView>(CommonR.id.wv_content)).getJavascriptInterface("external") as WebViewActivity.JSBridge
        bridge.WSClientFunction("""{"action":"goPublish"}""")
        // The form is found by type among Robolectric's shown dialogs; first throws if it never
        // opened.
        val form = ShadowDialog.getShownDialogs().filterIsInstance<IntangiblePublishDialog>().first()
        // nothing uploaded yet: the empty slots, with no Delete, Uploading or Replace, and no view over another
        StartFlow.idle()
        assertTrue(StartFlow.visibleTexts(form.window!!.decorView).none { it in listOf("Delete", "Uploading", "Replace") })
        assertEquals(emptyList<String>(), StartFlow.overlaps(form.window!!.decorView))
        // a title without a video: the form asks for the video
        form.findViewById<EditText>(R.id.tvWorkTitleEdit).setText("Paper crane lantern")
        // Publishing with a title but no video must be met by the upload_video_first toast.
        flow.tap(form.findViewById(R.id.tvGoIntangible))
        assertEquals(page.getString(ResR.string.upload_video_first), ShadowToast.getTextOfLatestToast())
        // its video from the phone's gallery, which lists the clips: one of 3 s is refused, one of 20 s taken; then a cover
        PhoneGallery.open()
        val clips = listOf(PhoneGallery.clip("lantern-short.mp4", 3), PhoneGallery.clip("lantern.mp4", 20))
        val cover = PhoneGallery.picture("cover.png", 600, 600)
        PhoneGallery.tap(form.findViewById<View>(R.id.videoUpload).findViewById(R.id.imageUploadDefaultContainer))
        var picker = PhoneGallery.picker(page)
        assertTrue(PhoneGallery.listed(picker).containsAll(clips.map { it.absolutePath }))
        // tick returns false when the picker refuses a clip. The 3 s clip is refused with the
        // intangible_videotip toast, and the 20 s one is taken.
        assertFalse(PhoneGallery.tick(picker, clips[0]))
        assertEquals(page.getString(ResR.string.intangible_videotip), ShadowToast.getTextOfLatestToast())
        assertTrue(PhoneGallery.tick(picker, clips[1]))
        PhoneGallery.done(picker)
        // The form's asset id appears only after the chosen clip has uploaded, so the cover is
        // picked after that.
        assertTrue(StartFlow.await { form.videoAssetId != null })
        PhoneGallery.tap(form.findViewById(R.id.llCoverContent))
        picker = PhoneGallery.picker(page)
        assertTrue(PhoneGallery.tick(picker, cover))
        PhoneGallery.done(picker)
        assertTrue(StartFlow.await { form.imageUploader.coverAssetId != null })
        form.findViewById<EditText>(R.id.tvWorkTitleEdit).setText("Paper crane lantern")
        // 19/90 because Paper crane lantern has 19 characters, counted against a limit of 90.
        assertEquals("19/90", form.findViewById<android.widget.TextView>(R.id.tvTitleWordsCount).text.toString())
        form.findViewById<EditText>(R.id.tvIntroContent).setText("Folded by hand")
        flow.tap(form.findViewById(R.id.tvGoIntangible))
        val entries = server.part(H5Part::class.java)
        assertTrue(StartFlow.await { entries.entries().isNotEmpty() })
        // Exactly one entry must reach the server. Its uid, campaign slug, title, description and
        // two asset ids, joined by spaces, must equal what the form holds. A second submit would
        // add a second entry and fail the check.
        assertEquals(listOf("${me.uid} ${InspirationPart.CAMPAIGN} Paper crane lantern Folded by hand ${form.videoAssetId} ${form.imageUploader.coverAssetId}"),
            entries.entries().map { "${it.uid} ${it.slug} ${it.title} ${it.description} ${it.assetId} ${it.coverAssetId}" })
        assertTrue(StartFlow.await { !form.isShowing })
        // the page says the work is published: the campaign's cover, the two lines and the close each in their own place
        val published = { shadowOf(StartFlow.app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.takeIf { it.findViewById<View>(R.id.tvTips1) != null } }
        // A width above zero shows the popup has been laid out before its parts are compared.
        assertTrue(StartFlow.await { (published()?.width ?: 0) > 0 })
        // overlaps is given the cover, both lines and the close button, and must find none of them
        // covering another.
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(R.id.ivCover, R.id.tvTips1, R.id.tvTips2, R.id.ivClose)
            .map { published()!!.findViewById<View>(it) }.toTypedArray()))
        // the campaign's back arrow, over the top of its works, closes it
        StartFlow.touch(campaign.findViewById(R.id.ivBack))
        // Checked without waiting, so the back arrow's touch must finish the campaign at once.
        assertTrue(campaign.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theCampaignFormTakesAQuickTimeClipAndRefusesOneOverFiveMinutes() {
        flow.logIn("13800000192", "Weaver")
        val main: MainActivity = flow.runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabInspiration))
        assertTrue(StartFlow.await { flow.shown(main.window.decorView, R.id.ivIntangible).isNotEmpty() })
        flow.tap(flow.shown(main.window.decorView, R.id.ivIntangible).first())
        val campaign = started(IntangibleDetailActivity::class.java)
        // The tag line being shown means the current page is bound to its work.
        assertTrue(StartFlow.await { flow.currentPage(campaign).findViewById<View>(R.id.tvEffectTag).isShown })
        // once the work's detail is back, its page still has no "generate similar" bar (a campaign's work doesn't)
        assertTrue(StartFlow.await { RetrofitClient.client.dispatcher.runningCallsCount() == 0 })
        StartFlow.idle()
        assertFalse(flow.currentPage(campaign).findViewById<View>(R.id.llBottom).isShown)
        H5FitManager.init()
        flow.tap(flow.currentPage(campaign).findViewById(R.id.tvEffectTag))
        val page = started(WebViewActivity::class.java)
        val bridge = shadowOf(page.findViewById<WebView>(CommonR.id.wv_content)).getJavascriptInterface("external") as WebViewActivity.JSBridge
        bridge.WSClientFunction("""{"action":"goPublish"}""")
        val form = ShadowDialog.getShownDialogs().filterIsInstance<IntangiblePublishDialog>().first()
        // a clip of six minutes is refused; a phone camera's MOV clip (QuickTime) of 20 s is taken
        PhoneGallery.open()
        // 360 s is six minutes, over the five-minute limit the test's name states, so this clip is
        // refused with intangible_videotip. The 20 s clip with the .mov name and the
        // video/quicktime type is taken.
        val long = PhoneGallery.clip("loom-long.mp4", 360)
        val mov = PhoneGallery.clip("loom.mov", 20, mimeType = "video/quicktime")
        PhoneGallery.tap(form.findViewById<View>(R.id.videoUpload).findViewById(R.id.imageUploadDefaultContainer))
        val picker = PhoneGallery.picker(page)
        assertFalse(PhoneGallery.tick(picker, long))
        assertEquals(page.getString(ResR.string.intangible_videotip), ShadowToast.getTextOfLatestToast())
        assertTrue(PhoneGallery.tick(picker, mov))
    }
}
