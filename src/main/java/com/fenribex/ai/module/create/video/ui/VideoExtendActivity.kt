/*
 * Hosts a two-page editor: page 0 is the refer-video-to-video fragment and page 1 is the video
 * extension fragment. Users switch pages only by tapping tabs in a MagicIndicator strip, because
 * swiping is turned off. Edit data arrives as JSON strings in the intent extras and is parsed into
 * the shared VideoContinueViewModel. That view model also decides the opening tab and whether
 * closing asks for confirmation. A page-change callback keeps the indicator, the guide icon and
 * the stored tab position in step with the pager, and fragments call setPanelButtonStatus to raise
 * a toolbar mask that turns tab taps into panel closes.
 */
package com.fenribex.ai.module.create.video.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.Refer2VideoConfig
import com.fenribex.ai.module.common.entity.VideoContinuationConfig
import com.fenribex.ai.module.common.entity.VideoGenerateRouteKey
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.create.video.databinding.ActivityVideoContinuationBinding
import com.fenribex.ai.module.create.video.dialog.FirstEndFrameGuideDialog
import com.fenribex.ai.module.create.video.dialog.VideoGuideDialog
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.fenribex.ai.module.create.video.vm.VideoContinueViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.KeyboardUtils

import kotlin.jvm.JvmField
import kotlin.math.max

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import com.fenribex.ai.module.common.widget.CustomTabView

@Route(path = "/module_create_video/video_continuation_activity")
class VideoExtendActivity :
    BaseActivity() {

    /**
     * Set by the generated ARouter syringe from the serializable "ARG_ENTRY" extra, and null when
     * that extra is missing. It reaches the view model only when the intent carries extras.
     */
    @JvmField
    @Autowired(name = "ARG_ENTRY")
    var trackEntity: FunctionTrackEntry? = null
    /**
     * Registered with BaseActivity in the init block below, so binding resolves against the same
     * provider the base class inflates.
     */
    private val bindingProvider = ViewBindingProvider(ActivityVideoContinuationBinding::class.java)

    internal val binding by bindingProvider

    private val viewModel by viewModels<VideoContinueViewModel>()

    /**
     * Set in createFragment or recovered by restorePageFragments, and null until the pager has
     * made this page, so every call on it uses a safe call.
     */
    private var videoExtendFragment: VideoExtendFragment? = null

    private var referVideoToVideoFragment: ReferVideoToVideoFragment? = null

    /**
     * Runs during construction, before any lifecycle callback, so the provider is in place before
     * the base class builds the content view.
     */
    init {
        setViewProvider(bindingProvider)
    }

    /**
     * List order fixes the page index: 0 is recreation (ReferVideoToVideoFragment) and 1 is
     * continuation (VideoExtendFragment). Its size drives both the pager and navigator counts.
     */
    private val tabTitles = listOf(
        R.string.video_recreation,
        R.string.video_continuation,
    )

    /**
     * The indicator has no direct link to ViewPager2, so every scroll, select and state event is
     * forwarded to it by hand.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            binding.magicIndicator.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels
            )
        }

        override fun onPageSelected(position: Int) {
            // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not
            // shift between tabs.
            binding.ivGuideIcon.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            // Stored so setInitialTab can reopen this tab when no edit data was passed in.
            viewModel.tabBarSelectedPosition = position
            binding.magicIndicator.onPageSelected(position)
            KeyboardUtils.hideSoftInput(this@VideoExtendActivity)
        }

        override fun onPageScrollStateChanged(state: Int) {
            binding.magicIndicator.onPageScrollStateChanged(state)
        }
    }

    override fun initView() {
        super.initView()
        toImmersive(false, null, R.color.backgroundSheet)

        binding.ivClose.offsetStatusBarMargin()
        binding.toolbar.offsetStatusBarMargin()

        // Gson returns null for a missing key's null string, so an absent extra leaves that edit
        // data null, which setInitialTab then reads.
        intent.extras?.apply {
            viewModel.videoContinuationEditData = Gson().fromJson(
                this.getString(VideoGenerateRouteKey.VIDEO_CONTINUE.key),
                VideoContinuationConfig::class.java
            )
            viewModel.referVideo2VideoEditData = Gson().fromJson(
                this.getString(VideoGenerateRouteKey.VIDEO2VIDEO.key),
                Refer2VideoConfig::class.java
            )
            trackEntity?.let { entity ->
                viewModel.setTrackRouteData(entity)
            }
        }

        // If either page holds input, a confirmation dialog is shown first; otherwise only the
        // current page's panel is closed with true.
        binding.ivClose.onLightClickListener {
            if (viewModel.hasInputVideo2Video || viewModel.hasInputVideoExtend) {
                closeModal()
            } else {
                if (binding.viewPager.currentItem == 0) {
                    referVideoToVideoFragment?.closePanel(true)
                } else {
                    videoExtendFragment?.closePanel(true)
                }
            }
        }

        binding.ivGuideIcon.onLightClickListener {
            // Reads the cached app config for the default language. If nothing is cached, config
            // is null and the tap does nothing.
            val config = Gson().fromJson(
                MMKVManager.getConfigByKey(
                    "fenribex_app_config",
                    lang = LanguageInstance.defaultConfigLang()
                ),
                AppConfig::class.java
            )
            config?.let {
                if (binding.viewPager.currentItem == 0) {
                    FirstEndFrameGuideDialog().setData(
                        config.image2video,
                        getString(R.string.first_last_frame_video),
                        getString(R.string.upload_images_transition),
                        R.drawable.rm_image2video_guide
                    )
                        .show(
                            supportFragmentManager,
                            FirstEndFrameGuideDialog::class.java.simpleName
                        )
                    VideoTrackManager.trackGuideDialogShow("image_to_video", "1")
                } else {
                    // Falls back to an empty URL when the config has no video extension guide.
                    VideoGuideDialog().setData(
                        config.videoExtendGuide?.guideUrlI18n?.getText() ?: "",
                        getString(R.string.video_continuation),
                        getString(R.string.upload_video_inspiration),
                        R.drawable.rm_image2video_guide
                    )
                        .show(
                            supportFragmentManager,
                            VideoGuideDialog::class.java.simpleName
                        )
                    VideoTrackManager.trackGuideDialogShow("video_to_video", "1")
                }
            }
        }

        // Keep the content above the system bars or the keyboard, whichever is taller
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            // The bottom padding is the larger inset. For example, a 48px navigation bar with a
            // 300px keyboard gives 300, and with the keyboard hidden gives 48. The insets are
            // returned unconsumed so child views still receive them.
            view.updatePadding(
                left = 0,
                top = 0,
                right = 0,
                bottom = max(systemBars.bottom, ime.bottom)
            )
            insets
        }

        // setupViewPager must run before setInitialTab, because ViewPager2 ignores setCurrentItem
        // while it has no adapter.
        initKeyboard()
        setupViewPager()
        restorePageFragments()
        setupMagicIndicator()
        setInitialTab()
    }

    // Pages restored from saved state skip createFragment, so pick them up from the manager.
    private fun restorePageFragments() {
        // Matched by type, so any other fragment in the manager, such as a shown dialog, is
        // skipped.
        supportFragmentManager.fragments.forEach {
            when (it) {
                is ReferVideoToVideoFragment -> referVideoToVideoFragment = it
                is VideoExtendFragment -> videoExtendFragment = it
            }
        }
    }

    /**
     * Yes closes the current page's panel with true, and No only dismisses the dialog.
     */
    private fun closeModal() {

        val confirmExitStr = getStr(R.string.confirm_exit)
        val exitWarningStr = getStr(R.string.exit_warning)

        val dialog = CommonDialog.create(
            this,
            confirmExitStr,
            getStr(R.string.exit),
            getStr(R.string.cancel),
            exitWarningStr
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()

            if (binding.viewPager.currentItem == 0) {
                referVideoToVideoFragment?.closePanel(true)
            } else {
                videoExtendFragment?.closePanel(true)
            }
        }

        dialog.setOnNoClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(
            this,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // Heights above 100px count as the keyboard being open, which hides the
                    // toolbar. Smaller reported changes leave it visible.
                    if (height > 100) {
                        binding.toolbar.visibility = View.GONE
                    } else {
                        binding.toolbar.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * Passed-in edit data wins over the stored tab. If both configs are present, page 0 is chosen;
     * if neither is, the view model's last selected position is used.
     */
    private fun setInitialTab() {
        setDefaultTab(
            when {
                viewModel.referVideo2VideoEditData != null -> 0
                viewModel.videoContinuationEditData != null -> 1
                else -> viewModel.tabBarSelectedPosition
            }
        )
    }

    private fun setDefaultTab(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }

    private fun setupMagicIndicator() {
        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly across the strip width.
        commonNavigator.isAdjustMode = true
        commonNavigator.clipToOutline = true

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : CustomTabView(context) {

                    init {
                        val title = context.getString(tabTitles[index])
                        initTextStyle(title)
                        setSelectedColor(context.getColor(R.color.white))
                        setNormalColor(context.getColor(R.color.textWhiteTertiary))
                        setOnClickListener {
                            // While a panel has raised the toolbar mask, a tab tap closes the
                            // panels on both pages and stays on the current tab.
                            if (binding.viewToolbarMask.visibility == View.VISIBLE) {
                                referVideoToVideoFragment?.closePanel()
                                videoExtendFragment?.closePanel()
                                return@setOnClickListener
                            }
                            binding.viewPager.currentItem = index
                        }
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        // Selection is shown by this background, since getIndicator supplies no
                        // indicator view.
                        setBackgroundResource(com.fenribex.ai.module.create.video.R.drawable.rm_tab_selected_background)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }

        magicIndicator.navigator = commonNavigator

        // Registered here and unregistered in onDestroy, so the callback does not outlive the
        // activity.
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        val bgResId = R.drawable.rm_bg_magic_indicator
        val titleContainer = commonNavigator.titleContainer
        val background = ContextCompat.getDrawable(this, bgResId)
        titleContainer?.background = background

        // The 2dp inner padding insets the selected-tab background inside the strip background,
        // and the parent gets 8dp padding on each side.
        commonNavigator.titleContainer?.setPadding(getDp(2), getDp(2), getDp(2), getDp(2))
        (commonNavigator.titleContainer?.parent as? FrameLayout)?.setPadding(getDp(8), 0, getDp(8), 0)
    }

    private fun setupViewPager() {
        // With swiping off, the page changes only through tab taps or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false;
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size

            // Each call builds a new fragment and records it, replacing any earlier reference for
            // that page.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {

                        return ReferVideoToVideoFragment().also {
                            referVideoToVideoFragment = it
                        }
                    }

                    1 -> {
                        return VideoExtendFragment().also {
                            videoExtendFragment = it
                        }
                    }

                    else -> throw IllegalArgumentException("Invalid position")
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The same rule as the close button: confirm if there is input, otherwise close the
        // current page's panel.
        if (viewModel.hasInputVideo2Video || viewModel.hasInputVideoExtend) {
            closeModal()
        } else {
            if (binding.viewPager.currentItem == 0) {
                referVideoToVideoFragment?.closePanel(true)
            } else {
                videoExtendFragment?.closePanel(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    /**
     * Called by the fragments. When the panel shows, the button gets the fillLight20 fill; when it
     * hides, fillLight8. Both use a 12dp radius, and the toolbar mask is switched to match.
     */
    fun setPanelButtonStatus(isShow: Boolean, view: View) {
        if (isShow) {
            view.background =
                DrawableCreator.Builder().setSolidColor(getColor(R.color.fillLight20))
                    .setCornersRadius(getDpf(12))
                    .build()
        } else {
            view.background =
                DrawableCreator.Builder().setSolidColor(getColor(R.color.fillLight8))
                    .setCornersRadius(getDpf(12))
                    .build()
        }
        showTopToolbarMask(isShow)
    }

    fun showTopToolbarMask(show: Boolean) {
        binding.viewToolbarMask.visibility = if (show) View.VISIBLE else View.GONE
    }
}
