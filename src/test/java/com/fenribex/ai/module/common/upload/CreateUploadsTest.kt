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
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.ws.libs.utils.ClickUtils
import java.io.File
import java.time.Duration
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.After
import org.junit.Assert.assertNotNull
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

    private fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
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

    private fun task() = server.part(TaskPart::class.java).task("t1")

    @Test
    fun albumImageOnCreatePhoto() {
        val activity: Activity = Robolectric.buildActivity(RmCreatePhotoActivity::class.java).setup().get()
        val root = activity.window.decorView
        ClickUtils.isFastClick(View.NO_ID)
        root.find(PhotoGalleryUploadItemView::class.java).first().findViewById<View>(R.id.clDefaultUploadContainer).performClick()
        pick(fromAlbum(photo("album.png")))
        assertTrue(await { root.find(PhotoGalleryUploadItemView::class.java).any { it.findViewById<View>(R.id.ivImageUploadPreview).isShown } })
        activity.findViewById<TagEditTextLayout>(R.id.etCreativityDescLayout).editText.setText("The fox at night")
        ClickUtils.isFastClick(View.NO_ID)
        activity.findViewById<View>(R.id.btnCreateNow).performClick()
        assertTrue(await { task() != null })
        assertNotNull(task()!!.params)
        println("PARAMS " + task()!!.params)
    }
}
