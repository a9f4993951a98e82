/*
 * Hosts a full-screen WebView opened through start(), whose intent extras drive the title bar, the
 * background strip, the camera option and the customer-service phone row. initView sets up the UI,
 * and then initUrlContent configures the WebView. It installs clients that map load progress and
 * main-frame DNS failures onto stateView, and then it loads the URL. Pages call back through
 * JSBridge actions and custom URL schemes, and native code calls page functions with
 * evaluateJavascript. A file input stores a pending callback that the document launcher, the photo
 * launcher or the cancel button must answer and clear. A global layout listener lifts the WebView
 * above the soft keyboard by changing its bottom margin.
 */
package com.fenribex.ai.module.common.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.ActivityWebviewBinding
import com.fenribex.ai.module.common.entity.WSClientFunctionData
import com.fenribex.ai.module.common.extensions.argument
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setGradientColor
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.uistate.UIState
import com.fenribex.ai.module.common.service.h5invoke.h5InvokeService
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.common.utils.DeepLinkHandler
import com.fenribex.ai.module.common.widget.dialog.CommonBottomSheetDialog
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp
import config.FeatureFlags as H5FeatureFlags
import org.json.JSONObject
import java.io.File

/**
 * 内容: 网页
 */
class WebViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "extraUrl"
        const val EXTRA_TITLE = "title"
        const val USE_CAMERA = "use_camera"
        const val DEFAULT_BACKGROUND = "background"
        const val HIDE_TITLE_VIEW = "hideTitleView"
        const val ENTER_WEB_VIEW_ENTRANCE = "enterWebViewEntrance"
        const val SHOW_PHONE = "show_phone"
        const val DEFAULT_URL = "https://www.baidu.com/"

        /**
         * Title, background and hideTitleView are put only when non-null, so a missing extra falls
         * back to the argument defaults declared below. useCamera and showPhone are always
         * written.
         */
        @JvmStatic
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            background: Boolean? = null,
            hideTitleView: Boolean? = false,
            useCamera: Boolean = true,
            showPhone: Boolean = false
        ) {
            Intent(context, WebViewActivity::class.java)
                .apply {
                    putExtra(EXTRA_URL, url)
                    title?.let { putExtra(EXTRA_TITLE, it) }
                    background?.let { putExtra(DEFAULT_BACKGROUND, it) }
                    hideTitleView?.let { putExtra(HIDE_TITLE_VIEW, it) }
                    putExtra(USE_CAMERA, useCamera)
                    putExtra(SHOW_PHONE, showPhone)
                }
                .also {
                    context.startActivity(it)
                }
        }
    }

    private val binding by ViewBindingProvider(ActivityWebviewBinding::class.java).also { setViewProvider(it) }
    /**
     * Falls back to DEFAULT_URL when the intent has no EXTRA_URL extra.
     */
    private val url by argument(EXTRA_URL, DEFAULT_URL)
    private val pageTitle: String? by argument(EXTRA_TITLE)
    private val changeBackground: Boolean? by argument(DEFAULT_BACKGROUND)
    private val hideTitleView: Boolean? by argument(HIDE_TITLE_VIEW, false)
    private val useCamera: Boolean? by argument(USE_CAMERA, true)
    private val showPhone: Boolean? by argument(SHOW_PHONE, false)

    /**
     * Pending file-chooser callbacks, in a single-Uri form and an array form. Each one is answered
     * exactly once, with a Uri or with null, and then cleared. WebView waits for that answer
     * before it will open another chooser.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    private var mThread: Thread? = null
    /**
     * Path that launcherTakePhoto reads to build the captured file after a successful capture.
     */
    private var mCurrentPhotoPath: String = ""
    private var mLastPhotoPath: String = ""
    private var mTakePictureUri: Uri = Uri.parse("")
    /**
     * Set by a main-frame DNS failure so that reaching 100% progress does not overwrite the
     * failure state with success. loadUrl resets it.
     */
    private var isLoadError = false
    /**
     * Bottom margin last applied for the keyboard. It stays 0 while no keyboard is detected.
     */
    private var currentHeight = 0
    /**
     * Set by the page's "backClickFinish" action. Once set, back closes the activity instead of
     * walking WebView history.
     */
    private var backClickFinish = false
    /**
     * Assigned only in initKeyboard, which runs 50 ms after initView. The layout listener is
     * registered in the same call, so it never reads this field before it is set.
     */
    private lateinit var layoutParams: ConstraintLayout.LayoutParams

    //原生整体加载完成
    private fun hideWebLoading() {
        // Asks the page to hide its own loading indicator. The result is ignored, and runCatching
        // discards any exception the call throws.
        runCatching {
            binding.wvContent.evaluateJavascript("window.webViewMethods.hideLoading()") {

            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun initUrlContent() {
        binding.wvContent.settings.javaScriptEnabled = true
        // Every load bypasses the HTTP cache.
        binding.wvContent.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        try {
            // Exposes the activity object to page scripts under the name Android. A failure here
            // is only logged, so setup continues.
            binding.wvContent.addJavascriptInterface(this, "Android") //自JS回调
        } catch (e: Exception) {
            e.printStackTrace()
        }

        allowCookie()

        binding.wvContent.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                // Only a host-lookup failure on the main document switches to the failure view.
                // Errors from subresources, or other error codes on the main frame, leave the
                // state unchanged.
                if (request?.isForMainFrame == true && error != null && error.errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    binding.stateView.switchState(UIState.STATE_FAILURE)
                    isLoadError = true
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?,
            ): Boolean {
                // This result is discarded. The URL is read again just below.
                request?.url?.toString()
                request?.let {
                    it.url?.let { uri ->
                        val url = uri.toString()
                        // Returning true consumes the URL so the WebView does not navigate. Any
                        // URL that matches none of these prefixes goes to the default handling.
                        when {
                            url.startsWith("webaction://hide_loading") -> {
                                return true
                            }

                            url.startsWith("tomoviee://") -> {
                                // URLs with the app's deep-link scheme go to the in-app deep-link
                                // handler, with an empty parameter map.
                                DeepLinkHandler.handle(this@WebViewActivity, url, mutableMapOf())
                                return true
                            }

                            url.startsWith("market://") -> {
                                ArouterHelper.toDynamicPage(this@WebViewActivity, url)
                                return true
                            }
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        binding.wvContent.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult,
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                //更新进度条
                if (newProgress >= 100) {
                    binding.progressBar.isVisible = false
                    if (!isLoadError) {
                        binding.stateView.switchState(UIState.STATE_SUCCESS)
                    }
                } else {
                    binding.progressBar.progress = newProgress
                }
            }


            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            @SuppressLint("InlinedApi")
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // Kept until a launcher result or the cancel button answers it through
                // uploadMessage or clearUploadMessage.
                uploadMessageAboveL = filePathCallback
                val acceptTypes = fileChooserParams!!.acceptTypes
                for (acceptType in acceptTypes) {

                    if (acceptType.contains("image") ||
                        acceptType.contains("jpg") ||
                        acceptType.contains("png") ||
                        acceptType.contains("jpeg") ||
                        acceptType.contains("gif")
                    ) {
                        uploadPictureOrFile()
                        return true
                    }
                }
                uploadPictureOrFile(false)
                return true
            }
        }

        binding.wvContent.settings.domStorageEnabled = true
        // Appends a fixed token to the user agent. The token is added again each time this method
        // runs.
        binding.wvContent.settings.userAgentString += " fenribex"
        // Page scripts reach JSBridge as window.external, for example
        // window.external.WSClientFunction(json).
        binding.wvContent.addJavascriptInterface(JSBridge(), "external")
        loadUrl()
    }

    private fun loadUrl() {
        // isLoadError is cleared before each load so that a retry can reach the success state.
        url?.run {
            isLoadError = false
            binding.wvContent.loadUrl(this)
        }
    }

    override fun initView() {
        super.initView()

        // The title bar is used only when hideTitleView is false. A null value falls into the
        // hidden branch just like true.
        if (hideTitleView == false) {
            toImmersive()
            if (pageTitle != null) {
                binding.tvTitle.text = pageTitle
            }
            binding.btnBack.offsetStatusBarMargin()
            binding.btnBack.setOnClickListener {
                // Back priority: close immediately if the page asked for it, then step back
                // through WebView history, and otherwise ask the page to store chat history and
                // close.
                when {
                    backClickFinish -> {
                        finish()
                    }

                    binding.wvContent.canGoBack() -> {
                        binding.wvContent.goBack()
                    }

                    else -> {
                        saveHistory()
                        finish()
                    }
                }
            }

            changeBackground?.let {
                binding.vTopColor.isVisible = it
            }
        } else {
            binding.vTopColor.isVisible = false
            binding.btnBack.isVisible = false
            binding.tvTitle.isVisible = false
            DeviceUtils.setNavigationBarColor(this, getColor(R.color.white))
        }

        // The retry handler shows the loading state and then reloads the original URL, not any
        // replacement URL loaded later.
        binding.stateView.attachView(binding.wvContent)
        binding.stateView.setOnRetryClickListener {
            binding.stateView.switchState(UIState.STATE_LOADING)
            loadUrl()
        }

        initUrlContent()

        // Keyboard handling is installed 50 ms later through baseHandler. Both the lateinit
        // layoutParams and the layout listener are set there.
        baseHandler.postDelayed({
            initKeyboard()
        }, 50)
        // The share button is hidden when the service is unavailable or reports that sharing is
        // disabled for this URL.
        binding.btnShare.isVisible = h5InvokeService()?.isShareEnable(url) ?: false
        binding.btnShare.onLightClickListener {
            h5InvokeService()?.onShare(this@WebViewActivity, url)
        }
        // Phone mode swaps the plain title for the second title and shows the tappable phone row.
        if (showPhone == true) {
            binding.tvTitle.isVisible = false
            binding.clPhone.isVisible = true
            if (pageTitle != null) {
                binding.tvSecondTitle.text = pageTitle
            }
            binding.tvPhone.setGradientColor(
                arrayOf("#9A8DFF", "#FFFFFF"),
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
            binding.clPhone.onLightClickListener {
                callCustomerService()
            }
        }


    }

    private fun callCustomerService() {
        try {
            // Hyphens are stripped before dialing, so a shown text of 12-34 dials 1234.
            // ACTION_DIAL only opens the dialer and places no call. A failure such as having no
            // dialer app is caught and logged.
            val call = binding.tvPhone.text.toString().replace("-", "")
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$call")
            intent.data = data
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initKeyboard() {
        layoutParams = binding.wvContent.layoutParams as ConstraintLayout.LayoutParams
        // The listener runs on every global layout of the decor view, so the margin is written
        // only when the measured gap changes.
        window.decorView.let { contentView ->
            contentView.viewTreeObserver.addOnGlobalLayoutListener {
                val rect = Rect()
                contentView.getWindowVisibleDisplayFrame(rect)
                // Any gap larger than 100 dp counts as a keyboard.
                val softInputCeiling = 100.getDp()
                // With a visible bottom navigation bar the gap is measured from the display height
                // against the visible frame height, and otherwise from the decor view height
                // against the visible frame bottom.
                val screenBottom =
                    if (hasNavigationBar(contentView)) {
                        resources.displayMetrics.heightPixels
                    } else {
                        contentView.height
                    }
                val visibleParentBottom =
                    if (hasNavigationBar(contentView)) {
                        rect.height()
                    } else {
                        rect.bottom
                    }
                // For example, a height of 2400 with a visible bottom of 1500 gives 900. If 900 is
                // above the threshold, the WebView gets a bottom margin of 900. When the keyboard
                // closes the gap drops to about 0, and the margin resets to 0. A gap exactly equal
                // to the threshold changes nothing.
                val heightDifference = screenBottom - visibleParentBottom
                val heightZ = currentHeight
                val diffL = heightDifference
                if (heightZ != diffL && diffL > softInputCeiling) {
                    currentHeight = diffL
                    layoutParams.bottomMargin = currentHeight
                    binding.wvContent.requestLayout()
                } else if (heightZ != diffL && diffL < softInputCeiling) {
                    currentHeight = 0
                    layoutParams.bottomMargin = currentHeight
                    binding.wvContent.requestLayout()
                }
            }
        }
    }

    private fun hasNavigationBar(view: View): Boolean {
        // Looks up the content view under the given view, usually the decor view, and reads the
        // root insets from it.
        val decorView = view.findViewById<View>(android.R.id.content)
        val windowInsets = ViewCompat.getRootWindowInsets(decorView)
        // Returns false when insets are not yet available, for example before the view is
        // attached, or when the navigation bar has no bottom inset.
        return windowInsets != null &&
                windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars()) &&
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
    }


    override fun initObserve() {
        super.initObserve()
        // The service may answer with a replacement URL, which is loaded directly. A null answer
        // leaves the current page as it is.
        h5InvokeService()?.doBeforeLoading(this@WebViewActivity, url) {
            it?.let { newUrl ->
                binding.wvContent.loadUrl(newUrl)
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Mirrors the back button's priority. When neither case applies, history is saved and the
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backClickFinish) {
                finish()
                return true
            } else if (binding.wvContent.canGoBack()) {
                binding.wvContent.goBack()
                return true
            }
            saveHistory()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun pagerExpose() {
        h5InvokeService()?.pageExpose(this, url)
    }

    /**
     * Methods annotated with JavascriptInterface are called on a WebView background thread, not
     * the UI thread. Work that touches the WebView is therefore launched in lifecycleScope.
     */
    inner class JSBridge {
        @JavascriptInterface
        fun WSClientFunction(parms: String) {
            val gson = Gson()
            // The argument is a JSON object whose action field selects the branch. Unknown actions
            // are ignored.
            val data = gson.fromJson(parms, WSClientFunctionData::class.java)

            when (data.action) {
                "isAppLogined" -> {
                    lifecycleScope.launchSafely {
                        // Launched in lifecycleScope so that evaluateJavascript runs on the main
                        // thread rather than the bridge thread.
                        returnAppLoginStatusToH5()
                    }
                }

                "loginAndSync" -> {
                    lifecycleScope.launchSafely {
                        // After login the service may return a URL to reload the page with. A null
                        // return leaves the page as it is.
                        h5InvokeService()?.loginAndSync(this@WebViewActivity, url) {
                            it?.let { newUrl ->
                                binding.wvContent.loadUrl(newUrl)
                            }
                        }
                    }
                }

                "WS_APP_DOWNLOAD" -> {
                    data.params.fileId.let {
                        // An empty or null fileId is ignored.
                        if (!TextUtils.isEmpty(it)) {
                            download(it!!)
                        }
                    }
                }

                "backClickFinish" -> {
                    backClickFinish = true
                }

                "WS_APP_CLOSE_PAGE", "WS_APP_CLOSE_WINDOW" -> {
                    finish()
                }

                "WS_APP_OPEN_ALBUM" -> {
                    chooseAlbumPic {
                        onMediaPicked(it)
                    }
                }

                "WS_APP_DELETE_ACCOUNT" -> {
                    val param = data.params.param
                    val intent = Intent()
                    // Only the exact string "ok" marks deletion as true, and anything else reports
                    // false. The result is set but the page stays open.
                    if (param == "ok") {
                        intent.putExtra("deleteUser", true)
                    } else {
                        intent.putExtra("deleteUser", false)
                    }
                    setResult(Activity.RESULT_OK, intent)
                }

                "goCreateVideo" -> {
                    h5InvokeService()?.goCreateVideo(this@WebViewActivity, url)
                }

                "goCreateImage" -> {
                    h5InvokeService()?.goCreateImage(this@WebViewActivity, url)
                }

                "goCreate" -> {
                    h5InvokeService()?.goCreate(this@WebViewActivity, url)
                }

                "goCreateEffect" -> {
                    // The template fields are read with safe calls, so null params pass nulls on.
                    h5InvokeService()?.goCreateEffect(
                        this@WebViewActivity,
                        url,
                        data.params?.templateId,
                        data.params?.templateName
                    )
                }

                "goPublish" -> {
                    h5InvokeService()?.goPublish(this@WebViewActivity, url)
                }

                "goWorkSubmit" -> {
                    h5InvokeService()?.goWorkSubmit(this@WebViewActivity, url, "", 0)
                }
            }
        }
    }


    private fun onMediaPicked(filePath: String) {
        runCatching {
            // 路径作为 JS 字符串字面量转义后传入
            binding.wvContent.evaluateJavascript("window.webViewMethods.onMediaPicked(${JSONObject.quote(filePath)})") {

            }
        }
    }

    private fun saveHistory() {
        // Runs only when the saveHistoryEnabled feature flag is on. It is called just before the
        // page closes through the back button or the back key.
        if (H5FeatureFlags.saveHistoryEnabled) {
            try {
                binding.wvContent.evaluateJavascript("window.wsCrmChatbotApi.storeHistoryMessage()"
                ) {

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    private fun openFileManager() {
        // Offers every MIME type. The picked Uri or null comes back through launcherFile.
        launcherFile.launch(arrayOf("*/*"))
    }

    fun allowCookie() {
        // Lets HTTPS pages load some HTTP content, and accepts first-party and third-party cookies
        // for this WebView. flush writes the cookie store to persistent storage.
        binding.wvContent.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.wvContent, true)
        cookieManager.flush()

    }

    fun uploadPictureOrFile(isPicture: Boolean = true) {
        // Non-image requests go straight to the document picker. Image requests go to the album
        // when useCamera is false, and otherwise to a bottom sheet with album and cancel entries.
        if (!isPicture) {
            openFileManager()
            return
        } else {
            if (useCamera == false) {
                chooseAlbumPic()
                return
            }
            val dlg = CommonBottomSheetDialog(this)
            dlg.setCancelable(false)
            dlg.setTextAndListener(
                CommonBottomSheetDialog.Type.Cancel,
                getStr(R.string.cancel),
                object : CommonBottomSheetDialog.OnClickedListener {
                    // Cancel answers both pending callbacks with null so the page is told that no
                    // file was picked.
                    override fun onClicked() {
                        uploadMessage?.onReceiveValue(null)
                        uploadMessage = null

                        uploadMessageAboveL?.onReceiveValue(null)
                        uploadMessageAboveL = null
                        dlg.dismiss()
                    }
                }
            )
            dlg.setTextAndListener(
                CommonBottomSheetDialog.Type.Top,
                getStr(R.string.phone_album),
                object : CommonBottomSheetDialog.OnClickedListener {
                    override fun onClicked() {
                        dlg.dismiss()
                        chooseAlbumPic()
                    }
                })

            dlg.show()
        }
    }

    /**
     * 选择文件后的结果回传给网页
     */
    private val launcherFile =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            if (uri == null) {
                clearUploadMessage()
            }else{
                uploadMessage(uri)
            }
        }

    private val launcherTakePhoto =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { resultOK: Boolean ->
            if (!resultOK) {
                clearUploadMessage()
                return@registerForActivityResult
            }

            val file = File(mCurrentPhotoPath)
            MediaScannerConnection.scanFile(this, arrayOf(file.toString()), null, null)
            mLastPhotoPath = mCurrentPhotoPath
            uploadMessage(Uri.fromFile(file))
        }

    private fun chooseAlbumPic(
        maxVideoSecond: Int = 216000,
        isDarkStatusColor: Boolean = true,
        callback: ((String) -> Unit)? = null
    ) {
    }

    private fun download(fileId: String) {
    }

    private fun uploadMessage(uri: Uri) {
        // The single-Uri callback gets the Uri, and the array callback gets an array of one. Both
        // are cleared so a later result cannot be delivered twice.
        uploadMessage?.onReceiveValue(uri)
        uploadMessage = null
        uploadMessageAboveL?.onReceiveValue(arrayOf(uri))
        uploadMessageAboveL = null
    }

    private fun clearUploadMessage() {
        uploadMessage?.onReceiveValue(null)
        uploadMessage = null
        uploadMessageAboveL?.onReceiveValue(null)
        uploadMessageAboveL = null
    }

    fun returnAppLoginStatusToH5() {
        // Builds, for example, window.receiveLoginStatus(true); when the account is logged in, and
        // the false form otherwise.
        val isLogin =
            "window.receiveLoginStatus(" + (if (getAccount().isLogin()) "true" else "false") + ");"
        // Must run on the main thread, which is why the bridge launches this call in
        // lifecycleScope.
        binding.wvContent.evaluateJavascript(isLogin, null)
    }

}
