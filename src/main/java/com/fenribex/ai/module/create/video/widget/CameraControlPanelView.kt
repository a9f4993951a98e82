/*
 * Hosts a tabbed picker of CameraControl items. bind stores the titles, the flat data list, the
 * current selection and the callbacks, then builds a MagicIndicator header and a ViewPager2 whose
 * pages are BaseCameraControlFragment instances. Each tab position doubles as a CameraControl
 * type, so a page shows only the items whose type equals its index. Header and pager stay in step
 * both ways: title taps set the pager item, and a page-change callback forwards scroll and
 * selection events to the header. Detaching drops the callback and the adapter, so bind must run
 * again before reuse.
 */
package com.fenribex.ai.module.create.video.widget

import DrawableLoader.ColorCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.module.create.video.databinding.CameraControlBottomSheetBinding
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.fenribex.ai.module.create.video.ui.BaseCameraControlFragment
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 运镜面板内容承载容器
 */
class CameraControlPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching so init can add the root itself; the header, pager and close icon
     * all come from it.
     */
    private val binding = CameraControlBottomSheetBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )
    /**
     * Owner for the FragmentStateAdapter; while null, setupViewPager does nothing.
     */
    private var hostFragment: Fragment? = null

    internal var tabTitles: List<String> = emptyList()
    internal var tabDataList: List<CameraControl> = emptyList()
    /**
     * Item index within the tab given by selectedType, or -1 for no selection.
     */
    private var selected = -1
    /**
     * Type, and so tab index, that holds the selection; null makes bind open tab 0.
     */
    private var selectedType: Int? = null

    /**
     * Starts as a no-op so a page can call it before bind supplies the real one.
     */
    internal var selectCallBack: (CameraControl, Int) -> Unit = { _, _ -> }
    /**
     * Kept so a later bind or a detach can unregister it instead of stacking callbacks.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        addView(binding.root)

        // 关闭按钮点击回调
        binding.ivClose.setOnClickListener {
            // Read at tap time, so the listener set later by bind is the one used.
            onCloseListener?.invoke()
        }
    }

    internal var onCloseListener: (() -> Unit)? = null

    /**
     * 获取当前选中的位置
     */
    internal fun getSelectedPosition(currentTab: Int): Int {
        // 获取该 Tab 下的数据列表（用于边缘判断）
        val dataList = tabDataList.filter { it.type == currentTab }

        // Returns the index to highlight in tab currentTab. Example: with selected 2 and
        // selectedType 1, tab 1 gets 2 and tab 0 gets -1; with selected -1, a tab whose first item
        // has a null or empty value gets 0, so that entry shows as the default, otherwise -1.
        return if (selectedType != null && currentTab == selectedType) {
            // 选中的tab data
            if (selected >= 0) {
                selected
            } else {
                // 未选中 特殊处理value 为空的情况
                if (dataList.firstOrNull()?.value.isNullOrEmpty()) 0 else -1
            }
        } else {
            // 未选中 特殊处理value 为空的情况
            if (selected == -1) {
                // Reached only when nothing is selected anywhere; a selection in another tab
                // leaves this tab at -1.
                if (dataList.firstOrNull()?.value.isNullOrEmpty()) 0 else -1
            } else {
                -1
            }
        }
    }

    /**
     * 设置 MagicIndicator
     */
    private fun setupMagicIndicator() {
        val magicIndicator = binding.tabBarHeader
        if (tabTitles.isNotEmpty()) {

            val navigator = CommonNavigator(context).apply {
                // Titles keep their own width and scroll instead of being stretched to fill the
                // bar.
                isAdjustMode = false

                adapter = object : NavigatorAdapter() {
                    override fun getCount(): Int = tabTitles.size

                    override fun getTitleView(context: Context, index: Int): PagerTitleView {
                        return object : SimplePagerTitleView(context) {

                            init {
                                text = tabTitles[index]
                                textSize = 11f
                                gravity = Gravity.CENTER
                                setPadding(12.getDp(), 0, 12.getDp(),0)
                                setOnClickListener {
                                    // Taps move the pager; the page-change callback then reports
                                    // the new page back to the header.
                                    binding.tabBarContent.currentItem = index
                                }

                                // ✅ 初始样式
                                background = GradientDrawable().apply {
                                    // Each title owns its own GradientDrawable, so onSelected and
                                    // onDeselected recolor only that tab.
                                    cornerRadius = 8.getDp().toFloat()
                                    setColor(ColorCompat.getColor(context, R.color.fillLight8))
                                }
                            }

                            override fun onDeselected(index: Int, totalCount: Int) {
                                super.onDeselected(index, totalCount)

                                // ✅ 未选中背景
                                (background as? GradientDrawable)?.setColor(
                                    ColorCompat.getColor(context, R.color.fillLight8)
                                )

                                // ✅ 未选中文字颜色
                                setTextColor(
                                    ColorCompat.getColor(context, R.color.textWhiteQuaternary)
                                )
                            }

                            override fun onSelected(index: Int, totalCount: Int) {
                                super.onSelected(index, totalCount)

                                // ✅ 选中背景
                                (background as? GradientDrawable)?.setColor(
                                    ColorCompat.getColor(context, R.color.fillLight20)
                                )

                                // ✅ 选中文字颜色
                                setTextColor(
                                    ColorCompat.getColor(context, R.color.textWhitePrimary)
                                )
                            }
                        }
                    }

                    // No indicator line is drawn; the selected tab shows only through its
                    // background and text color.
                    override fun getIndicator(context: Context): PagerIndicator? = null
                }
            }
            magicIndicator.navigator = navigator

            // The container is read after the navigator is attached to the header; spacing comes
            // from an 8dp transparent divider between titles plus 16dp start and 32dp end padding.
            navigator.titleContainer?.apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                setPadding(16.getDp(), 0, 32.getDp(), 0)
                dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
                    override fun getIntrinsicWidth(): Int {
                        return 8.getDp()
                    }
                }
            }
        } else {
            // With no titles the header is cleared, matching the adapter being dropped in
            // setupViewPager.
            magicIndicator.navigator = null
        }
    }

    /**
     * 设置 ViewPager2
     */
    private fun setupViewPager() {
        // Without a host fragment the pager keeps whatever adapter it had.
        val currentFragment = hostFragment ?: return

        if (tabTitles.isNotEmpty()) {
            binding.tabBarContent.adapter =
                object : FragmentStateAdapter(currentFragment) {
                    override fun getItemCount(): Int = tabTitles.size

                    // Each page gets the items whose type equals its position, and the index
                    // getSelectedPosition gives for that tab when the page is created.
                    override fun createFragment(position: Int): BaseCameraControlFragment {
                        // 按 Tab 过滤出真实数据
                        val currentTabList =
                            tabDataList.filter { it.type==position }

                        val selectPos = getSelectedPosition(position)

                        // The close runs 180 ms after the pick is forwarded, posted on the root
                        // view.
                        return BaseCameraControlFragment(
                            data = currentTabList, // 将过滤后的列表传给 Fragment
                            selected = selectPos,
                            selectCallBack = { data, pos ->
                                selectCallBack.invoke(data, pos)
                                binding.root.postDelayed({
                                    // 关闭运镜选择
                                    onCloseListener?.invoke()
                                }, 180)
                            }
                        )
                    }
                }

            // Keeps every tab's page alive once created, so switching tabs does not recreate
            // fragments.
            binding.tabBarContent.offscreenPageLimit = tabTitles.size.coerceAtLeast(1)

            // Removes the callback from an earlier bind before registering a new one, or the
            // header would get each event more than once.
            pageChangeCallback?.let {
                binding.tabBarContent.unregisterOnPageChangeCallback(it)
            }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    binding.tabBarHeader.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding.tabBarHeader.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    binding.tabBarHeader.onPageSelected(position)
                }
            }
            binding.tabBarContent.registerOnPageChangeCallback(pageChangeCallback!!)
        } else {
            // No titles: drop the adapter so no stale pages remain.
            binding.tabBarContent.adapter = null
        }
    }

    /**
     * State is stored before the setup calls because both read it.
     */
    fun bind(
        fragment: Fragment,
        titles: List<String>,
        data: List<CameraControl>,
        selectedPosition: Int,
        type: Int?,
        callback: (CameraControl, Int) -> Unit,
        closeAction: (() -> Unit)?
    ) {
        hostFragment = fragment
        tabTitles = titles
        tabDataList = data
        selected = selectedPosition
        selectedType = type
        this.selectCallBack = callback
        onCloseListener = closeAction
        setupMagicIndicator()
        setupViewPager()

        if (tabTitles.isNotEmpty()) {
            // Start tab is selectedType clamped to the tab range: null gives 0, and type 5 with 3
            // tabs gives 2.
            val safeTab = (selectedType ?: 0).coerceIn(0, tabTitles.lastIndex)
            binding.tabBarContent.setCurrentItem(safeTab, false)
            // Called directly because ViewPager2 reports no page change when the item is already
            // current, as tab 0 is after a new adapter.
            binding.tabBarHeader.onPageSelected(safeTab)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After reattachment the pager stays empty until bind runs again.
        pageChangeCallback?.let {
            binding.tabBarContent.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
        binding.tabBarContent.adapter = null
    }
}
