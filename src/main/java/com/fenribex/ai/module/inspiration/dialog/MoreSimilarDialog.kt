/*
 * Shows a bottom sheet that lists the steps of a generation config, and shrinks a playing video
 * above it to fit the space the sheet leaves. The companion show passes in the callback and the
 * list. onInitialize takes the shared player view if it is playing, sets up the sheet-state
 * listener and binds one row per step with labels, frame thumbnails and reference strips. onStart
 * forces the sheet open. The first expanded state animates the video to a scale from getScale, and
 * after that, slides and content-height changes rescale it directly. Dismissing the dialog
 * restores the video's scale and pivot.
 */
package com.fenribex.ai.module.inspiration.dialog

import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.optionalWebpTransform
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import app.log.LogFacade
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.entity.getAlgCodeName
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.replaceReferencePlaceholders
import com.fenribex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.fenribex.ai.module.common.helper.arouter.forwardToVideoPreviewActivity
import com.fenribex.ai.module.common.widget.FlowLayout
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.home.databinding.DialogMoreSimilarBinding
import com.fenribex.ai.module.home.databinding.ItemMoreCreateBinding
import com.fenribex.ai.module.inspiration.entity.AigcConfigItem
import com.fenribex.ai.module.inspiration.entity.StepPreviewItem
import com.fenribex.ai.module.inspiration.entity.VideoTaskImage
import com.fenribex.ai.module.inspiration.video.InteractCallback
import com.fenribex.ai.module.inspiration.video.MediaPlayManager
import com.ws.libs.app.AppManager
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf


/**
 * Reads the resource display metrics, which may differ from the window-bounds height that the
 * no-argument getScreenHeight below returns.
 */
fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * 参考图加载
 */
fun loadReferenceImg(context: Context, fieldId: String, view: AppCompatImageView, isFieldId: Boolean = true, isVideo: Boolean = false, shareId: String? = null) {
    // Center-crop, then round the corners to 8 dp, applied the same way to both sources below.
    val multiTransformation = MultiTransformation(CenterCrop(), RoundedCorners(8.getDp()))
    // When isFieldId is set, fieldId is a key wrapped in CloudStorageUrl together with isVideo and
    // shareId; otherwise the string is handed to Glide as it is.
    if (isFieldId) {
        Glide.with(context)
            .load(CloudStorageUrl(fieldId, false, isVideo, shareId))
            .error(R.drawable.rm_image_task_list_df)
            .placeholder(R.drawable.rm_image_task_list_df)
            .optionalWebpTransform(multiTransformation)
            .into(view)
    } else {
        Glide.with(context)
            .load(fieldId)
            .error(R.drawable.rm_image_task_list_df)
            .placeholder(R.drawable.rm_image_task_list_df)
            .optionalWebpTransform(multiTransformation)
            .into(view)
    }

}


/**
 * Uses window bounds on Android 11 and later and the display height before that; it reads the
 * application context, so it needs no activity.
 */
fun getScreenHeight(): Int {
    val wm = getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        wm.currentWindowMetrics.bounds.height()
    } else {
        wm.defaultDisplay.height
    }
}

class MoreSimilarDialog : BaseBottomSheetDialog() {

    companion object {
        const val TAG = "MoreSimilarDialog"

        /**
         * Sets callback and data on the new instance before showing it, because onInitialize reads
         * both and binds an empty list when data is null.
         */
        fun show(
            fm: FragmentManager,
            callback: InteractCallback,
            data: ArrayList<AigcConfigItem>
        ) {
            val dialog = MoreSimilarDialog().apply {
                this.callback = callback
                this.data = data
            }
            dialog.show(fm, TAG)
        }

        /**
         * Multiplier that getScale applies to the space above the sheet before dividing by the
         * screen height.
         */
        const val FACTOR = 1.2f
    }

    /**
     * Kept as a field so that init can register the same provider with the base dialog that the
     * binding delegate reads.
     */
    private val bindingProvider = ViewBindingProvider(DialogMoreSimilarBinding::class.java)
    private val binding by bindingProvider

    var callback: InteractCallback? = null
    var data: ArrayList<AigcConfigItem>? = null

    /**
     * Built in initBehavior and driven by the sheet callback from handleBehavior, plus one direct
     * expanded call.
     */
    private var mBehaviorChanged: IBehaviorChanged? = null
    /**
     * Lets the expand animation and the height observer start only on the first expanded state,
     * even though onStart may run handleBehavior again.
     */
    private var hasInit = false
    /**
     * Remembered so that handleBehavior can remove the previous callback before adding a new one.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * The view being scaled. It stays null when nothing was playing at init, and then no scaling
     * happens at all.
     */
    var videoView: View? = null

    init {
        setViewProvider(bindingProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Drops the video reference and the height listener, whose lambda captures this dialog's
     * binding and activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView = null
        binding.containerMore.onHeightChanged = null
    }

    override fun onInitialize() {
        // Captures the player first; if videoView stays null, changedState returns at once and the
        // video is never scaled.
        initVideoView()
        initBehavior()
        binding.ivClose.onLightClickListener {
            dismiss()
        }
        binding.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val adapter = object : BindAdapter<AigcConfigItem, ItemMoreCreateBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMoreCreateBinding {
                return ItemMoreCreateBinding::inflate
            }

            // True for the last row, and for any position past it.
            fun isEndItem(position: Int): Boolean = position >= itemCount - 1

            // 5 becomes "5s"; null, zero or a negative value yields null, which setLabels drops.
            fun getDuration(duration: Int?): String? {
                return if (duration != null && duration > 0) "${duration}s" else null
            }

            // Known resolutions map to a quality name. Null gives null and any other value gives
            // an empty string, and setLabels filters out both.
            fun getQuality(resolution: String?): String? {
                return when (resolution) {
                    null -> null
                    "360p" -> com.fenribex.ai.module.common.extensions.getStr(R.string.regular_quality)
                    "720p" -> com.fenribex.ai.module.common.extensions.getStr(R.string.standard_quality)
                    "1080p" -> com.fenribex.ai.module.common.extensions.getStr(R.string.high_quality)
                    else -> ""
                }
            }

            // All videos come before all images, whatever their index, and each group is ordered
            // by index with missing indexes last: videos at 2 and at none plus an image at 1 give
            // video 2, the unindexed video, then image 1.
            fun mapStepPreviewData(item: AigcConfigItem): List<StepPreviewItem> {
                val allItems = (item.params?.videos ?: emptyList()).sortedBy { it.index ?: Int.MAX_VALUE } +
                    (item.params?.images ?: emptyList()).sortedBy { it.index ?: Int.MAX_VALUE }

                return allItems.mapNotNull { it: VideoTaskImage ->
                    when {
                        // An entry with both URLs is treated as an image; an entry with neither is
                        // dropped.
                        !it.image_url.isNullOrBlank() -> (it.image_url)!! to false
                        !it.video_url.isNullOrBlank() -> (it.video_url)!! to true
                        else -> null
                    }?.let { (uri: String, isVideo: Boolean) ->
                        StepPreviewItem(
                            imageUri    = uri,
                            title       = when (it.category) {
                                // Categories 0 and 1 share one title, and unknown categories get
                                // an empty title.
                                0, 1 -> com.fenribex.ai.module.common.extensions.getStr(R.string.subject)
                                2    -> com.fenribex.ai.module.common.extensions.getStr(R.string.scene)
                                3    -> com.fenribex.ai.module.common.extensions.getStr(R.string.style)
                                else -> ""
                            },
                            isVideo     = isVideo,
                            width       = -1,
                            height      = -1,
                        )
                    }
                }.filter { it.imageUri.isNotEmpty() }
            }

            // Drops null and empty tags, and hides the whole layout when none are left.
            fun setLabels(widget: FlowLayout, tags: List<String?>) {
                val list = tags.filterNotNull().filter { it.isNotEmpty() }
                widget.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                widget.setLabels(list)
            }
            // Rebuilds the strip on every bind because rows are recycled.
            fun setList(fl: FrameLayout, list: List<StepPreviewItem>) {
                fl.removeAllViews()
                // Walks the list backwards, so the first item is added last, sits furthest left
                // and draws on top. With three items the end margins are 52, 26 and 0 dp, so each
                // 32 dp thumbnail overlaps the next by 6 dp.
                list.reversed().forEachIndexed { i, data ->
                    val imageView = AppCompatImageView(getApp())
                    // Loads with the row's context and an empty shareId.
                    loadReferenceImg(binding.root.context, data.imageUri, imageView, data.isFieldId, data.isVideo,"")
                    val layoutParams = FrameLayout.LayoutParams(32.dp, 32.dp)
                    layoutParams.marginEnd = (i * 26).dp
                    layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    imageView.setPadding(2.dp, 2.dp, 2.dp, 2.dp)
                    val drawable = GradientDrawable().apply {
                        cornerRadius = 8.dpf
                        setColor(Color.parseColor("#191A1E"))
                    }
                    imageView.background = drawable
                    fl.addView(imageView, layoutParams)

                    imageView.onLightClickListener {
                        // Uses the top activity rather than the dialog's own, and does nothing if
                        // there is none.
                        val activity = AppManager.topActivity ?: return@onLightClickListener
                        if (data.isVideo) {
                            // The same URI fills two arguments, and width and height are the -1
                            // values set in mapStepPreviewData.
                            forwardToVideoPreviewActivity(
                                activity,
                                data.width,
                                data.height,
                                data.imageUri,
                                data.imageUri,
                                ""
                            )
                        } else {
                            forwardToImagePreviewActivity(
                                activity,
                                data.title,
                                data.width,
                                data.height,
                                data.imageUri,
                                "",
                                data.isFieldId
                            )
                        }
                    }
                }
            }

            // Sets visibility from url by itself and always starts a load; a null or empty url
            // still goes through CloudStorageUrl, with the audio drawable as placeholder and
            // error.
            fun setUrl(widget: ImageView, url: String?) {
                widget.corners()
                widget.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
                val defaultRes = R.drawable.rm_ic360_audio
                Glide.with(binding.root.context)
                    .load(CloudStorageUrl(url))
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .transform(CenterCrop(), RoundedCorners(8.dp))
                    .into(widget)
            }

            override fun ItemMoreCreateBinding.onBindView(item: AigcConfigItem, position: Int) {
                // Fills "step_n" with the step padded by spaces, then adds a full-width colon and
                // the algorithm name, which is empty when algCode is null or has no name.
                tvStepName.text = String.format(
                    tvStepName.context.getString(R.string.step_n),
                    " ${item.step} "
                ) + "：" + (getAlgCodeName(item.algCode ?: "") ?: "")
                tvPrompt.text = (item.params?.prompt ?: "").replaceReferencePlaceholders(getApp())

                // ivFrame first shows firstImageUri; fileId and then videoUri each replace it when
                // present, so the last non-empty one is what is displayed.
                ivFrame.visibility = if ((item.params?.firstImageUri).isNullOrEmpty()) View.GONE else View.VISIBLE
                setUrl(ivFrame, item.params?.firstImageUri)
                ivFrameTail.visibility = if ((item.params?.tailImageUri).isNullOrEmpty()) View.GONE else View.VISIBLE
                setUrl(ivFrameTail, item.params?.tailImageUri)
                if (!item.params?.fileId.isNullOrEmpty()) {
                    ivFrame.visibility = View.VISIBLE
                    setUrl(ivFrame, item.params?.fileId)
                }
                if (!item.params?.videoUri.isNullOrEmpty()) {
                    ivFrame.visibility = View.VISIBLE
                    setUrl(ivFrame, item.params?.videoUri)
                }
                // Labels in order: duration, ratio unless it is "original", the raw resolution,
                // and its quality name.
                setLabels(flLabels, listOf(getDuration(item.params?.duration), if (item.params?.ratio == "original") null else item.params?.ratio, item.params?.resolution, getQuality(item.params?.resolution)))
                // Sends an empty string when the row has no tail image.
                ivFrameTail.onLightClickListener {
                    callback?.onImage(item.params?.tailImageUri ?: "", getStr(R.string.frame_last))
                }
                // Tapping the first frame sends fileId, else firstImageUri, else videoUri, else an
                // empty string.
                ivFrame.onLightClickListener {
                    callback?.onImage(
                        item.params?.fileId ?: item.params?.firstImageUri ?: item.params?.videoUri ?: "",
                        getStr(R.string.frame_first)
                    )
                }
                // Passes the whole step item and null, then closes the sheet.
                tvMore.onLightClickListener {
                    callback?.onSimilar(item, null)
                    dismiss()
                }
                // The last row hides its connector line but keeps its space, and gets a larger top
                // margin.
                vLine.visibility = if (isEndItem(position)) View.INVISIBLE else View.VISIBLE
                (vLine.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
                    if (isEndItem(position)) {
                        it.topMargin = 36.dp
                    } else {
                        it.topMargin = 16.dp
                    }
                }

                // Reference thumbnails appear only for these two video-to-video algorithm codes.
                if (item.algCode == "refer_feature_video_to_video" || item.algCode == "refer_edit_video_to_video") {
                    flReferList.visibility = View.VISIBLE
                    setList(flReferList, mapStepPreviewData(item))
                } else {
                    flReferList.visibility = View.GONE
                }
            }
        }
        binding.rvList.adapter = adapter
        adapter.submitList(data ?: emptyList())
    }

    /**
     * Takes the player only while it is playing; the player is itself a view here.
     */
    private fun initVideoView() {
        val player = MediaPlayManager.player
        if (player.isPlaying) {
            videoView = player
        }
    }

    private fun initBehavior() {
        mBehaviorChanged = object : IBehaviorChanged {
            override fun changedOffset(bottomSheet: View, slideOffset: Float) {
                // Uses the sheet's current top y as the space left above it.
                val y = bottomSheet.getY()
                setVideoViewScale(y)
            }

            override fun changedState(bottomSheet: View?, newState: Int) {
                if (videoView == null) return
                val width = activity?.getScreenWidth()?.toFloat() ?: 0f
                val height = activity?.getScreenHeight()?.toFloat() ?: 0f
                // On the first expanded state only, this waits for layout via post so
                // containerMore has a measured height, then animates from full size to the fitted
                // scale about the top center.
                if (newState == BottomSheetBehavior.STATE_EXPANDED && !hasInit) {
                    hasInit = true
                    val pivotX = width / 2f
                    binding.containerMore.post {
                        val contentHeight = binding.containerMore.height
                        // Space above the sheet is the screen height minus the content height:
                        // with 2000 px and 1200 px of content, 800 * 1.2 / 2000 gives 0.48.
                        val relScale = getScale(height, height - contentHeight)
                        val animX = ObjectAnimator.ofFloat(videoView, "scaleX", 1f, relScale)
                        val animY = ObjectAnimator.ofFloat(videoView, "scaleY", 1f, relScale)
                        val set = AnimatorSet()
                        videoView?.pivotX = pivotX
                        videoView?.pivotY = 0f
                        set.play(animX).with(animY)
                        set.duration = 250
                        set.start()
                        // From here on, content-height changes resize the video without animation.
                        observeContentHeight()
                    }
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Swiping the sheet away closes the dialog.
                    dismiss()
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_SETTLING) {
                    LogFacade.d("initBehavior", "initBehavior")
                } else {
                    LogFacade.d("initBehavior", "else")
                }
            }
        }
        // Any dismissal puts the video back to full size.
        onDismissListener = android.content.DialogInterface.OnDismissListener {
            resetVideoView()
        }
    }

    /**
     * Treats each new container height as the sheet's height, and scales the video to the screen
     * height minus it.
     */
    fun observeContentHeight() {
        binding.containerMore.onHeightChanged = {
            LogFacade.d("MoreSimilarDialog", "observeContentHeight+$it+${binding.containerMore.y}")
            activity?.let { screenActivity ->
                setVideoViewScale(screenActivity.getScreenHeight().toFloat() - it)
            }
        }
    }

    /**
     * y is the space above the sheet in pixels. Scale and pivot are set together each time, so the
     * video always shrinks toward its top center; without an activity, width and height fall back
     * to 0.
     */
    private fun setVideoViewScale(y: Float) {
        videoView?.let { view ->
            val width = activity?.getScreenWidth()?.toFloat() ?: 0f
            val height = activity?.getScreenHeight()?.toFloat() ?: 0f
            val pivotX = width / 2f
            val scale = getScale(height, y)
            view.scaleX = scale
            view.scaleY = scale
            view.pivotX = pivotX
            view.pivotY = 0f
        }
    }

    fun handleBehavior() {
        // Looks up the Material sheet container inside the dialog window, and does nothing if it
        // is not there.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // Clears the container's background so that only the layout's own background shows.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Expands the sheet, then calls changedState directly, because the callback that would
            // report this state is added only afterwards.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_EXPANDED)
            // onStart can run more than once, so the earlier callback is removed to avoid
            // duplicate notifications.
            sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
            val newCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    LogFacade.d(TAG, "onSlide$slideOffset")
                    mBehaviorChanged?.changedOffset(bottomSheet, slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    LogFacade.d(TAG, "onStateChanged$newState")
                    mBehaviorChanged?.changedState(bottomSheet, newState)
                }
            }
            sheetCallback = newCallback
            behavior.addBottomSheetCallback(newCallback)
        }
    }

    // Scale of the video relative to the space above the sheet, kept between 0.3 and 1
    fun getScale(denominator: Float, numerator: Float): Float {
        // With a screen of 2000, 1000 above gives 0.6, 1800 gives 1.08 and is capped to 1, and 400
        // gives 0.24 and is raised to 0.3.
        val rawScale = (numerator * FACTOR) / denominator
        val lowerBound = 0.3f
        val upperBound = 1f
        return rawScale.coerceIn(lowerBound, upperBound)
    }

    override fun onStart() {
        super.onStart()
        handleBehavior()
    }

    /**
     * Restores scale 1 with the pivot at the origin, undoing both setVideoViewScale and the expand
     * animation.
     */
    fun resetVideoView() {
        videoView?.scaleX = 1f
        videoView?.scaleY = 1f
        videoView?.pivotX = 0f
        videoView?.pivotY = 0f
    }
}
