/*
 * Lets the user crop a list of images one after another, each shown in its own UCropFragment page,
 * with either one aspect ratio per image or one ratio for all. start() puts the options bundle,
 * the input list and a RatioMode into the Intent. onCreate reads these, builds the ratio list,
 * then builds one fragment per supported input and shows the first editable one. Only
 * switchCropFragment changes the visible page, and it reapplies the chosen ratio each time.
 * Confirm runs a batch: batchCropRunnable waits until the current fragment has loaded and crops
 * it, and onCropFinish stores the result in uCropTotalQueue and moves on until no editable
 * position is left, then returns the queue as a JSON array string under MediaStore.EXTRA_OUTPUT.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.ws.libs.utils.ToastUtils
import com.ws.libs.utils.getDp
import com.yalantis.ucrop.databinding.UcropActivityMultiRatioBinding
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.UCropView
import com.fenribex.ai.module.common.ui.dialog.GridSpacingItemDecoration as SpacingItemDecoration
import java.io.File
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import density.DensityUtils
import util.FileUtils

/**
 * 多比例裁剪界面（ViewBinding + Fragment 切换）。
 */
class UCropMultiRatioActivity : BaseActivity(), UCropFragmentCallback {

    /**
     * The init block runs once, when the companion is first initialized, so vector compat is on
     * before any instance inflates its layout.
     */
    companion object {
        private const val KEY_RATIO_MODE = "key_ratio_mode"

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * An explicit imageEngine replaces the shared UCropDevelopConfig engine. Without one, a
         * UCropGlideEngine is installed only when no engine is set yet, so an engine set earlier
         * is kept. An empty dataSource fails at require() with IllegalArgumentException before
         * anything else happens. The result goes back to the given fragment under requestCode.
         */
        @JvmStatic
        fun start(
            fragment: Fragment,
            requestCode: Int,
            dataSource: ArrayList<String>,
            ratioMode: RatioMode,
            options: UCrop.Options = UCrop.Options(),
            imageEngine: UCropImageEngine? = null
        ) {
            require(dataSource.isNotEmpty()) { "dataSource must not be empty" }
            if (imageEngine != null) {
                UCropDevelopConfig.imageEngine = imageEngine
            } else if (UCropDevelopConfig.imageEngine == null) {
                UCropDevelopConfig.imageEngine = UCropGlideEngine()
            }
            val intent = Intent(fragment.requireContext(), UCropMultiRatioActivity::class.java)
            // The option extras become top-level Intent extras; initCropFragments later copies all
            // of them into each fragment's arguments.
            intent.putExtras(Bundle(options.optionBundle))
            intent.putStringArrayListExtra(
                "com.yalantis.ucrop.CropTotalDataSource",
                dataSource
            )
            // RatioMode is an enum and so travels as a Serializable; setupViews reads it back with
            // getSerializableExtra.
            intent.putExtra(KEY_RATIO_MODE, ratioMode)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * SINGLE keeps one ratio index per image in ratioSelections; GLOBAL uses globalRatioIndex for
     * every image.
     */
    enum class RatioMode { SINGLE, GLOBAL }

    private lateinit var binding: UcropActivityMultiRatioBinding

    /**
     * Fragments are added in the same order as uCropSupportList and only for supported inputs, so
     * an index into one list is the same image in the other and in the gallery.
     */
    private val fragments = mutableListOf<UCropFragment>()
    private var uCropCurrentFragment: UCropFragment? = null
    private var galleryAdapter: UCropGalleryAdapter? = null
    private var currentFragmentPosition = 0
    private val uCropSupportList = ArrayList<String>()
    private val uCropNotSupportList = ArrayList<String>()
    /**
     * Every input from the data source gets an entry here, including unsupported ones.
     * LinkedHashMap keeps input order, so the returned JSON array follows that order. Duplicate
     * inputs share one entry.
     */
    private val uCropTotalQueue = LinkedHashMap<String?, JSONObject?>()
    private var isForbidCropGifWebp = false
    private var isBatchCropping = false
    /**
     * True while the current fragment's crop is running; the poller waits while it is set.
     */
    private var isFragmentCropping = false
    /**
     * Read from ForbidSkipCrop; when true, the previous/next buttons and gallery taps do not
     * change the page.
     */
    private var isSkipCropForbid = false
    private var outputCropFileName: String? = null
    /**
     * batchCropTotalCount and batchCropFinishedCount drive the progress text;
     * setBatchCroppingState(false) resets both to 0.
     */
    private var batchCropTotalCount = 0
    private var batchCropFinishedCount = 0
    private var showLoader = false
    private var ratioAdapter: MultiRatioSelectAdapter? = null
    /**
     * Capture of the root view shown in ivSnapshot during a batch; recycled by
     * clearSnapshotIfNeeded on crop error and in onDestroy.
     */
    private var snapshotBitmap: Bitmap? = null
    private val ratioOptions = mutableListOf<MultiCropRatio>()
    /**
     * One index into ratioOptions per fragment, all set to 0 (the first ratio) in
     * initCropFragments.
     */
    private val ratioSelections = mutableListOf<Int>()
    private var ratioMode = RatioMode.SINGLE
    private var globalRatioIndex = 0
    /**
     * MIME types from the SkipCropMimeType extra. It is filled only in getCropSupportPosition, and
     * positions whose type is in it are skipped by navigation, by the gallery and by the batch.
     */
    private val filterSet = HashSet<String?>()
    /**
     * Bound to the main looper, so batchCropRunnable always runs on the UI thread.
     */
    private val cropReadyHandler = Handler(Looper.getMainLooper())
    /**
     * Polls every 50 ms until three things hold: a current fragment exists, no crop is in flight,
     * and fragment.isImageLoaded() returns true. Only then does it start cropAndSaveImage(). When
     * isBatchCropping is false the chain simply stops without reposting.
     */
    private val batchCropRunnable: Runnable = Runnable {
        if (!isBatchCropping) return@Runnable
        val fragment = uCropCurrentFragment
        if (fragment == null) {
            cropReadyHandler.postDelayed(batchCropRunnable, 50L)
            return@Runnable
        }
        if (isFragmentCropping) {
            cropReadyHandler.postDelayed(batchCropRunnable, 50L)
            return@Runnable
        }
        if (fragment.isImageLoaded()) {
            // Set before cropAndSaveImage() so that a repost arriving while this crop runs only waits.
            // onCropFinish clears it again.
            isFragmentCropping = true
            fragment.cropAndSaveImage()
        } else {
            cropReadyHandler.postDelayed(batchCropRunnable, 50L)
        }
    }

    /** Fragment 视图创建后再按当前比例应用到该 Fragment */
    private val cropFragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            // applyAspectRatioToFragment stops when the fragment has no view yet, so the ratio is
            // applied again each time a crop fragment's view is created or recreated. Fragments
            // not in the list, or an empty ratio list, are ignored.
            val uCropFragment = f as? UCropFragment ?: return
            val position = fragments.indexOf(uCropFragment)
            if (position < 0 || ratioOptions.isEmpty()) return
            val idx = ratioIndexFor(position)
            applyAspectRatioToFragment(uCropFragment, ratioOptions.getOrNull(idx))
        }
    }

    private fun setupAppBar() {
        binding.tvCancel.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * 将比例写入 Fragment 参数并应用到裁剪视图。
     */
    private fun applyAspectRatioToFragment(fragment: UCropFragment?, ratioInfo: MultiCropRatio?) {
        // Zero sides are rejected before the division below; for example 9 by 16 gives 0.5625. The
        // arguments are written first, so they hold the ratio even when the method stops at the
        // view lookup.
        if (fragment == null || ratioInfo == null || ratioInfo.width == 0f || ratioInfo.height == 0f) return
        fragment.arguments?.also { args ->
            args.putFloat("com.yalantis.ucrop.AspectRatioX", ratioInfo.width)
            args.putFloat("com.yalantis.ucrop.AspectRatioY", ratioInfo.height)
        }
        val targetRatio = ratioInfo.width / ratioInfo.height
        val uCropView = fragment.view?.findViewById<UCropView?>(R.id.ucrop) ?: return
        val gestureCropImageView = uCropView.cropImageView
        // post() runs the change later on the UI thread, after the view's current work;
        // setImageToWrapCropBounds is then called for the new crop bounds.
        gestureCropImageView.post {
            gestureCropImageView.targetAspectRatio = targetRatio
            gestureCropImageView.setImageToWrapCropBounds()
        }
    }

    /**
     * Order matters: initRatioSelector must fill ratioOptions before initCropFragments reads the
     * first ratio, and the lifecycle callbacks are registered before any fragment is added, so the
     * first view creation is caught.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar()
            .fitsSystemWindows(false)
            .navigationBarDarkIcon(true)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.darkBackground)
            .navigationBarColor(R.color.darkBackground)
            .init()
        binding = UcropActivityMultiRatioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews(intent)
        initRatioSelector()
        initNavigationButtons()
        supportFragmentManager.registerFragmentLifecycleCallbacks(cropFragmentLifecycleCallbacks, false)
        initCropFragments()
    }

    /**
     * Removing the runnable stops a pending poll from reaching a destroyed activity.
     */
    override fun onDestroy() {
        clearSnapshotIfNeeded()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(cropFragmentLifecycleCallbacks)
        cropReadyHandler.removeCallbacks(batchCropRunnable)
        UCropDevelopConfig.destroy()
        super.onDestroy()
    }

    private fun setupViews(intent: Intent) {
        isForbidCropGifWebp = intent.getBooleanExtra(
            "com.yalantis.ucrop.ForbidCropGifWebp", false
        )
        outputCropFileName = intent.getStringExtra("com.yalantis.ucrop.CropOutputFileName")
        // A missing or wrongly typed extra keeps the default, SINGLE.
        ratioMode = intent.getSerializableExtra(KEY_RATIO_MODE) as? RatioMode ?: ratioMode
        setupAppBar()
    }

    /**
     * 比例列表：优先使用 Intent 传入的比例，否则使用默认比例。
     */
    private fun resolveRatioOptions(): List<MultiCropRatio> {
        // Entries with a non-positive side are dropped. If the extra has entries but all of them
        // are dropped, the result is an empty list and not the five defaults; fragments then get
        // -1 for both sides and no ratio is applied.
        val legacy = intent.getParcelableArrayListExtra<AspectRatio>(
            "com.yalantis.ucrop.MultipleAspectRatio"
        )
        if (!legacy.isNullOrEmpty()) {
            return legacy
                .filter { it.getAspectRatioX() > 0f && it.getAspectRatioY() > 0f }
                .map { MultiCropRatio(it.getAspectRatioX(), it.getAspectRatioY()) }
        }
        return listOf(
            MultiCropRatio(9f, 16f),
            MultiCropRatio(16f, 9f),
            MultiCropRatio(1f, 1f),
            MultiCropRatio(3f, 4f),
            MultiCropRatio(4f, 3f)
        )
    }

    private fun initRatioSelector() {
        ratioAdapter = MultiRatioSelectAdapter().apply {
            // Taps are ignored until initCropFragments has created the selections. In GLOBAL mode
            // a tap overwrites every selection and applies the ratio to all fragments; those
            // without a view only get their arguments updated. In SINGLE mode only the current
            // image's selection changes.
            onItemSelected = setOnItemSelected@{ index, ratioInfo ->
                if (ratioSelections.isEmpty() || currentFragmentPosition >= ratioSelections.size) return@setOnItemSelected
                if (ratioMode == RatioMode.GLOBAL) {
                    ToastUtils.showLong(this@UCropMultiRatioActivity, getString(R.string.unify_radio))
                    globalRatioIndex = index
                    for (i in ratioSelections.indices) {
                        ratioSelections[i] = index
                    }
                    fragments.forEach { fr ->
                        applyAspectRatioToFragment(fr, ratioOptions.getOrNull(index))
                    }
                } else {
                    ratioSelections[currentFragmentPosition] = index
                }
                applyAspectRatioToFragment(uCropCurrentFragment, ratioInfo)
            }
        }
        binding.rvRatio.apply {
            layoutManager = LinearLayoutManager(
                this@UCropMultiRatioActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            space(8.getDp(), 12.getDp())
            adapter = ratioAdapter
        }
        ratioOptions.clear()
        ratioOptions.addAll(resolveRatioOptions())
        // The selector is shown only for two or more ratios. With exactly one, the adapter is
        // dropped, but that single ratio stays in ratioOptions and is still applied to every
        // fragment.
        val showRatioList = ratioOptions.size > 1
        binding.llRatio.visibility = if (showRatioList) View.VISIBLE else View.GONE
        if (showRatioList) {
            ratioAdapter?.submitList(ratioOptions)
            ratioAdapter?.setSelectedPosition(0, false)
            globalRatioIndex = 0
        } else {
            ratioAdapter = null
        }
    }

    private fun initNavigationButtons() {
        // Both buttons do nothing during a batch. When skipping is forbidden they return before
        // navigating.
        binding.btnPrevious.setOnClickListener {
            if (isSkipCropForbid) {
                showSkipLockToast()
                return@setOnClickListener
            }
            if (!isBatchCropping) showPreviousImage()
        }
        binding.btnNext.setOnClickListener {
            if (isSkipCropForbid) {
                showSkipLockToast()
                return@setOnClickListener
            }
            if (!isBatchCropping) showNextImage()
        }
        // Repeated presses are harmless: startBatchCrop returns at once while a batch is running.
        binding.btnConfirm.setOnClickListener { startBatchCrop() }
    }

    private fun initCropFragments() {
        isSkipCropForbid = intent.getBooleanExtra("com.yalantis.ucrop.ForbidSkipCrop", false)
        val dataSource = intent.getStringArrayListExtra("com.yalantis.ucrop.CropTotalDataSource")
        // An absent or empty list throws from onCreate, so the screen never opens.
        if (dataSource.isNullOrEmpty()) {
            throw IllegalArgumentException("Missing required parameters, count cannot be less than 1")
        }
        uCropSupportList.clear()
        uCropNotSupportList.clear()
        fragments.clear()

        dataSource.forEachIndexed { index, inputUri ->
            uCropTotalQueue[inputUri] = JSONObject()
            // Content URIs are resolved to a file path for the excluded-path check; the MIME type
            // is looked up from the original string.
            val inputMimeType = if (FileUtils.isContent(inputUri)) {
                FileUtils.getPath(this, Uri.parse(inputUri))
            } else {
                inputUri
            }
            val realInputMimeType = getPathToMimeType(inputUri)
            if (FileUtils.isExcludedPath(inputMimeType)
                || FileUtils.isNonCroppableMimeType(realInputMimeType)
                || FileUtils.isUnsupportedMimeType(realInputMimeType)
            ) {
                uCropNotSupportList.add(inputUri)
                return@forEachIndexed
            }

            uCropSupportList.add(inputUri)

            // Each fragment gets its own copy of all activity extras, so the UCrop options reach
            // every page; the fragment's own bottom controls are hidden.
            val fragmentArgs = Bundle(intent.extras ?: Bundle())
            fragmentArgs.putBoolean("com.yalantis.ucrop.HideBottomControls", true)

            // Content and URI strings are parsed as they are; any other string is treated as a
            // file path.
            val inputUriForCrop = when {
                FileUtils.isContent(inputUri) || FileUtils.isUriPath(inputUri) -> Uri.parse(inputUri)
                else -> Uri.fromFile(File(inputUri))
            }
            val postfix = FileUtils.getOutputPostfix(this, isForbidCropGifWebp, inputUriForCrop)
            // Without a custom name, the name is built from the "CROP_" file name, the index and
            // the postfix. The index counts all inputs, including unsupported ones; for example
            // the third input gets 2 before the postfix. With a custom name, every output gets
            // createUniqueName() in front of it.
            val outputName = if (TextUtils.isEmpty(outputCropFileName)) {
                FileUtils.createFileName("CROP_") + index + postfix
            } else {
                FileUtils.createUniqueName() + '_' + outputCropFileName
            }
            val uCropOutputUri = Uri.fromFile(File(getSandboxPathDir(), outputName))

            fragmentArgs.putParcelable("com.yalantis.ucrop.InputUri", inputUriForCrop)
            fragmentArgs.putParcelable("com.yalantis.ucrop.OutputUri", uCropOutputUri)
            // Every fragment starts with the first ratio, or -1 for both sides when the list is
            // empty.
            val initialRatio = ratioOptions.firstOrNull()
            fragmentArgs.putFloat("com.yalantis.ucrop.AspectRatioX", initialRatio?.width ?: -1f)
            fragmentArgs.putFloat("com.yalantis.ucrop.AspectRatioY", initialRatio?.height ?: -1f)

            fragments.add(UCropFragment.newInstance(fragmentArgs).also { it.setCallback(this) })
        }

        // Throws when every input was rejected, so later code can index fragments[0] without
        // checking.
        if (uCropSupportList.isEmpty()) {
            throw IllegalArgumentException("No clipping data sources are available")
        }

        setGalleryAdapter()
        ratioSelections.clear()
        fragments.indices.forEach { _ ->
            ratioSelections.add(0)
        }

        // getCropSupportPosition also fills filterSet, so it must run before switchCropFragment
        // and updateNavigationStatus call isPositionEditable.
        val startPosition = getCropSupportPosition()
        val startFragment = fragments[startPosition]

        switchCropFragment(startFragment, startPosition)
        updateGallerySelection(startPosition)
        binding.recyclerGallery.scrollToPosition(startPosition)

        updateNavigationStatus()
    }

    /**
     * The key is the CropInputOriginal extra. A key not yet in the queue is added at the end; a
     * null key builds the object but never stores it. Any exception is only printed, so a bad
     * result does not stop the batch.
     */
    private fun mergeCropResult(intent: Intent) {
        try {
            val key = intent.getStringExtra("com.yalantis.ucrop.CropInputOriginal")
            val jsonObject = uCropTotalQueue[key] ?: JSONObject()
            jsonObject.put("outPutPath", UCrop.getOutput(intent)?.path ?: "")
            jsonObject.put("imageWidth", UCrop.getOutputImageWidth(intent))
            jsonObject.put("imageHeight", UCrop.getOutputImageHeight(intent))
            jsonObject.put("offsetX", UCrop.getOutputCropOffsetX(intent))
            jsonObject.put("offsetY", UCrop.getOutputCropOffsetY(intent))
            jsonObject.put("aspectRatio", UCrop.getOutputCropAspectRatio(intent))
            jsonObject.put("real_path", key.orEmpty())
            if (key != null) {
                uCropTotalQueue[key] = jsonObject
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Values come out in insertion order, one per input; for unsupported inputs the value is an
     * empty object.
     */
    private fun onCropCompleteFinish() {
        finishBatchCrop()

        val jsonArray = JSONArray()
        for ((_, jsonObject) in uCropTotalQueue.entries) {
            jsonArray.put(jsonObject)
        }

        val result = Intent().putExtra(MediaStore.EXTRA_OUTPUT, jsonArray.toString())
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /** 获取第一个允许裁剪的位置 */
    private fun getCropSupportPosition(): Int {
        // Returns the first supported position whose MIME type is not skipped. For example, with
        // types [image/gif, image/jpeg] and skip list [image/gif], it returns 1. If every position
        // is skipped, or the extra is absent, it returns 0.
        val filterEdit = intent.extras?.getStringArrayList("com.yalantis.ucrop.SkipCropMimeType")
        if (filterEdit != null && filterEdit.isNotEmpty()) {
            filterSet.clear()
            filterSet.addAll(filterEdit)
            uCropSupportList.forEachIndexed { index, path ->
                val mimeType = getPathToMimeType(path)
                if (!filterSet.contains(mimeType)) {
                    return index
                }
            }
            return 0
        } else {
            return 0
        }
    }

    /**
     * Content URIs are parsed directly; every other string is wrapped as a file.
     */
    private fun getPathToMimeType(path: String): String {
        return if (FileUtils.isContent(path)) {
            FileUtils.getMimeType(this, Uri.parse(path))
        } else {
            FileUtils.getMimeType(this, Uri.fromFile(File(path)))
        }
    }

    private fun showSkipLockToast() {
    }

    /**
     * Uses the CropOutputDir extra when present, otherwise a Sandbox folder under the app's
     * external Pictures directory. It is created if missing and returned with a trailing
     * separator. It is called once per supported input.
     */
    private fun getSandboxPathDir(): String {
        val outputDirExtra = intent.getStringExtra("com.yalantis.ucrop.CropOutputDir")
        val directory = if (outputDirExtra != null) {
            File(outputDirExtra)
        } else {
            val picturesDir =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: ""
            File(picturesDir, "Sandbox")
        }

        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory.absolutePath + File.separator
    }

    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            cropError.message
        }
        // The same retry toast is shown for any crop error.
        ToastUtils.showLong(this, R.string.error_retry)

    }

    override fun onCropFinish(result: UCropFragment.UCropResult) {
        // Cleared first, so the poller may start the next crop once the page has switched.
        isFragmentCropping = false
        when (result.mResultCode) {
            Activity.RESULT_OK -> {
                val data = result.mResultData
                mergeCropResult(data)
                // Searches after the current page, so skipped MIME types are never cropped
                // automatically.
                val nextPosition = findNextEditablePosition(currentFragmentPosition)
                if (isBatchCropping) {
                    // If the total was reset, it is recomputed here before counting this finish.
                    if (batchCropTotalCount == 0) {
                        batchCropTotalCount = countEditableItems()
                    }
                    // Capped at the total. For example, with total 3 the first finish gives 1, and
                    // the overlay then reads 2 of 3.
                    batchCropFinishedCount =
                        (batchCropFinishedCount + 1).coerceAtMost(batchCropTotalCount)
                    if (nextPosition == -1) {
                        finishBatchCrop()
                        // onCropCompleteFinish calls finishBatchCrop again; the second call finds
                        // the flag already false and only clears the handler.
                        onCropCompleteFinish()
                    } else {
                        switchCropFragment(fragments[nextPosition], nextPosition)
                        updateGallerySelection(nextPosition)
                        binding.recyclerGallery.smoothScrollToPosition(nextPosition)
                        updateBatchProgressDisplay()
                        scheduleBatchCrop()
                    }
                } else {
                    // A crop outside a batch also moves to the next editable page, and returns the
                    // whole result when it was the last one.
                    if (nextPosition == -1) {
                        onCropCompleteFinish()
                    } else {
                        switchCropFragment(fragments[nextPosition], nextPosition)
                        updateGallerySelection(nextPosition)
                        binding.recyclerGallery.smoothScrollToPosition(nextPosition)
                    }
                }
            }
            // An error ends the batch, keeps earlier results in the queue and leaves the activity
            // open. Result codes other than OK and RESULT_ERROR are ignored.
            UCrop.RESULT_ERROR -> {
                finishBatchCrop()
                handleCropError(result.mResultData)
                clearSnapshotIfNeeded()
            }
        }
    }

    /** 设置gallery图片 */
    private fun setGalleryAdapter() {
        binding.recyclerGallery.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The spacing is added only when no decoration exists, so calling this method again does
        // not stack spacing.
        if (binding.recyclerGallery.itemDecorationCount == 0) {
            binding.recyclerGallery.addItemDecoration(
                SpacingItemDecoration(
                    Int.MAX_VALUE,
                    DensityUtils.dpToPx(this, 6.0),
                    true
                )
            )
        }

        val animation = AnimationUtils.loadLayoutAnimation(
            this, R.anim.ucrop_layout_animation_fall_down
        )
        binding.recyclerGallery.layoutAnimation = animation

        // The gallery background comes from the GalleryBarBackground extra, or rm_ucrop_gallery_bg
        // when it is absent.
        val galleryBackgroundRes = intent.getIntExtra(
            "com.yalantis.ucrop.GalleryBarBackground", R.drawable.rm_ucrop_gallery_bg
        )
        binding.recyclerGallery.setBackgroundResource(galleryBackgroundRes)

        galleryAdapter = UCropGalleryAdapter(uCropSupportList).apply {
            setOnItemClickListener(object : UCropGalleryAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    if (isSkipCropForbid) {
                        showSkipLockToast(); return
                    }
                    // Gallery positions index uCropSupportList and therefore fragments.
                    val inputMimeType = getPathToMimeType(uCropSupportList[position])
                    // 检查是否在filterSet中，如果在，则禁用点击事件
                    if (filterSet.contains(inputMimeType) || isBatchCropping) {
                        // Skipped types show a toast; taps during a batch are ignored without a
                        // message.
                        if (filterSet.contains(inputMimeType)) {
                            ToastUtils.showLong(this@UCropMultiRatioActivity, getStr(R.string.ucrop_not_crop))
                        }
                        return
                    }
                    // Tapping the current image does nothing.
                    if (this@apply.getCurrentSelectPosition() != position) {
                        updateGallerySelection(position)
                        val nextFragment = fragments[position]
                        switchCropFragment(nextFragment, position)
                        binding.recyclerGallery.smoothScrollToPosition(position)
                    }
                }
            })
        }
        binding.recyclerGallery.adapter = galleryAdapter
    }

    /**
     * Out-of-range positions are ignored. The old selected row is refreshed before the new one is
     * set, so both rows redraw.
     */
    private fun updateGallerySelection(newSelectedPosition: Int) {
        galleryAdapter?.let { adapter ->
            if (newSelectedPosition >= 0 && newSelectedPosition < adapter.itemCount) {
                val currentSelected = adapter.getCurrentSelectPosition()
                if (currentSelected >= 0 && currentSelected < adapter.itemCount) {
                    adapter.notifyItemChanged(currentSelected)
                }
                adapter.setCurrentSelectPosition(newSelectedPosition)
                adapter.notifyItemChanged(newSelectedPosition)
            }
        }
    }

    private fun captureSnapshotIfNeeded() {
        val source = binding.ucropMultiRatioRoot
        // Only the content area inside the padding is captured. For example, a 1080×2000 root with
        // 60 px top padding and no other padding gives a 1080×1940 bitmap. A root that is not laid
        // out yet gives a size of 0 or less and is skipped.
        val captureWidth = source.width - source.paddingLeft - source.paddingRight
        val captureHeight = source.height - source.paddingTop - source.paddingBottom
        if (captureWidth <= 0 || captureHeight <= 0) {
            return
        }
        snapshotBitmap?.recycle()
        val bitmap = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Shifting by minus the padding moves the content's top-left corner to the bitmap's
        // origin.
        canvas.translate(
            (-source.paddingLeft).toFloat(),
            (-source.paddingTop).toFloat()
        )
        source.draw(canvas)
        snapshotBitmap = bitmap
        binding.ivSnapshot.setImageBitmap(bitmap)
    }

    private fun clearSnapshotIfNeeded() {
        // The drawable is detached before recycle(), so the view no longer draws the recycled
        // bitmap.
        binding.ivSnapshot.setImageDrawable(null)
        snapshotBitmap?.recycle()
        snapshotBitmap = null
    }

    /**
     * Called by the fragments. The flag is remembered so that updateNavigationStatus applies the
     * same rule: confirm is disabled while loading or batching.
     */
    override fun loadingProgress(showLoader: Boolean) {
        this.showLoader = showLoader
        binding.btnConfirm.isEnabled = !showLoader && !isBatchCropping
    }

    /** 设置图片裁剪界面 */
    private fun switchCropFragment(targetFragment: UCropFragment, newFragmentPosition: Int) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (!targetFragment.isAdded) {
            uCropCurrentFragment?.let { transaction.hide(it) }
            transaction.add(
                R.id.fragment_container,
                targetFragment,
                UCropFragment.TAG + "-" + newFragmentPosition
            )
        } else {
            uCropCurrentFragment?.let { transaction.hide(it) }
            transaction.show(targetFragment)
            targetFragment.fragmentReVisible()
        }
        currentFragmentPosition = newFragmentPosition
        uCropCurrentFragment = targetFragment
        transaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
        updateNavigationStatus()
        refreshRatioForPosition(newFragmentPosition, targetFragment)
        // In GLOBAL mode, every tap sets all selections to globalRatioIndex, so this index matches
        // the one refreshRatioForPosition used.
        if (ratioOptions.isNotEmpty() && ratioSelections.isNotEmpty()) {
            val idx = if (newFragmentPosition in ratioSelections.indices) {
                ratioSelections[newFragmentPosition]
            } else {
                0
            }
            ratioAdapter?.setSelectedPosition(idx)
            applyAspectRatioToFragment(targetFragment, ratioOptions.getOrNull(idx))
        }
    }

    /**
     * Skipped MIME types are stepped over; at the first editable page nothing happens.
     */
    private fun showPreviousImage() {
        val nextPosition = findPreviousEditablePosition(currentFragmentPosition)
        if (nextPosition >= 0) {
            switchCropFragment(fragments[nextPosition], nextPosition)
            updateGallerySelection(nextPosition)
            binding.recyclerGallery.smoothScrollToPosition(nextPosition)
        }
    }

    /**
     * Skipped MIME types are stepped over; at the last editable page nothing happens.
     */
    private fun showNextImage() {
        val nextPosition = findNextEditablePosition(currentFragmentPosition)
        if (nextPosition >= 0) {
            switchCropFragment(fragments[nextPosition], nextPosition)
            updateGallerySelection(nextPosition)
            binding.recyclerGallery.smoothScrollToPosition(nextPosition)
        }
    }

    /**
     * A batch always starts at the first editable position, not at the current page. For example,
     * from page 2 with page 0 editable, it jumps back to 0. The snapshot is taken before the batch
     * state is set, which brings up the overlay.
     */
    private fun startBatchCrop() {
        if (isBatchCropping || fragments.isEmpty()) return
        val firstPosition = findNextEditablePosition(-1)
        if (firstPosition == -1) return
        val countPendingImages = countEditableItems()
        if (countPendingImages <= 0) return
        batchCropFinishedCount = 0
        batchCropTotalCount = countPendingImages
        captureSnapshotIfNeeded()
        setBatchCroppingState(true)
        if (currentFragmentPosition != firstPosition) {
            switchCropFragment(fragments[firstPosition], firstPosition)
            updateGallerySelection(firstPosition)
            binding.recyclerGallery.smoothScrollToPosition(firstPosition)
        }
        scheduleBatchCrop()
    }

    /**
     * Can be called more than once: the state changes only when a batch is active, and the flag
     * and handler are cleared each time.
     */
    private fun finishBatchCrop() {
        if (isBatchCropping) {
            setBatchCroppingState(false)
        }
        isFragmentCropping = false
        cropReadyHandler.removeCallbacks(batchCropRunnable)
    }

    /**
     * Removing before posting keeps at most one poll chain pending.
     */
    private fun scheduleBatchCrop() {
        if (!isBatchCropping) return
        cropReadyHandler.removeCallbacks(batchCropRunnable)
        cropReadyHandler.post(batchCropRunnable)
    }

    private fun setBatchCroppingState(enabled: Boolean) {
        isBatchCropping = enabled
        if (!enabled) {
            batchCropFinishedCount = 0
            batchCropTotalCount = 0
        }
        updateNavigationStatus()
        updateBatchProgressDisplay()
    }

    /**
     * Shows the item being cropped: finished + 1, capped at the total. For example, with total 3
     * and 0 finished it shows 1 of 3. When no batch is active, the overlay text resets and the
     * overlay is hidden 500 ms later.
     */
    private fun updateBatchProgressDisplay() {
        if (isBatchCropping && batchCropTotalCount > 0) {
            binding.layoutBatchOverlay.visibility = View.VISIBLE
            val current = (batchCropFinishedCount + 1).coerceAtMost(batchCropTotalCount)
            binding.tvBatchProgress.text =
                getStr(R.string.ucrop_multi_cropping_progress, current, batchCropTotalCount)
        } else {
            binding.tvBatchProgress.text = getStr(R.string.ucrop_multi_cropping)
            lifecycleScope.launchSafely {
                delay(500)
                binding.layoutBatchOverlay.visibility = View.GONE
            }
        }
    }

    /**
     * The navigation group appears only with two or more pages. Previous/next are enabled only
     * outside a batch, when skipping is allowed and an editable neighbour exists. Each scan looks
     * up the MIME type of every position it visits.
     */
    private fun updateNavigationStatus() {
        val noFragments = fragments.isEmpty()
        if (noFragments) {
            binding.recyclerGallery.visibility = View.GONE
            binding.navigationGroup.visibility = View.GONE
            binding.viewIndicator.visibility = View.GONE
            binding.btnConfirm.isEnabled = false
            return
        }
        binding.viewIndicator.visibility = View.VISIBLE
        if (fragments.size > 1) {
            binding.navigationGroup.visibility = View.VISIBLE
        } else {
            binding.navigationGroup.visibility = View.GONE
        }
        binding.viewIndicator.onPageChanged(currentFragmentPosition, fragments.size)
        val controlsEnabled = !isBatchCropping && !isSkipCropForbid
        binding.btnPrevious.isEnabled =
            controlsEnabled && findPreviousEditablePosition(currentFragmentPosition) >= 0
        binding.btnNext.isEnabled =
            controlsEnabled && findNextEditablePosition(currentFragmentPosition) >= 0
        binding.btnConfirm.isEnabled = !isBatchCropping && !showLoader
    }

    /**
     * With an empty filterSet this equals the number of supported inputs.
     */
    private fun countEditableItems(): Int {
        var count = 0
        for (i in uCropSupportList.indices) {
            if (isPositionEditable(i)) count++
        }
        return count
    }

    /**
     * Returns -1 when no editable position lies before the given one.
     */
    private fun findPreviousEditablePosition(currentPosition: Int): Int {
        var position = currentPosition - 1
        while (position >= 0) {
            if (isPositionEditable(position)) return position
            position--
        }
        return -1
    }

    /**
     * Returns -1 when none follows; passing -1 starts the search at position 0.
     */
    private fun findNextEditablePosition(currentPosition: Int): Int {
        var position = currentPosition + 1
        while (position < uCropSupportList.size) {
            if (isPositionEditable(position)) return position
            position++
        }
        return -1
    }

    private fun refreshRatioForPosition(position: Int, fragment: UCropFragment) {
        if (ratioOptions.isEmpty()) return
        val ratioIndex = ratioIndexFor(position)
        ratioAdapter?.setSelectedPosition(ratioIndex)
        applyAspectRatioToFragment(fragment, ratioOptions.getOrNull(ratioIndex))
    }

    /**
     * Positions without a stored selection fall back to 0, the first ratio.
     */
    private fun ratioIndexFor(position: Int): Int {
        return if (ratioMode == RatioMode.GLOBAL) globalRatioIndex else
            if (position in ratioSelections.indices) ratioSelections[position] else 0
    }

    /**
     * Out-of-range positions are never editable; with an empty filterSet every supported position
     * is.
     */
    private fun isPositionEditable(position: Int): Boolean {
        if (position !in uCropSupportList.indices) return false
        val mimeType = getPathToMimeType(uCropSupportList[position])
        return !filterSet.contains(mimeType)
    }
}
