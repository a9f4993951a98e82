/*
 * Publishing screen for a single work, opened through the router with a url whose query supplies
 * the slug and upload mode. The user uploads a video or image through the actUpload view and a
 * cover through ImageUpload, then enters a title and an introduction. Upload callbacks and both
 * text watchers feed checkSubmitAvailable, which dims both submit buttons until a file id exists,
 * no upload is running and the trimmed title is non-empty. submit repeats that check and calls
 * viewModel.publish; the notifyPublish observer hides the loading view, then finishes the screen
 * on success or shows a retry toast. initView must run initParam before both uploaders are built,
 * because each takes type.
 */
package com.fenribex.ai.module.h5.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getColor as getResColor
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.h5.databinding.ActivityH5publishBinding
import com.fenribex.ai.module.h5.track.TrackUtil
import com.fenribex.ai.module.h5.vm.H5ViewModel
import com.fenribex.ai.module.h5.widget.ImageUpload
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils

@Route(path = "/module_h5/work_submit_activity")
class WorkSubmitActivity : BaseActivity() {

    lateinit var imageUploader: ImageUpload
    /**
     * Hint is the title label, a space, then the required label, each coloured separately; for
     * "Title" plus "(required)", start is 6, so span 0..6 (including the space) gets the primary
     * colour and 6..16 the quaternary one.
     */
    private val titleTipText: SpannableString by lazy {
        val required = getString(R.string.required)
        SpannableString("${getString(R.string.add_work_title)} $required").apply {
            val start = toString().indexOf(required)
            setSpan(ForegroundColorSpan(getResColor(R.color.textWhitePrimary)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getResColor(R.color.textWhiteQuaternary)), start, start + required.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * Non-null only after initKeyboard registers it, which onDestroy uses to decide whether to
     * unregister.
     */
    private var keyboardListener: KeyboardUtils.OnSoftInputChangedListener? = null

    //作品上传类型：0 全部，1 image，2 video
    var type: Int = 0
    /**
     * Query value from url, or "" when absent; sent to publish and to tracking.
     */
    var slug: String = ""
    /**
     * Sent to publish and tracking as "" while null.
     */
    var videoAssetId: String? = null
    /**
     * Submit stays disabled while this is null or empty.
     */
    var videoFileId: String? = null
    /**
     * Set by both the work upload and the cover upload, so either one running blocks submit.
     */
    var uploadLoading: Boolean = false
    /**
     * Path of the last successful upload, used only by isWorkImage for tracking.
     */
    var workPath: String? = null

    /**
     * Filled by the generated injector from the "url" extra and stays "" when the extra is absent.
     */
    @Autowired
    @JvmField
    var url: String = ""

    private val bindingProvider = ViewBindingProvider(ActivityH5publishBinding::class.java)
    private val binding: ActivityH5publishBinding by bindingProvider

    val viewModel: H5ViewModel by viewModels()

    override fun initObserve() {
        viewModel.notifyPublish.observe(this) {
            hideLoading()
            if (it) {
                showToast(R.string.approved_content_showcase)
                finish()
            } else {
                showToast(R.string.error_message_retry)
            }
        }
    }

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * With an empty url, slug and type keep their defaults; for "...?slug=abc&uploadType=2", slug
     * becomes "abc" and type 2, and a missing uploadType gives 0.
     */
    fun initParam() {
        val innerUrl = url.takeIf { it.isNotEmpty() }
        innerUrl?.let {
            slug = Uri.parse(innerUrl).getQueryParameter("slug").orEmpty()
            type = Uri.parse(innerUrl).getQueryParameter("uploadType")?.toInt() ?: 0
        }
    }

    /**
     * These callbacks use imageUploader, which initView assigns only after this call, so they
     * depend on that assignment happening before they fire.
     */
    fun initVideoUpload() {
        binding.actUpload.apply {
            updateContext(this@WorkSubmitActivity)
            updateMode(type)
            config(
                startUpload = {
                    onStartUpload()
                },
                //视频或图片上传成功
                leftUpload = { path, fileId, assetId ->
                    videoFileId = fileId
                    videoAssetId = assetId
                    workPath = path
                    onVideoUploaded(path, fileId)
                    onStartUpload(false)
                },
                //本地选择为空时清空视频并重置默认图片
                onChange = { data ->
                    if (data == null) {
                        // Clearing the file id makes checkSubmitAvailable disable submit.
                        videoFileId = null
                        imageUploader.fillDefaultImage(null, null)
                    }
                    checkSubmitAvailable()
                },
                //清空已上传的视频信息
                onError = {
                    videoFileId = null
                    videoAssetId = null
                    checkSubmitAvailable()
                    onStartUpload(false)
                })
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Order matters: type must be parsed before initVideoUpload and ImageUpload read it.
        super.initView()
        initParam()
        initKeyboard()
        initVideoUpload()
        imageUploader = ImageUpload(
            this,
            binding.actImageUpload,
            type
        ).apply {
            // Cover uploads toggle the same uploadLoading flag as the work upload.
            uploadStartCallback = {
                onStartUpload(it)
            }
        }
        binding.apply {
            tvWorkTitleEdit.apply {
                hint = titleTipText
                // Caps input at 90 characters; the counter below reads "count/90" and is marked
                // selected exactly at the cap.
                filters = arrayOf(InputFilter.LengthFilter(TITLEMAXLENGTH))
            }
            tvIntroContent.apply {
                filters = arrayOf(InputFilter.LengthFilter(INTROMAXLENGTH))
            }

            tvWorkTitleEdit.doAfterTextChanged {
                val count = it?.length ?: 0
                tvTitleWordsCount.text = "$count/$TITLEMAXLENGTH"
                tvTitleWordsCount.isSelected = count == TITLEMAXLENGTH
                checkSubmitAvailable()
            }
            tvIntroContent.doAfterTextChanged {
                val count = it?.length ?: 0
                tvWordsCount.text = "$count/$INTROMAXLENGTH"
                tvWordsCount.isSelected = count == INTROMAXLENGTH
                // The clear icon is half transparent while the introduction is empty.
                ivClean.alpha = if (count > 0) 1f else 0.5f
                checkSubmitAvailable()
            }

            ivClean.onLightClickListener {
                tvIntroContent.setText("")
            }
            // Two submit buttons exist because keyboard visibility decides which one is shown.
            tvGoSubmit.onLightClickListener {
                submit()
            }
            tvGoSubmitHeader.onLightClickListener {
                submit()
            }
            ivClose.onLightClickListener {
                finish()
            }
        }
        // Runs once at start so both buttons begin dimmed.
        checkSubmitAvailable()
    }

    /**
     * Type 1 always counts as an image and type 2 never does; otherwise a null or empty path gives
     * false and any other path is judged by imageUploader.isVideo.
     */
    fun isWorkImage(path: String?): Boolean {
        return when (type) {
            1 -> true
            2 -> false
            else -> {
                if (path.isNullOrEmpty()) {
                    return false
                }
                !imageUploader.isVideo(path)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when initKeyboard actually registered a listener.
        if (keyboardListener != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(window)
        }
        keyboardListener = null
    }

    fun onStartUpload(isUploading: Boolean = true) {
        uploadLoading = isUploading
        checkSubmitAvailable()
    }

    /**
     * Also passes the uploaded path and id to imageUploader as the default cover.
     */
    fun onVideoUploaded(path: String?, fileId: String?) {
        uploadLoading = false
        videoFileId = fileId
        checkSubmitAvailable()
        imageUploader.fillDefaultImage(path, fileId)
    }

    fun submit() {
        if (checkSubmitAvailable()) {
            val title = binding.tvWorkTitleEdit.text.toString().trim()
            val introduction = binding.tvIntroContent.text.toString().trim()
            showLoading()
            // A missing video asset id is sent as "", while the cover asset id is passed through
            // as it is.
            viewModel.publish(slug, title, introduction, videoAssetId ?: "", imageUploader.coverAssetId)
            TrackUtil.trackPublishClick(url, slug, videoAssetId ?: "", isWorkImage(workPath), !imageUploader.coverAssetId.isNullOrEmpty())
        }
    }

    /**
     * enableSubmit only changes alpha, so the buttons stay clickable; submit therefore repeats
     * this check before publishing.
     */
    fun checkSubmitAvailable(): Boolean {
        //上传成功才可点击
        if (videoFileId.isNullOrEmpty() ||
            uploadLoading ||
            binding.tvWorkTitleEdit.text.toString().trim().isEmpty()
        ) {
            enableSubmit(false)
            return false
        }
        enableSubmit(true)
        return true
    }


    fun enableSubmit(enable: Boolean) {
        val alpha = if (enable) 1f else 0.5f
        binding.tvGoSubmit.alpha = alpha
        binding.tvGoSubmitHeader.alpha = alpha
    }

    private fun initKeyboard() {
        keyboardListener = object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // A reported height above 100 counts as the keyboard being shown; anything else
                // counts as hidden.
                if (height > 100) {
                    onKeyboardShow()
                } else {
                    onKeyboardHide()
                }
            }
        }
        KeyboardUtils.registerSoftInputChangedListener(this, keyboardListener!!)
    }

    private fun onKeyboardShow() {
        // While the keyboard is open, submitting moves from the bottom button to the header
        // button.
        binding.tvGoSubmit.visibility = View.GONE
        binding.tvGoSubmitHeader.visibility = View.VISIBLE
    }

    private fun onKeyboardHide() {
        binding.tvGoSubmit.visibility = View.VISIBLE
        binding.tvGoSubmitHeader.visibility = View.GONE
    }

    companion object {
        /**
         * Maximum characters for the title and the introduction, applied through LengthFilter and
         * shown in the counters.
         */
        const val TITLEMAXLENGTH = 90
        const val INTROMAXLENGTH = 150
    }

}
