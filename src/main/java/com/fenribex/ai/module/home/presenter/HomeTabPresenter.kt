/*
 * Builds the home screen's tab strip over a ViewPager2. initTab runs only for a non-empty title
 * list. It first gives the pager an adapter with one page per title, then gives the MagicIndicator
 * a navigator with one title view per title, and finally links the two through ViewPager2Helper.
 * The pager and the navigator both take their count from the same titles list, so title index i
 * and page i always match. A title click moves the pager, and each page selection goes back to the
 * caller's onPageSelected lambda.
 */
package com.fenribex.ai.module.home.presenter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout.SHOW_DIVIDER_MIDDLE
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.module.common.widget.CustomSimplePagerTitleView
import com.fenribex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.fenribex.ai.module.home.databinding.FragmentNewHomeBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeTabPresenter {
    /**
     * The navigator adapter's count is titles.size, the same value the pager adapter uses, so each
     * title view pairs with exactly one page.
     */
    private fun setupMagicIndicator(
        context: Context,
        binding: FragmentNewHomeBinding,
        titles: List<String>
    ) {
        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CustomSimplePagerTitleView(context)
                // getOrNull gives an empty title instead of throwing when index is past the end of
                // the list.
                commonPagerTitleView.text = titles.getOrNull(index) ?: ""
                commonPagerTitleView.textSize = 14f
                commonPagerTitleView.gravity = Gravity.START
                commonPagerTitleView.selectedColor = context.getColor(R.color.white)
                commonPagerTitleView.normalColor = context.getColor(R.color.textWhiteTertiary)

                // 关键代码：添加点击事件，并正确设置参数
                commonPagerTitleView.setOnClickListener {
                    // 更新 ViewPager2 的当前项
                    binding.viewPager2.currentItem = index
                }

                // Each title view keeps its own index, so clicking the third title sets
                // currentItem to 2. If that changes the page, the pager reports it to the
                // page-change callback registered in setupViewPager.
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the underline use the fixed lineWidth of 20dp, whatever the
                // width of the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = 3.getDpf()
                indicator.roundRadius = 2.getDpf()
                indicator.lineWidth = 20.getDpf()
                indicator.setColors(context.getColor(R.color.colorAccent))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // A ColorDrawable with no colour set draws nothing. With its intrinsic width forced to
        // 24dp, it works only as a fixed 24dp gap between neighbouring titles.
        val shape = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return 24.getDp()
            }
        }
        // 分割线 shape 为长方形
        commonNavigator.titleContainer.showDividers = SHOW_DIVIDER_MIDDLE
        commonNavigator.titleContainer.dividerDrawable = shape
    }

    /**
     * Page count comes from titles.size, and building each page is left to the caller's
     * createFragment lambda, which receives the position.
     */
    private fun setupViewPager(
        fragment: Fragment,
        binding: FragmentNewHomeBinding,
        titles: List<String>,
        createFragment: (Int) -> Fragment,
        onPageSelected: (Int) -> Unit
    ) {
        binding.viewPager2.adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): Fragment = createFragment(position)
        }
        // 监听 ViewPager2 的当前项变化
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // This callback runs for swipes and for title clicks alike, and passes the selected
            // position to the caller.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageSelected(position)
            }
        })
    }

    // ViewPager2 和 MagicIndicator 进行绑定
    private fun viewPagerBindingIndicator(binding: FragmentNewHomeBinding) {
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager2)
    }

    fun initTab(
        fragment: Fragment,
        binding: FragmentNewHomeBinding,
        titles: List<String>?,
        createFragment: (Int) -> Fragment,
        onPageSelected: (Int) -> Unit
    ) {
        // A null or empty list skips all setup, so the pager gets no adapter and the indicator
        // gets no navigator. Otherwise the pager adapter is set before the navigator, and the
        // binding step runs last, once both exist.
        if (!titles.isNullOrEmpty()) {
            setupViewPager(fragment, binding, titles, createFragment, onPageSelected)
            // requireContext throws if the fragment is not attached at this point.
            setupMagicIndicator(fragment.requireContext(), binding, titles)
            viewPagerBindingIndicator(binding)
        }
    }
}
