package com.fenribex.ai.module.common.upload

import android.Manifest
import android.app.Activity
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.cydalin.drive.CydalinDriveApi
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.ui.RmCreatePhotoActivity
import com.fenribex.ai.module.photo.widget.upload.PhotoGalleryUploadItemView
import android.content.Intent
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import com.fenribex.ai.module.create.video.R as VideoR
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.Image2VideoFragment
import com.fenribex.ai.module.create.video.ui.ReferenceToVideoFragment
import com.fenribex.ai.module.photo.ui.ImageRedrawActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.ws.libs.utils.ClickUtils
import java.io.File
import java.time.Duration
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An image picked on a create screen (album, my assets, recently used, cropped) is uploaded, checked and
 * its file id goes into the task the screen asks for; a refused image shows its message. */
@RunWith(RobolectricTestRunner::class)
class CreateUploadsTest {

    @get:Rule
    val server = LocalServerRule()

    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        // The picker takes a second open within 600 ms for a double tap; its clock starts over with each test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE)
        user = server.accounts().createWithMobile("13800000171").also { server.accounts().issueTokens(it) }
        user.giveCredits = 100
        val login = LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid)
        MMKVManager.setLoginInfo(login)
        AccountModel.instance.userLoginInfo = login
        MMKVManager.setPrivacyAgree(true)
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
        // Signed in, the app has opened the user's cloud drive.
        CydalinDriveApi.init(1, "app", "1.0.0", "sn")
        CydalinDriveApi.login(user.accessToken)
        CydalinDriveApi.currentSpaceId.value = CydalinDriveApi.getSpaceList().data!!.first().space_id
    }

    @After
    fun uninstall() {
        MMKVManager.commonmmkv.clearAll()
        AccountModel.instance.userLoginInfo = LoginInfoData()
    }

    private fun await(timeoutMs: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun <T : View> View.find(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(type) } } ?: emptyList()

    /** A picture file as the phone's album holds it. */
    private fun photo(name: String, width: Int = 800, height: Int = 800): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The picker hands back what the user picked (its "done"). */
    private fun pick(media: LocalMedia) {
        assertTrue(await { SelectorProviders.getInstance().selectorConfig.onResultCallListener != null })
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        SelectorProviders.getInstance().selectorConfig.onResultCallListener = null
    }

    private fun fromAlbum(file: File) = LocalMedia.generateLocalMedia(file.absolutePath, "image/png").apply {
        realPath = file.absolutePath
        chooseModel = 1
    }

    private fun task(id: String) = server.part(TaskPart::class.java).task(id)

    /** The id of the file the drive took last (its store keeps each file's bytes under its id). */
    private fun lastUploaded(): String =
        ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles()!!.maxByOrNull { it.lastModified() }!!.name

    private fun create(root: View, prompt: String, button: Int = R.id.btnCreateNow) {
        when (val input = root.findViewById<View>(R.id.etCreativityDescLayout) ?: root.findViewById(R.id.etPrompt)) {
            is TagEditTextLayout -> input.editText.setText(prompt)
            is CommonEditTextLayout -> input.setText(prompt)
            else -> (input as EditText).setText(prompt)
        }
        ClickUtils.isFastClick(View.NO_ID)
        root.findViewById<View>(button).performClick()
    }

    private fun tap(view: View) {
        ClickUtils.isFastClick(View.NO_ID)
        view.performClick()
    }

    @Test
    fun pickedImagesFinishUploadingAndGoIntoTheTasks() {
        // create-photo, a picture from the album
        val photo: Activity = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        val photoRoot = photo.window.decorView
        tap(photoRoot.find(PhotoGalleryUploadItemView::class.java).first().findViewById(R.id.clDefaultUploadContainer))
        pick(fromAlbum(photo("album.png")))
        assertTrue(await { photoRoot.find(PhotoGalleryUploadItemView::class.java).any { it.findViewById<View>(R.id.ivImageUploadPreview).isShown } })
        val album = lastUploaded()
        create(photoRoot, "The fox at night")
        assertTrue(await { task("t1") != null })
        assertTrue(task("t1")!!.params.contains(album))

        // create-video, a first frame cropped in the picker
        val video = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        val firstFrame = await { video.supportFragmentManager.fragments.any { it is Image2VideoFragment && it.view != null } }
        assertTrue(firstFrame)
        val i2v = video.supportFragmentManager.fragments.filterIsInstance<Image2VideoFragment>().first().requireView()
        tap(i2v.findViewById(VideoR.id.imageUploadDefaultContainer))
        val original = photo("frame.png", 1280, 720)
        val cropped = photo("frame-crop.png", 720, 720)
        pick(fromAlbum(original).apply { isCut = true; cutPath = cropped.absolutePath })
        assertTrue(await { lastUploaded() != album && task("t1") != null })
        val frame = lastUploaded()
        assertTrue(await { i2v.findViewById<View>(VideoR.id.ivImageUploadLeftPreview).isShown })
        create(i2v, "The frame comes alive")
        assertTrue(await { task("t2") != null })
        assertEquals("image_to_video", task("t2")!!.taskType)
        assertTrue(task("t2")!!.params.contains(frame))

        // create-video's reference subjects, an image of my assets
        video.findViewById<ViewPager2>(VideoR.id.viewPager).currentItem = 1
        assertTrue(await { video.supportFragmentManager.fragments.any { it is ReferenceToVideoFragment && it.view != null } })
        val r2v = video.supportFragmentManager.fragments.filterIsInstance<ReferenceToVideoFragment>().first().requireView()
        tap(r2v.findViewById(VideoR.id.imageUpload))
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
        pick(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), "78").apply {
            isCompressed = true; chooseModel = 2; compressPath = frame; width = 720; height = 720
        })
        create(redraw.window.decorView, "A red sky", R.id.btnCreate)
        assertTrue(await { task("t4") != null })
        assertEquals("redraw_to_image", task("t4")!!.taskType)
        assertTrue(task("t4")!!.params.contains(frame))
    }

    @Test
    fun aRefusedImageShowsItsMessage() {
        val photo: Activity = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        val root = photo.window.decorView
        tap(root.find(PhotoGalleryUploadItemView::class.java).first().findViewById(R.id.clDefaultUploadContainer))
        val broken = File(RuntimeEnvironment.getApplication().cacheDir, "broken.png").apply { writeText("not a picture") }
        pick(fromAlbum(broken))
        assertTrue(await { "Image sensitive content error" in StartFlow.visibleTexts(root) })
        // the refused file is taken off the drive again
        assertTrue(await { ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles()!!.none { it.readText() == "not a picture" } })
    }
}
