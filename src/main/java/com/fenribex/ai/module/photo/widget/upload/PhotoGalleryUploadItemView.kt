/*
 * Card view for one upload slot that shows one of four faces: an add-photo placeholder, an
 * uploading animation, a failure message, or a preview drawn over a blurred copy of the same
 * image, chosen from UploadState. A tap runs a login check and then uploadPhoto, which builds a
 * media upload helper. The helper's callbacks map each job to a slot, change this card only while
 * it is still bound to the slot that started the upload, and report every slot's state to
 * UploadListener. The companion holds state shared by all cards: a slot-to-job registry that lets
 * cancelOngoingUpload stop a slot's upload from anywhere, and a size factor. Cards are resized
 * with scaleX/scaleY, from fixed selected and unselected dp pairs that are interpolated by
 * scaleProgress.
 */
package com.fenribex.ai.module.photo.widget.upload

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setRoundedCorners
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.fenribex.ai.module.common.widget.RenderScriptBlurTransformation
import com.fenribex.ai.module.photo.databinding.LayoutPhotoGalleryUploadItemBinding
import com.fenribex.ai.module.photo.entity.PhotoGalleryImageItem
import com.fenribex.ai.module.photo.entity.PhotoUploadFailureReason
import com.fenribex.ai.module.photo.track.PhotoTrackManager
import com.fenribex.ai.module.res.R
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.roundToInt
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView

/**
 * 圖片上傳卡片 View，集中處理上傳、刪除與預覽邏輯。
 */
class PhotoGalleryUploadItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Everything here is shared by every card instance: the upload registry, the label pattern and
     * the size factor that all dimension getters read.
     */
    companion object {
        /**
         * Base sizes are at factor 1.0; they are read only through the scaled getters further
         * down, never directly.
         */
        private const val BASE_COLLAPSED_SELECTED_HEIGHT_DP = 94
        private const val BASE_COLLAPSED_SELECTED_WIDTH_DP = 70
        private const val BASE_COLLAPSED_UNSELECTED_HEIGHT_DP = 86
        private const val BASE_COLLAPSED_UNSELECTED_WIDTH_DP = 64
        private const val BASE_EXPANDED_SELECTED_HEIGHT_DP = 265
        private const val BASE_EXPANDED_SELECTED_WIDTH_DP = 198
        private const val BASE_EXPANDED_UNSELECTED_HEIGHT_DP = 249
        private const val BASE_EXPANDED_UNSELECTED_WIDTH_DP = 186
        /**
         * One radius in dp, applied to both the blurred background and the preview in
         * setupRoundedCorners.
         */
        private const val BACKGROUND_CORNER_RADIUS_DP = 16f
        // 對象尺寸縮放比例（影響整個 View 的寬度和高度）
        private const val DEFAULT_DIMENSION_SCALE = 1.0f
        // 預覽區模糊背景效果強度配置
        // 模糊半徑：單位為 dp（螢幕像素密度相關單位），控制模糊效果的強度
        private const val BACKGROUND_BLUR_RADIUS_DP = 16f
        // 最大允許的 blur radius：RenderScript 框架的硬性限制，不可調整
        private const val BACKGROUND_BLUR_MAX_RADIUS = 25
        /**
         * Used when restoring default content; the failure size below has the same value, so
         * switching between the two faces does not move the logo.
         */
        private const val DEFAULT_UPLOAD_LOGO_SIZE_DP = 40
        // 失敗時的 logo 尺寸：與預設狀態保持一致（40dp）
        private const val FAILED_UPLOAD_LOGO_SIZE_DP = 40
        // 收縮狀態下 logo 縮放為 60%，沿用同一張圖示資源
        private val COLLAPSED_UPLOAD_LOGO_SCALE: Float
            get() = 0.60f
        private const val COLLAPSED_UPLOAD_LOGO_SIZE_DP = 24
        // 預覽圖片載入尺寸的上限（px）
        private const val MAX_IMAGE_SIZE_PX = 1200
        /**
         * Lower bound for updateDimensionScale; together with DEFAULT_DIMENSION_SCALE it keeps the
         * shared factor in 0.3..1.0, so cards can shrink but never grow past their base sizes.
         */
        private const val MIN_DIMENSION_SCALE = 0.3f
        /**
         * Public alpha applied by updateSelectionAlpha whenever the card is not selected.
         */
        const val UNSELECTED_ALPHA = 0.7f

        /**
         * 用於追蹤正在進行中的上傳任務，如果須要釋出圖片時，先取消上傳動作
         */
        private val uploadJobRegistry = mutableMapOf<String, MutableList<UploadJobRecord>>()

        // 標籤編號提取規則，統一管理 slot 標籤與數字格式化
        private val LABEL_NUMBER_PATTERN = Regex("\\d+")

        /**
         * Shared by all cards, so a change affects every card, but only when that card next calls
         * applyItemSize.
         */
        private var dimensionScaleFactor: Float = DEFAULT_DIMENSION_SCALE

        /**
         * Appends a record for a started job, then prunes records whose job or owner view has been
         * garbage collected; an empty slot id or a null job is ignored. Jobs and views are held
         * weakly, so the registry does not keep them reachable.
         */
        private fun registerUploadJob(
            ownerView: PhotoGalleryUploadItemView,
            slotId: String?,
            job: Job?,
            jobId: String
        ) {
            if (slotId.isNullOrEmpty()) return
            if (job == null) return
            // The map is a plain mutable map shared by every card, so each read and write of it
            // goes through this same lock.
            synchronized(uploadJobRegistry) {
                val list = uploadJobRegistry.getOrPut(slotId) { mutableListOf() }
                list += UploadJobRecord(jobId, WeakReference(job), WeakReference(ownerView))
                // Pruning runs right after the add; the new record survives because both of its
                // references are still live at this moment.
                list.removeAll { record ->
                    record.jobRef.get() == null || record.ownerView.get() == null
                }
            }
        }

        /**
         * jobId tells apart several jobs registered under the same slot, so one job's record can
         * be released without dropping the others.
         */
        data class UploadJobRecord(
            val jobId: String,
            val jobRef: WeakReference<Job>,
            val ownerView: WeakReference<PhotoGalleryUploadItemView>
        )

        /**
         * Only forgets records and never cancels anything. With a jobId it removes that record
         * plus any stale ones, and drops the slot key once the list is empty. Without a jobId it
         * drops the whole slot entry.
         */
        fun releaseUploadJob(slotId: String?, jobId: String? = null) {
            // 釋放指定 slot 的任務紀錄，避免 Map 殘留
            if (slotId == null) return
            synchronized(uploadJobRegistry) {
                if (jobId != null) {
                    val list = uploadJobRegistry[slotId] ?: return
                    list.removeAll { record ->
                        record.jobId == jobId || record.jobRef.get() == null || record.ownerView.get() == null
                    }
                    // Removing the empty list keeps cancelOngoingUpload from finding a slot that
                    // has no records left.
                    if (list.isEmpty()) {
                        uploadJobRegistry.remove(slotId)
                    }
                } else {
                    uploadJobRegistry.remove(slotId)
                }
            }
        }

        /**
         * Example: 94 dp at factor 0.3 gives 28.2, which rounds to 28; coerceAtLeast keeps very
         * small values at 1 or more.
         */
        private fun scaleDimension(baseValue: Int): Int {
            return (baseValue * dimensionScaleFactor).roundToInt().coerceAtLeast(1)
        }

        /**
         * Removes the slot's records under the lock, then works outside it. For each record it
         * first tells the owning view, which marks the slot as manually cancelled and forgets the
         * jobId, and only then cancels the job. If cancelling makes the helper call onCancel, that
         * slot is already recorded as manual and gets no second notice.
         */
        fun cancelOngoingUpload(slotId: String?) {
            // 提供釋出圖片時安全取消上傳的入口，避免外部需直接存取 Job
            if (slotId == null) return
            // The entry is removed before any callback runs, so while views react the registry no
            // longer lists the slot.
            val jobs = synchronized(uploadJobRegistry) {
                uploadJobRegistry.remove(slotId)
            } ?: return
            jobs.forEach { record ->
                record.ownerView.get()?.onExternalManualCancel(slotId, record.jobId)
                record.jobRef.get()?.cancel()
            }
        }

        /**
         * Each getter recomputes from the current shared factor on every read; with factor 0.5
         * this one gives 94 × 0.5 = 47.
         */
        val COLLAPSED_SELECTED_HEIGHT_DP: Int
            get() = scaleDimension(BASE_COLLAPSED_SELECTED_HEIGHT_DP)

        val COLLAPSED_SELECTED_WIDTH_DP: Int
            get() = scaleDimension(BASE_COLLAPSED_SELECTED_WIDTH_DP)

        val COLLAPSED_UNSELECTED_HEIGHT_DP: Int
            get() = scaleDimension(BASE_COLLAPSED_UNSELECTED_HEIGHT_DP)

        val COLLAPSED_UNSELECTED_WIDTH_DP: Int
            get() = scaleDimension(BASE_COLLAPSED_UNSELECTED_WIDTH_DP)

        val EXPANDED_SELECTED_HEIGHT_DP: Int
            get() = scaleDimension(BASE_EXPANDED_SELECTED_HEIGHT_DP)

        val EXPANDED_SELECTED_WIDTH_DP: Int
            get() = scaleDimension(BASE_EXPANDED_SELECTED_WIDTH_DP)

        val EXPANDED_UNSELECTED_HEIGHT_DP: Int
            get() = scaleDimension(BASE_EXPANDED_UNSELECTED_HEIGHT_DP)

        val EXPANDED_UNSELECTED_WIDTH_DP: Int
            get() = scaleDimension(BASE_EXPANDED_UNSELECTED_WIDTH_DP)

        /**
         * 允許頁面在依據容器尺寸調整卡片大小時，集中管理縮放比例。
         */
        fun updateDimensionScale(scaleFactor: Float) {
            // Example: 1.5 becomes 1.0 and 0.1 becomes 0.3. The value is only stored here; cards
            // already on screen keep their scale until their own applyItemSize runs.
            val safeScale = scaleFactor.coerceIn(MIN_DIMENSION_SCALE, DEFAULT_DIMENSION_SCALE)
            dimensionScaleFactor = safeScale
        }
    }

    /**
     * 定義圖片上傳的五種狀態，方便根據不同狀態顯示對應的動效或提示。
     */
    enum class UploadState {
        /** 尚未觸發上傳或沒有結果需要顯示 */
        IDLE,
        /** 圖片正在上傳中 */
        UPLOADING,
        /** 圖片已成功上傳 */
        SUCCESS,
        /** 上傳發生錯誤 */
        FAILED,
        /** 上傳已被手動取消 */
        CANCELLED
    }


    /**
     * 透過事件回傳，讓外部 Activity/Fragment 負責更新資料來源與 UI。
     */
    interface UploadListener {
        /**
         * 使用者點擊項目後通知外部，可用於同步選取狀態或觸發其他流程。
         */
        fun onItemClicked(slotId: String)

        /**
         * 上傳狀態變化時回報，提供給外部更新資料和紀錄日誌。
         */
        fun onUploadStateChanged(
            slotId: String,
            state: UploadState,
            fileId: String?,
            failureReason: PhotoUploadFailureReason? = null
        )

        /**
         * 刪除圖片時通知外部，允許外部更新資料來源或做額外清理。
         */
        fun onDelete(slotId: String)

        /**
         * 多選流程開始前詢問還可再新增幾張照片。
         */
        fun onRequestSelectableCount(slotId: String): Int

        /**
         * 多選時依照選中順序詢問此張圖片應佔用的實體 slot id。
         */
        fun onAcquireSlotIdForSelection(slotId: String, selectionIndex: Int): String?
    }

    /**
     * Inflated with this view as parent and attached at once, so every child view exists before
     * init runs.
     */
    private val binding: LayoutPhotoGalleryUploadItemBinding =
        LayoutPhotoGalleryUploadItemBinding.inflate(LayoutInflater.from(context), this, true)

    /** 目前卡片代表的 slot id。 */
    private var slotId: String? = null

    /** 保存上傳後的檔案 id。 */
    private var uploadFileId: String? = null

    /** 暫存使用者本地圖片路徑，供 Glide 優先載入離線預覽。 */
    private var uploadLocalPath: String? = null

    /** 保存項目的 shareId，供 CloudStorageUrl 組合完整網址。 */
    private var uploadShareId: String? = null

    /**
     * Replaced on every bind; while it is null, clicks and state changes are dropped without
     * notice.
     */
    private var uploadListener: UploadListener? = null

    /** 保存上傳 helper，確保可在頁面釋放時一併取消。 */
    private var commonMediaUploadHelper: CommonMediaUploadHelper? = null

    /** 紀錄當前卡片目前的上傳狀態，支援依狀態顯示不同畫面。 */
    private var currentState: UploadState = UploadState.IDLE

    /** 保存失敗當下的原因。 */
    private var currentFailureReason: PhotoUploadFailureReason? = null

    /** 由外部決定當前狀態是否為收縮樣式，影響卡片尺寸、Logo 縮放與文字顯示。 */
    private var isCollapsedState: Boolean = false

    /** 記錄當前的圖片編號文字（例如 1）顯示在底部標籤中。 */
    private var currentTagLabel: String = ""

    /** 保存等待完成的任務，依 jobId 對應所屬的 Slot。 */
    private val pendingJobSlotMap: MutableMap<String, String> = mutableMapOf()

    /** 紀錄當前卡片是否有待處理的上傳任務，藉此避免遺漏取消狀態。 */
    private var hasPendingUploadTask: Boolean = false

    /** 收集由外部強制取消的 Slot，在批次尾聲統一處理，避免 Map 為空造成判定失誤。 */
    private val manualCancelledSlots: MutableSet<String> = mutableSetOf()

    /** 預覽圖目前的載入目標，重新載入或清除時一併釋放。 */
    private var previewTarget: CustomTarget<android.graphics.drawable.Drawable>? = null

    /** 縮放進度紀錄，控制自由拉伸與尺寸過渡。 */
    private var scaleProgress: Float = DEFAULT_DIMENSION_SCALE

    /**
     * Width and height scales are worked out separately, each as the unselected-to-selected ratio
     * for the current collapsed mode, interpolated by scaleProgress. Example, expanded with
     * progress 1: width 186/198 ≈ 0.939 and height 249/265 ≈ 0.940. Both sizes in a pair go
     * through the same shared factor, so the ratio changes only through rounding.
     */
    private fun applyItemSize() {
        val targetWidthScale = if (isCollapsedState) {
            calculateScaleFactor(
                selectedSizeDp = COLLAPSED_SELECTED_WIDTH_DP,
                unselectedSizeDp = COLLAPSED_UNSELECTED_WIDTH_DP
            )
        } else {
            calculateScaleFactor(
                selectedSizeDp = EXPANDED_SELECTED_WIDTH_DP,
                unselectedSizeDp = EXPANDED_UNSELECTED_WIDTH_DP
            )
        }
        val targetHeightScale = if (isCollapsedState) {
            calculateScaleFactor(
                selectedSizeDp = COLLAPSED_SELECTED_HEIGHT_DP,
                unselectedSizeDp = COLLAPSED_UNSELECTED_HEIGHT_DP
            )
        } else {
            calculateScaleFactor(
                selectedSizeDp = EXPANDED_SELECTED_HEIGHT_DP,
                unselectedSizeDp = EXPANDED_UNSELECTED_HEIGHT_DP
            )
        }
        // 關鍵：鎖定 View 尺寸為 selected 狀態，避免重排文字與內容
        // 直接設置 scaleX/scaleY 的絕對值，避免重複 scale 疊加問題
        scaleX = targetWidthScale
        scaleY = targetHeightScale
    }

    /**
     * Only listeners and corner rounding are set here; what the card shows is left to the first
     * bind.
     */
    init {
        setupClickListeners()
        setupRoundedCorners()
        isClickable = true
    }

    /**
     * A blank label clears both the stored text and the TextView; any other label is run through
     * buildLocalizedLabel first.
     */
    private fun applyTagLabel(label: String) {
        if (label.isBlank()) {
            currentTagLabel = ""
            binding.tvImageTag.text = ""
            return
        }
        currentTagLabel = buildLocalizedLabel(label)
        binding.tvImageTag.text = currentTagLabel
    }

    /**
     * 抽出數字並以 strings.xml 內建的格式字串組出最終文字，確保不同語系都能正確排版。
     */
    private fun buildLocalizedLabel(rawLabel: String): String {
        // Takes the first run of digits: "Image 3" gives "3", which is passed into the format
        // string. A label with no digits is returned as it came in.
        val numberToken = LABEL_NUMBER_PATTERN.find(rawLabel)?.value
        if (numberToken.isNullOrEmpty()) {
            return rawLabel
        }
        return context.getString(R.string.refer_video_image_number, numberToken)
    }

    /**
     * A local file path wins when one is set. bind clears it, so a freshly bound card loads
     * through CloudStorageUrl, while a card that just finished its own upload shows the local
     * file.
     */
    private fun buildPreviewSource(fileId: String): Any {
        val localPath = uploadLocalPath
        return localPath ?: CloudStorageUrl(
            fieldId = fileId,
            shareId = uploadShareId
        )
    }

    /**
     * Asks for twice the measured size, clamped to 100..1200 px. Before layout the size is 0, so
     * it falls back to the expanded selected size: at density 3 that is 198 dp → 594 px → 1188,
     * and 265 dp → 795 px → 1590, clamped to 1200.
     */
    private fun calculateOptimalImageSize(): Pair<Int, Int> {
        val density = resources.displayMetrics.density
        val viewWidth = if (binding.root.width > 0) {
            binding.root.width
        } else {
            (EXPANDED_SELECTED_WIDTH_DP * density).toInt()
        }
        val viewHeight = if (binding.root.height > 0) {
            binding.root.height
        } else {
            (EXPANDED_SELECTED_HEIGHT_DP * density).toInt()
        }
        val optimalWidth = (viewWidth * 2).coerceAtMost(MAX_IMAGE_SIZE_PX).coerceAtLeast(100)
        val optimalHeight = (viewHeight * 2).coerceAtMost(MAX_IMAGE_SIZE_PX).coerceAtLeast(100)

        return Pair(optimalWidth, optimalHeight)
    }

    /**
     * Linear interpolation: progress 0 gives 1.0 (full selected size) and progress 1 gives the
     * plain ratio. Example, collapsed width: 64/70 ≈ 0.914; at progress 0.5, 1 − 0.0857 × 0.5 ≈
     * 0.957.
     */
    private fun calculateScaleFactor(selectedSizeDp: Int, unselectedSizeDp: Int): Float {
        val unselectedScale = unselectedSizeDp.toFloat() / selectedSizeDp
        return 1f - (1f - unselectedScale) * scaleProgress
    }

    /**
     * Goes through the shared registry, which also marks the slot on this card as manually
     * cancelled. The listener receives CANCELLED, while the card itself ends in IDLE because
     * updateDefaultState resets currentState; both states count as selectable for multi-select.
     */
    private fun cancelCurrentSlotUpload() {
        val currentSlotId = slotId ?: return
        cancelOngoingUpload(currentSlotId)
        currentState = UploadState.CANCELLED
        updateDefaultState()
        notifyStateChanged(currentSlotId, UploadState.CANCELLED, null, null)
    }

    /**
     * The preview is loaded into a custom target rather than straight into the ImageView, so that
     * target is cleared as well as the view's own requests, then both images are emptied and the
     * blur view hidden.
     */
    private fun clearPreviewImages() {
        Glide.with(binding.ivImageUploadPreview).clear(binding.ivImageUploadPreview)
        previewTarget?.let { Glide.with(binding.ivImageUploadPreview).clear(it) }
        previewTarget = null
        Glide.with(binding.ivImageUploadBg).clear(binding.ivImageUploadBg)
        binding.ivImageUploadPreview.setImageDrawable(null)
        binding.ivImageUploadBg.setImageDrawable(null)
        binding.ivImageUploadBg.visibility = View.GONE
    }

    /**
     * Returns a copy and empties the set, so each manual cancel is handled by exactly one onCancel
     * call.
     */
    private fun consumeManualCancelledSlots(): Set<String> {
        if (manualCancelledSlots.isEmpty()) return emptySet()
        val collected = manualCancelledSlots.toSet()
        manualCancelledSlots.clear()
        return collected
    }

    /**
     * The listener is told first, then the card resets whatever the listener did; no running
     * upload is cancelled here.
     */
    private fun deleteImageInternal() {
        slotId?.let { id ->
            uploadListener?.onDelete(id)
        }
        updateDefaultState()
    }

    /**
     * Example: 40 dp at density 2.75 gives 110 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    /**
     * Only these two states allow choosing several photos; SUCCESS, FAILED and UPLOADING limit a
     * pick to one.
     */
    private fun isDefaultSelectableState(): Boolean {
        return currentState == UploadState.IDLE || currentState == UploadState.CANCELLED
    }

    /**
     * The card may be rebound to another slot while an upload runs, so callbacks compare the slot
     * they captured with the one bound now.
     */
    private fun isSlotMatched(slotIdSnapshot: String): Boolean {
        return slotIdSnapshot == slotId
    }

    /**
     * Skipped when the host activity is destroyed or finishing; a context that is not an Activity
     * still loads. The blur radius shrinks with the card: 16 dp times the smaller size ratio
     * (capped at 1), turned into px and clamped to 1..25. Example: full size at density 3 gives
     * 48, clamped to 25; half size at density 1 gives 8.
     */
    private fun loadBlurBackground(source: Any) {
        val activity = context as? Activity
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return
        val density = resources.displayMetrics.density
        val baseViewWidth = EXPANDED_SELECTED_WIDTH_DP * density
        val baseViewHeight = EXPANDED_SELECTED_HEIGHT_DP * density
        val currentWidth = if (binding.root.width > 0) binding.root.width.toFloat() else baseViewWidth
        val currentHeight = if (binding.root.height > 0) binding.root.height.toFloat() else baseViewHeight
        // The cap at 1 means a card larger than the base size never gets a stronger blur.
        val widthScaleRatio = (currentWidth / baseViewWidth).coerceAtMost(1.0f)
        val heightScaleRatio = (currentHeight / baseViewHeight).coerceAtMost(1.0f)
        val sizeScaleRatio = minOf(widthScaleRatio, heightScaleRatio)
        val scaledBlurRadiusDp = BACKGROUND_BLUR_RADIUS_DP * sizeScaleRatio
        val blurRadiusPx = (scaledBlurRadiusDp * density).coerceAtMost(BACKGROUND_BLUR_MAX_RADIUS.toFloat()).coerceAtLeast(1f)
        val optimalSize = calculateOptimalImageSize()
        // 模糊背景以預覽尺寸的一半載入
        val targetLoadWidth = (optimalSize.first / 2).coerceAtLeast(100)
        val targetLoadHeight = (optimalSize.second / 2).coerceAtLeast(100)
        val requestOptions = RequestOptions()
            .override(targetLoadWidth, targetLoadHeight)
            .transform(
                CenterCrop(),
                RenderScriptBlurTransformation(context, blurRadiusPx.toInt(), 0f)
            )
        // Clearing the old request first keeps a late result from an earlier source from replacing
        // this one.
        Glide.with(context).clear(binding.ivImageUploadBg)
        Glide.with(context).load(source).apply(requestOptions).into(binding.ivImageUploadBg)
        binding.ivImageUploadBg.visibility = View.VISIBLE
    }

    /**
     * The old target is cleared before a new load, so a slow earlier request cannot overwrite the
     * new preview. The new target is kept so clearPreviewImages can release it; onLoadCleared
     * hands the view whatever placeholder Glide gives.
     */
    private fun loadPreviewDrawable(source: Any) {
        val activity = context as? Activity
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return
        val optimalSize = calculateOptimalImageSize()

        previewTarget?.let { Glide.with(context).clear(it) }
        previewTarget = Glide.with(context)
            .load(source)
            .override(optimalSize.first, optimalSize.second)
            .into(object : CustomTarget<android.graphics.drawable.Drawable>() {
                override fun onResourceReady(
                    resource: android.graphics.drawable.Drawable,
                    transition: Transition<in android.graphics.drawable.Drawable>?
                ) {
                    binding.ivImageUploadPreview.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                    binding.ivImageUploadPreview.setImageDrawable(placeholder)
                }
            })
    }

    private fun notifyItemClicked(clickedSlotId: String) {
        uploadListener?.onItemClicked(clickedSlotId)
    }

    /**
     * A null slot id makes this a no-op; otherwise the call goes to the listener, if there is one.
     */
    private fun notifyStateChanged(
        changedSlotId: String?,
        state: UploadState,
        fileId: String?,
        failureReason: PhotoUploadFailureReason?
    ) {
        changedSlotId?.let { targetId ->
            uploadListener?.onUploadStateChanged(targetId, state, fileId, failureReason)
        }
    }

    /**
     * Called only from the companion's cancelOngoingUpload. Dropping the jobId stops later
     * callbacks from mapping that job back to a slot, and the slot is queued so the next onCancel
     * only releases its records.
     */
    private fun onExternalManualCancel(slotId: String, jobId: String?) {
        if (jobId != null) {
            pendingJobSlotMap.remove(jobId)
        }
        manualCancelledSlots += slotId
    }

    /**
     * The text appearance is applied before the color because setTextAppearance may set a color
     * from the style; the explicit color set afterwards is the one that stays. Sensitive content
     * gets its own message, and every other reason gets the retry text, on up to two lines.
     */
    private fun renderFailureContent(reason: PhotoUploadFailureReason?) {
        updateUploadLogoSize(FAILED_UPLOAD_LOGO_SIZE_DP)
        binding.ivUploadLogo.setImageResource(R.drawable.rm_ic40_error)
        val secondaryColor = DrawableLoader.ColorCompat.getColor(context, R.color.textWhiteSecondary)
        TextViewCompat.setTextAppearance(binding.tvUploadText, R.style.body_s)
        binding.tvUploadText.setTextColor(secondaryColor)
        binding.tvUploadText.maxLines = 2
        val messageRes = if (reason == PhotoUploadFailureReason.SENSITIVE) {
            R.string.image_sensitive_content_error
        } else {
            R.string.image_failed_retry
        }
        binding.tvUploadText.text = getStr(messageRes)
    }

    /**
     * Reverses renderFailureContent: add-photo icon, larger text style, tertiary color and one
     * line.
     */
    private fun restoreDefaultUploadContent() {
        updateUploadLogoSize(DEFAULT_UPLOAD_LOGO_SIZE_DP)
        binding.ivUploadLogo.setImageResource(R.drawable.rm_ic40_add_photo)
        val textColor = DrawableLoader.ColorCompat.getColor(context, R.color.textWhiteTertiary)
        TextViewCompat.setTextAppearance(binding.tvUploadText, R.style.body_l)
        binding.tvUploadText.setTextColor(textColor)
        binding.tvUploadText.maxLines = 1
        binding.tvUploadText.text = getStr(R.string.upload_image)
    }

    /**
     * The action runs only while the card is still bound to targetSlotId, so a late callback
     * cannot paint another slot's card.
     */
    private fun runIfSlotMatches(targetSlotId: String, action: () -> Unit) {
        if (isSlotMatched(targetSlotId)) {
            action()
        }
    }

    /**
     * 綁定素材資料與對應的上傳狀態，並以收縮狀態調整 Logo 與標籤尺寸。
     */
    fun bind(
        item: PhotoGalleryImageItem,
        label: String,
        listener: UploadListener?,
        collapsed: Boolean
    ) {
        // Resets the local path, so previews after a rebind come from CloudStorageUrl.
        slotId = item.slotId
        uploadFileId = item.fileId
        uploadLocalPath = null
        uploadShareId = item.shareId
        uploadListener = listener
        currentState = item.uploadState
        currentFailureReason = item.failureReason
        applyTagLabel(label)
        // IDLE and CANCELLED both fall through to the default face.
        when (item.uploadState) {
            UploadState.SUCCESS -> {
                binding.tvImageTag.visibility = View.VISIBLE
                // A SUCCESS item without a fileId ends in the default face with the state set to
                // IDLE, through showPreview.
                showPreview(item.fileId)
            }
            UploadState.UPLOADING -> {
                showLoadingState()
            }
            UploadState.FAILED -> {
                showFailureState(item.failureReason)
            }
            else -> {
                showDefaultState()
            }
        }
        // Applied after the state face, so updateCollapsedUi sees the final state; the tag
        // visibility set above is re-decided there.
        setCollapsed(collapsed)
        // After a rebind, results of earlier jobs no longer resolve through this map and fall back
        // to the result's tag.
        pendingJobSlotMap.clear()
    }

    /**
     * 當頁面或宿主生命週期結束時釋放上傳資源並取消背景任務。
     */
    fun release() {
        // Cancels only the most recent helper; registry records stay until they are released.
        commonMediaUploadHelper?.cancel()
    }

    /**
     * 切換收縮狀態，並重新套用卡片尺寸與 UI。
     */
    fun setCollapsed(collapsed: Boolean) {
        // Size and UI are reapplied even when the flag does not change.
        if (isCollapsedState != collapsed) {
            isCollapsedState = collapsed
        }
        applyItemSize()
        updateCollapsedUi()
    }

    /**
     * Clamps to 0..1 and, unless forced, skips changes smaller than 0.001: moving from 0.5 to
     * 0.5004 is ignored.
     */
    private fun setScaleProgress(progress: Float, force: Boolean) {
        val clamped = progress.coerceIn(0f, 1f)
        if (!force && abs(scaleProgress - clamped) < 0.001f) return
        scaleProgress = clamped
        applyItemSize()
    }

    /**
     * Four targets start the same upload path; tryUploadPhoto itself ignores taps while UPLOADING.
     */
    private fun setupClickListeners() {
        binding.clDefaultUploadContainer.onLightClickListener { tryUploadPhoto() }
        binding.ivUploadLogo.onLightClickListener { tryUploadPhoto() }
        binding.ivImageUploadPreview.onLightClickListener { tryUploadPhoto() }
        binding.ivReplace.onLightClickListener { tryUploadPhoto() }
        binding.ivDelete.onLightClickListener { deleteImageInternal() }
        binding.ivCancelUpload.onLightClickListener { cancelCurrentSlotUpload() }
    }

    private fun setupRoundedCorners() {
        val cornerRadiusPx = BACKGROUND_CORNER_RADIUS_DP * resources.displayMetrics.density
        binding.ivImageUploadBg.setRoundedCorners(cornerRadiusPx)
        binding.ivImageUploadPreview.setRoundedCorners(cornerRadiusPx)
    }

    /**
     * Does not change currentState, so callers set it before or after. Because bind applies the
     * label before calling this, a card bound in a default state ends with an empty label, and the
     * tag stays hidden after a later in-card success until the next bind.
     */
    private fun showDefaultState() {
        clearPreviewImages()
        binding.clDefaultUploadContainer.visibility = View.VISIBLE
        binding.imageUploadLoadingContainer.visibility = View.GONE
        binding.ivImageUploadPreview.visibility = View.GONE
        binding.ivImageUploadBg.visibility = View.GONE
        binding.ivReplace.visibility = View.GONE
        binding.ivDelete.visibility = View.GONE
        binding.tvImageTag.visibility = View.GONE
        binding.clDashedContainer.visibility = View.VISIBLE
        applyTagLabel("")
        restoreDefaultUploadContent()
        updateCollapsedUi()
    }

    /**
     * Sets the state itself and clears fileId and local path, so a retry starts from nothing; the
     * dashed frame is hidden, and replace and delete are shown by updateCollapsedUi while
     * expanded.
     */
    private fun showFailureState(reason: PhotoUploadFailureReason?) {
        currentState = UploadState.FAILED
        currentFailureReason = reason
        uploadFileId = null
        uploadLocalPath = null
        updateLoadingStateVisible(false)
        clearPreviewImages()
        binding.clDefaultUploadContainer.visibility = View.VISIBLE
        binding.ivImageUploadPreview.visibility = View.GONE
        binding.ivImageUploadBg.visibility = View.GONE
        binding.tvImageTag.visibility = View.GONE
        binding.clDashedContainer.visibility = View.GONE
        renderFailureContent(reason)
        updateCollapsedUi()
    }

    /**
     * Also clears fileId and the failure reason, so a previous result cannot show through while
     * uploading.
     */
    private fun showLoadingState() {
        currentState = UploadState.UPLOADING
        uploadFileId = null
        currentFailureReason = null
        clearPreviewImages()
        updateLoadingStateVisible(true)
        binding.ivImageUploadPreview.visibility = View.GONE
        binding.ivReplace.visibility = View.GONE
        binding.ivDelete.visibility = View.GONE
        binding.tvImageTag.visibility = View.GONE
        binding.clDashedContainer.visibility = View.VISIBLE
        updateCollapsedUi()
    }

    /**
     * A null id falls back to the default face. Callers set currentState to SUCCESS first, because
     * updateCollapsedUi reads it to decide on the tag and the action buttons.
     */
    private fun showPreview(fileId: String?) {
        if (fileId == null) {
            updateDefaultState()
            return
        }

        val previewSource = buildPreviewSource(fileId)
        updateLoadingStateVisible(false)
        currentFailureReason = null
        binding.clDefaultUploadContainer.visibility = View.GONE
        binding.ivImageUploadPreview.visibility = View.VISIBLE
        binding.ivImageUploadBg.visibility = View.VISIBLE
        loadPreviewDrawable(previewSource)
        loadBlurBackground(previewSource)
        updateCollapsedUi()
    }

    /**
     * 點擊後通知外部，經登入檢查後觸發圖片挑選並啟動上傳流程。
     */
    private fun tryUploadPhoto() {
        // 上傳中時直接忽略點擊事件，避免狀態被重置
        if (currentState == UploadState.UPLOADING) {
            // Any other state, FAILED and SUCCESS included, goes on to pick again.
            return
        }

        // Captured before the login check, so the upload targets the slot that was tapped even if
        // the card is rebound meanwhile.
        val slotIdSnapshot = slotId ?: return
        notifyItemClicked(slotIdSnapshot)
        // When the context is not a BaseActivity, the click is still reported but no upload
        // starts.
        val baseActivity = context as? BaseActivity ?: return

        PhotoTrackManager.trackFileClickUpload(functionName = "image_generation")
        // The upload lambda is handed to forwardLogin together with the login entrance.
        forwardLogin(baseActivity,
            loginEntrance = LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED,
        ) {
            uploadPhoto(slotIdSnapshot)
        }
    }

    /**
     * 依據收縮狀態重新套用 Logo 與標籤的尺寸外觀。
     */
    private fun updateCollapsedUi() {
        // 收縮狀態下隱藏文字與所有按鈕
        val shouldUploadTextBeVisible =
            !isCollapsedState &&
                binding.clDefaultUploadContainer.visibility == View.VISIBLE &&
                currentState != UploadState.SUCCESS &&
                currentState != UploadState.UPLOADING
        // Text shows only in IDLE, CANCELLED or FAILED, expanded, with the default container
        // visible.
        binding.tvUploadText.visibility = if (shouldUploadTextBeVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Replace and delete appear only when expanded and in SUCCESS or FAILED.
        val shouldShowActionButtons = !isCollapsedState &&
            (currentState == UploadState.SUCCESS || currentState == UploadState.FAILED)
        binding.ivReplace.visibility = if (shouldShowActionButtons) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivDelete.visibility = if (shouldShowActionButtons) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val shouldShowTag = !isCollapsedState && currentState == UploadState.SUCCESS && currentTagLabel.isNotEmpty()
        binding.tvImageTag.visibility = if (shouldShowTag) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 根據當前上傳狀態顯示或隱藏上傳中提示與取消按鈕，並在折疊狀態下立即消失
        val shouldShowUploadingInfo = !isCollapsedState && binding.imageUploadLoadingContainer.visibility == View.VISIBLE
        // Follows the loading container's visibility, so updateLoadingStateVisible sets that
        // container before calling here.
        binding.tvImageUploading.visibility = if (shouldShowUploadingInfo) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivCancelUpload.visibility = if (shouldShowUploadingInfo) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 失敗狀態下隱藏虛線框
        binding.clDashedContainer.visibility = if (currentState == UploadState.FAILED) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // 收縮狀態下以預設 logo 為基準，透過 scale 縮放呈現
        val scale = if (isCollapsedState) COLLAPSED_UPLOAD_LOGO_SCALE else 1f
        // Example: the 40 dp logo appears at 24 dp when collapsed, with no layout change.
        binding.ivUploadLogo.scaleX = scale
        binding.ivUploadLogo.scaleY = scale
    }

    /**
     * showDefaultState runs before the fields are reset; the reset then sets IDLE and clears the
     * pending-task flag.
     */
    private fun updateDefaultState() {
        updateLoadingStateVisible(false)
        showDefaultState()
        uploadFileId = null
        uploadLocalPath = null
        currentState = UploadState.IDLE
        currentFailureReason = null
        hasPendingUploadTask = false
    }

    /**
     * The loading and default containers are always set to opposite visibilities; the webp
     * animation is restarted each time loading is shown.
     */
    private fun updateLoadingStateVisible(isVisible: Boolean) {
        binding.imageUploadLoadingContainer.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (isVisible) {
            binding.ivImageUploadLoading.loadWebp(R.drawable.rm_ai_generating)
        }

        binding.clDefaultUploadContainer.visibility = if (isVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 上傳中狀態變化後同步折疊/展開元件，確保提示與按鈕隨狀態收合或還原
        updateCollapsedUi()
    }

    /**
     * 供外部主控的選取狀態同步，統一管理卡片是否被使用者選取。
     */
    override fun setSelected(selected: Boolean) {
        // Selected maps to progress 0 (full size) and unselected to progress 1 (the ratio size);
        // force makes sure the scale is reapplied even when progress did not change.
        super.setSelected(selected)
        setScaleProgress(if (selected) 0f else 1f, force = true)
        updateCollapsedUi()
        updateSelectionAlpha()
    }

    /**
     * 提供外部手動更新上傳結果的入口，可同步預覽狀態。
     */
    fun setUploadedState(fileId: String?) {
        // A null or empty id resets the card to default; otherwise SUCCESS is set before
        // showPreview so its buttons and tag can show.
        hasPendingUploadTask = false
        uploadFileId = fileId
        if (fileId.isNullOrEmpty()) {
            updateDefaultState()
            return
        }
        currentState = UploadState.SUCCESS
        showPreview(fileId)
    }

    /**
     * 接收外部縮放進度資訊，控制卡片在收合/展開之間的自由拉伸效果。
     */
    fun updateScaleProgress(progress: Float) {
        // Not forced, so changes under 0.001 are ignored, which avoids reapplying the scale on
        // every tiny step.
        setScaleProgress(progress, force = false)
    }

    /**
     * 調整未被選取時的透明度，選取時保持完全不透明。
     */
    private fun updateSelectionAlpha() {
        alpha = if (isSelected) 1f else UNSELECTED_ALPHA
    }

    /**
     * The cast uses ConstraintLayout.LayoutParams and throws if the logo's parent uses any other
     * params type.
     */
    private fun updateUploadLogoSize(targetSizeDp: Int) {
        val sizePx = dpToPx(targetSizeDp)
        val layoutParams = binding.ivUploadLogo.layoutParams as LayoutParams
        layoutParams.width = sizePx
        layoutParams.height = sizePx
        binding.ivUploadLogo.layoutParams = layoutParams
    }

    /**
     * Multi-select only when the card is IDLE or CANCELLED and the listener allows more than one.
     * Example: the listener returns 3 → mode 2 with at most 3 picks; it returns 0 → coerced to 1 →
     * single pick. With no listener the count is 1.
     */
    private fun uploadPhoto(targetSlotId: String) {
        val pictureSelectOptions = PictureSelectOptions()
        val allowMultiSelect = isDefaultSelectableState()
        val selectableCount = if (allowMultiSelect) {
            val rawCount = uploadListener?.onRequestSelectableCount(targetSlotId) ?: 1
            rawCount.coerceAtLeast(1)
        } else {
            1
        }
        val isMultiRequest = allowMultiSelect && selectableCount > 1
        val requestedMinCount = if (isMultiRequest) 2 else 1
        val requestedMaxCount = if (isMultiRequest) selectableCount else 1

        // Without a BaseActivity context nothing is picked or uploaded.
        val activity = context as? BaseActivity ?: return
        val tagRuleId = UploadTrackData("image_generation")
        val uploadDelegate = Photo2PhotoUploadDelegate()

        // onPrepareUpload asks the listener which slot each picked photo fills, defaulting to the
        // tapped slot. onStartUpload registers the job and maps jobId to that slot. onCancel and
        // onUploadResult resolve slots from that map, update this card only for the tapped slot
        // and report every slot to the listener.
        val commonMediaUploadHelperInstance = CommonMediaUploadHelper(
            activity,
            tagRuleId,
            false,
            delegate = uploadDelegate,
            onPrepareUpload = { selectionIndex, _ ->
                uploadListener?.onAcquireSlotIdForSelection(targetSlotId, selectionIndex) ?: targetSlotId
            },
            onStartUpload = { resolvedSlotId, _, job, jobId ->
                registerUploadJob(
                    ownerView = this,
                    slotId = resolvedSlotId,
                    job = job,
                    jobId = jobId
                )
                pendingJobSlotMap[jobId] = resolvedSlotId
                if (resolvedSlotId == targetSlotId) {
                    // The flag lets onCancel still report this slot if the job map has been
                    // emptied in the meantime.
                    hasPendingUploadTask = true
                    runIfSlotMatches(targetSlotId) {
                        currentState = UploadState.UPLOADING
                        uploadFileId = null
                        updateLoadingStateVisible(true)
                    }
                    // The listener is told even when the card has since been rebound elsewhere.
                    notifyStateChanged(targetSlotId, UploadState.UPLOADING, null, null)
                } else {
                    // Slots filled by other photos of a multi-pick are only reported; their own
                    // cards are driven by the listener.
                    notifyStateChanged(resolvedSlotId, UploadState.UPLOADING, null, null)
                }
            },
            onCancel = {
                val manualSlots = consumeManualCancelledSlots()
                if (manualSlots.isNotEmpty()) {
                    // 多選取消情境：使用者手動取消的 slot 已由外部取消任務，這裡僅釋放任務紀錄
                    manualSlots.forEach { manualSlot ->
                        releaseUploadJob(manualSlot)
                    }
                    // Manual cancels have already been reported and cancelled by
                    // cancelOngoingUpload, so only their records are released here.
                    return@CommonMediaUploadHelper
                } else if (pendingJobSlotMap.isEmpty() && !hasPendingUploadTask && currentState != UploadState.UPLOADING) {
                    // Nothing is pending, so a cancel here produces no notice at all.
                    return@CommonMediaUploadHelper
                }
                // 外部呼叫任務取消時一律收斂為目前 Slot，避免 Map 為空時遺漏 Cancelled 狀態通知
                val cancelledSlotIds = if (pendingJobSlotMap.isEmpty()) {
                    // The map is empty but an upload is flagged, so the cancel is reported for the
                    // tapped slot.
                    listOf(targetSlotId)
                } else {
                    // Snapshot taken, then cleared, so the same jobs are not reported twice.
                    pendingJobSlotMap.values.toList().also { pendingJobSlotMap.clear() }
                }
                hasPendingUploadTask = false
                cancelledSlotIds.distinct().forEach { cancelledSlotId ->
                    releaseUploadJob(cancelledSlotId)
                    if (cancelledSlotId == targetSlotId) {
                        runIfSlotMatches(targetSlotId) {
                            // 刻意將狀態設為 CANCELLED 而非 FAILED，讓預設底圖保持不變
                            currentState = UploadState.CANCELLED
                            // The card ends in IDLE, because updateDefaultState overwrites the
                            // CANCELLED set just above.
                            updateDefaultState()
                        }
                    }
                    // distinct() means each slot gets one CANCELLED notice even if it had several
                    // jobs.
                    notifyStateChanged(cancelledSlotId, UploadState.CANCELLED, null, null)
                }
            },
            onUploadResult = { result ->
                val resolvedSlotId = pendingJobSlotMap.remove(result.jobId) ?: result.tag
                val isTargetSlot = resolvedSlotId == targetSlotId
                when {
                    // The slot comes from the jobId map, or from the result's tag when the map no
                    // longer holds that job.
                    result.isSuccessful -> {
                        if (isTargetSlot) {
                            hasPendingUploadTask = false
                            val uploadedFileId = result.fileId
                            runIfSlotMatches(targetSlotId) {
                                uploadFileId = uploadedFileId
                                // Keeping the local file path makes the preview load from disk
                                // instead of from the uploaded copy.
                                uploadLocalPath = result.uploadFilePath
                                currentState = UploadState.SUCCESS
                                showPreview(uploadedFileId)
                            }
                            notifyStateChanged(targetSlotId, UploadState.SUCCESS, uploadedFileId, null)
                        } else {
                            notifyStateChanged(resolvedSlotId, UploadState.SUCCESS, result.fileId, null)
                        }
                    }
                    // Non-compliance is reported as SENSITIVE; every other failure falls to
                    // GENERAL below.
                    result.isNonCompliance -> {
                        val reason = PhotoUploadFailureReason.SENSITIVE
                        if (isTargetSlot) {
                            hasPendingUploadTask = false
                            runIfSlotMatches(targetSlotId) {
                                showFailureState(reason)
                            }
                            notifyStateChanged(targetSlotId, UploadState.FAILED, null, reason)
                        } else {
                            notifyStateChanged(resolvedSlotId, UploadState.FAILED, null, reason)
                        }
                    }
                    else -> {
                        val reason = PhotoUploadFailureReason.GENERAL
                        if (isTargetSlot) {
                            hasPendingUploadTask = false
                            runIfSlotMatches(targetSlotId) {
                                showFailureState(reason)
                            }
                            notifyStateChanged(targetSlotId, UploadState.FAILED, null, reason)
                        } else {
                            notifyStateChanged(resolvedSlotId, UploadState.FAILED, null, reason)
                        }
                    }
                }
                if (resolvedSlotId != null) {
                    // Releases only this job's record, so other jobs on the same slot stay
                    // registered.
                    releaseUploadJob(resolvedSlotId, result.jobId)
                }
            }
        )
        // Kept so release() can cancel it; a previous helper is replaced here without being
        // cancelled.
        commonMediaUploadHelper = commonMediaUploadHelperInstance
        // Mode 2 and the listener's count when multi-select was granted; otherwise mode 1 with one
        // pick.
        commonMediaUploadHelperInstance.uploadMedia(
            options = pictureSelectOptions,
            selectionMode = if (isMultiRequest) 2 else 1,
            maxSelectNum = requestedMaxCount
        )
    }
}

/**
 * Thin private wrapper so the loading view is started through one call.
 */
private fun AnimatedWebpImageView.loadWebp(resId: Int) {
    loadWebpResource(resId)
}
