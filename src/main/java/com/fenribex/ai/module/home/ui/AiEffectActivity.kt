/*
 * Shows a two-column staggered feed of AI effect items for one category, fed by AiEffectsViewModel
 * LiveData. The category comes from intent extras, and initObserve seeds the view model, observes
 * the list and its state flags, and starts the first refresh. The feed observer replaces or
 * appends adapter items; on a refresh it also builds a blurred backdrop and a gradient from the
 * first item's thumbnail. As the app bar collapses, the large title slides toward the toolbar
 * centre and cross-fades with the toolbar title, using offsets measured once after layout. Item
 * taps open the inspiration flow screen, and "try it" fetches the work detail and requires login
 * before generating a similar work.
 */
package com.fenribex.ai.module.home.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import jp.wasabeef.glide.transformations.BlurTransformation
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.home.adapter.EffectShowcaseAdapter
import com.fenribex.ai.module.home.databinding.ActivityAiEffectBinding
import com.fenribex.ai.module.home.entity.AiEffectUiLoadState
import com.fenribex.ai.module.home.track.MediaTrackManager
import com.fenribex.ai.module.home.vm.AiEffectsViewModel
import com.fenribex.ai.module.home.widget.StableStaggeredGridLayoutManager
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.util.GenSimilarUtil
import com.ws.libs.utils.getDp
import com.ws.libs.utils.inVisible
import com.ws.libs.utils.visible
import kotlin.math.abs
import com.alibaba.android.arouter.launcher.ARouter as Arouter_Router_Helper

class AiEffectActivity : BaseActivity() {

    /**
     * The provider is passed to setViewProvider while this property is initialized, during
     * construction and before onCreate runs.
     */
    private val binding: ActivityAiEffectBinding by ViewBindingProvider(
        ActivityAiEffectBinding::class.java
    ).also { setViewProvider(it) }

    /**
     * Each extra is read lazily, because the intent is only available once the activity is
     * running, and becomes an empty string when it is absent.
     */
    private val pageTitle: String by lazy { intent.getStringExtra(KEY_TITLE) ?: "" }
    private val level1Id: String by lazy { intent.getStringExtra(KEY_LEVEL1_ID) ?: "" }
    private val level1Name: String by lazy { intent.getStringExtra(KEY_LEVEL1_NAME) ?: "" }
    private val level2Id: String by lazy { intent.getStringExtra(KEY_LEVEL2_ID) ?: "" }
    private val level2Name: String by lazy { intent.getStringExtra(KEY_LEVEL2_NAME) ?: "" }
    private val type: String by lazy { intent.getStringExtra(KEY_TYPE) ?: "" }
    private val viewModel by viewModels<AiEffectsViewModel>()
    private val mediaTracker by lazy { MediaTrackManager() }

    private val effectAdapter: EffectShowcaseAdapter by lazy {
        EffectShowcaseAdapter(EffectShowcaseAdapter.SOURCE_VIEW_ALL)
    }
    /**
     * The scroll fraction is split into bands: the large title fades out over 0 to 0.6, and the
     * toolbar title fades in over 0.6 to 0.9.
     */
    private val toolbarFadeStartFraction = 0.6f
    private val toolbarFadeEndFraction = 0.9f
    /**
     * These values are filled once by prepareTitleOffset; isTitleOffsetReady keeps the offset
     * listener idle until they are set.
     */
    private var appBarTotalRange = 0
    private var titleDeltaX = 0f
    private var titleDeltaY = 0f
    private var isTitleOffsetReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toImmersive()
        binding.toolbar.offsetStatusBarMargin()
        binding.ivBack.offsetStatusBarMargin()
    }

    override fun initView() {
        super.initView()
        // Two vertical spans; GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the layout manager move
        // items between columns to close gaps left by uneven heights.
        binding.recyclerView.layoutManager =
            StableStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                isItemPrefetchEnabled = true
            }

        binding.recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        binding.recyclerView.space(8.getDp())
        binding.recyclerView.adapter = effectAdapter
        // Paging is allowed only while every flag is exactly false; a null (not yet set) flag
        // blocks it, as does any load in progress, completion or error.
        binding.recyclerView.onLoadMoreListener = {
            if (viewModel.isLoadIng.value == false
                && viewModel.isLoadCompleted.value == false
                && viewModel.isLoadingError.value == false
            ) {
                requestAiEffects(isRefresh = false)
            }
        }
        // runCatching swallows any exception from the flow setup, navigation or tracking. The
        // request, position and joined data go to InspirationManager before navigation, and if
        // mediaJoin returns null, setFlowData is skipped.
        effectAdapter.onItemClick = { _, item, bean, position ->
            runCatching {
                InspirationManager.apply {
                    setFlowReq(viewModel.requestAiEffects)
                    mCurrentPosition = position.toInt()
                    viewModel.mediaJoin(item)?.let {
                        setFlowData(it)
                    }
                    Arouter_Router_Helper.getInstance()
                        .build("/module_inspiration/inspiration_flow_activity")
                        .withInt("model", 102)
                        .navigation()
                    resPrimaryCategoryId = level1Id
                    resSecondCategoryId = level2Id
                    resPrimaryCategoryName = level1Name
                    resSecondCategoryName = level2Name
                }

                // Calling toString on a nullable wsid sends the text "null" when the author extra
                // or its wsid is missing.
                mediaTracker.productionsClick(
                    bean.id,
                    bean.slug,
                    bean.type?.toString(),
                    level1Id,
                    level2Id,
                    level1Name,
                    level2Name,
                    viewModel.aiEffectsList.value?.track?.version,
                    "view_all",
                    bean.authorExtra?.wsid.toString()
                )
            }
        }
        // Pulling up past the end of the list routes to the main activity with the inspiration
        // switch action.
        binding.recyclerView.onPullUpListener = {
            Arouter_Router_Helper.getInstance()
                .build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_INSPIRATION)
                .navigation()
        }

        // The indices passed here are reported one by one. Only AiEffectBean entries are tracked,
        // so empty, error and footer entries are skipped. The page number is read when the report
        // is made.
        binding.recyclerView.trackExposeListener = {
            it.forEach { index ->
                val value = effectAdapter.itemAt(index)
                if (value is AiEffectUiLoadState.AiEffectBean) {
                    mediaTracker.productionsExpose(
                        value.data.id,
                        value.data.slug,
                        value.data.type?.toString(),
                        level1Id,
                        level2Id,
                        level1Name,
                        level2Name,
                        viewModel.aiEffectsList.value?.track?.version,
                        value.data.authorExtra?.wsid.toString(),
                        null,
                        index,
                        "view_all",
                        viewModel.requestAiEffects.page
                    )
                }
            }
        }

        // Starts a full reload, the same path initObserve uses for the first page.
        effectAdapter.onRequestRefresh = {
            requestAiEffects(true)
        }

        // Raised above its siblings so the title stays drawn on top while it is translated across
        // the header.
        binding.tvTitle.bringToFront()
        binding.tvTitle.text = pageTitle
        binding.tvToolbarTitle.text = pageTitle

        initListener()
    }


    private fun initListener() {
        // The measurement is only posted here, so the listener added next can fire before it
        // finishes; the readiness flag covers that window.
        prepareTitleOffset()
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isTitleOffsetReady) return@OnOffsetChangedListener
            // Falls back to the range cached after layout when the current totalScrollRange reads
            // 0.
            val range = appBarLayout.totalScrollRange.takeIf { it > 0 } ?: appBarTotalRange
            if (range <= 0) return@OnOffsetChangedListener
            // For example, with a range of 400 and an offset of -120, the fraction is 0.3. The
            // title moves 30% of its delta and gets alpha 1 - 0.3/0.6 = 0.5, while the toolbar
            // alpha is (0.3 - 0.6)/0.3, clamped to 0.
            val scrollFraction = (abs(verticalOffset).toFloat() / range).coerceIn(0f, 1f)
            binding.tvTitle.translationX = titleDeltaX * scrollFraction
            binding.tvTitle.translationY = titleDeltaY * scrollFraction

            val titleAlpha =
                (1f - (scrollFraction / toolbarFadeStartFraction)).coerceIn(0f, 1f)
            binding.tvTitle.alpha = titleAlpha
            // GONE at zero alpha, so a fully faded title takes no space.
            binding.tvTitle.visibility = if (titleAlpha > 0f) View.VISIBLE else View.GONE

            // At fraction 0.75, the toolbar alpha is (0.75 - 0.6)/0.3 = 0.5, while the large title
            // is already GONE.
            val toolbarAlpha = (
                    (scrollFraction - toolbarFadeStartFraction) /
                            (toolbarFadeEndFraction - toolbarFadeStartFraction)
                    ).coerceIn(0f, 1f)
            binding.tvToolbarTitle.alpha = toolbarAlpha
            binding.tvToolbarTitle.visibility = if (toolbarAlpha > 0f) View.VISIBLE else View.GONE
        })

        binding.ivBack.onLightClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The detail callback is handled on the UI thread, and the loading view is hidden before
        // the login check. Only the first aigcConfig entry is used; a null detail or a null or
        // empty config list does nothing.
        effectAdapter.onTryItClick = { _, index ->
            showLoading()
            viewModel.getWorkDetail(index) {
                runOnUiThread {
                    hideLoading()
                    forwardLogin(this@AiEffectActivity, loginEntrance = LoginEntrance.INSPIRATION_DETAIL_SAME_STYLE) {
                        it?.aigcConfig?.getOrNull(0)?.let { item ->
                            it.let { workItem ->
                                GenSimilarUtil.genSimilar(
                                    item,
                                    workItem.thumbnailUrl,
                                    workItem
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posting defers measurement until the views are laid out. If any size is zero or the range is
     * not positive, the flag stays false and the title never moves or fades.
     */
    private fun prepareTitleOffset() {
        binding.appBar.post {
            val title = binding.tvTitle
            val toolbar = binding.toolbar

            appBarTotalRange = binding.appBar.totalScrollRange
            if (title.width == 0 || title.height == 0 || toolbar.width == 0 || toolbar.height == 0 || appBarTotalRange <= 0) {
                return@post
            }

            val startLeft = title.left.toFloat()
            val startTop = title.top.toFloat()

            val endCenterX = toolbar.left + toolbar.width / 2f
            val endCenterY = toolbar.top + toolbar.height / 2f

            // The end position centres the title on the toolbar. For example, a toolbar with left
            // 0 and width 360 has its centre at 180, so a title of width 100 gets endLeft 130.
            val endLeft = endCenterX - title.width / 2f
            val endTop = endCenterY - title.height / 2f

            titleDeltaX = endLeft - startLeft
            // The vertical delta also includes the whole scroll range. For example, endTop 20,
            // startTop 200 and a range of 400 give 220.
            titleDeltaY = endTop - startTop + appBarTotalRange

            isTitleOffsetReady = true

        }
    }

    override fun initObserve() {
        super.initObserve()
        // The request data must be initialized with level2Id and type before the first request,
        // and the list observer must be attached before that request is made.
        toggleVeil(true)
        viewModel.initAiEffectsRequestData(level2Id, type)
        viewModel.aiEffectsList.observe(this, createFeedObserver())
        requestAiEffects(true)
        // An empty result replaces every item with a single EmptyBean.
        viewModel.isLoadingEmpty.observe(this) { isEmpty ->
            if (!isEmpty) return@observe
            effectAdapter.submitItems(
                arrayListOf(
                    AiEffectUiLoadState.EmptyBean(
                        com.fenribex.ai.module.res.R.drawable.rm_icon96_video_default,
                        getStr(com.fenribex.ai.module.res.R.string.request_data_error),
                        getStr(com.fenribex.ai.module.res.R.string.refresh)
                    )
                )
            )
        }
        viewModel.isLoadingError.observe(this) { isError ->
            if (!viewModel.isRefresh() || effectAdapter.itemCount > 0 || !isError) return@observe
            effectAdapter.submitItems(
                arrayListOf(
                    AiEffectUiLoadState.ErrorBean(
                        com.fenribex.ai.module.res.R.drawable.rm_icon96_net_error,
                        getStr(com.fenribex.ai.module.res.R.string.server_request_failed),
                        getStr(com.fenribex.ai.module.res.R.string.refresh)
                    )
                )
            )
        }
        viewModel.isLoadCompleted.observe(this) { isCompleted ->
            if (effectAdapter.itemCount <= 0 || !isCompleted) return@observe
            if (effectAdapter.data().none { it is AiEffectUiLoadState.FooterBean }) {
                effectAdapter.appendItems(
                    arrayListOf(
                        AiEffectUiLoadState.FooterBean
                    )
                )
            }
        }
    }

    /**
     * The veil is lifted on every emission, including null data, which goes straight to
     * transformSizeToRatio. checkLoadCompleted runs only after the adapter has been updated.
     */
    private fun createFeedObserver(): Observer<InpirationFlowDataBean?> = Observer { feedData ->
        dominantColor(feedData)
        toggleVeil(false)
        val assembledList =
            viewModel.transformSizeToRatio(feedData?.list, keepWidth = true)
        if (viewModel.isRefresh()) {
            effectAdapter.submitItems(assembledList)
        } else {
            effectAdapter.appendItems(assembledList)
        }
        viewModel.checkLoadCompleted(feedData)
    }

    private fun dominantColor(feedData: InpirationFlowDataBean?) {
        // Runs only on a refresh with non-null data. One load decodes a bitmap for the palette,
        // and a second puts a blurred copy of the same first thumbnail into ivBg.
        if (viewModel.isRefresh() && feedData != null) {
            Glide.with(this)
                .asBitmap()
                .load(feedData.list?.getOrNull(0)?.thumbnailUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val dominantColor = getDominantColor(resource)
                        // The gradient runs from the dominant colour at the top to transparent at
                        // the bottom.
                        val bgDrawable = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(dominantColor, Color.TRANSPARENT)
                        )
                        binding.ivMaskLayer1.background = bgDrawable
                    }

                    // Nothing to release here, because the gradient does not hold the bitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                })
            // BlurTransformation takes a radius of 5 and a sampling of 3; sampling scales the
            // image down before blurring.
            Glide.with(binding.ivBg)
                .load(feedData.list?.getOrNull(0)?.thumbnailUrl)
                .transform(CenterCrop(), BlurTransformation(5, 3))
                .into(binding.ivBg)
            binding.ivMaskLayer.setBackgroundResource(com.fenribex.ai.module.res.R.drawable.img_ai_effect_mask_layer)
        }
    }

    /**
     * Uses the palette's dominant swatch, or fallbackColor (black by default) when no swatch is
     * found.
     */
    fun getDominantColor(bitmap: Bitmap, fallbackColor: Int = Color.BLACK): Int =
        Palette.from(bitmap).generate().getDominantColor(fallbackColor)

    private fun toggleVeil(isVeilEnabled: Boolean) {
        // While the skeleton veil shows, the real content is made invisible rather than removed.
        if (isVeilEnabled) {
            binding.coordinator.inVisible()
            binding.includeVeil.veilLayout.veil()
        } else {
            binding.coordinator.visible()
            binding.includeVeil.veilLayout.unVeil()
        }
    }

    /**
     * 刷新或追加加载 AI 效果数据
     *
     * @param isRefresh 是否刷新（true 为重新加载，false 为追加加载）
     */
    fun requestAiEffects(isRefresh: Boolean) {
        // Results come back through aiEffectsList, not as a return value; createFeedObserver then
        // submits or appends based on viewModel.isRefresh().
        if (isRefresh) viewModel.initAiEffectsList() else viewModel.loadMoreAiEffectsList()
    }


    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_LEVEL1_ID = "key_level1_id"
        private const val KEY_LEVEL1_NAME = "key_level1_name"
        private const val KEY_LEVEL2_ID = "key_level2_id"
        private const val KEY_LEVEL2_NAME = "key_level2_name"
        private const val KEY_TYPE = "key_type"

        /**
         * Fills all six extras the lazy properties read; any value passed as null-free text is
         * used as is.
         */
        fun startActivity(
            context: Context,
            level1Id: String,
            level1Name: String,
            level2Id: String,
            level2Name: String,
            type: String,
            title: String
        ) {
            Intent(context, AiEffectActivity::class.java).apply {
                putExtra(KEY_LEVEL1_ID, level1Id)
                putExtra(KEY_LEVEL1_NAME, level1Name)
                putExtra(KEY_LEVEL2_ID, level2Id)
                putExtra(KEY_LEVEL2_NAME, level2Name)
                putExtra(KEY_TYPE, type)
                putExtra(KEY_TITLE, title)
                context.startActivity(this)
            }
        }
    }

}
