/*
 * Hosts one inspiration category's sub-tabs: a MagicIndicator tab strip tied to a ViewPager2 whose
 * pages are InspirationFeedFragment instances. The parent Children object and a target child id
 * arrive through the arguments that newInstance builds. initView registers the page callback, and
 * initObserve builds the adapter and tab strip from viewModel.getChildrenList, then jumps to the
 * tab matching the child id. fragmentRefs is filled by the adapter, tabTitleViews by the
 * navigator, and currentFragment by the page callback; the personalization observer relabels tabs
 * through tabTitleViews. onDestroyView clears all of this shared state.
 */
package com.fenribex.ai.module.inspiration.ui

import DrawableLoader.ColorCompat
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.module.common.agent.home.HomeServiceProxy
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.widget.CustomSimplePagerTitleView
import com.fenribex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.fenribex.ai.module.home.databinding.FragmentParentCommunityBinding
import com.fenribex.ai.module.home.entity.Children
import com.fenribex.ai.module.home.utils.setTabText
import com.fenribex.ai.module.inspiration.vm.NewInspirationViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import java.lang.ref.WeakReference
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 二级 Tab 容器：内嵌子 Tab 与 ViewPager2。
 */
class InspirationCategoryContainerFragment : BaseFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so each container instance gets its own
     * view model.
     */
    private val viewModel: NewInspirationViewModel by viewModels()

    private val viewBindingProvider =
        ViewBindingProvider(FragmentParentCommunityBinding::class.java)
    private val binding: FragmentParentCommunityBinding by viewBindingProvider

    init {
        setViewProvider(viewBindingProvider)
    }

    /**
     * Read once, on first access. API 33 and above use the typed getSerializable overload, and
     * older versions cast the untyped result. The value is null when there are no arguments or no
     * entry.
     */
    private val childrenParent: Children? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(KEY_TAB_DATA, Children::class.java)
        } else {
            arguments?.getSerializable(KEY_TAB_DATA) as Children?
        }
    }
    private val childId: String? by lazy { arguments?.getString(KEY_TAB_CHILD_ID) }
    private var currentPosition = 0
    /**
     * Fed only by the page callback, and passed visibility hints in setUserVisibleHint. It stays
     * null until a page is selected whose fragment is still recorded in fragmentRefs.
     */
    private var currentFragment: InspirationFeedFragment? = null

    /**
     * Weak references let fragments that FragmentStateAdapter drops be collected, so this map does
     * not keep them alive.
     */
    private val fragmentRefs = SparseArray<WeakReference<InspirationFeedFragment>>()

    /**
     * The first personalization value is only persisted, because tab titles already read the
     * stored flag when they are created. Later values also relabel the tabs.
     */
    private var isFirstLoading = true

    /**
     * Keyed by tab index and filled as the navigator creates each title view, so indexes without a
     * created view are simply absent.
     */
    private val tabTitleViews =
        mutableMapOf<Int, CustomSimplePagerTitleView>()

    private val onPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // Can yield null if no fragment was recorded for this position or its reference
                // was already collected.
                currentFragment = fragmentRefs.get(position)?.get()
            }
        }

    private fun createFragmentStateAdapter(
        parentData: Children?,
        list: List<Children>
    ): FragmentStateAdapter {
        // Passing this fragment makes the pages child fragments tied to this fragment's lifecycle.
        return object : FragmentStateAdapter(this@InspirationCategoryContainerFragment) {
            override fun getItemCount(): Int = list.size

            /**
             * Called again if a page is recreated after eviction, and put then overwrites that
             * position's entry. The last argument is true only for the first page.
             */
            override fun createFragment(position: Int): Fragment {
                val fragment =
                    InspirationFeedFragment.newInstance(
                        parentData,
                        position,
                        2,
                        position == 0
                    )
                fragmentRefs.put(position, WeakReference(fragment))
                return fragment
            }
        }
    }

    private fun viewPagerBind() {
        val viewPager = binding.viewPager2
        viewPager.isUserInputEnabled = true
        // Keeps up to two pages on each side created. For example, while on page 3, pages 1 to 5
        // stay alive.
        viewPager.offscreenPageLimit = 2
        // Paired with the unregister call in onDestroyView, so a recreated view does not keep the
        // callback registered on the old pager.
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    private fun observePersonalizationSwitch() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed.
        HomeServiceProxy.individuationData.observe(viewLifecycleOwner) {
            MMKVManager.setPersonalized(it)
            if (isFirstLoading) {
                isFirstLoading = false
            } else {
                // Indexes with no created title view are skipped by the safe call on
                // tabTitleViews.
                val list = viewModel.getChildrenList(childrenParent)
                list?.forEachIndexed { index, children ->
                    tabTitleViews[index]?.setTabText(it, children)
                }
            }
        }
    }

    private fun renderCategoryTabs() {
        // Cleared first so entries from a previous adapter cannot be matched against the new one.
        fragmentRefs.clear()
        tabTitleViews.clear()

        // A null list leaves the current adapter and navigator in place, while an empty list
        // removes both.
        val list = viewModel.getChildrenList(childrenParent) ?: return
        if (list.isEmpty()) {
            binding.viewPager2.adapter = null
            binding.magicIndicator.navigator = null
            return
        }

        currentPosition = 0
        currentFragment = null

        // With saving disabled, ViewPager2 neither saves nor restores its current item or adapter
        // state, so a recreated view starts from the item set below.
        binding.viewPager2.isSaveEnabled = false
        binding.viewPager2.adapter =
            createFragmentStateAdapter(parentData = childrenParent, list = list)
        // Jumps without animation. positionByTabId may move further afterwards.
        binding.viewPager2.setCurrentItem(0, false)

        initIndicator(list, binding.magicIndicator)
        // Runs after the adapter is set, so the resolved position refers to pages that exist.
        positionByTabId()
    }

    private fun setupLayout() {
        toImmersive()
        binding.clRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += 8.dp
        }
    }

    private fun initIndicator(
        categoryList: List<Children>,
        indicator: MagicIndicator
    ) {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter =
            object : CommonNavigatorAdapter() {

                override fun getCount(): Int = categoryList.size

                override fun getTitleView(
                    context: Context,
                    index: Int
                ): IPagerTitleView {
                    return object : CustomSimplePagerTitleView(context) {

                        /**
                         * Registers this view under its index. getOrNull passes null instead of
                         * throwing when the index is outside the list.
                         */
                        init {
                            tabTitleViews[index] = this

                            setTabText(
                                MMKVManager.getPersonalized(),
                                categoryList.getOrNull(index)
                            )
                            setTextSize(11f)
                            gravity = Gravity.START
                            selectedColor = context.getColor(R.color.white)
                            normalColor = context.getColor(R.color.textWhiteTertiary)
                            // Tapping a title selects the matching page. The indicator follows
                            // through the binding made in ViewPager2Helper.bind.
                            setOnClickListener { binding.viewPager2.currentItem = index }
                            setPadding(12.dp, 8.dp, 12.dp, 8.dp)
                        }

                        override fun onDeselected(
                            index: Int,
                            totalCount: Int
                        ) {
                            super.onDeselected(index, totalCount)
                            // Unselected tabs get the fillLight8 fill and selected tabs get
                            // fillLight20, both with 8dp rounded corners.
                            background = GradientDrawable().apply {
                                setColor(ColorCompat.getColorCompat(context, R.color.fillLight8))
                                cornerRadius = 8.dpf
                            }
                        }

                        override fun onSelected(
                            index: Int,
                            totalCount: Int
                        ) {
                            super.onSelected(index, totalCount)
                            background = GradientDrawable().apply {
                                setColor(ColorCompat.getColorCompat(context, R.color.fillLight20))
                                cornerRadius = 8.dpf
                            }
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return object : LinePagerIndicator(context) {}
                }
            }
        indicator.navigator = commonNavigator
        // Middle dividers put a drawable between titles, and its 8dp intrinsic width sets the gap
        // between tabs.
        commonNavigator.titleContainer.showDividers =
            androidx.appcompat.widget.LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
        commonNavigator.titleContainer.dividerDrawable =
            object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int = 8.dp
            }
        ViewPager2Helper.bind(indicator, binding.viewPager2)
    }

    override fun onDestroyView() {
        // Drops the view-bound references before the view goes away, so stale title views or pages
        // are not used later.
        binding.viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback)
        fragmentRefs.clear()
        tabTitleViews.clear()
        currentFragment = null
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        setupLayout()
        viewPagerBind()
    }

    override fun initObserve() {
        super.initObserve()
        renderCategoryTabs()
        observePersonalizationSwitch()
    }

    /**
     * Public, so it checks isAdded and !isDetached before touching the binding. Only a
     * non-negative position from positionByTabChildId moves the pager, and the setter animates the
     * scroll.
     */
    fun positionByTabId() {
        if (isAdded && !isDetached) {
            val list = viewModel.getChildrenList(childrenParent)
            if (list != null) {
                val position = viewModel.positionByTabChildId(list, childId)
                if (position >= 0) {
                    binding.viewPager2.currentItem = position
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the hint only to the current page, and is a no-op while currentFragment is
        // null. runCatching discards any exception the call throws.
        runCatching {
            currentFragment?.setUserVisibleHint(isVisibleToUser)
        }
    }

    companion object {
        private const val KEY_TAB_DATA = "key_tab_data"
        private const val KEY_TAB_CHILD_ID = "key_tab_child_id"

        /**
         * Either argument may be null. They are stored under the two keys above and read lazily by
         * childrenParent and childId.
         */
        fun newInstance(
            child: Children?,
            childId: String?
        ): InspirationCategoryContainerFragment =
            InspirationCategoryContainerFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(KEY_TAB_DATA, child)
                        putString(KEY_TAB_CHILD_ID, childId)
                    }
            }
    }
}
