/*
 * Shows three labelled tabs above a ViewPager2 whose swiping is turned off, with a MagicIndicator
 * title strip that switches pages when a title is tapped. initView fills tabTitles first and only
 * then builds the pager adapter and the navigator. Both of those take their item counts from
 * tabTitles, so the list must exist before either setup runs. ViewPager2Helper then binds the
 * strip to the pager.
 */
package com.fenribex.ai.module.task.ui.assets.fragment

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.FragmentMyassetsMainBinding
import com.ws.libs.utils.getDp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * ARouter resolves this fragment by this path string.
 */
@Route(path = "/module_task/my_assets_main_fragment")
class MyAssetsMainFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentMyassetsMainBinding::class.java)

    /**
     * Initializers and init blocks run in declaration order, so bindingProvider is already
     * assigned here; moving this block above it would pass null.
     */
    init {
        setViewProvider(bindingProvider) // 传递 ViewProvider 给 BaseFragment
    }

    private val binding: FragmentMyassetsMainBinding
        get() = bindingProvider.value // 通过 value 获取 Binding

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var tabTitles: MutableList<String>

    override fun initView() {
        super.initView()
        tabTitles = listOf(
            getString(R.string.creations),
            getString(R.string.upload_history),
            getString(R.string.prompts)
        ).toMutableList()
        setupViewPager()
        setupMagicIndicator()
    }

    private fun setupViewPager() {
        binding.viewpagerAsset.apply {
            // With user input off, pages change only through the title click listeners.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@MyAssetsMainFragment) {
                override fun getItemCount(): Int = tabTitles.size
                override fun createFragment(position: Int): Fragment {
                    // Position 0 gives a CreationsListFragment; every other position, here 1 and
                    // 2, gives an UploadHistoryFragment.
                    return if (position == 0) CreationsListFragment() else UploadHistoryFragment()
                }
            }
        }
    }

    private fun setupMagicIndicator() {
        val indicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // This matches the pager's getItemCount, so each title index is also a valid page
            // index.
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : SimplePagerTitleView(context) {
                    init {
                        text = tabTitles[index]
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        setPadding(0, 4.getDp(), 0, 4.getDp())
                        selectedColor = context.getColor(R.color.white)
                        normalColor = context.getColor(R.color.textWhiteTertiary)
                        setOnClickListener {
                            binding.viewpagerAsset.currentItem = index
                        }
                    }
                }
            }

            // Returning null draws no underline indicator; only the title colours show the
            // selection.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        // Assigning the navigator builds its layout, so titleContainer can only be configured
        // after this line.
        indicator.navigator = commonNavigator
        commonNavigator.titleContainer.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

            // A ColorDrawable with no colour set is transparent, so overriding the width leaves a
            // 20dp gap between neighbouring titles.
            dividerDrawable = object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int = 20.getDp()
            }
        }
        ViewPager2Helper.bind(indicator, binding.viewpagerAsset)
    }
}
