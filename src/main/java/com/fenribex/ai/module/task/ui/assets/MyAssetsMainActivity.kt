/*
 * Shows a screen with a swipe-disabled ViewPager2 of asset pages and a MagicIndicator tab strip
 * above it. Both the pager adapter and the navigator adapter size themselves from the same
 * tabTitles list, so initView must fill that list before either setup method runs. Title clicks
 * move the pager, and ViewPager2Helper.bind feeds pager changes back to the indicator.
 */
package com.fenribex.ai.module.task.ui.assets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ActivityMyassetsMainBinding
import com.fenribex.ai.module.task.ui.assets.fragment.CreationsListFragment
import com.fenribex.ai.module.task.ui.assets.fragment.UploadHistoryFragment
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

@Route(path = "/module_task/my_assets_main_activity")
class MyAssetsMainActivity : BaseActivity() {

    /**
     * The provider instance backing this delegate is also handed to setViewProvider, so the
     * property and the base activity share one provider.
     */
    val binding: ActivityMyassetsMainBinding by ViewBindingProvider(ActivityMyassetsMainBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * lateinit: reading it before initView assigns it throws UninitializedPropertyAccessException,
     * and both adapters' counts read it.
     */
    lateinit var tabTitles: List<String>

    override fun initView() {
        super.initView()

        // List order defines tab indices: index 0 is the creations page in both the pager and the
        // indicator, so reordering here changes which title maps to which page.
        tabTitles = mutableListOf(
            getString(R.string.creations),
            getString(R.string.upload_history),
            getString(R.string.prompts),


            )

        toImmersive()
        binding.toolbar.offsetStatusBarMargin()
        binding.toolbar.onCloseClick = {
            finish()
        }

        // The pager gets its adapter before the indicator is bound to it at the end of
        // setupMagicIndicator.
        setupViewPager()
        setupMagicIndicator()

    }

    override fun initObserve() {
        super.initObserve()

    }


    private fun setupViewPager() {
        binding.viewpagerAsset.apply {
            // With swiping off, the only page changes in this code come from title clicks.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@MyAssetsMainActivity) {
                // Position 0 builds a CreationsListFragment; every other position builds an
                // UploadHistoryFragment.
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> CreationsListFragment()
                        else -> UploadHistoryFragment()
                    }
                }

                override fun getItemCount(): Int = tabTitles.size
            }
        }
    }

    private fun setupMagicIndicator() {

        binding.magicIndicator.apply {
            val commonNavigator = CommonNavigator(this@MyAssetsMainActivity)
            // Adjust mode spreads the titles across the indicator's width instead of letting them
            // scroll.
            commonNavigator.isAdjustMode = true

            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return SimplePagerTitleView(context).apply {
                        text = tabTitles[index]
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        setPadding(0, 4.dp, 0, 4.dp)
                        selectedColor = context.getColor(R.color.white)
                        normalColor = context.getColor(R.color.textWhiteTertiary)
                        // Clicking a title jumps the pager straight to that index.
                        setOnClickListener {
                            binding.viewpagerAsset.currentItem = index
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = 2
                        lineWidth = 28.dpf
                        lineHeight = 2.dpf
                        roundRadius = 2.dpf
                        setColors(context.getColor(R.color.white))
                    }
                }
            }
            // titleContainer is created when the navigator is attached, so the divider setup below
            // must follow this line.
            binding.magicIndicator.navigator = commonNavigator

            commonNavigator.titleContainer.apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                // A ColorDrawable with no color set is transparent. Its 24dp intrinsic width makes
                // a blank gap, shown only between titles: three titles give two gaps, 48dp in
                // total.
                dividerDrawable = object : ColorDrawable() {
                    override fun getIntrinsicWidth(): Int {
                        return 24.dp
                    }
                }
            }

            // Inside apply, this is the indicator. The helper forwards the pager's scroll and
            // selection callbacks to it, so the line and title colors follow the current page.
            ViewPager2Helper.bind(this, this@MyAssetsMainActivity.binding.viewpagerAsset)
        }
    }

}
