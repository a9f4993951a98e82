/*
 * Drives the media picker under Robolectric from several screens against a local server: the
 * create-photo reference slots, the reference-to-video slot, the redraw screen and requests that
 * Dart sends on the agent page's channel. Each test opens a screen, touches its upload slot, and
 * ticks pictures in the picker's grid before confirming. It then checks the slot previews, the
 * files that reached the drive shadow, and the task the server records. The shared helpers support
 * this flow: agentAsks builds the Flutter host chain, addCharacter walks the characters list
 * through the album and the naming screen, and driveFiles lists what has been uploaded so far.
 */
package com.fenribex.ai.module.common.upload

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import com.fenribex.ai.module.photo.ui.ImageRedrawActivity
import com.fenribex.ai.module.photo.widget.photo.PhotoEditorView
import com.google.gson.JsonParser
import com.google.android.material.tabs.TabLayout
import com.fenribex.ai.module.common.driver.CloudHelper
import kotlinx.coroutines.runBlocking
import com.fenribex.ai.module.task.manager.TaskManager
import com.luck.pictureselector.R as AssetsR
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.app.AppCompatActivity
import com.fenribex.ai.app.CoreApplication
import com.fenribex.ai.app.CustomFlutterBoostActivity
import com.fenribex.ai.app.HostTransparentActivity
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.PhoneGallery
import com.fenribex.ai.app.PhoneGallery.Companion.picker
import com.fenribex.ai.app.PhoneGallery.Companion.tap
import com.fenribex.ai.module.common.helper.arouter.forwardAgent
import com.fenribex.ai.module.common.pigeons.ActorInfo
import com.idlefish.flutterboost.FlutterBoost
import com.fenribex.ai.module.character.R as CharacterR
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.ui.RmCreatePhotoActivity
import com.fenribex.ai.module.create.video.R as VideoR
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.ReferenceToVideoFragment
import com.fenribex.ai.module.photo.widget.upload.PhotoGalleryUploadItemView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.utils.DoubleUtils
import com.ws.libs.utils.ClickUtils
import java.io.File
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.CharacterPart
import com.fenribex.ai.module.character.ui.AddCharacterActivity
import localserver.parts.MediaPart
import localserver.parts.TaskPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import com.fenribex.ai.module.common.pigeons.UploadInfo
import com.fenribex.ai.module.res.R as ResR
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shadows.ShadowCydalinDriveApi
import com.luck.picture.lib.R as PsR

/** The picker opens on the phone's album (its camera cell first) and hands back what is picked in it or in the
 * tabs its caller asks for. */
@RunWith(RobolectricTestRunner::class)
class MediaPickerTest {

    /**
     * Each test gets its own local server; server.part reaches its task, character and media
     * parts, which tests read and seed directly.
     */
    @get:Rule
    val server = LocalServerRule()

    /**
     * The signed-in account, needed wherever a test seeds characters or tasks owned by the user on
     * the server.
     */
    private lateinit var me: Accounts.User
    /**
     * The album's two pictures, both 800 by 800; after the camera cell they sit at grid positions
     * 1 and 2.
     */
    private lateinit var pictures: List<File>

    @Before
    fun signedInWithAnAlbum() {
        // The album is opened before any picture is made, so pictures a test makes later (elk,
        // small, fair, panorama) join the same album.
        PhoneGallery.open()
        pictures = listOf(PhoneGallery.picture("fox.png", 800, 800), PhoneGallery.picture("owl.png", 800, 800))
        me = SignedIn.user(server, "13800000241", 100)
        // The app's task list outlives a test (its process would not); this server's task ids start over
        runBlocking { TaskManager.cancelAllTask() }
    }

    /**
     * Signing out after each test keeps one test's session from reaching the next.
     */
    @After
    fun signOut() = SignedIn.signOut()

    /**
     * Every wait goes through SignedIn.await with the same 60_000 limit; callers wrap it in
     * assertTrue, so a wait that never comes true fails the test.
     */
    private fun await(condition: () -> Boolean) = SignedIn.await(60_000, condition)

    /**
     * Depth-first walk: this view first if it is of the type, then each child's matches in child
     * order, so a card nested in a pager inside the decor view is still found.
     */
    private fun <T : View> View.find(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(type) } } ?: emptyList())

    /**
     * Null until the server has recorded that task id, which is why tests await it before reading
     * its params.
     */
    private fun task(id: String) = server.part(TaskPart::class.java).task(id)

    /** A picture I uploaded earlier (the drive holds my folders since). */
    private fun earlierUpload(): String = runBlocking {
        // Uploads fox through CloudHelper as an ASSET named earlier.png and blocks until done; the
        // returned file id is later looked for in a task's params.
        CloudHelper.uploadWithInfo(pictures[0].path, CloudHelper.Type.ASSET, "earlier.png").fileId
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoAlbumPicturesFillTwoReferenceSlotsAndMakeOneTask() {
        val photo = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        val root = photo.window.decorView
        // the model takes up to four reference pictures
        assertTrue(await { root.findViewById<TextView>(R.id.tvModelName).text == "Image 2.0" })
        // A touch on the first upload card's empty container opens the picker from this screen.
        StartFlow.touch(root.find(PhotoGalleryUploadItemView::class.java).first().findViewById(R.id.clDefaultUploadContainer))
        val picker = picker(photo)
        val grid = picker.findViewById<RecyclerView>(PsR.id.recycler)
        // the camera cell, then the album's two pictures
        assertTrue(await { grid.findViewHolderForAdapterPosition(2) != null })
        // Position 0 is the camera cell, told apart by its tvCamera view being an image view.
        assertTrue(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(PsR.id.tvCamera) is AppCompatImageView)
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(PsR.id.btnCheck))
        tap(grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(PsR.id.btnCheck))
        // Confirming the two ticks sends them back to the screen and finishes the picker.
        tap(picker.findViewById(PsR.id.ps_complete_select))
        assertTrue(await { picker.isFinishing })
        // One card per picked picture now shows a preview: two in all.
        assertTrue(await { root.find(PhotoGalleryUploadItemView::class.java).count { it.findViewById<View>(R.id.ivImageUploadPreview).isShown } == 2 })
        // Both pictures were uploaded, so the drive holds exactly two files.
        val uploaded = driveFiles()
        assertEquals(2, uploaded.size)
        (root.findViewById<View>(R.id.etCreativityDescLayout) as TagEditTextLayout).editText.setText("Two friends in the snow")
        tap(root.findViewById(R.id.btnCreateNow))
        // The first task this server makes is t1, since the setup cleared the app's leftover
        // tasks.
        assertTrue(await { task("t1") != null })
        // Each uploaded file id appears in the one task's params, so both references went into it.
        assertTrue(uploaded.all { task("t1")!!.params.contains(it) })
    }

    /** Three album pictures, the first deleted: the two left are numbered 1 and 2 again. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun deletingAReferencePictureRenumbersTheRest() {
        // Made after the setup, elk joins the album as its third picture.
        val elk = PhoneGallery.picture("elk.png", 800, 800)
        val photo = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        val root = photo.window.decorView
        // the model takes up to four reference pictures
        assertTrue(await { root.findViewById<TextView>(R.id.tvModelName).text == "Image 2.0" })
        val pager = root.findViewById<ViewPager2>(R.id.vpImageUpload)
        // Reaches the ViewPager2's inner RecyclerView (its only child) and returns the card bound
        // at that position, or null while that card is not laid out.
        fun card(position: Int) = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView as PhotoGalleryUploadItemView?
        StartFlow.touch(card(0)!!.findViewById(R.id.clDefaultUploadContainer))
        val picker = PhoneGallery.picker(photo)
        (pictures + elk).forEach { assertTrue(PhoneGallery.tick(picker, it)) }
        PhoneGallery.done(picker)
        // All three picked pictures show a preview, on cards 0, 1 and 2.
        assertTrue(await { (0..2).all { card(it)?.findViewById<View>(R.id.ivImageUploadPreview)?.isShown == true } })
        // The pager goes back to the first card without animation, so card(0) is laid out for the
        // delete.
        pager.setCurrentItem(0, false)
        StartFlow.touch(card(0)!!.findViewById(R.id.ivDelete))
        // After the delete, the test waits until the pager reports three items before it goes on.
        assertTrue(await { pager.adapter?.itemCount == 3 })
        // Idling 600 lets the relabelling settle before the tags are read.
        StartFlow.idleFor(600)
        // With elk's two companions left, the cards that were Image 2 and Image 3 now read Image 1
        // and Image 2.
        assertEquals(listOf("Image 1", "Image 2"), (0..1).map { card(it)!!.findViewById<TextView>(R.id.tvImageTag).text.toString() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aPictureUnder512PxIsRefusedOnTheImageAndAgentSlots() {
        // At 300 by 300, small falls under the 512 limit named in the toast; fair, at 600 by 600,
        // passes.
        val small = PhoneGallery.picture("small.png", 300, 300)
        val fair = PhoneGallery.picture("fair.png", 600, 600)
        // Both slots run the same check: small is refused with a toast that carries "512" as its
        // argument, fair is ticked, and the pick is confirmed.
        fun refusesSmallTakesFair(picker: Activity) {
            assertFalse(PhoneGallery.tick(picker, small))
            assertEquals(picker.getString(ResR.string.resolution_too_low, "512"), ShadowToast.getTextOfLatestToast())
            assertTrue(PhoneGallery.tick(picker, fair))
            PhoneGallery.done(picker)
        }
        // the create-photo screen's reference slot
        val photo = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        // The create-photo screen's first reference slot opens the picker.
        StartFlow.touch(photo.window.decorView.find(PhotoGalleryUploadItemView::class.java).first().findViewById(R.id.clDefaultUploadContainer))
        refusesSmallTakesFair(picker(photo))
        assertTrue(await { photo.window.decorView.find(PhotoGalleryUploadItemView::class.java).any { it.findViewById<View>(R.id.ivImageUploadPreview).isShown } })

        // the agent's upload: Dart asks for a picture on CommonApi's channel
        var reply: Any? = null
        // agentAsks returns the host screen that Dart's request opened; the picker is opened from
        // it, and the reply callback keeps whatever comes back.
        refusesSmallTakesFair(picker(agentAsks("uploadLoad", mapOf("type" to "image")) { reply = it }))
        assertTrue(await { reply != null })
        // The reply is a list whose first element is an UploadInfo; its file id must be among the
        // drive's files.
        assertTrue(((reply as List<*>)[0] as UploadInfo).fileId in driveFiles())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aPanoramaIsRefusedOnTheReferenceToVideoSlot() {
        // At 1600 by 400, the panorama has a 4:1 ratio.
        val panorama = PhoneGallery.picture("panorama.png", 1600, 400)
        val video = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        // Page 1 of the video screen's pager is the reference-to-video tab.
        video.findViewById<ViewPager2>(VideoR.id.viewPager).currentItem = 1
        // The fragment needs its view before the upload slot can be tapped.
        assertTrue(await { video.supportFragmentManager.fragments.any { it is ReferenceToVideoFragment && it.view != null } })
        tap(video.supportFragmentManager.fragments.filterIsInstance<ReferenceToVideoFragment>().first().requireView().findViewById(VideoR.id.imageUpload))
        val picker = picker(video)
        // The panorama is refused, and the toast names the ratio problem rather than the
        // resolution.
        assertFalse(PhoneGallery.tick(picker, panorama))
        assertEquals(picker.getString(ResR.string.image_ratio_issue), ShadowToast.getTextOfLatestToast())
    }

    /**
     * blob("-") is used only to find the drive shadow's directory; the names of the files there
     * are the uploaded file ids, and the set is empty when nothing is in the directory.
     */
    private fun driveFiles() = ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles().orEmpty().map { it.name }.toSet()

    /** The agent's page opened; Dart asks on CommonApi's channel [method] with [args]: the host screen that the ask opens. */
    private fun agentAsks(method: String, args: Map<String, Any?>, reply: (Any?) -> Unit): HostTransparentActivity {
        (RuntimeEnvironment.getApplication() as CoreApplication).initPrivacyPostStartup()
        // A plain host activity; forwardAgent's start is read back from this host's shadow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        forwardAgent("home")
        // The agent page is built from that started intent.
        val agent = Robolectric.buildActivity(CustomFlutterBoostActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The channel name is the pigeon prefix plus the method; args go as the single element of
        // a list, and the reply callback hands on whatever comes back.
        FlutterBoost.instance().engine!!.dartExecutor.binaryMessenger.send("dev.flutter.pigeon.CommonApi.$method", listOf(args)) { reply(it) }
        // Filled in once the HostTransparentActivity start is found.
        var intent: android.content.Intent? = null
        // Drains the agent's started activities until one targets HostTransparentActivity and
        // keeps its intent; any other starts before it are discarded.
        assertTrue(await { generateSequence { shadowOf(agent).nextStartedActivity }
            .firstOrNull { it.component?.className == HostTransparentActivity::class.java.name }?.also { intent = it } != null })
        // The returned host screen is the one the picker is then opened from.
        return Robolectric.buildActivity(HostTransparentActivity::class.java, intent).setup().get()
    }

    /** A character added from the picker's characters: a photo picked in the album, then named. Its photo's file id. */
    private fun addCharacter(picker: Activity, list: RecyclerView, name: String): String {
        // Snapshot of the drive, so that the one new file can be singled out on return.
        val before = driveFiles()
        assertTrue(await { list.findViewHolderForAdapterPosition(0) != null })
        // The characters list's first row opens the album.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The album picker is opened from the characters picker, not from a screen.
        val album = picker(picker)
        val grid = album.findViewById<RecyclerView>(PsR.id.recycler)
        assertTrue(await { grid.findViewHolderForAdapterPosition(1) != null })
        // Position 1 is the album's first picture, just after the camera cell.
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(PsR.id.btnCheck))
        tap(album.findViewById(PsR.id.ps_complete_select))
        // the photo is checked for one person, then named on the add screen
        var request: android.content.Intent? = null
        // Reads the picker's started-for-result intents until one targets AddCharacterActivity and
        // keeps it for building that screen.
        assertTrue(await { generateSequence { shadowOf(picker).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == AddCharacterActivity::class.java.name }?.also { request = it } != null })
        val naming = Robolectric.buildActivity(AddCharacterActivity::class.java, request).setup()
        // The suggested name is asserted on every call, so the second character added in a test is
        // also offered "Unnamed character 1".
        assertEquals("Unnamed character 1", naming.get().findViewById<EditText>(CharacterR.id.etCharacterName).text.toString())
        naming.get().findViewById<EditText>(CharacterR.id.etCharacterName).setText(name)
        tap(naming.get().findViewById(CharacterR.id.btnSave))
        assertTrue(await { naming.get().isFinishing })
        // The saved result intent is taken before the naming screen is torn down.
        val result = shadowOf(naming.get()).resultIntent
        naming.pause().stop().destroy()
        // The result is handed back to the picker by hand with the same request intent and
        // RESULT_OK.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, result)
        // The new name shows in the list once the result is handled.
        assertTrue(await { name in StartFlow.visibleTexts(list) })
        // single() fails the test unless exactly one new file reached the drive.
        return (driveFiles() - before).single()
    }

    @Test
    fun theAgentsActorUploadOpensTheCharactersAloneAndHandsBackTheChosenOne() {
        // Two characters are seeded with photo file ids f-ann and f-bob.
        val characters = server.part(CharacterPart::class.java)
        characters.add(me, "Captain Ann", "f-ann", 1)
        characters.add(me, "Baker Bob", "f-bob", 1)
        // Dart asks for a character on CommonApi's channel
        var reply: Any? = null
        val role = agentAsks("actorUpload", emptyMap<String, Any?>()) { reply = it }
        val picker = picker(role)
        // the characters alone: no tabs, no album
        val list = picker.findViewById<RecyclerView>(CharacterR.id.rvCharacters)
        // Neither the tabs nor the album grid is shown: only the characters list is.
        assertTrue(!picker.findViewById<View>(PsR.id.tlSelectorTabs).isShown && !picker.findViewById<View>(PsR.id.recycler).isShown)
        assertTrue(await { StartFlow.visibleTexts(list).containsAll(listOf("Captain Ann", "Baker Bob")) })
        // Taps the row whose visible texts include Baker Bob.
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Baker Bob" in StartFlow.visibleTexts(it) })
        tap(picker.findViewById(PsR.id.ps_complete_select))
        assertTrue(await { reply != null })
        // The reply's first element is an ActorInfo carrying Bob's photo id.
        assertEquals("f-bob", ((reply as List<*>)[0] as ActorInfo).fileId)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aBrushedRedrawOfAnUploadedPictureMakesATask() {
        val redraw = Robolectric.buildActivity(ImageRedrawActivity::class.java).setup().get()
        // Touching the empty image area opens the picker from the redraw screen.
        StartFlow.touch(redraw.findViewById(R.id.imageEmptyLayout))
        val picker = picker(redraw)
        val grid = picker.findViewById<RecyclerView>(PsR.id.recycler)
        assertTrue(await { grid.findViewHolderForAdapterPosition(1) != null })
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(PsR.id.btnCheck))
        tap(picker.findViewById(PsR.id.ps_complete_select))
        // uploaded: its size is the picture's
        assertTrue(await { redraw.viewModel.originImageUri != null })
        // After upload the view model holds the picture's size, so its width is 800.
        assertEquals(800, redraw.viewModel.imageWidth)
        val drawing = redraw.findViewById<PhotoEditorView>(R.id.photoEditorView).drawingView
        // All three events share one time stamp: a stroke from (5, 5) to (30, 30), as down, move
        // and up on the drawing view.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f)) {
            drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x, 0))
        }
        redraw.findViewById<EditText>(R.id.etPrompt).setText("A red sky")
        StartFlow.touch(redraw.findViewById(R.id.btnCreate))
        assertTrue(await { task("t1") != null })
        // The task's origin_image_uri in its JSON params is the same uri as the view model's.
        assertEquals(redraw.viewModel.originImageUri, JsonParser.parseString(task("t1")!!.params).asJsonObject.get("origin_image_uri").asString)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAssetsTabShowsMyCreationsAndUploadsAndAPickThereFillsTheSlot() {
        // Made before the screen opens, so the assets tab lists it among the uploads.
        val earlier = earlierUpload()
        // a picture I made earlier
        server.part(TaskPart::class.java).add(me, 1, "text_to_image", "A fox", "{}", 2, 0).results += MediaPart.imageUrl("c1_0", 512, 512)
        val photo = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        val root = photo.window.decorView
        StartFlow.touch(root.find(PhotoGalleryUploadItemView::class.java).first().findViewById(R.id.clDefaultUploadContainer))
        val picker = picker(photo)
        val tabs = picker.findViewById<TabLayout>(PsR.id.tlSelectorTabs)
        // The picker offers two tabs here, in this order.
        assertEquals(listOf("Phone album", "Assets"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        val assets = picker.findViewById<ViewGroup>(PsR.id.fcvAssetFragment)
        assertTrue(await { assets.isShown && "Upload history" in StartFlow.visibleTexts(assets) })
        // the first page: my creations
        val pageList = assets.find(ViewPager2::class.java).first().getChildAt(0) as RecyclerView
        // Takes only an rv list that already has children, so a page still loading counts as not
        // there.
        fun list(page: Int) = pageList.findViewHolderForAdapterPosition(page)?.itemView?.find(RecyclerView::class.java)
            ?.firstOrNull { it.id == AssetsR.id.rv && it.childCount > 0 }
        assertTrue(await { list(0) != null })
        val pages = assets.find(TabLayout::class.java).first()
        // The third page holds the earlier upload.
        pages.getTabAt(2)!!.select()
        var uploads: RecyclerView? = null
        assertTrue(await { list(2)?.also { uploads = it } != null })
        val item = uploads!!.getChildAt(0)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A raw down and up at the middle of the first item, so the list's own touch handling
            // sees a tap.
            uploads!!.dispatchTouchEvent(MotionEvent.obtain(t, t, action, item.left + item.width / 2f, item.top + item.height / 2f, 0))
        }
        // the pick is taken once the tap is told from a long press
        assertTrue(await { picker.findViewById<View>(PsR.id.ps_complete_select).isEnabled })
        tap(picker.findViewById(PsR.id.ps_complete_select))
        assertTrue(await { root.find(PhotoGalleryUploadItemView::class.java).any { it.findViewById<View>(R.id.ivImageUploadPreview).isShown } })
        (root.findViewById<View>(R.id.etCreativityDescLayout) as TagEditTextLayout).editText.setText("The fox again")
        tap(root.findViewById(R.id.btnCreateNow))
        // The task seeded above took t1, so the one this creates is t2.
        assertTrue(await { task("t2") != null })
        // The earlier upload's file id is in the new task's params.
        assertTrue(task("t2")!!.params.contains(earlier))
    }

    @Test
    fun twoCharactersAddedFromTheCharactersAreListed() {
        // Here only the list matters, so the reply is ignored.
        val picker = picker(agentAsks("actorUpload", emptyMap<String, Any?>()) { })
        val list = picker.findViewById<RecyclerView>(CharacterR.id.rvCharacters)
        addCharacter(picker, list, "Captain Ann")
        addCharacter(picker, list, "Baker Bob")
        assertTrue(StartFlow.visibleTexts(list).containsAll(listOf("Captain Ann", "Baker Bob")))
    }
}
