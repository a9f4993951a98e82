/*
 * Drives real create screens against the local server and a shadowed drive. A test taps an upload
 * slot, feeds the picker's result listener a LocalMedia and waits for the upload. It then enters a
 * prompt, presses create and reads the task the server recorded. The newest file in the drive's
 * store gives the uploaded file id, which the task's params must contain. Every test signs a user
 * in first and signs out after. Before each tap, the picker's and the app's double-tap guards are
 * reset so consecutive taps still register.
 */
package com.fenribex.ai.module.common.upload

import com.fenribex.ai.app.SignedIn
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.ui.RmCreatePhotoActivity
import com.fenribex.ai.module.photo.widget.upload.PhotoGalleryUploadItemView
import android.content.Intent
import android.widget.EditText
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenribex.ai.module.audio.ui.CreateAudioActivity
import com.fenribex.ai.module.audio.ui.CreateVideoBGMFragment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.fenribex.ai.module.effect.AiEffectNewActivity
import com.fenribex.ai.module.effect.R as EffectR
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.character.R as CharacterR
import com.fenribex.ai.module.character.ui.AddCharacterActivity
import com.luck.picture.lib.service.pictureSelectService
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import com.fenribex.ai.module.create.video.R as VideoR
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.Image2VideoFragment
import com.fenribex.ai.module.create.video.ui.ReferenceToVideoFragment
import com.fenribex.ai.module.create.video.ui.VideoExtendActivity
import com.fenribex.ai.module.create.video.ui.VideoExtendFragment
import com.fenribex.ai.module.photo.ui.ImageRedrawActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.ws.libs.utils.ClickUtils
import java.io.File
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.After
import org.junit.Assert.assertEquals
import shadows.ShadowCydalinDriveApi
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An image picked on a create screen (album, my assets, recently used, cropped) or on the AI-effect screen, or a video
 * picked to score or continue, is uploaded, checked and its file id goes into the task the screen asks for; a photo of
 * one person becomes a named character; a refused image shows its message. */
@RunWith(RobolectricTestRunner::class)
class CreateUploadsTest {

    @get:Rule
    val server = LocalServerRule()

    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        // The picker takes a second open within 600 ms for a double tap; its clock starts over with each test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        // Grants the media read permissions, so the picker opens on a tap without a permission
        // request.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Signs a user in through SignedIn before each test; uninstall signs out again after it.
        user = SignedIn.user(server, "13800000171", 100)
    }

    @After
    fun uninstall() = SignedIn.signOut()

    /**
     * Delegates to SignedIn.await with a 20-second default; the Boolean it returns is what the
     * tests assert on.
     */
    private fun await(timeoutMs: Long = 20_000, condition: () -> Boolean) = SignedIn.await(timeoutMs, condition)

    /**
     * Depth-first search of the view tree: the view itself if it matches type, else the matches of
     * every child in child order. A non-group that doesn't match yields an empty list.
     */
    private fun <T : View> View.find(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(type) } } ?: emptyList()

    /** A picture file as the phone's album holds it. */
    private fun photo(name: String, width: Int = 800, height: Int = 800): File {
        // Writes a blank ARGB_8888 bitmap as PNG at quality 100, so the file is a decodable image
        // of the asked size.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The picker hands back what the user picked (its "done"); the user opens it again later than its double-tap window. */
    private fun pick(media: LocalMedia) {
        // A non-null result listener is the sign that the picker has been opened by the screen.
        assertTrue(await { SelectorProviders.getInstance().selectorConfig.onResultCallListener != null })
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        // Cleared so the next pick waits for the picker's next opening instead of reusing this
        // listener.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener = null
        // 600 ms of idle time puts the next opening just past the picker's double-tap window.
        StartFlow.idleFor(600)
    }

    /**
     * The picker entry for a PNG on disk, with its real path set to the same file.
     */
    private fun fromAlbum(file: File) = LocalMedia.generateLocalMedia(file.absolutePath, "image/png").apply {
        realPath = file.absolutePath
        chooseModel = 1
    }

    /**
     * The task the local server recorded under id, or null until it exists; the tests expect ids
     * t1, t2 and so on in creation order.
     */
    private fun task(id: String) = server.part(TaskPart::class.java).task(id)

    /** The id of the file the drive took last (its store keeps each file's bytes under its id). */
    private fun lastUploaded(): String =
        ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles()!!.maxByOrNull { it.lastModified() }!!.name

    /**
     * Finds the prompt field by either id and sets the text in the way its widget type needs: the
     * tag layout's inner EditText, the common layout's setText, or a plain EditText.
     */
    private fun create(root: View, prompt: String, button: Int = R.id.btnCreateNow) {
        when (val input = root.findViewById<View>(R.id.etCreativityDescLayout) ?: root.findViewById(R.id.etPrompt)) {
            is TagEditTextLayout -> input.editText.setText(prompt)
            is CommonEditTextLayout -> input.setText(prompt)
            else -> (input as EditText).setText(prompt)
        }
        ClickUtils.isFastClick(Int.MAX_VALUE)
        root.findViewById<View>(button).performClick()
    }

    private fun tap(view: View) {
        // Moves the picker's last-click time far into the past, as in loggedIn, so this tap isn't
        // taken as a double tap.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        ClickUtils.isFastClick(Int.MAX_VALUE)
        view.performClick()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun pickedImagesFinishUploadingAndGoIntoTheTasks() {
        // create-photo, a picture from the album
        val photo: Activity = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        val photoRoot = photo.window.decorView
        // Touching the first gallery card's empty container opens the picker.
        StartFlow.touch(photoRoot.find(PhotoGalleryUploadItemView::class.java).first().findViewById(R.id.clDefaultUploadContainer))
        pick(fromAlbum(photo("album.png")))
        // The upload is done once some card shows its preview image.
        assertTrue(await { photoRoot.find(PhotoGalleryUploadItemView::class.java).any { it.findViewById<View>(R.id.ivImageUploadPreview).isShown } })
        // The album photo's drive file id, reused below as the my-assets pick.
        val album = lastUploaded()
        create(photoRoot, "The fox at night")
        // The first task the server records in this test is t1.
        assertTrue(await { task("t1") != null })
        assertTrue(task("t1")!!.params.contains(album))

        // create-video, a first frame cropped in the picker
        val video = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        // Waits until the image-to-video page has a view before using it.
        val firstFrame = await { video.supportFragmentManager.fragments.any { it is Image2VideoFragment && it.view != null } }
        assertTrue(firstFrame)
        val i2v = video.supportFragmentManager.fragments.filterIsInstance<Image2VideoFragment>().first().requireView()
        tap(i2v.findViewById(VideoR.id.imageUploadDefaultContainer))
        val original = photo("frame.png", 1280, 720)
        val cropped = photo("frame-crop.png", 720, 720)
        // Picked as cropped: the entry points at the 1280x720 original and at the 720x720 crop
        // through cutPath.
        pick(fromAlbum(original).apply { isCut = true; cutPath = cropped.absolutePath })
        // Waits until the newest drive file is no longer the album photo, meaning the crop has
        // been uploaded.
        assertTrue(await { lastUploaded() != album && task("t1") != null })
        val frame = lastUploaded()
        // The left preview showing means the screen has taken the uploaded frame.
        assertTrue(await { i2v.findViewById<View>(VideoR.id.ivImageUploadLeftPreview).isShown })
        create(i2v, "The frame comes alive")
        assertTrue(await { task("t2") != null })
        assertEquals("image_to_video", task("t2")!!.taskType)
        assertTrue(task("t2")!!.params.contains(frame))

        // create-video's reference subjects, an image of my assets
        val r2v = page<ReferenceToVideoFragment>(video, 1)
        // Opens the picker from the reference page's image slot.
        tap(r2v.findViewById(VideoR.id.imageUpload))
        // A compressed pick whose compressPath is the album's drive file id rather than a path on
        // disk, with its size set.
        pick(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), "77").apply {
            isCompressed = true; chooseModel = 3; compressPath = album; width = 800; height = 800
        })
        create(r2v, "Two foxes dance")
        assertTrue(await { task("t3") != null })
        assertEquals("refer_image_to_video", task("t3")!!.taskType)
        assertTrue(task("t3")!!.params.contains(album))

        // redraw, a recently used image
        val redraw = Robolectric.buildActivity(ImageRedrawActivity::class.java, Intent().putExtra("ARG_TYPE", 1)).setup().get()
        tap(redraw.findViewById(R.id.imageEmptyLayout))
        // Same form as the assets pick, but with the crop's file id as compressPath.
        pick(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), "78").apply {
            isCompressed = true; chooseModel = 2; compressPath = frame; width = 720; height = 720
        })
        // This screen's create button is btnCreate, not the default btnCreateNow.
        create(redraw.window.decorView, "A red sky", R.id.btnCreate)
        assertTrue(await { task("t4") != null })
        assertEquals("redraw_to_image", task("t4")!!.taskType)
        assertTrue(task("t4")!!.params.contains(frame))
    }

    @Test
    fun aCharacterIsAddedFromAPhotoAndNamed() {
        // the picker's characters tab, its first entry "add"
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Hosts the picker's character fragment in a plain activity, so its list can be driven on
        // its own.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, pictureSelectService()!!.getCharacterFragment()).commitNow()
        val characters = host.findViewById<RecyclerView>(CharacterR.id.rvCharacters)
        // Waits for the first row, the add entry, to be laid out before tapping it.
        assertTrue(await { characters.findViewHolderForAdapterPosition(0) != null })
        tap(characters.findViewHolderForAdapterPosition(0)!!.itemView)
        pick(fromAlbum(photo("me.png")))
        // the photo is checked for one person, then named on the add screen
        var request: Intent? = null
        // Drains intents started for a result until one targets AddCharacterActivity, and keeps
        // that intent to build the activity.
        assertTrue(await { generateSequence { shadowOf(host).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == AddCharacterActivity::class.java.name }?.also { request = it } != null })
        // The add screen is built from the captured intent, so its extras reach it.
        val naming = Robolectric.buildActivity(AddCharacterActivity::class.java, request).setup()
        naming.get().findViewById<EditText>(CharacterR.id.etCharacterName).setText("Captain Fox")
        tap(naming.get().findViewById(CharacterR.id.btnSave))
        assertTrue(await { naming.get().isFinishing })
        // The result the add screen set before finishing; it is handed back to the host below.
        val named = shadowOf(naming.get()).resultIntent
        naming.pause().stop().destroy()
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, named)
        // The new character appears by name among the list's visible texts.
        assertTrue(await { "Captain Fox" in StartFlow.visibleTexts(characters) })
    }

    @Test
    fun anImagePickedOnTheAiEffectScreenGoesIntoItsTask() {
        // A template with one changeable, visible parameter named image and empty input; its
        // alg_code is the task type checked at the end.
        val template = """[{"params":[{"alg_code":"effect_video","paraslist":[{"pramas_name":"image","uitype":18,"user_change":true,"invisible":false,"input":""}]}]}]"""
        // Routes to the effect screen; the intent this starts is caught below and used to build
        // the activity.
        forwardCreativeEffect(templateName = "Fireworks", aiConfig = template, tracingResId = "7", tracingOriginId = "7")
        var intent: Intent? = null
        // Drains the application's started intents until the one for AiEffectNewActivity.
        assertTrue(await { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == AiEffectNewActivity::class.java.name }?.also { intent = it } != null })
        val effect = Robolectric.buildActivity(AiEffectNewActivity::class.java, intent).setup().get()
        assertTrue(await { effect.findViewById<View>(EffectR.id.imageEmptyLayout)?.isShown == true })
        tap(effect.findViewById(EffectR.id.imageEmptyLayout))
        pick(fromAlbum(photo("face.png")))
        // The create button turns enabled once the picked image has been uploaded.
        assertTrue(await { effect.findViewById<View>(EffectR.id.btnCreate).isEnabled })
        val face = lastUploaded()
        tap(effect.findViewById(EffectR.id.btnCreate))
        assertTrue(await { task("t1") != null })
        assertEquals("effect_video", task("t1")!!.taskType)
        assertTrue(task("t1")!!.params.contains(face))
    }

    /** An 8 s 1280x720 clip picked in tab's upload slot and uploaded, then tab's create: the task it makes carries the clip. */
    private fun pickedClipGoesIntoTheTask(tab: View, prompt: String, taskType: String) {
        // Shared helper of the scoring and continuing tests, each passing the page of its own
        // screen.
        val app = RuntimeEnvironment.getApplication()
        // Begins with the task type's bytes and then 4096 zeros, so the two clip tests write
        // different files.
        val clip = File(app.cacheDir, "$taskType.mp4").apply { writeBytes(taskType.toByteArray() + ByteArray(4096)) }
        // its duration and size as the phone's media framework reads them (by path and by uri)
        for (source in listOf(DataSource.toDataSource(clip.absolutePath), DataSource.toDataSource(app, Uri.fromFile(clip)))) {
            // METADATA_KEY_DURATION is in milliseconds: 8000 gives the clip's 8 seconds.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
        }
        tap(tab.findViewById(VideoR.id.imageUploadDefaultContainer))
        // A pick built from the path alone; the registered metadata supplies its duration and
        // size.
        pick(LocalMedia.generateLocalMedia(app, clip.absolutePath))
        // done uploading: the slot shows neither its empty state nor its progress
        assertTrue(await { !tab.findViewById<View>(VideoR.id.imageUploadDefaultContainer).isShown && !tab.findViewById<View>(VideoR.id.imageUploadLoadingContainer).isShown })
        val uploaded = lastUploaded()
        // The drive's copy must hold exactly the clip's bytes.
        assertTrue(ShadowCydalinDriveApi.blob(uploaded).readBytes().contentEquals(clip.readBytes()))
        // by a finger: the prompt box, then Create now at the bottom
        tab.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText(prompt)
        StartFlow.touch(tab.findViewById(R.id.btnCreateNow))
        assertTrue(await { task("t1") != null })
        assertEquals(taskType, task("t1")!!.taskType)
        assertTrue(task("t1")!!.params.contains(uploaded))
    }

    /** The page of the screen's pager at index, once it is shown. */
    private inline fun <reified T : Fragment> page(screen: FragmentActivity, index: Int): View {
        // Sets the page directly, with no swipe.
        screen.findViewById<ViewPager2>(VideoR.id.viewPager).currentItem = index
        assertTrue(await { screen.supportFragmentManager.fragments.any { it is T && it.view != null } })
        return screen.supportFragmentManager.fragments.filterIsInstance<T>().first().requireView()
    }

    /**
     * The audio screen's page 2 holds the soundtrack fragment, whose task type must be
     * video_soundtrack.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPickedVideoIsScored() = pickedClipGoesIntoTheTask(
        page<CreateVideoBGMFragment>(Robolectric.buildActivity(CreateAudioActivity::class.java).setup().get(), 2), "upbeat drums", "video_soundtrack")

    /**
     * VideoExtendActivity's page 1 holds the extend fragment, whose task type must be
     * video_to_video.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPickedVideoIsContinued() = pickedClipGoesIntoTheTask(
        page<VideoExtendFragment>(Robolectric.buildActivity(VideoExtendActivity::class.java).setup().get(), 1), "She keeps walking", "video_to_video")

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aRefusedImageShowsItsMessage() {
        val photo: Activity = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        val root = photo.window.decorView
        StartFlow.touch(root.find(PhotoGalleryUploadItemView::class.java).first().findViewById(R.id.clDefaultUploadContainer))
        // Text instead of image bytes, which the screen must refuse with its sensitive-content
        // message.
        val broken = File(RuntimeEnvironment.getApplication().cacheDir, "broken.png").apply { writeText("not a picture") }
        pick(fromAlbum(broken))
        // The error string is looked up from resources and searched for among the visible texts
        // under root.
        assertTrue(await { photo.getString(com.fenribex.ai.module.res.R.string.image_sensitive_content_error) in StartFlow.visibleTexts(root) })
        // the refused file is taken off the drive again
        assertTrue(await { ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles()!!.none { it.readText() == "not a picture" } })
        // back on its card (the next one is shown), Delete, touched, takes the refusal away
        root.findViewById<ViewPager2>(R.id.vpImageUpload).setCurrentItem(0, false)
        // setCurrentItem(0, false) jumps without animation; idling lets the pager settle before
        // its cards are searched.
        StartFlow.idle()
        // The card showing its delete icon is the one that holds the refused image.
        val card = root.find(PhotoGalleryUploadItemView::class.java).first { it.findViewById<View>(R.id.ivDelete).isShown }
        StartFlow.touch(card.findViewById(R.id.ivDelete))
        assertTrue(await { photo.getString(com.fenribex.ai.module.res.R.string.image_sensitive_content_error) !in StartFlow.visibleTexts(root) })
    }
}
