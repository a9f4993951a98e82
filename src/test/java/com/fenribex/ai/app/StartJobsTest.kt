/*
 * Drives the app's start in Robolectric against a local server. Each test seeds stored state
 * (privacy consent, free storage, notifications) through MMKVManager and StartFlow, launches the
 * splash, answers its dialogs and follows the started intent into MainActivity. The assertions
 * read shared state back: the consent flag, the cloud-storage log file, the config entries
 * preloaded into MMKV, the selected tab and the fragment shown in flLayout. The runningMain helper
 * gives a started main screen and waits for the config preload, so that work ends inside the test
 * that caused it. The touch-based tests also check, through StartFlow.overlaps, that the touched
 * views lie apart.
 */
package com.fenribex.ai.app

import android.provider.Settings
import android.widget.TextView
import com.fenribex.ai.app.StartFlow.app
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.upgrade.UpgradeDialog
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.dialog.PrivacyDialog
import com.fenribex.ai.module.main.MainActivity
import com.fenribex.ai.module.main.MainAddDialog
import com.fenribex.ai.module.photo.ui.RmCreatePhotoActivity
import localserver.LocalServerRule
import localserver.parts.StartPart
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import com.fenribex.ai.module.main.R as MainR

/** The start's jobs, from the launcher through SplashActivity to MainActivity, against the local server. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * Each test gets a fresh local server and reaches its parts, such as StartPart, through it to
     * publish data or seed users.
     */
    @get:Rule
    val server = LocalServerRule()

    /**
     * A getter, so the File is built again on each read. The log exists after Agree and must not
     * exist after Not agree, which makes it the tests' sign that the SDKs started.
     */
    private val driveLog get() = File(AppFileProvider.get(FolderName.CloudStorageLog), "log.txt")

    /**
     * True when MMKV holds a config for the key in the default config language.
     */
    private fun preloaded(key: String) = MMKVManager.getConfigByKey(key, lang = LanguageInstance.defaultConfigLang()) != null

    /**
     * Uses single, so the check fails when no tab or more than one tab is selected. The plus tab
     * is not in this list.
     */
    private fun selectedTab(main: MainActivity) = listOf(MainR.id.ivTabHome, MainR.id.ivTabInspiration, MainR.id.ivTabTask, MainR.id.ivTabMine)
        .single { main.findViewById<android.view.View>(it).isSelected }

    /** The tab's page that flLayout shows. */
    private fun shownPage(main: MainActivity) =
        main.supportFragmentManager.fragments.singleOrNull { it.id == MainR.id.flLayout && it.isVisible }?.javaClass?.simpleName

    /** A start with consent stored earlier: no dialog, straight to MainActivity. */
    private fun runningMain() = run {
        // Consent is stored before the splash starts, so no PrivacyDialog opens.
        MMKVManager.setPrivacyAgree(true)
        // Enough free storage to pass the storage check. Compare freeStorage(100), which brings up
        // the storage-full dialog.
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        // the config preload ends here, not in a later test's main looper
        StartFlow.toMain().also { StartFlow.await { preloaded("fenribex_app_config") && preloaded("tm_model_ver") } }
    }

    /**
     * A first start with no stored consent. Agree stores consent, the notification request is
     * granted, and only then does the splash hand over to MainActivity.
     */
    @Test
    fun firstLaunchAgreedStartsSdksPreloadsConfigAndShowsHome() {
        StartFlow.freeStorage(4096)
        // With notifications off, the splash has a permission request, which
        // grantNotificationPermission answers on this splash.
        StartFlow.notificationsOff()
        val splash = StartFlow.launchSplash().get()
        val privacy = StartFlow.latestDialog() as PrivacyDialog
        StartFlow.click(privacy, R.id.btnAgree)
        assertTrue(MMKVManager.getPrivacyAgree())
        StartFlow.grantNotificationPermission(splash)
        val main = StartFlow.toMain().get()

        // Both checks poll until they hold or await gives up, because the log file and the config
        // appear only after background work.
        assertTrue(StartFlow.await { driveLog.exists() })
        assertTrue(StartFlow.await { preloaded("fenribex_app_config") && preloaded("tm_model_ver") })
        // The splash finishes itself once MainActivity is started.
        assertTrue(splash.isFinishing)
        assertEquals(MainR.id.ivTabHome, selectedTab(main))
        // Home must be both the selected tab and the fragment in flLayout.
        assertEquals("HomeNewFragment", main.supportFragmentManager.findFragmentById(MainR.id.flLayout)?.javaClass?.simpleName)
    }

    @Test
    fun consentDeclinedOpensMainWithoutSdksOrConfig() {
        // Declining still leads to MainActivity, but nothing that needs consent may start.
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        StartFlow.click(StartFlow.latestDialog() as PrivacyDialog, R.id.btnNotAgree)
        val main = StartFlow.toMain().get()
        // The condition never holds, so this only lets one second of background work run. Anything
        // started wrongly then has time to leave a trace before the assertions.
        StartFlow.await(1000) { false }

        assertFalse(MMKVManager.getPrivacyAgree())
        assertFalse(driveLog.exists())
        assertFalse(preloaded("fenribex_app_config"))
        assertEquals(MainR.id.ivTabHome, selectedTab(main))
    }

    @Test
    fun lowStorageDialogContinuesOrOpensStorageSettings() {
        // With too little free storage, the splash shows a CommonDialog with the storage-full text
        // before the privacy dialog.
        StartFlow.freeStorage(100)
        StartFlow.launchSplash()
        val full = StartFlow.latestDialog() as CommonDialog
        assertTrue(app.getString(com.fenribex.ai.module.res.R.string.phone_storage_full) in StartFlow.visibleTexts(full.window!!.decorView))
        // btnNo goes on with the start, so the privacy dialog follows.
        StartFlow.touch(full.findViewById(R.id.btnNo))
        assertTrue(StartFlow.latestDialog() is PrivacyDialog)

        // A second splash on the same low storage. Its btnYes must open the system's internal
        // storage settings.
        val splash = StartFlow.launchSplash()
        StartFlow.touch(StartFlow.latestDialog()!!.findViewById(R.id.btnYes))
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, StartFlow.nextStarted()?.action)
        // Coming back from settings runs the splash through restart to resume, and the start must
        // then go on to the privacy dialog.
        splash.pause().stop().restart().start().resume()
        StartFlow.idle()
        assertTrue(StartFlow.latestDialog() is PrivacyDialog)
    }

    @Test
    fun deepLinksWhileRunningReachTheirTabs() {
        val main = runningMain()

        // A deep link while the app runs. The splash finishes and starts an intent that must carry
        // the action extra 103.
        val toInspiration = StartFlow.launchSplash("fenribex://home_inspiration?parentId=200&childId=201").get()
        assertTrue(toInspiration.isFinishing)
        val inspiration = StartFlow.nextStarted()!!
        assertEquals(103, inspiration.getIntExtra("action", -1))
        // The intent is delivered to the running MainActivity through newIntent, which must switch
        // the tab.
        main.newIntent(inspiration)
        StartFlow.idle()
        assertEquals(MainR.id.ivTabInspiration, selectedTab(main.get()))

        StartFlow.launchSplash("fenribex://home")
        main.newIntent(StartFlow.nextStarted()!!)
        StartFlow.idle()
        assertEquals(MainR.id.ivTabHome, selectedTab(main.get()))
    }

    @Test
    fun pushUrlOpensItsPage() {
        val url = "https://www.app-cn.example/activity/spring"
        // A push opens MainActivity with action 102 and a pushUrl extra, and a WebViewActivity
        // must be started for that URL.
        val push = android.content.Intent(app, MainActivity::class.java).putExtra("action", 102).putExtra("pushUrl", url)
        Robolectric.buildActivity(MainActivity::class.java, push).setup()
        val page = StartFlow.nextStarted()
        assertNotNull(page)
        assertEquals(WebViewActivity::class.java.name, page!!.component?.className)
        // Any extra key may carry the URL; only its value is checked.
        assertTrue(page.extras!!.keySet().any { page.extras!!.get(it) == url })
        // The as? cast gives null for any other dialog or for none, so this only rules out a
        // privacy dialog.
        assertNull(StartFlow.latestDialog() as? PrivacyDialog)
    }

    @Test
    fun pushUrlIsNotOpenedAgainByTheNextIntent() {
        val url = "https://www.app-cn.example/activity/spring"
        val push = android.content.Intent(app, MainActivity::class.java).putExtra("action", 102).putExtra("pushUrl", url)
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup()
        // nextStarted takes the first WebViewActivity off the queue here, so what follows sees
        // only later starts.
        assertEquals(WebViewActivity::class.java.name, StartFlow.nextStarted()?.component?.className)

        // the intent that brings Main back home, as after a logout: no pushUrl in it
        main.newIntent(android.content.Intent(app, MainActivity::class.java).putExtra("action", 102))
        StartFlow.idle()
        // nextStartedActivity pops one intent per call and returns null when none is left, which
        // ends the sequence. An action 102 intent without a pushUrl must start no new
        // WebViewActivity.
        val started = generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), WebViewActivity::class.java.name in started)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aFingerOnEachTabOpensItsPage() {
        // A signed-in user is set up on the server before the start.
        SignedIn.user(server, "13800000041", 0)
        val main = runningMain().get()
        val tabs = listOf(MainR.id.llTabHome, MainR.id.llTabInspiration, MainR.id.llTabAdd, MainR.id.llTabTask, MainR.id.llTabMine)
            .map { main.findViewById<android.view.View>(it) }
        // An empty list means overlaps found no overlap among the five tabs and the page area. The
        // w411dp-h891dp qualifier fixes the screen size for this check.
        assertEquals(emptyList<String>(), StartFlow.overlaps(*tabs.toTypedArray(), main.findViewById(MainR.id.flLayout)))

        // Home comes last, so the loop also checks a return from another tab. The plus tab is left
        // out because it opens a sheet, not a page.
        for ((tab, page) in listOf(MainR.id.llTabInspiration to "InspirationPortalFragment", MainR.id.llTabTask to "MainTaskFragment",
                MainR.id.llTabMine to "MineFragment", MainR.id.llTabHome to "HomeNewFragment")) {
            StartFlow.touch(main.findViewById(tab))
            assertTrue(page, StartFlow.await { shownPage(main) == page })
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun plusTabOpensTheAddSheetAndItsImageEntry() {
        val main = runningMain().get()
        StartFlow.touch(main.findViewById(MainR.id.llTabAdd))

        // The plus tab must add a MainAddDialog fragment under that tag; the cast fails the test
        // when it is missing.
        val sheet = main.supportFragmentManager.findFragmentByTag("MainAddDialog") as MainAddDialog
        val cards = listOf(MainR.id.cardAgent, MainR.id.cardVideo, MainR.id.cardImage, MainR.id.cardMusic, MainR.id.cardVoice,
            MainR.id.cardHomeRedraw, MainR.id.cardVideoContinuation).map { sheet.requireView().findViewById<android.view.View>(it) }
        assertEquals(emptyList<String>(), StartFlow.overlaps(*cards.toTypedArray()))
        // each card holds its title
        assertTrue(cards.all { StartFlow.visibleTexts(it).isNotEmpty() })
        // Index 2 is cardImage, which must start RmCreatePhotoActivity.
        StartFlow.touch(cards[2])
        assertEquals(RmCreatePhotoActivity::class.java.name, StartFlow.nextStarted()?.component?.className)
    }

    @Test
    fun aForcedUpdateOffersOnlyItselfThenAfterUpgradeOnlyItsDownloadWhoseExitClosesTheApp() {
        // The server publishes version 9.0.0, flagged true, with its note, before the start, so
        // the start's update check finds it.
        server.part(StartPart::class.java).publish("9.0.0", true, "Faster start")
        val main = runningMain().get()
        // waitFor polls until the lambda gives a non-null UpgradeDialog from ShadowDialog's shown
        // dialogs.
        val offer = StartFlow.waitFor { ShadowDialog.getShownDialogs().filterIsInstance<UpgradeDialog>().firstOrNull() }!!
        val root = offer.window!!.decorView
        // A single action, Upgrade immediately: the forced offer has no button to skip it.
        assertEquals(listOf("Version update", "A new version is available:9.0.0", "Faster start", "Upgrade immediately"), StartFlow.visibleTexts(root))
        assertEquals(emptyList<String>(), StartFlow.overlaps(root))

        StartFlow.touch(offer.findViewById(R.id.btnUpgrade))
        // The same dialog stays open and switches to download progress, with Exit as its only
        // action.
        assertTrue(offer.isShowing)
        assertEquals(listOf("Downloading the new version", "0%", "Exit"), StartFlow.visibleTexts(root))
        assertEquals(emptyList<String>(), StartFlow.overlaps(root))

        // a finger on Exit: the app's screens finish
        StartFlow.touch(offer.findViewById(R.id.btnExit))
        // Exit must finish MainActivity.
        assertTrue(main.isFinishing)
    }
}
