/*
 * Hosts a two-page pager of ProfilePublishListFragment pages, published and under review, each
 * with a custom tab view. initView calls configViewPager, which builds the adapter, links tabs to
 * pages and swaps tab colours on selection. Pages are created on demand and get the current
 * visibleRvHeight and onAppBarListener, so updateViewPagerHeight and registerAppBarSlideListener
 * only reach pages created after they are called. Created pages are tracked weakly by position,
 * and a page-change callback picks curPagerFragment from them; toggleChildScroll and
 * setUserVisibleHint forward to that page. A router value observed in initObserve can jump the
 * pager to a given page.
 */
package com.fenribex.ai.module.mine.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.home.databinding.FragmentPublishBinding
import com.fenribex.ai.module.home.databinding.TabUserPublishBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import DrawableLoader.ColorCompat
import java.lang.ref.WeakReference

class ProfilePublishPagerFragment : BaseFragment() {

    // 视图绑定
    private val viewProvider = ViewBindingProvider(FragmentPublishBinding::class.java)
    private val binding: FragmentPublishBinding by viewProvider

    // 初始化视图绑定
    init {
        setViewProvider(viewProvider)
    }

    // 记录日志用的标签
    private val TAG = ProfilePublishPagerFragment::class.java.simpleName

    // 发布Tab标题列表
    private val tabTitleList by lazy {
        listOf(
            getString(R.string.published),
            getString(R.string.under_review),
        )
    }

    // 当前选中的子列表Fragment
    private var curPagerFragment: ProfilePublishListFragment? = null

    // 保存已创建的Fragment实例
    private val fragmentRefs by lazy { SparseArray<WeakReference<ProfilePublishListFragment>>() }

    // 记录ViewPager期望高度
    private var visibleRvHeight = 0

    // AppBar滑动状态回调
    private var onAppBarListener: ((slideUp: Boolean) -> Unit)? = null

    // 配置ViewPager与TabLayout的交互
    private fun configViewPager() {
        // With two pages, a limit of 2 keeps both pages alive once created instead of destroying
        // the one off screen.
        binding.viewPager2.offscreenPageLimit = 2
        // Turns off saving and restoring of the pager's own state.
        binding.viewPager2.isSaveEnabled = false
        with(binding) {
            // 初始化适配器
            initViewPagerAdapter()
            // 将TabLayout与ViewPager绑定并设置标题自定义视图
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                if (position < tabTitleList.size) {
                    // 自定义标题展示
                    tab.customView = getTabView(position)
                } else {
                    tab.text = ""
                }
            }.attach()
            // 回调监听Tab选中状态变化
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Tab colours live on the custom views, so selection changes must recolour them by
                // hand.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    applyTabSelectionState(tab.customView, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    applyTabSelectionState(tab.customView, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // 暂无处理
                }
            })
            // 移除Tab内部视图产生的额外间距
            tabLayout.removeVerticalPadding()
        }
    }

    // 获取自定义Tab视图
    @SuppressLint("ClickableViewAccessibility")
    private fun getTabView(position: Int): View {
        val bind = TabUserPublishBinding.inflate(LayoutInflater.from(context))
        // Sets the starting colours to match the pager's start on item 0: white for the first tab
        // and tertiary for the rest. applyTabSelectionState handles later changes.
        if (position == 0) {
            bind.tvTabName.setTextColor(ColorCompat.getColor(requireContext(), R.color.white))
        } else {
            bind.tvTabName.setTextColor(
                ColorCompat.getColor(
                    requireContext(),
                    R.color.textWhiteTertiary
                )
            )
        }
        bind.tvTabName.text = tabTitleList.getOrNull(position)
        return bind.root
    }

    // 初始化ViewPager适配器与页面监听
    private fun initViewPagerAdapter() {
        binding.viewPager2.isUserInputEnabled = true
        // Clears positions held from an earlier adapter, so onPageSelected cannot return a page
        // that the new adapter does not own.
        fragmentRefs.clear()
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {

            // 创建列表Fragment并传递可视高度
            override fun createFragment(position: Int): Fragment {
                // The height and callback are copied here once. For example, a height set after
                // page 1 exists does not reach page 1.
                return ProfilePublishListFragment.create(position).apply {
                    setVisibleHeight(this@ProfilePublishPagerFragment.visibleRvHeight)
                    appBarSlideCallback = this@ProfilePublishPagerFragment.onAppBarListener
                }
                    .also { fragment ->
                        fragmentRefs.put(position, WeakReference(fragment))
                    }
            }

            // 返回页面数量
            override fun getItemCount(): Int {
                return tabTitleList.size
            }
        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The reference is weak, so this is null if the page is not created yet or has
                // been collected. toggleChildScroll and setUserVisibleHint then do nothing.
                curPagerFragment = fragmentRefs.get(position)?.get()
            }
        })
    }

    // 根据选中状态更新Tab文本颜色
    fun applyTabSelectionState(tabView: View?, isSelected: Boolean) {
        tabView?.let {
            // The view passed in is the root inflated in getTabView, so binding it finds tvTabName
            // again.
            val bind = TabUserPublishBinding.bind(tabView)
            if (isSelected) {
                bind.tvTabName.setTextColor(ColorCompat.getColor(requireContext(), R.color.white))
            } else {
                bind.tvTabName.setTextColor(
                    ColorCompat.getColor(
                        requireContext(),
                        R.color.textWhiteTertiary
                    )
                )
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Only the second component is used, as a page index, and the jump has no animation. A
        // second component of 1 (INDEX_REVIEW) shows the under-review page.
        RouterParams.mineSecondLevelPosition.observe(this) {
            if (it != null) {
                binding.viewPager2.setCurrentItem(it.second, false)
            }
        }
    }

    override fun initView() {
        super.initView()
        configViewPager()
    }

    // 外部注册AppBar状态变化回调
    fun registerAppBarSlideListener(callback: (slideUp: Boolean) -> Unit) {
        onAppBarListener = callback
    }

    // 移除TabLayout内部视图的上下内边距
    fun TabLayout.removeVerticalPadding() {
        // 移除 Tab 内部容器布局的上下 padding
        minimumHeight = 0
        (getChildAt(0) as? ViewGroup)?.apply {
            // Walks the tab views inside the TabLayout's first child. The first tab has no left
            // padding, so it lines up with the start edge, and the others get 10dp on each side.
            val childCount = childCount
            for (i in 0 until childCount) {
                val tab: View = getChildAt(i)
                if (i == 0) {
                    tab.setPadding(0, 0, 10.getDp(), 0)
                } else {
                    tab.setPadding(10.getDp(), 0, 10.getDp(), 0)
                }
                tab.minimumHeight = 0
                tab.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the selected page receives the hint. Other live pages keep the value they had.
        curPagerFragment?.userVisibleHint = isVisibleToUser
    }

    // 伴生对象用于创建Fragment并持有常量
    companion object {
        private const val ARG_POSITION = "key_position"

        /**
         * Stores the position in the arguments under ARG_POSITION.
         */
        fun create(position: Int): ProfilePublishPagerFragment {
            return ProfilePublishPagerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
        }

        /**
         * Indices match the order of tabTitleList and of the pages made by createFragment.
         */
        const val INDEX_PUBLISHED = 0
        const val INDEX_REVIEW = 1

    }

    // 切换子列表的可滚动状态
    fun toggleChildScroll(isScroll: Boolean) {
        curPagerFragment?.setScrollEnabled(isScroll)
    }

    // 更新外部传入的可视高度
    fun updateViewPagerHeight(height: Int) {
        // Subtracts 24dp from the given height. For example, 1000px at density 2 (24dp = 48px)
        // stores 952.
        visibleRvHeight = height - 24.getDp()
    }
}
