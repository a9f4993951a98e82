/*
 * Shows a community QR code whose image URL comes from an app config JSON, and lets the user save
 * that image to the DCIM album and then open a WeChat share. initView first reads the cached
 * config; if it holds no URL, it shows the loading state and calls loadConfig, which fetches the
 * config in a coroutine. Both paths end in one of three view states that set the same six views. A
 * long press reveals a download card over a mask; tapping the card passes a storage permission
 * check, then saveQrcode picks a MediaStore insert on Android 10+ or a direct file write below
 * that. qrcodeUrl is the shared state: initView and loadConfig write it, and saveQrcode reads it.
 */
package com.fenribex.ai.module.mine.community

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.mine.databinding.FragmentQrcodeCommunityBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.AppUtils
import com.ws.thirds.social.common.share.ShareManager
import com.ws.thirds.social.common.share.ShareSealedEntity
import com.ws.thirds.social.common.share.WeChatWebShareEntity
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrcodeCommunityFragment : BaseFragment() {

    private val viewBindingProvider = ViewBindingProvider(FragmentQrcodeCommunityBinding::class.java)
    private val binding: FragmentQrcodeCommunityBinding by viewBindingProvider

    /**
     * Stays null until a config is parsed; while it is null or empty, saveQrcode does nothing.
     */
    private var qrcodeUrl: String? = null

    init {
        // binding reads through this same provider, so the provider is handed to the base class at
        // construction, before initView runs.
        setViewProvider(viewBindingProvider)
    }


    /**
     * Takes one of three paths: if granted, it saves at once; if MMKVManager.isAllowVisitAlbum()
     * is true, a dialog sends the user to the system permission page; otherwise it records
     * setAllowAskAlbum(true), explains the request, and asks at runtime. On API 33+ only
     * READ_MEDIA_IMAGES is needed; below that, both read and write storage are needed.
     */
    private fun checkAlbumPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Permission.READ_MEDIA_IMAGES,
            )
        } else {
            arrayOf(Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE,)
        }
        if (XXPermissions.isGranted(requireContext(), *permissions)) {
            saveQrcode()
        } else {
            if (MMKVManager.isAllowVisitAlbum()) {
                showAlbumPermission(requireContext()) {
                    XXPermissions.startPermissionActivity(
                        this,
                        permissions
                    )
                }
            } else {
                MMKVManager.setAllowAskAlbum(true)
                showAllowVisitAlbum(requireContext()) {
                    XXPermissions.with(requireContext()).permission(*permissions)
                        .request(object : OnPermissionCallback {
                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                super.onDenied(permissions, doNotAskAgain)
                            }

                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                // A partial grant gives allGranted false and nothing is saved. For
                                // example, below API 33 with read granted and write denied.
                                if (allGranted) {
                                    saveQrcode()
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Fetches "fenribex_app_config" for the product id and default language, parses it on the
     * coroutine, then sets qrcodeUrl and the view state on Main.
     */
    private fun loadConfig() {
        lifecycleScope.launchSafely {
            val appId = LanguageInstance.productId()
            val defaultLanguage = LanguageInstance.defaultConfigLang()
            // Qualified by package so the call plainly targets the top-level function, not this
            // fragment's own no-argument loadConfig().
            val config = com.fenribex.ai.module.common.helper.config.loadConfig(
                "fenribex_app_config",
                appId.toString(),
                lang = defaultLanguage
            )
            val gson = Gson()
            // Gson returns null for null or empty input, hence the safe calls on appConfig below.
            val appConfig = gson.fromJson(config, AppConfig::class.java)
            withContext(Dispatchers.Main) {
                qrcodeUrl = appConfig?.community?.qrcodeUrl
                if(qrcodeUrl.isNullOrEmpty()) {
                    showErrorView()
                } else {
                    showContentView()
                    Glide.with(this@QrcodeCommunityFragment).load(qrcodeUrl).into(binding.ivQrcode)
                }
            }
        }.invokeOnCompletion { error ->
            if (error != null && error !is CancellationException) {
                error.printStackTrace()
                showErrorView()
            }
        }
    }

    /**
     * Opens the WeChat share only when the app from sharePlatform's package name is installed;
     * otherwise it returns silently.
     */
    private fun open() {
        // 微信分享
        val shareEntity = WeChatWebShareEntity(webUrl = "", scene = WeChatWebShareEntity.SCENE_SESSION)
        val context = requireContext()
        if (AppUtils.isAppInstalled(context, shareEntity.sharePlatform.packageName)) {
            ShareManager.open(
                context = context,
                shareEntity = ShareSealedEntity.WeChatWeb(shareEntity)
            )
        }
    }

    /**
     * 保存图片的方法
     */
    private fun saveFile(fileUrl: String, filename: String) {
        // Below Android 10, downloads on IO and writes straight into the public DCIM directory,
        // creating it if missing. The file name is fixed, so each save truncates and overwrites
        // the previous file.
        lifecycleScope.launchSafely(Dispatchers.IO) {
            val connection = URL(fileUrl).openConnection()
            connection.connect() // 建立连接
            val inputStream = connection.getInputStream() // 获取输入流
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(directory, filename)
            // use closes both streams even when copyTo throws partway.
            inputStream.use { input ->
                FileOutputStream(file).use { outputStream ->
                    input.copyTo(outputStream)
                }
            }
            // requireContext and view updates need Main. The scan registers the file as image/jpeg
            // so gallery apps list it.
            withContext(Dispatchers.Main){
                hideLoading()
                MediaScannerConnection.scanFile(
                    requireContext(),
                    arrayOf(file.absolutePath),
                    arrayOf("image/jpeg"),
                    null
                )
                showToast(R.string.save_success)
                open()
            }
        }.invokeOnCompletion { error ->
            if (error != null && error !is CancellationException) {
                error.printStackTrace()
                hideLoading()
            }
        }
    }

    /**
     * android 10保存图片方法
     */
    private fun saveFileAboveQ(fileUrl: String, filename: String) {
        // On Android 10+, inserts a MediaStore row under DCIM with IS_PENDING=1 so other apps
        // ignore the half-written image, copies the download into it, and then clears the flag.
        lifecycleScope.launchSafely(Dispatchers.IO) {
            URL(fileUrl).openStream().use { inputStream ->
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver = requireContext().contentResolver
            val uri: Uri? =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // insert returns null when the row cannot be created; that case reports save_failed
            // instead of success.
            if (uri != null) {
                resolver.openOutputStream(uri)?.use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                // Cleared first so the update changes only IS_PENDING and does not resend the
                // name, type and path.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
                withContext(Dispatchers.Main) {
                    hideLoading()
                    showToast(R.string.save_success)
                    open()
                }
            } else {
                withContext(Dispatchers.Main) {
                    hideLoading()
                    showToast(R.string.save_failed)
                }
            }
            }
        }.invokeOnCompletion { error ->
            if (error != null && error !is CancellationException) {
                error.printStackTrace()
                hideLoading()
            }
        }
    }

    private fun saveQrcode() {
        // The local copy lets the null check smart-cast; the mutable property itself cannot be
        // smart-cast.
        val qrcodeUrl = qrcodeUrl
        if (!qrcodeUrl.isNullOrEmpty()) {
            showLoading()
            // Build.VERSION_CODES.Q is API 29, the first level with MediaStore RELATIVE_PATH and
            // IS_PENDING, which saveFileAboveQ relies on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveFileAboveQ(qrcodeUrl, "IMG_fenribex_community_qrcode.jpg")
            } else {
                saveFile(qrcodeUrl, "IMG_fenribex_community_qrcode.jpg")
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // Returning true consumes the long press, so no click fires after the download overlay
        // appears.
        binding.ivQrcode.setOnLongClickListener {
            binding.cvDownload.isVisible = true
            binding.maskView.isVisible = true
            true
        }
        binding.btnRetry.onLightClickListener {
            showLoadingView()
            // The 500 ms delay keeps the loading view on screen briefly before the network check
            // decides between error and reload.
            baseHandler.postDelayed({
                if (!hasNetwork()) {
                    showErrorView()
                } else {
                    loadConfig()
                }
            }, 500)
        }
        binding.cvDownload.onLightClickListener {
            binding.cvDownload.isVisible = false
            binding.maskView.isVisible = false
            // The overlay is hidden before the permission check, so it does not stay up while a
            // dialog or system prompt shows.
            StoragePermissionHelper.checkAlbumPermission(requireActivity()) {
                saveQrcode()
            }
        }
        // Every touch is consumed so nothing beneath the mask reacts; only ACTION_DOWN closes the
        // overlay.
        binding.maskView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.cvDownload.isVisible = false
                binding.maskView.isVisible = false
            }
            true
        }
        // Without a network, the cached config is not consulted and the error view shows at once.
        if (hasNetwork()) {
            val config = MMKVManager.getConfigByKey(
                key = "fenribex_app_config",
                lang = LanguageInstance.defaultConfigLang()
            )
            val appConfig =
                runCatching { config.let { Gson().fromJson(it, AppConfig::class.java) } }.getOrNull()
            qrcodeUrl = appConfig?.community?.qrcodeUrl
            if(qrcodeUrl.isNullOrEmpty()){
                showLoadingView()
                loadConfig()
            }else {
                showContentView()
                Glide.with(this@QrcodeCommunityFragment).load(qrcodeUrl).into(binding.ivQrcode)
            }
        } else {
            showErrorView()
        }
    }

    /**
     * 显示保存图片权限
     */
    private fun showAlbumPermission(context: Context, callback: (() -> Unit)? = null) {
        // Yes dismisses the dialog and then runs callback; No only dismisses it.
        val commonDialog = CommonDialog.create(
            context,
            title = getStr(R.string.album_open_permission),
            yesText = getStr(R.string.ps_go_setting),
            noText = getStr(R.string.cancel),
            topText = getStr(R.string.storage_permission_desc)
        )
        commonDialog.onYesClickListener = {
            commonDialog.dismiss()
            callback?.invoke()
        }
        commonDialog.onNoClickListener = {
            commonDialog.dismiss()
        }
        commonDialog.show()
    }

    /**
     * context must be an AppCompatActivity, or the cast throws ClassCastException. Unlike
     * showAlbumPermission, Yes runs callback before dismissing.
     */
    private fun showAllowVisitAlbum(context: Context, callback: (() -> Unit)? = null) {
        val commonDialog = CommonDialog.create(
            context as AppCompatActivity,
            title = getStr(R.string.storage_permission_Title),
            yesText = getStr(R.string.allow_access),
            noText = getStr(R.string.deny_access),
            topText = getStr(R.string.storage_permission_desc)
        )
        commonDialog.onYesClickListener = {
            callback?.invoke()
            commonDialog.dismiss()
        }
        commonDialog.onNoClickListener = {
            commonDialog.dismiss()
        }
        commonDialog.show()
    }

    /**
     * 显示内容视图状态
     */
    private fun showContentView(){
        // Each of the three state methods sets all six views, so a call fully replaces the
        // previous state. This one also hides any open download overlay.
        binding.contentGroup.visibility = View.VISIBLE
        binding.ivQrcode.visibility = View.VISIBLE
        binding.cvDownload.visibility = View.GONE
        binding.maskView.visibility = View.GONE
        binding.lvLoading.visibility = View.GONE
        binding.errorGroup.visibility = View.GONE
    }

    /**
     * 显示错误视图状态
     */
    private fun showErrorView(){
        binding.contentGroup.visibility = View.GONE
        binding.ivQrcode.visibility = View.GONE
        binding.cvDownload.visibility = View.GONE
        binding.maskView.visibility = View.GONE
        binding.lvLoading.visibility = View.GONE
        binding.errorGroup.visibility = View.VISIBLE
    }

    /**
     * 显示加载视图状态
     */
    private fun showLoadingView(){
        // Used both on first load with no cached URL and during the retry delay.
        binding.contentGroup.visibility = View.GONE
        binding.ivQrcode.visibility = View.GONE
        binding.cvDownload.visibility = View.GONE
        binding.maskView.visibility = View.GONE
        binding.lvLoading.visibility = View.VISIBLE
        binding.errorGroup.visibility = View.GONE
    }

}
