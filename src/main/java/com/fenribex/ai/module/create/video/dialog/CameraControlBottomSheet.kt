/*
 * Shows camera control choices in a tabbed bottom sheet. Each ViewPager2 page is a
 * BaseCameraControlFragment holding the items whose type equals the page index. A MagicIndicator
 * header of CameraControlTitleView tabs follows the pager through a page change callback, while
 * title clicks move the pager. A pick goes to selectCallBack and then closes the sheet, and
 * onDismissCallback runs when the sheet is destroyed.
 */
package com.fenribex.ai.module.create.video.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.create.video.databinding.CameraControlBottomSheetBinding
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.fenribex.ai.module.create.video.ui.BaseCameraControlFragment
import com.ws.libs.utils.getDp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as TabIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as TabTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 镜头控制底部弹窗
 *
 * @param tabTitles Tab标题列表
 * @param tabDataList Tab数据列表
 * @param selected 选中项
 * @param type 当前Tab类型
 * @param onDismissCallback 关闭回调
 * @param selectCallBack 选中回调
 * */
class CameraControlBottomSheet(
    internal val tabTitles: List<String> = emptyList(),
    private val tabDataList: List<CameraControl> = emptyList(),
    private val selected: Int? = -1,
    private val type: Int? = null,
    private val onDismissCallback: (() -> Unit)? = null,
    private val selectCallBack: (CameraControl, Int) -> Unit = { _, _ -> }
) :
    BaseBottomSheetDialog(), LifecycleObserver {

    // The delegate is handed to the base dialog as its view provider; it is internal so
    // CameraControlTitleView can reach the pager.
    internal val binding by ViewBindingProvider(CameraControlBottomSheetBinding::class.java).also {
        setViewProvider(it)
    }

    // Called from destroy, so it runs for any close path that destroys the sheet.
    override fun onDestroy() {
        super.onDestroy()
        onDismissCallback?.invoke()
    }

    override val isCanSlideClose: Boolean get() {
        return true
    }
    override fun onInitialize() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        setupViewPager()
        setupMagicIndicator()
        // A null type opens tab 0. The header is told directly because setCurrentItem may not fire
        // onPageSelected when the pager is already on that page, which would leave the first title
        // unhighlighted.
        binding.tabBarContent.setCurrentItem(type ?: 0, false)
        binding.tabBarHeader.onPageSelected(type ?: 0)
    }

    private fun setupMagicIndicator() {
        val magicIndicator = binding.tabBarHeader
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdjustMode(false)
        commonNavigator.adapter = object : NavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): TabTitleView {
                return CameraControlTitleView(this@CameraControlBottomSheet, index,context)
            }


            override fun getIndicator(context: Context): TabIndicator? {
                return null
            }

        }

        magicIndicator.navigator = commonNavigator
        //开启分割线
        commonNavigator.titleContainer.showDividers =
            LinearLayout.SHOW_DIVIDER_MIDDLE
        // This gives 16 dp before the first title and 32 dp after the last, while the 8 dp
        // transparent divider below spaces neighbouring titles only.
        commonNavigator.titleContainer.setPadding(getDp(16), 0, getDp(32),0)
        //设置分割线的间隔
        commonNavigator.titleContainer.dividerDrawable = object : ColorDrawable(
            Color.TRANSPARENT
        ) {
            override fun getIntrinsicWidth(): Int {
                return getDp(8)
            }
        }

        // Keeps the header in step when pages change by swiping, not only by title clicks.
        binding.tabBarContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }
        })
    }

    private fun setupViewPager() {
        binding.tabBarContent.setAdapter(object : FragmentStateAdapter(this@CameraControlBottomSheet) {

            //传入当前页面位置，计算选中状态
            private fun getSelectedPosition(pos: Int, tabData: List<CameraControl>): Int {
                // Only the tab matching type can carry selected, and if selected is null there it
                // uses the same first-item test as below. With type 1 and selected 3, page 1 gets
                // 3 and other pages get -1. With selected -1, every other page gets 0 when its
                // first item has a null or empty value and -1 otherwise, while the type page
                // itself gets -1.
                return if( type != null && pos == type){
                    selected ?: if(tabData.firstOrNull()?.value.isNullOrEmpty().not()){
                        -1
                    }else{
                        0
                    }
                }else{
                    if(selected == -1){
                        if(tabData.firstOrNull()?.value.isNullOrEmpty().not()){
                            -1
                        }else{
                            0
                        }
                    } else {
                        -1
                    }
                }
            }

            override fun createFragment(position: Int): Fragment {
                // Items are matched to tabs by type equal to page index, so types must follow the
                // order of tabTitles; a tab with no match gets an empty list.
                val subDataList = tabDataList.filter { it.type == position }
                return BaseCameraControlFragment(
                    subDataList,
                    getSelectedPosition(position, subDataList)
                ) { cameraControl, i ->
                    selectCallBack(cameraControl, i)
                    // The sheet closes 180 ms after the callback, posted on the pager view. The
                    // state-loss variant avoids an exception if the host has already saved its
                    // state by then.
                    binding.tabBarContent.postDelayed({
                        dismissAllowingStateLoss()
                    }, 180)
                }
            }

            // This is the same count as the header adapter, so pages and titles pair one to one,
            // and items with a type at or above this count never appear.
            override fun getItemCount(): Int {
                return tabTitles.size
            }

        })
    }
}
