/*
 * Shows a tabbed task screen in which a ViewPager2 holds one NewsTaskListFragment per
 * TaskFilterType, a MagicIndicator tab bar is bound to that pager, and an icon toggles
 * TaskManager's display mode. As the adapter creates pages, it records weak references in
 * fragmentRefs, and the page callback reads them back into currentFragment, which
 * setUserVisibleHint forwards visibility to. On every resume, switch maps RouterParams.category to
 * a tab, jumps there without animation and forces the indicator to match. onDestroyView
 * unregisters the callback and drops the references, so setupViewPager must run again with the
 * next view.
 */
package com.fenribex.ai.module.task.ui

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setupMagicIndicator
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.task.databinding.FragmentMainTaskBinding
import com.fenribex.ai.module.task.entity.TaskDisplayMode
import com.fenribex.ai.module.task.entity.TaskFilterType
import com.fenribex.ai.module.task.manager.TaskManager
import com.fenribex.ai.module.task.ui.list.NewsTaskListFragment
import com.fenribex.ai.module.task.ui.viewmodel.MainTaskViewModel
import java.lang.ref.WeakReference

@Route(path = "/module_task/main_task_fragment")
class MainTaskFragment : BaseFragment() {
    private val binding: FragmentMainTaskBinding by ViewBindingProvider(FragmentMainTaskBinding::class.java)
        .also { setViewProvider(it) }
    val viewModel: MainTaskViewModel by viewModels()

    /**
     * Tab order follows the declaration order of TaskFilterType, and pager positions and
     * fragmentRefs keys both index this list.
     */
    private val tabItems = TaskFilterType.entries.toList()
    private var currentFragment: Fragment? = null

    /**
     * Weak references keyed by page position leave ownership of the fragments with the
     * FragmentStateAdapter, and an entry reads as null once its fragment is gone.
     */
    private val fragmentRefs = SparseArray<WeakReference<Fragment>>()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // This gives null when the page at this position has not been created yet, so
            // currentFragment can be null until createFragment registers the page.
            currentFragment = fragmentRefs.get(position)?.get()
        }
    }

    private fun createFragmentByType(type: TaskFilterType): Fragment {
        return NewsTaskListFragment.newInstance(type)
    }

    private fun setupViewPager() {
        fragmentRefs.clear()

        binding.viewPager2.apply {
            // Asks the pager to keep every tab's page beyond the visible one instead of limiting
            // it to the default.
            offscreenPageLimit = tabItems.size
            isUserInputEnabled = true
            adapter = object : FragmentStateAdapter(this@MainTaskFragment) {
                override fun getItemCount(): Int = tabItems.size
                override fun createFragment(position: Int): Fragment {
                    val type = tabItems[position]
                    val fragment = createFragmentByType(type)
                    fragmentRefs.put(position, WeakReference(fragment))

                    // 如果是当前位置，保存为 currentFragment
                    if (position == currentItem) {
                        currentFragment = fragment
                    }

                    return fragment
                }
            }

            // The callback is added here and removed in onDestroyView, keeping one registration
            // per view.
            registerOnPageChangeCallback(pageChangeCallback)
        }

        binding.tabLayout.setupMagicIndicator(
            binding.viewPager2,
            tabItems.map { it.getTitle() },
        )
    }

    /**
     * 同步 MagicIndicator 的选中状态
     */
    private fun syncIndicatorSelection(index: Int) {
        // Drives the indicator as if the pager had settled on index, using zero offset, then
        // selection, then scroll state 0. This makes the tab bar show index even when
        // setCurrentItem was skipped or ran without smooth scrolling.
        binding.tabLayout.run {
            onPageScrolled(index, 0f, 0)
            onPageSelected(index)
            onPageScrollStateChanged(0)
        }

    }

    /**
     * 更新切换图标
     */
    private fun updateSwitchIcon(mode: TaskDisplayMode) {
        // GROUPED shows the grid icon, and every other mode shows the plain switch icon.
        val iconRes = if (mode == TaskDisplayMode.GROUPED) {
            com.fenribex.ai.module.res.R.drawable.ic24_task_switch_grid
        } else {
            com.fenribex.ai.module.res.R.drawable.ic24_task_switch
        }
        binding.ivSwitch.setImageResource(iconRes)
    }

    override fun initObserve() {
        super.initObserve()
        // Collecting in the view lifecycle scope ties the icon updates to the current view and
        // applies each emitted mode.
        viewLifecycleOwner.lifecycleScope.launchSafely {
            TaskManager.taskDisplayModeFlow.collect {
                updateSwitchIcon(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.tabLayout.offsetStatusBarMargin()

        // 初始化切换图标
        updateSwitchIcon(TaskManager.taskDisplayModeFlow.value)

        // 切换按钮点击事件
        binding.ivSwitch.onLightClickListener {
            // The click only toggles the mode, and the icon changes when the initObserve collector
            // receives the new value.
            viewLifecycleOwner.lifecycleScope.launchSafely {
                TaskManager.toggleTaskDisplayMode()
            }
        }

        setupViewPager()
    }

    override fun onDestroyView() {
        // 取消 ViewPager2 回调
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)

        // 清理 SparseArray 中的弱引用
        fragmentRefs.clear()
        // Clearing this keeps setUserVisibleHint from touching a child of the destroyed view.
        currentFragment = null

        super.onDestroyView()
    }

    override fun onResume() {
        // Running on every resume lets a category set while away select its tab when the screen
        // returns.
        super.onResume()
        // 根据路由参数切换 tab
        switch()
    }

    override fun pagerExpose() {
        CommonTrackManager.pageExpose("task page")

    }

    /**
     * 将可见性同步给当前的子 fragment
     */
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Any exception thrown while setting the child's hint is caught and ignored.
        runCatching {
            currentFragment?.userVisibleHint = isVisibleToUser
        }
    }

    /**
     * 根据 RouterParams.category 选中对应的 tab
     */
    fun switch() {
        // For example, CATEGORY_PIC maps to PHOTO and then to its index in tabItems, while any
        // other category gives null and leaves the current tab as it is.
        val targetType = when (RouterParams.category) {
            RouterParams.CATEGORY_ALL -> TaskFilterType.ALL
            RouterParams.CATEGORY_VIDEO -> TaskFilterType.VIDEO
            RouterParams.CATEGORY_PIC -> TaskFilterType.PHOTO
            RouterParams.CATEGORY_AUDIO -> TaskFilterType.AUDIO
            else -> null
        }

        targetType?.let { type ->
            val index = tabItems.indexOfFirst { it == type }
            if (index >= 0) {
                // 切换 ViewPager
                if (index != binding.viewPager2.currentItem) {
                    // Passing false jumps without animation, and the indicator is synced below
                    // even when the pager is already on index.
                    binding.viewPager2.setCurrentItem(index, false)
                }
                // 同步 indicator 选中状态
                syncIndicatorSelection(index)
            }
        }
    }
}
