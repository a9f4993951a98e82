/*
 * Drives the app under Robolectric against a local server rule: a signed-in second start, the
 * Tasks tab, and the photo, video and audio result screens with the screens and dialogs they open.
 * Each test calls signedInStart first, which stores a login for a new server user and builds the
 * main screen. finished then seeds finished tasks for that user, and openFromCard finds a task's
 * card on a Tasks page, taps it and builds whatever screen the app asked to start. The helpers
 * share the user and mainController fields, so signedInStart must run before any of them.
 * PhoneMediaPlayer replaces MediaPlayer for the audio test.
 */
package com.fenribex.ai.module.task

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Rect
import android.media.MediaPlayer
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout
import com.fenribex.ai.module.main.MainActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.Image2VideoFragment
import com.fenribex.ai.module.create.video.vm.Image2VideoViewModel
import localserver.parts.VideoPart
import com.fenribex.ai.module.photo.ui.RmCreatePhotoActivity
import com.fenribex.ai.module.task.ui.result.AudioTaskResultActivity
import com.fenribex.ai.module.task.ui.result.PhotoTaskResultActivity
import com.fenribex.ai.module.task.ui.result.ShareTaskResultActivity
import com.fenribex.ai.module.task.ui.result.VideoTaskResultActivity
import com.fenribex.ai.module.task.ui.video.VideoFullPlayerActivity
import com.liulishuo.okdownload.OkDownloadProvider
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.ClickUtils
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.MediaPart
import localserver.parts.TaskPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import com.fenribex.ai.module.common.R as CommonR
import com.fenribex.ai.module.main.R as MainR
import com.fenribex.ai.module.create.video.R as VideoR
import com.fenribex.ai.module.photo.R as PhotoR
import com.fenribex.ai.module.res.R as ResR

/** Tasks and their results, from a second start of the app signed in (a stored login). */
@RunWith(RobolectricTestRunner::class)
class TaskResultJobsTest {
    // (taps go through ClickUtils, which drops a second tap on the same id at once: a tap on another id comes between)

    @get:Rule
    val server = LocalServerRule()

    /**
     * Set only by signedInStart; it is lateinit, so finished or any other read of it before that
     * call throws.
     */
    private lateinit var user: Accounts.User
    /**
     * Kept so a test can hand a new intent to the main screen already running instead of building
     * another one.
     */
    private lateinit var mainController: ActivityController<MainActivity>
    /**
     * A getter, so each use asks the server rule for its TaskPart again rather than holding one.
     */
    private val tasks get() = server.part(TaskPart::class.java)

    /** The app started again with the login the first start stored. */
    private fun signedInStart(): MainActivity {
        // The user, its tokens and its credits live on the local server; the stored login written
        // below copies the tokens from this user.
        val accounts = server.accounts()
        // Tokens are issued before setLoginInfo reads accessToken, refreshToken and autoLoginToken
        // from the user.
        user = accounts.createWithMobile("13800000016").also { accounts.issueTokens(it) }
        user.giveCredits = 100
        // The login, login flag and privacy consent are all written before launchSplash runs,
        // which makes this start a second one with a stored login rather than a first.
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken,
            auto_login_token = user.autoLoginToken, uid = user.uid))
        MMKVManager.setLogin(true)
        MMKVManager.setPrivacyAgree(true)
        // the system creates the app's content providers as its process starts (Robolectric on first use)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.fenribex.ai.app.com.liulishuo.okdownload")
        // Storage is prepared before the splash screen launches, so the start sees it as set.
        StartFlow.freeStorage(4096)
        // and the phone's storage has room for downloads
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        // The registered StatFs gives 1 shl 20 = 1,048,576 blocks each of total, free and
        // available space at the root, all before the splash screen launches.
        StartFlow.launchSplash()
        // toMain returns the main screen's controller; it is kept in mainController for later new
        // intents.
        mainController = StartFlow.toMain()
        return mainController.get()
    }

    /** A finished task of the user with one result. */
    private fun finished(category: Int, type: String, prompt: String, params: String = "{}"): TaskPart.Task {
        // The task gets its single result after add, so the result's name can be built from the id
        // that add assigned.
        val task = tasks.add(user, category, type, prompt, params, 2, 0)
        // Category picks the result's kind: 1 gives a 512 x 512 image, 2 a 1280 x 720 video of 5
        // s, and any other value a 30 s audio file. For a task with id t1 and category 1, the
        // result is named t1_0. The video and audio lengths are the 00:05 and 00:30 that later
        // tests read.
        task.results += when (category) {
            1 -> MediaPart.imageUrl(task.id + "_0", 512, 512)
            2 -> MediaPart.videoUrl(task.id + "_0", 1280, 720, 5)
            else -> MediaPart.audioUrl(task.id + "-0", 30)
        }
        // The returned task is the server's live object, so tests read its reactions, deletions
        // and reports after the app acts.
        return task
    }

    /**
     * Collects matches in depth-first pre-order from root.
     */
    private fun views(root: View, match: (View) -> Boolean): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            // A view that is not shown is skipped together with its whole subtree, so hidden views
            // never match.
            if (!v.isShown) return
            // A match is recorded before its children, so first() is the outermost match and
            // last() the one reached last.
            if (match(v)) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * An exact match on the whole text. It is null when no shown TextView holds that text.
     */
    private fun textView(root: View, text: String) = views(root) { it is TextView && it.text.toString() == text }.firstOrNull()

    /** A tap on the text: the clickable view that holds it takes it. */
    private fun tapText(root: View, text: String) {
        // When the text is missing, the error lists what is visible, so the failure shows what the
        // screen held instead.
        var v: View? = textView(root, text) ?: error("no \"$text\" in ${StartFlow.visibleTexts(root)}")
        // Climbs from the text's view to the nearest ancestor with a click listener. If none has
        // one, v ends null and the performClick line throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        // An id no view uses, so the tap below is not taken as a repeat of the last id.
        ClickUtils.isFastClick(Int.MAX_VALUE)
        v!!.performClick()
        StartFlow.idle()
    }

    /**
     * Taps the view with this id on the activity's screen, then lets StartFlow.idle run.
     */
    private fun tap(activity: Activity, id: Int) {
        ClickUtils.isFastClick(Int.MAX_VALUE)
        activity.findViewById<View>(id).performClick()
        StartFlow.idle()
    }

    /**
     * Null while the fragment is missing, is not a DialogFragment, or has no dialog or window yet.
     * This is why tests wait on it before reading.
     */
    private fun dialogRoot(activity: FragmentActivity, tag: String): View? =
        (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView

    /** The screen the app asked the system to start, started. */
    private fun started(): Activity {
        // Takes the intent the app handed to the system; it fails when no screen was asked for.
        val intent: Intent = StartFlow.nextStarted() ?: error("nothing started")
        // The cast is unchecked here, so a class that is not an Activity fails only when it is
        // built.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Builds the screen named by the intent's component with that same intent and brings it
        // through setup to resumed, then idles.
        return Robolectric.buildActivity(type, intent).setup().get().also { StartFlow.idle() }
    }

    /** The Tasks tab, on this type tab (0: all): its page as laid out now. */
    private fun tasksPage(main: MainActivity, tab: Int = 0): () -> View? {
        // Touching the tab goes through the same repeat-tap filter, so the filter is reset first.
        ClickUtils.isFastClick(Int.MAX_VALUE)
        StartFlow.touch(main.findViewById(MainR.id.llTabTask))
        // Searched again on each call, so it finds the pager as currently laid out rather than a
        // view found earlier.
        val pager = { views(main.window.decorView) { it.id == R.id.viewPager2 }.first() as androidx.viewpager2.widget.ViewPager2 }
        // The pager exists only once the Tasks tab has laid out, so the page switch below waits
        // for it.
        assertTrue(StartFlow.await { views(main.window.decorView) { it.id == R.id.viewPager2 }.isNotEmpty() })
        // Jumps without smooth scrolling, so the page is current at once.
        pager().setCurrentItem(tab, false)
        // Reads the page through the pager's first child, its inner RecyclerView.
        // findViewByPosition returns null until that page is laid out, which is why a function is
        // returned for callers to poll. With tab 2 it returns the third page's view.
        return { (pager().getChildAt(0) as androidx.recyclerview.widget.RecyclerView).layoutManager!!.findViewByPosition(tab) }
    }

    /** The card of the task with this prompt on the page. */
    private fun card(page: () -> View?, prompt: String): View {
        // Waits until the page exists and shows the prompt, since tasks load from the server after
        // the tab opens.
        assertTrue(StartFlow.await { page()?.let { textView(it, prompt) } != null })
        var card: View = textView(page()!!, prompt)!!
        // Climbs from the prompt's text until the parent is the task list, so the result is the
        // list's item view.
        while ((card.parent as View).id != R.id.rvTasks) card = card.parent as View
        return card
    }

    /** A tap on the card of the task with this prompt: the result screen it starts. */
    private fun openFromCard(main: MainActivity, prompt: String, tab: Int = 0): Activity {
        // The card is found on the page for the given type tab, so the task's category must match
        // that tab.
        val card = card(tasksPage(main, tab), prompt)
        // Resets the repeat-tap filter. The tapped view is the last llContent or ivBlurView in
        // pre-order. When that view is the blur view, its parent takes the click; for example, a
        // card whose blur view follows its llContent is tapped on the blur view's parent.
        ClickUtils.isFastClick(Int.MAX_VALUE)
        (views(card) { it.id == R.id.llContent || it.id == R.id.ivBlurView }.last().let { if (it.id == R.id.ivBlurView) it.parent as View else it }).performClick()
        // The card's tap only asks for a screen; started() builds it.
        return started()
    }

    /** The result's more sheet: title, close and actions apart, every action within the sheet's width, none needs a swipe; the action is tapped. */
    private fun moreAction(screen: FragmentActivity, action: String): View {
        // The more sheet is a DialogFragment tagged MoreActionDialog, so the code waits for its
        // window.
        tap(screen, R.id.ivMore)
        assertTrue(StartFlow.await { dialogRoot(screen, "MoreActionDialog") != null })
        // The actions list is looked up inside the sheet's window, not the activity's views.
        val actions = dialogRoot(screen, "MoreActionDialog")!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvList)
        // its title at the top with the close button beside it, the actions under them
        val bar = listOf(R.id.tvTitle, R.id.ivClose, R.id.rvList).map { dialogRoot(screen, "MoreActionDialog")!!.findViewById<View>(it) }
        // overlaps returns a description of each pair that overlaps, so an empty list means the
        // title, close and list share no space.
        assertEquals(emptyList<String>(), StartFlow.overlaps(*bar.toTypedArray()))
        // Each view's on-screen rectangle, in the same order as bar.
        val (title, close, list) = bar.map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        // The close button's vertical centre must lie within the title's band, and both must end
        // above the list. For example, a title spanning 100 to 140 with its close centred at 120
        // passes when the list starts at 140 or lower.
        assertTrue(close.centerY() in title.top..title.bottom && maxOf(title.bottom, close.bottom) <= list.top)
        // RecyclerView holds only the rows it lays out, so a child count equal to the adapter's
        // item count means every action is on screen without a swipe.
        val items = (0 until actions.childCount).map { actions.getChildAt(it) }
        assertEquals(actions.adapter!!.itemCount, items.size)
        // Each row lies within the list's own width, measured in the list's coordinates.
        assertTrue(items.all { it.left >= 0 && it.right <= actions.width })
        // The action is tapped by its visible word; the list is returned for callers that need it.
        tapText(actions, action)
        return actions
    }

    /**
     * Two images are created from the create screen. The Tasks tab's badge counts them while they
     * run and hides once both finish.
     */
    @Test
    fun createdImagesRunThenFinishOnTheBadgeAndInTheTasksTab() {
        val main = signedInStart()
        val create = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        for ((i, prompt) in listOf("A red fox in snow", "A blue whale at dusk").withIndex()) {
            create.findViewById<TagEditTextLayout>(PhotoR.id.etCreativityDescLayout).editText.setText(prompt)
            tap(create, PhotoR.id.btnCreateNow)
            // The server names tasks t1, t2 and so on in the order they are made, so the i-th
            // prompt is awaited as t(i+1).
            assertTrue(StartFlow.await { tasks.task("t${i + 1}") != null })
        }
        // the create screen sends the user to the Tasks tab
        mainController.newIntent(StartFlow.nextStarted()!!)
        // The running count badge on the Tasks tab of the bottom bar.
        val count = main.findViewById<TextView>(MainR.id.tvTaskCount)
        // Both tasks are first counted while they run; the badge then hides within 30 s, once both
        // are done.
        assertTrue(SignedIn.await { count.isShown && count.text == "2" })
        assertTrue(SignedIn.await(30_000) { !count.isShown })
        // the tab bar names the tab; its pages show no error view
        assertTrue("Task" in StartFlow.visibleTexts(main.window.decorView) && views(main.window.decorView) { it.id == R.id.errorLayout }.isEmpty())
    }

    /**
     * An image created and left while the user is on Home shows a popup bar for its finished task.
     */
    @Test
    fun anImageThatFinishesWhileOnHomeShowsItsResultBar() {
        val main = signedInStart()
        val create = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        // the create screen's close and title, image slots, prompt templates, and prompt box with its button each in their own place
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(PhotoR.id.ivClose, PhotoR.id.tvTitle, PhotoR.id.vpScrollContainer, PhotoR.id.prompt, PhotoR.id.opt)
            .map { create.findViewById<View>(it) }.toTypedArray()))
        // The prompt is typed into the tag input's inner EditText before the create button is
        // tapped.
        create.findViewById<TagEditTextLayout>(PhotoR.id.etCreativityDescLayout).editText.setText("A red fox in snow")
        tap(create, PhotoR.id.btnCreateNow)
        assertTrue(StartFlow.await { tasks.task("t1") != null })
        // The create screen is closed before Home is touched, so the popup appears over the main
        // screen.
        create.finish()
        // the user stays on Home: the finished task's bar shows its picture, the word and its button
        StartFlow.touch(main.findViewById(MainR.id.llTabHome))
        // The newest popup window that is showing and whose content holds tvTips. It is null at
        // any other time.
        val pop = { shadowOf(StartFlow.app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.takeIf { it.findViewById<View>(CommonR.id.tvTips) != null } }
        // A width above zero means the popup's content has been laid out, not just created.
        assertTrue(SignedIn.await(30_000) { (pop()?.width ?: 0) > 0 })
        val bar = pop()!!
        // The success string is formatted with an empty argument and trimmed, so only its fixed
        // words are compared.
        assertEquals(main.getString(ResR.string.generation_successful, "").trim(), bar.findViewById<TextView>(CommonR.id.tvTips).text.toString())
        // The cover image's parent is compared rather than the image itself, together with the tip
        // and its button.
        assertEquals(emptyList<String>(), StartFlow.overlaps(bar.findViewById<View>(CommonR.id.ivCover).parent as View,
            bar.findViewById(CommonR.id.tvTips), bar.findViewById(CommonR.id.tvBtn)))
    }

    /**
     * The first task's result downloads, and its copied share link opens the shared result screen
     * through a fresh start.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun imageResultOfTheSecondCardDownloadsAndSharesALinkThatOpensIt() {
        val main = signedInStart()
        val fox = finished(1, "text_to_image", "A red fox in snow")
        finished(1, "text_to_image", "A blue whale at dusk")
        val screen = openFromCard(main, "A red fox in snow") as PhotoTaskResultActivity
        // The screen loads its result asynchronously; this waits until the current result is the
        // fox task's first result, t_0 for task t.
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo?.taskInfoId == fox.id + "_0" })

        tap(screen, R.id.btnDownload)
        assertTrue(StartFlow.await { dialogRoot(screen, "DownloadDialog") != null })
        // The download dialog offers both the watermark-free and the regular choice.
        assertTrue(StartFlow.visibleTexts(dialogRoot(screen, "DownloadDialog")!!).containsAll(listOf(ResR.string.watermark_free_download,
            ResR.string.regular_download).map { screen.getString(it) }))
        // The regular download is chosen, and success is read from the latest toast.
        dialogRoot(screen, "DownloadDialog")!!.findViewById<View>(R.id.llNormaldownload).performClick()
        assertTrue(StartFlow.await { ShadowToast.getTextOfLatestToast() == screen.getString(ResR.string.save_success) })

        tap(screen, R.id.ivShare)
        // The share dialog is tagged CommonShareDialog, and its copy-link item is found by its
        // word.
        assertTrue(StartFlow.await { dialogRoot(screen, "CommonShareDialog") != null })
        tapText(dialogRoot(screen, "CommonShareDialog")!!, screen.getString(ResR.string.copy_link))
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        // The clipboard is filled asynchronously, so the code waits for a link of the task scheme.
        assertTrue(StartFlow.await { clipboard.primaryClip?.getItemAt(0)?.text?.contains("fenribex://task?id=") == true })
        // The link is cut from the clip text up to the end of the id's word characters (letters,
        // digits, underscore), dropping any words around it.
        val link = Regex("fenribex://task\\?id=\\w+").find(clipboard.primaryClip!!.getItemAt(0).text)!!.value

        StartFlow.launchSplash(link)
        // The splash screen, launched with the link, asks for the shared result screen, which
        // started() builds.
        val shared = started()
        assertTrue(shared is ShareTaskResultActivity)
        assertTrue(StartFlow.await { textView(shared.window.decorView, fox.prompt) != null })
        assertTrue(StartFlow.await { textView(shared.window.decorView, shared.getString(ResR.string.make_similar)) != null })
    }

    /**
     * A video task whose params come from a work published on the server shows, once shared, the
     * served video model's name as its tag.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aSharedVideoOfASeededWorksTaskIsTaggedWithTheModelsName() {
        val main = signedInStart()
        // a task of a seeded video work (its generation as the local server holds it), finished
        val work = server.server().works().publish(user.uid, "201", "Night wave", "waves at night", localserver.Works.VIDEO)
        // The first generation config's params are turned back into JSON and become the finished
        // task's params.
        val wave = finished(2, "text_to_video", work.prompt, Gson().toJson(work.aigcConfig()[0]["params"]))
        val screen = openFromCard(main, wave.prompt, 2) as VideoTaskResultActivity
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo != null })
        // Touched through StartFlow.touch rather than performClick.
        StartFlow.touch(screen.findViewById(R.id.ivShare))
        assertTrue(StartFlow.await { dialogRoot(screen, "CommonShareDialog") != null })
        StartFlow.touch(textView(dialogRoot(screen, "CommonShareDialog")!!, screen.getString(ResR.string.copy_link))!!)
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertTrue(StartFlow.await { clipboard.primaryClip?.getItemAt(0)?.text?.contains("fenribex://task?id=") == true })
        StartFlow.launchSplash(Regex("fenribex://task\\?id=\\w+").find(clipboard.primaryClip!!.getItemAt(0).text)!!.value)
        val shared = started() as ShareTaskResultActivity
        // its model tag is the served model's name
        val model = Gson().fromJson(server.part(VideoPart::class.java).config("rm_video_model_ver", "", ""), Array<LargeModel>::class.java)[0]
        assertTrue(StartFlow.await { StartFlow.visibleTexts(shared.findViewById(R.id.labelsLayout)).contains(model.name.getText()) })
    }

    /**
     * An image result is liked with feedback, published with a title, and regenerated.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun imageResultLikesWithFeedbackPublishesAndRegenerates() {
        val main = signedInStart()
        val fox = finished(1, "text_to_image", "A red fox in snow")
        val screen = openFromCard(main, fox.prompt) as PhotoTaskResultActivity
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo != null })

        moreAction(screen, screen.getString(ResR.string.like))
        // The feedback dialog is a child fragment of the more sheet, so it is looked up in the
        // sheet's child fragment manager.
        val more = screen.supportFragmentManager.findFragmentByTag("MoreActionDialog")!!
        val feedback = { (more.childFragmentManager.findFragmentByTag("FeedbackDialog") as? DialogFragment)?.dialog?.window?.decorView }
        // Selecting Like opens the feedback dialog; the code waits for its window.
        assertTrue(StartFlow.await { feedback() != null })
        tapText(feedback()!!, "Good quality")
        ClickUtils.isFastClick(Int.MAX_VALUE)
        // Resets the repeat-tap filter, since tapText was the last tap.
        feedback()!!.findViewById<View>(R.id.btnSure).performClick()
        // The server records the like as 1 in the first reaction slot and keeps the chosen tag in
        // the feedback text.
        assertTrue(StartFlow.await { fox.reactions[0] == 1 && fox.feedback.any { it.contains("Good quality") } })

        // the publish screen: its close (the title bar's back arrow) closes it
        tap(screen, R.id.ivPublish)
        // The first publish screen opened is used only to check that its close button finishes it;
        // a second one is then opened.
        val closed = started()
        StartFlow.touch(closed.findViewById<View>(R.id.toolbar).findViewById(CommonR.id.ivClose))
        assertTrue(closed.isFinishing)
        tap(screen, R.id.ivPublish)
        val publish = started()
        // the publish screen names its prompt
        assertTrue(publish.getString(ResR.string.prompt) in StartFlow.visibleTexts(publish.window.decorView))
        // the publish button that shows waits for a title
        val publishButton = views(publish.window.decorView) { it.id == R.id.btnPublish }.single()
        // It stays disabled until a title is entered.
        assertFalse(publishButton.isEnabled)
        // the title's and the description's boxes say what goes in them; the description's counter shows
        assertEquals(listOf("Give your work a title Required", "Describe your work (optional)"),
            views(publish.window.decorView) { it is EditText && it.isShown }.map { (it as EditText).hint.toString() })
        // The description counter starts at 0 of 800 characters.
        assertEquals("0/800", (views(publish.window.decorView) { it.id == com.fenribex.ai.module.common.R.id.tvPromptCount }.single() as TextView).text.toString())
        // the title and the description; the box's clear button empties the description and keeps the title
        views(publish.window.decorView) { it is EditText }.forEach { (it as EditText).setText("My fox") }
        // Every shown EditText, title and description alike, now holds My fox; the clear button
        // then empties only the description.
        StartFlow.touch(publish.findViewById(CommonR.id.ivClearBtn))
        assertEquals("", publish.findViewById<EditText>(CommonR.id.etPrompt).text.toString())
        assertEquals("My fox", publish.findViewById<EditText>(CommonR.id.etTop).text.toString())
        // The title alone enables the button, so the empty description does not block publishing.
        assertTrue(publishButton.isEnabled)
        // a touch on the work opens its preview, whose close closes it
        StartFlow.touch(publish.findViewById(R.id.clPreview))
        // Touching the preview area asks for the preview screen, checked by its simple class name.
        val preview = started()
        assertEquals("PublishWorkPreviewActivity", preview.javaClass.simpleName)
        StartFlow.touch(preview.findViewById<View>(R.id.toolbar).findViewById(CommonR.id.ivClose))
        assertTrue(preview.isFinishing)
        // Publishing goes to the server; the work is found there by the author's uid and title.
        StartFlow.touch(publishButton)
        assertTrue(StartFlow.await { server.server().works().byAuthor(user.uid).any { it.title == "My fox" } })
        // the result screen says the work is published: its cover, the two lines and the close each in their own place
        val published = { shadowOf(StartFlow.app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.takeIf { it.findViewById<View>(R.id.tvTips1) != null } }
        assertTrue(StartFlow.await { (published()?.width ?: 0) > 0 })
        // The cover, the two tip lines and the close button must not overlap one another.
        assertEquals(emptyList<String>(), StartFlow.overlaps(*listOf(R.id.ivCover, R.id.tvTips1, R.id.tvTips2, R.id.ivClose)
            .map { published()!!.findViewById<View>(it) }.toTypedArray()))

        // Regenerate makes a new task: a different object from fox, carrying the same prompt.
        tap(screen, R.id.tvRegenerate)
        assertTrue(StartFlow.await { tasks.tasks(user).any { it !== fox && it.prompt == fox.prompt } })
    }

    /**
     * Deleting an image from the more sheet removes it on the server, closes the screen and drops
     * its card from the Tasks tab.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anImageDeletedFromTheMoreSheetLeavesTheServerTheScreenAndTheTasksTab() {
        val main = signedInStart()
        val fox = finished(1, "text_to_image", "A red fox in snow")
        val whale = finished(1, "text_to_image", "A blue whale at dusk")
        val screen = openFromCard(main, fox.prompt) as PhotoTaskResultActivity
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo?.taskInfoId == fox.id + "_0" })

        // More, Delete, and Delete again in the confirmation
        moreAction(screen, screen.getString(ResR.string.delete))
        // The confirmation is a plain dialog rather than a tagged fragment, so it is taken as the
        // latest dialog shown.
        val confirm = StartFlow.latestDialog()!!
        assertTrue(screen.getString(ResR.string.confirm_delete) in StartFlow.visibleTexts(confirm.window!!.decorView))
        // Only the yes button in the confirmation deletes.
        StartFlow.touch(confirm.findViewById(CommonR.id.btnYes))
        // its only image gone, the screen closes and says so
        assertTrue(StartFlow.await { fox.deleted == setOf(0) && screen.isFinishing })
        // The screen reports the deletion with a toast after it starts finishing.
        assertEquals(screen.getString(ResR.string.delete_success), ShadowToast.getTextOfLatestToast())
        // the Tasks tab, as the server lists it now, holds the other task only
        val page = tasksPage(main)
        // Passes only when the whale's card shows and the fox's card is gone from the same page.
        assertTrue(StartFlow.await { page()?.let { textView(it, whale.prompt) != null && textView(it, fox.prompt) == null } == true })
    }

    /**
     * A result screen recreated after its more sheet was opened and closed must not show that
     * sheet again.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anImageResultRecreatedAfterItsMoreSheetDoesNotOpenTheSheetAgain() {
        // The feedback tags kept by the view model came again to the new screen and opened the sheet unasked
        val main = signedInStart()
        // The screen is built here through its controller rather than through started(), because
        // the test needs the controller to recreate it.
        val fox = finished(1, "text_to_image", "A red fox in snow")
        val card = card(tasksPage(main), fox.prompt)
        ClickUtils.isFastClick(Int.MAX_VALUE)
        views(card) { it.id == R.id.llContent }.last().performClick()
        // Takes the intent the card tap produced and builds the photo result screen with it.
        val controller = Robolectric.buildActivity(PhotoTaskResultActivity::class.java, StartFlow.nextStarted()).setup()
        val screen = controller.get()
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo != null })
        tap(screen, R.id.ivMore)
        assertTrue(StartFlow.await { dialogRoot(screen, "MoreActionDialog") != null })
        // The sheet is closed with its own close button; the next step waits until its fragment is
        // removed.
        StartFlow.touch(dialogRoot(screen, "MoreActionDialog")!!.findViewById(R.id.ivClose))
        assertTrue(StartFlow.await { screen.supportFragmentManager.findFragmentByTag("MoreActionDialog") == null })
        // recreate replaces the activity with a new instance; its view models carry over to the
        // new one.
        val again = controller.recreate().get()
        // The code idles once after recreation and again after the result loads, so any work
        // posted by either step has run before the check.
        StartFlow.idle()
        assertTrue(StartFlow.await { again.viewModel.curTaskInfo != null })
        StartFlow.idle()
        // No more sheet is present on the new instance.
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("MoreActionDialog"))
    }

    /** The screen the app asked the system to start: its class's simple name. */
    private fun startedName(): String = StartFlow.nextStarted()?.component?.className?.substringAfterLast('.') ?: "nothing"

    /** Taps each word's control in turn: the screen each starts. */
    private fun toolsOpen(screen: Activity, vararg tools: Pair<Int, String>) {
        // Each pair is a string id and the simple class name of the screen its tap should ask for.
        // Pairs run in order, each tap followed by a check of the screen it asked for. Example:
        // edit paired with RmCreatePhotoActivity passes when the intent's class ends in
        // .RmCreatePhotoActivity.
        for ((word, target) in tools) {
            tapText(screen.window.decorView, screen.getString(word))
            // The tapped word is the assertion's message, so a failure names the tool.
            assertEquals(screen.getString(word), target, startedName())
        }
    }

    /**
     * An image result shows its bottom actions and image tools by their words, keeps them apart on
     * screen, and each tool opens its screen.
     */
    @Test
    fun imageResultShowsEachActionByItsWordAndItsToolsOpenTheirScreens() {
        val main = signedInStart()
        val fox = finished(1, "text_to_image", "A red fox in snow")
        val screen = openFromCard(main, fox.prompt) as PhotoTaskResultActivity
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo != null })
        val shown = StartFlow.visibleTexts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(ResR.string.download, ResR.string.more, ResR.string.publish, ResR.string.share,
            ResR.string.edit, ResR.string.regenerate, ResR.string.image_to_video, ResR.string.partial_redraw,
            ResR.string.reference_image_generation).map { screen.getString(it) }))
        // The video-only tool is absent from an image result.
        assertFalse(shown.contains(screen.getString(ResR.string.video_continuation)))
        // each in its own place on the screen: the image, the tools' row and the bottom menu's controls
        val rects = listOf(R.id.vpPhotos, R.id.tools_menu, R.id.ivMore, R.id.ivPublish, R.id.ivShare, R.id.btnDownload)
            .map { id -> Rect().also { assertTrue(screen.findViewById<View>(id).getGlobalVisibleRect(it)) } }
        // Every pair is checked once, j below i: 6 rectangles give 15 pairs. getGlobalVisibleRect
        // returning true above also requires each view to be on screen.
        for (i in rects.indices) for (j in 0 until i) assertFalse("${rects[i]} over ${rects[j]}", Rect.intersects(rects[i], rects[j]))

        // Both edit and reference image generation must open RmCreatePhotoActivity.
        toolsOpen(screen, ResR.string.edit to "RmCreatePhotoActivity", ResR.string.image_to_video to "CreateVideoActivity",
            ResR.string.partial_redraw to "ImageRedrawActivity", ResR.string.reference_image_generation to "RmCreatePhotoActivity")
    }

    /**
     * A video result's tools, its player controls, its autoplay, pause and loop, and its
     * continuation and edit screens.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun videoResultShowsItsToolsByTheirWordsAndContinuesTheVideo() {
        val main = signedInStart()
        val horse = finished(2, "text_to_video", "A horse running on the beach")
        val screen = openFromCard(main, horse.prompt, 2) as VideoTaskResultActivity
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo?.taskInfoId == horse.id + "_0" })
        val shown = StartFlow.visibleTexts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(ResR.string.download, ResR.string.more, ResR.string.publish, ResR.string.share,
            ResR.string.edit, ResR.string.regenerate, ResR.string.video_continuation, ResR.string.video_soundtrack,
            ResR.string.upscale_option).map { screen.getString(it) }))
        // The image-only tool is absent from a video result.
        assertFalse(shown.contains(screen.getString(ResR.string.image_to_video)))
        // the player's controls are one bar: play, time, seek bar, duration and zoom side by side on the seek bar's line
        val bar = listOf(CommonR.id.ivPlay, CommonR.id.tvPlayTime, CommonR.id.seekBar, CommonR.id.tvDuration, CommonR.id.ivZoom)
            .map { screen.findViewById<View>(R.id.play_controller).findViewById<View>(it) }
        // The five controls must not overlap, and each must overlap the seek bar's vertical span,
        // bar[2], which puts them on one line.
        assertEquals(emptyList<String>(), StartFlow.overlaps(*bar.toTypedArray()))
        assertTrue(bar.all { it.top < bar[2].bottom && it.bottom > bar[2].top })
        // the video plays by itself (on the player's clock); a touch on it pauses it, the controller's play button plays
        // it and pauses it, and a touch on the video plays it again
        val player = views(screen.findViewById(R.id.vpVideo)) { it is PlayerBox }.single() as PlayerBox
        assertTrue(SignedIn.await { player.isPlaying })
        StartFlow.touch(player)
        assertTrue(SignedIn.await { !player.isPlaying })
        // Resets the repeat-tap filter before the play button's tap.
        ClickUtils.isFastClick(Int.MAX_VALUE)
        StartFlow.touch(bar[0])
        assertTrue(SignedIn.await { player.isPlaying })
        // This reset is needed because the play button was also the last control tapped; without
        // it the second tap would be dropped.
        ClickUtils.isFastClick(Int.MAX_VALUE)
        StartFlow.touch(bar[0])
        assertTrue(SignedIn.await { !player.isPlaying })
        StartFlow.touch(player)
        assertTrue(SignedIn.await { player.isPlaying })
        // the controller shows the served video's length; the video plays to its end and starts again, never past it
        val (playTime, duration) = (bar[1] as TextView) to (bar[3] as TextView)
        // 00:05 is the 5 s length given to every video result by finished.
        assertEquals("00:05", duration.text.toString())
        val times = mutableListOf<String>()
        // Samples the play time on each poll until a sample is lower than the one before it, which
        // means the playback wrapped to the start. Zero-padded mm:ss strings compare in time
        // order, so 00:05 followed by 00:00 ends the wait.
        assertTrue(SignedIn.await(20_000) { times += playTime.text.toString(); times.size > 1 && times.last() < times[times.size - 2] })
        // The highest sample seen must fall between 00:04 and 00:05 as strings, so playback never
        // ran past the video's length.
        assertTrue(times.toString(), times.max() in "00:04".."00:05")

        toolsOpen(screen, ResR.string.video_continuation to "VideoExtendActivity", ResR.string.edit to "CreateVideoActivity")
    }

    /**
     * Image to video from an image result creates a video task whose card on the Video tab names
     * the served video model.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anImageResultMadeIntoAVideoIsTaggedWithTheVideoModelsName() {
        val main = signedInStart()
        val fox = finished(1, "text_to_image", "A red fox in snow")
        val screen = openFromCard(main, fox.prompt) as PhotoTaskResultActivity
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo != null })
        // its Image to video opens the video screen with the picture (the image task names no video model)
        ClickUtils.isFastClick(Int.MAX_VALUE)
        // The tool is touched by its word; the next screen is the video create screen.
        StartFlow.touch(textView(screen.window.decorView, screen.getString(ResR.string.image_to_video))!!)
        val create = started() as CreateVideoActivity
        // Waits until the image-to-video fragment exists and has its view, because the form lives
        // in that view.
        val fragment = StartFlow.waitFor { create.supportFragmentManager.fragments.filterIsInstance<Image2VideoFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        val form = fragment.requireView()
        // The fragment's view model must have its model list before the create button is touched.
        assertTrue(StartFlow.await { ViewModelProvider(fragment)[Image2VideoViewModel::class.java].modelListLiveData.value != null })
        val box = form.findViewById<CommonEditTextLayout>(VideoR.id.etCreativityDescLayout)
        // The box is focused by a touch before its text is set.
        StartFlow.touch(box.editText)
        box.setText("The fox runs")
        StartFlow.touch(form.findViewById(VideoR.id.btnCreateNow))
        // The new task is found by its type among the user's tasks on the server.
        val video = StartFlow.waitFor { tasks.tasks(user).firstOrNull { it.taskType == "image_to_video" } }!!
        create.finish()
        // its card on the Tasks tab names the served model
        val model = Gson().fromJson(server.part(VideoPart::class.java).config("rm_video_model_ver", "", ""), Array<LargeModel>::class.java)[0]
        // The card is looked for on type tab 2, the same tab that video results open from.
        assertTrue(StartFlow.await { StartFlow.visibleTexts(card(tasksPage(main, 2), video.prompt)).contains(model.name.getText()) })
    }

    /**
     * A download whose URL request always fails asks for the URL four times in all and then
     * reports failure.
     */
    @Test
    fun aFailedDownloadAsksForItsUrlThreeTimesMoreThenStops() {
        val main = signedInStart()
        val fox = finished(1, "text_to_image", "A red fox in snow")
        var asked = 0
        // Replaces the server's handler for the task download route: every call counts itself and
        // answers with a 500 error.
        server.server().route("POST", "https://api.app.example/v1/app/task/{task_id}/download") {
            asked++
            throw localserver.Call.Reply(500, 500, "storage unavailable")
        }
        val screen = openFromCard(main, fox.prompt) as PhotoTaskResultActivity
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo != null })
        tap(screen, R.id.btnDownload)
        assertTrue(StartFlow.await { dialogRoot(screen, "DownloadDialog") != null })
        dialogRoot(screen, "DownloadDialog")!!.findViewById<View>(R.id.llNormaldownload).performClick()
        // The failure toast must appear within 30 s.
        assertTrue(SignedIn.await(30_000) { ShadowToast.getTextOfLatestToast() == screen.getString(ResR.string.save_failed) })
        // Waits the full 10 s on a condition that never holds, so any later retry would be counted
        // before the check.
        SignedIn.await(10_000) { false }
        // 4 means the first request plus three retries.
        assertEquals(4, asked)
    }

    @Test
    @Config(shadows = [PhoneMediaPlayer::class])
    fun audioResultOpensFromItsCardPlaysAndIsReported() {
        val main = signedInStart()
        val song = finished(3, "text_to_music", "A calm piano by the sea")
        // the phone's media framework reads the served file: a 30 s sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.results[0]), ShadowMediaPlayer.MediaInfo(30_000, 0))
        // the Audio type tab
        val screen = openFromCard(main, song.prompt, 4) as AudioTaskResultActivity
        // The duration shows 00:30, the 30 s given to the result both by finished and by the media
        // info registered above.
        val duration = screen.findViewById<TextView>(R.id.tvDuration)
        // The screen was opened from type tab 4; the media info registered before this was opened
        // gives the player a 30 s duration with no preparation delay.
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo?.taskInfoId == song.id + "_0" && duration.text == "00:30" })
        // it plays: the position moves on
        val playTime = screen.findViewById<TextView>(R.id.tvPlayTime)
        // mm:ss strings compare in time order, so any string above 00:00 means playback has begun.
        assertTrue(SignedIn.await { playTime.text.toString() > "00:00" })
        val position = playTime.text.toString()
        // A second, later position shows playback is still moving.
        assertTrue(SignedIn.await { playTime.text.toString() > position })
        assertTrue(StartFlow.visibleTexts(screen.window.decorView).containsAll(listOf(ResR.string.download, ResR.string.more,
            ResR.string.publish, ResR.string.share, ResR.string.edit, ResR.string.regenerate).map { screen.getString(it) }))

        // Report from the more sheet opens a dialog tagged MoreSimilarDialog, whose chosen reason
        // reaches the server's report list.
        moreAction(screen, screen.getString(ResR.string.report))
        assertTrue(StartFlow.await { dialogRoot(screen, "MoreSimilarDialog") != null })
        tapText(dialogRoot(screen, "MoreSimilarDialog")!!, "Blurry picture")
        dialogRoot(screen, "MoreSimilarDialog")!!.findViewById<View>(CommonR.id.btnCreateNow).performClick()
        assertTrue(StartFlow.await { song.reports.any { it.contains("Blurry picture") } })
        toolsOpen(screen, ResR.string.edit to "CreateAudioActivity")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun videoResultsZoomButtonOpensTheFullScreenPlayerOnTheResult() {
        val main = signedInStart()
        val horse = finished(2, "text_to_video", "A horse running on the beach")
        val screen = openFromCard(main, horse.prompt, 2) as VideoTaskResultActivity
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo?.taskInfoId == horse.id + "_0" })
        // The zoom button inside the result's play controller asks for the full-screen player.
        StartFlow.touch(screen.findViewById<View>(R.id.play_controller).findViewById(CommonR.id.ivZoom))
        // the full-screen player finds the result in the drive by its file id: it plays it and shows its length
        val full = started() as VideoFullPlayerActivity
        // The full-screen player plays the same 5 s result and shows 00:05 as its length.
        assertTrue(SignedIn.await { full.findViewById<PlayerBox>(R.id.playerView).isPlaying })
        assertEquals("00:05", full.findViewById<View>(R.id.playController).findViewById<TextView>(CommonR.id.tvDuration).text.toString())
    }

    @Test
    fun videoResultDownloadsToTheGalleryAndUpscalesToANewTask() {
        val main = signedInStart()
        val horse = finished(2, "text_to_video", "A horse running on the beach")
        // the Video type tab
        val screen = openFromCard(main, horse.prompt, 2) as VideoTaskResultActivity
        // The screen was opened from type tab 2.
        assertTrue(StartFlow.await { screen.viewModel.curTaskInfo?.taskInfoId == horse.id + "_0" })

        tap(screen, R.id.btnDownload)
        assertTrue(StartFlow.await { dialogRoot(screen, "DownloadDialog") != null })
        dialogRoot(screen, "DownloadDialog")!!.findViewById<View>(R.id.llNormaldownload).performClick()
        // The video download may take up to 30 s before the success toast.
        assertTrue(StartFlow.await(30_000) { ShadowToast.getTextOfLatestToast() == screen.getString(ResR.string.save_success) })
        // The saved video is a row inserted under the external video media URI, as recorded by the
        // shadow content resolver.
        assertTrue(shadowOf(screen.contentResolver).insertStatements.any { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI })

        // Confirming the upscale dialog creates a task whose parent is the original.
        tap(screen, R.id.tvVideoEnhancer)
        assertTrue(StartFlow.await { dialogRoot(screen, "UpscaleDialog") != null })
        dialogRoot(screen, "UpscaleDialog")!!.findViewById<View>(R.id.btnSure).performClick()
        // The upscale task is matched by reference to the horse task, not by its prompt.
        assertTrue(StartFlow.await { tasks.tasks(user).any { it.parent == horse } })
    }

    @Test
    fun anIdleModeTaskIsCancelledFromItsCard() {
        val main = signedInStart()
        // Unlike finished, no result is added, so the task stays unfinished and its card shows a
        // cancel button.
        val slow = tasks.add(user, 2, "text_to_video", "A slow sunrise", "{\"idle\":2}", 2, 600_000)
        val page = tasksPage(main)
        val card = card(page, slow.prompt)
        ClickUtils.isFastClick(Int.MAX_VALUE)
        // Resets the repeat-tap filter; the card must hold exactly one shown cancel button.
        views(card) { it.id == R.id.btnCancel }.single().performClick()
        val confirm = StartFlow.latestDialog()!!
        assertTrue(main.getString(ResR.string.cancel_task_confirmation) in StartFlow.visibleTexts(confirm.window!!.decorView))
        // In this confirmation the no button is the one that cancels, as the next check shows.
        StartFlow.touch(confirm.findViewById(CommonR.id.btnNo))
        // Passes only when the server marks the task cancelled and its card has left the same
        // page.
        assertTrue(StartFlow.await { slow.cancelled && page()?.let { textView(it, slow.prompt) } == null })
    }
}

/** The phone's MediaPlayer: asked for its duration before it is prepared (no file yet), it throws IllegalStateException. */
@Implements(MediaPlayer::class)
class PhoneMediaPlayer : ShadowMediaPlayer() {
    /**
     * Each getDuration call checks the state first, then uses the shadow's duration.
     */
    @Implementation
    override fun getDuration(): Int {
        // check throws IllegalStateException in any state other than these five, such as idle,
        // initialized, preparing, error or end.
        check(state in listOf(State.PREPARED, State.STARTED, State.PAUSED, State.STOPPED, State.PLAYBACK_COMPLETED))
        // The shadow's duration comes from the media info registered for the data source, 30,000
        // ms in the audio test.
        return super.getDuration()
    }
}
