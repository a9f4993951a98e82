/*
 * Runs a two-page video creation screen: one page is image-to-video and the other is
 * reference-to-video, and they are switched only through a custom tab strip because swiping is
 * turned off. At start it reads optional JSON configs, the track entry and a tab position from the
 * intent into the shared GenerateVideoViewModel. It then wires the close button, guide dialog and
 * keyboard listener, builds the pager and indicator, asks the view model to fetch config, and
 * finally picks the first tab. The view model holds the selected tab and whether either page has
 * input, and close and back check that flag before finishing or asking for confirmation. The
 * public setPanelButtonStatus and showTopToolbarMask toggle a toolbar mask, and while it is
 * visible a tab click closes the panels instead of switching pages.
 */
package com.fenribex.ai.module.create.video.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.core.view.isVisible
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
import com.fenribex.ai.module.common.entity.Image2VideoConfig
import com.fenribex.ai.module.common.entity.Refer2VideoConfig
import com.fenribex.ai.module.common.entity.VideoGenerateRouteKey
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.widget.CustomTabView
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.create.video.databinding.ActivityCreateVideoBinding
import com.fenribex.ai.module.create.video.dialog.FirstEndFrameGuideDialog
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.fenribex.ai.module.create.video.vm.GenerateVideoViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

import kotlin.jvm.JvmField

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/module_create_video/create_video_activity")
class CreateVideoActivity : BaseActivity() {

    internal val binding by ViewBindingProvider(ActivityCreateVideoBinding::class.java).also { setViewProvider(it) }
    private val viewModel: GenerateVideoViewModel by viewModels()

    /**
     * Filled from the ARG_ENTRY serializable extra by
     * CreateVideoActivity$$ARouter$$Autowired.inject. It stays null when that extra is absent, and
     * then no track route data is passed to the view model.
     */
    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var trackEntity: FunctionTrackEntry? = null

    /**
     * These references let the activity close a page's panel. Each stays null until the pager
     * creates or the fragment manager attaches that page.
     */
    internal var image2VideoFragment: Image2VideoFragment? = null
    internal var ref2VideoFragment: ReferenceToVideoFragment? = null

    init {
        // Pager pages restored by the fragment manager skip createFragment, so they are also taken on attach.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is Image2VideoFragment -> image2VideoFragment = fragment
                is ReferenceToVideoFragment -> ref2VideoFragment = fragment
            }
        }
    }

    /**
     * String resource IDs for the two tabs. Their count sets both the pager's page count and the
     * indicator's title count, so index 0 is image-to-video and index 1 is reference-to-video.
     */
    internal val tabTitles = listOf(R.string.video_generation, R.string.video_reference)

    private fun closeModal() {
        val string = getStr(R.string.confirm_exit)
        val exit = getStr(R.string.exit)
        val cancel = getStr(R.string.cancel)
        val message = getStr(R.string.exit_warning)
        val dialog = CommonDialog.create(
            this,
            string,
            exit,
            cancel,
            message
        )
        // The current page is read when the user confirms, not when the dialog opens. Page 0 or 1
        // gets closePanel(true), and any other position does nothing.
        dialog.setOnYesClickListener {
            dialog.dismiss()
            if (binding.viewPager.currentItem == 0) {
                image2VideoFragment?.closePanel(true)
            } else if (binding.viewPager.currentItem == 1) {
                ref2VideoFragment?.closePanel(true)
            }
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView()
        toImmersive(navigationBarColor = R.color.backgroundSheet)
        //初始化状态栏高度
        binding.ivClose.offsetStatusBarMargin()
        binding.toolbar.offsetStatusBarMargin()
        val arguments = intent.extras
        if (arguments != null) {
            val argumentsString = buildString {
                for (key in arguments.keySet()) {
                    append("$key = ${arguments[key]}\n")
                }
            }
        }
        // Each config present is parsed from JSON and stored in the view model. This must happen
        // before setInitialTab, which lets these configs override the stored tab position.
        arguments?.let {
            // 从Bundle中获取数据
            val image2VideoConfig =
                arguments.getString(VideoGenerateRouteKey.IMAGE2VIDEO.key)
            image2VideoConfig?.let {
                val config = Gson().fromJson(it, Image2VideoConfig::class.java)
                viewModel.setImage2VideoConfig(config!!)
            }
            val refer2VideoConfig =
                arguments.getString(VideoGenerateRouteKey.REFER2VIDEO.key)
            refer2VideoConfig?.let {
                val config = Gson().fromJson(it, Refer2VideoConfig::class.java)
                viewModel.setRefer2VideoConfig(config!!)
            }
            trackEntity?.let { it1 -> viewModel.setTrackRouteData(it1) }
            // The default of -1 means the stored tab is only replaced by a non-negative value. For
            // example, position 1 with neither config present opens the reference tab.
            val position = arguments.getInt("position", -1)
            if (position >= 0){
                viewModel.tabBarSelectedPosition = position
            }
        }

        // With no input on either page the activity finishes at once; otherwise the exit
        // confirmation is shown first.
        binding.ivClose.onLightClickListener {
            if (viewModel.hasInputImage2Video || viewModel.hasInputRef2Video) {
                closeModal()
            } else {
                finish()
            }
        }
        binding.ivGuideIcon.onLightClickListener {
            // The guide content comes from the cached app config JSON for the default config
            // language, and a null parse result opens no dialog. Page 0 shows the image-to-video
            // guide, any other page shows the reference guide, and each logs its own track name.
            val config =
                MMKVManager.getConfigByKey("fenribex_app_config", lang = LanguageInstance.defaultConfigLang())
            val appConfig = Gson().fromJson(config, AppConfig::class.java)
            appConfig?.let {
                if (binding.viewPager.currentItem == 0) {
                    val dialog = FirstEndFrameGuideDialog()
                    val guideConfig = it.image2video
                    dialog.setData(
                        guideConfig,
                        getString(R.string.first_last_frame_video),
                        getString(R.string.upload_images_transition),
                        R.drawable.rm_image2video_guide
                    ).show(supportFragmentManager, "FirstEndFrameGuideDialog")
                    VideoTrackManager.trackGuideDialogShow("image_to_video", "1")
                } else {
                    val dialog = FirstEndFrameGuideDialog()
                    val guideConfig = it.refer2video
                    dialog.setData(
                        guideConfig,
                        getString(R.string.video_reference),
                        getString(R.string.upload_images_and_describe),
                        R.drawable.rm_refer2vidoe_guide
                    ).show(supportFragmentManager, "ReferGuideDialog")
                    VideoTrackManager.trackGuideDialogShow("refer_image_to_video", "1")
                }

            }
        }

        // 初始化键盘监听
        initKeyboard()

        // The pager must exist before the indicator, because setupMagicIndicator registers the
        // page callback on it. Both must exist before setInitialTab so the chosen tab shows in the
        // indicator.
        setupViewPager()
        setupMagicIndicator()
        viewModel.fetchConfig()


        setInitialTab()

        MMKVManager.isFirstComeVideoGenerate()
    }

    /**
     * When input is present, back shows the exit confirmation. Otherwise it closes the current
     * page's panel with closePanel(true) and does not call the superclass handler.
     */
    override fun onBackPressed() {
        if (viewModel.hasInputImage2Video || viewModel.hasInputRef2Video) {
            closeModal()
            return
        }
        if (binding.viewPager.currentItem == 0) {
            image2VideoFragment?.closePanel(true)
        } else if (binding.viewPager.currentItem == 1) {
            ref2VideoFragment?.closePanel(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册 OnPageChangeCallback
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    // 初始化键盘监听
    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // A reported keyboard height above 100 hides the toolbar, and anything at or below 100
            // shows it again. For example, 0 after the keyboard closes restores the toolbar.
            if (it > 100) {
                binding.toolbar.visibility = View.GONE
            } else {
                binding.toolbar.visibility = View.VISIBLE
            }
        }
    }


    private fun setupViewPager() {
        with(binding) {
            // Pages change only through tab clicks or code that sets currentItem, such as
            // setInitialTab.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = object : FragmentStateAdapter(this@CreateVideoActivity) {
                override fun getItemCount(): Int = tabTitles.size
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        // The fragment references are set when a page is created or attached, so
                        // they stay null until then. That is why every closePanel call uses a safe
                        // call.
                        0 -> Image2VideoFragment().also { image2VideoFragment = it }
                        1 -> ReferenceToVideoFragment().also { ref2VideoFragment = it }
                        else -> throw IllegalArgumentException("Invalid position")
                    }
                }
            }
        }
    }

    private fun setupMagicIndicator() {
        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(this).apply {
            // In adjust mode the titles share the strip width evenly.
            setAdjustMode(true)
            setClipToOutline(true)
        }

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = tabTitles.size
            // No indicator line is drawn; the selected tab is marked by the background drawable
            // set in onSelected and cleared in onDeselected.
            override fun getIndicator(context: Context): IPagerIndicator? = null
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : CustomTabView(context) {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        setBackgroundResource(com.fenribex.ai.module.create.video.R.drawable.rm_tab_selected_background)
                    }

                    init {
                        val title = context.getString(tabTitles[index])
                        initTextStyle(title)
                        setSelectedColor(context.getColor(R.color.white))
                        setNormalColor(context.getColor(R.color.textWhiteTertiary))
                        setOnClickListener {
                            // While the toolbar mask is visible, a click closes the panel on both
                            // pages and stays on the current tab. Otherwise it selects this tab's
                            // page.
                            if (binding.viewToolbarMask.isVisible) {
                                image2VideoFragment?.closePanel()
                                ref2VideoFragment?.closePanel()
                            } else {
                                binding.viewPager.currentItem = index
                            }
                        }
                    }


                }
            }
        }

        val colorDrawable: Drawable? =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.rm_bg_magic_indicator)
        // The rounded background and 2dp padding go on the title container only after the
        // navigator is attached, because titleContainer is reached through a safe call.
        magicIndicator.navigator = commonNavigator

        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        commonNavigator.titleContainer?.apply {
            background = colorDrawable
            setPadding(2.dp, 2.dp, 2.dp, 2.dp)
        }

        (commonNavigator.titleContainer?.parent as? FrameLayout)?.setPadding(
            8.dp,
            0,
            8.dp,
            0
        )

    }

    /**
     * Gives a panel button a 12dp rounded background, fillLight20 when shown and fillLight8 when
     * hidden. By default it also shows or hides the toolbar mask to match, so isShow true shows
     * the mask unless needShowToolbarMask is false.
     */
    fun setPanelButtonStatus(
        isShow: Boolean,
        view: View,
        needShowToolbarMask: Boolean = true
    ) {
        if (isShow) {
            val selectedDrawable = DrawableCreator.Builder()
                .setSolidColor(getColor(R.color.fillLight20))
                .setCornersRadius(12.dpf)
                .build()
            view.background = selectedDrawable
        } else {
            // 创建圆角背景 - 未选中状态
            val selectedDrawable = DrawableCreator.Builder()
                .setSolidColor(getColor(R.color.fillLight8))
                .setCornersRadius(12.dpf)
                .build()
            view.background = selectedDrawable
        }
        if (needShowToolbarMask) {
            showTopToolbarMask(isShow)
        }
    }

    /**
     * The tab click listeners check this mask's visibility, so showing it turns tab clicks into
     * panel closes.
     */
    fun showTopToolbarMask(show: Boolean) {
        with(binding) {
            if (show) {
                viewToolbarMask.visibility = View.VISIBLE
            } else {
                viewToolbarMask.visibility = View.GONE
            }
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // Saves the position in the view model so setInitialTab can fall back to it, and hides the
        // keyboard when the page changes.
        override fun onPageSelected(position: Int) {
            viewModel.tabBarSelectedPosition = position
            binding.magicIndicator.onPageSelected(position)
            KeyboardUtils.hideSoftInput(this@CreateVideoActivity)
        }

        override fun onPageScrollStateChanged(state: Int) {
            binding.magicIndicator.onPageScrollStateChanged(state)
        }
    }

    private fun setDefaultTab(index: Int) {
        binding.viewPager.currentItem = index
    }

    /**
     * An image-to-video config takes priority over a reference config, which takes priority over
     * the stored position. For example, if both configs are present, tab 0 opens.
     */
    private fun setInitialTab() {
        setDefaultTab(
                when {
                    viewModel.image2VideoConfigData != null -> 0
                    viewModel.refer2VideoConfigData != null -> 1
                    else -> viewModel.tabBarSelectedPosition
                }
            )
    }
}
