/*
 * A routed two-tab screen showing followers and following lists, each a FansListFragment (index 0
 * or 1) in a ViewPager2 linked to a TabLayout. The `mode` route argument chooses the starting tab.
 * After the first page selection, each selected page is reported to
 * FansFollowListViewModel.setCurrentItem. setupViewPager must run before TabLayoutMediator.attach,
 * because attach fails when the pager has no adapter.
 */
package com.fenribex.ai.module.inspiration.ui

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.home.databinding.ActivityFanfollowListBinding
import com.fenribex.ai.module.inspiration.vm.FansFollowListViewModel
import com.fenribex.ai.module.res.R

@Route(path = "/module_inspiration/inspiration_userlist_activity")
class FansFollowListActivity : BaseActivity() {

    /**
     * The provider is registered with setViewProvider as soon as it is created, so BaseActivity
     * can use it to inflate the layout.
     */
    private val binding by ViewBindingProvider(ActivityFanfollowListBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewmodel by viewModels<FansFollowListViewModel>()
    /**
     * Used to skip the first onPageSelected callback, so only later tab changes reach the view
     * model.
     */
    var hasInit = false
    private val tabTitles by lazy {
        listOf(getString(R.string.followers), getString(R.string.following_status))
    }

    @JvmField
    @Autowired
    var mode: Int = -1

    override fun initView() {
        super.initView()
        toImmersive()
        setupViewPager()
        binding.tlFanFollow.offsetStatusBarMargin()
        // A position without a title, which cannot happen with the two-item adapter, gets an empty
        // label instead of an index error.
        TabLayoutMediator(binding.tlFanFollow, binding.vpMainInspiration) { tab, position ->
            tab.text = if (position < tabTitles.size) tabTitles[position] else ""
        }.attach()
        binding.ivBack.onLightClickListener {
            finish()
        }
        if (mode >= 1) {
            binding.vpMainInspiration.currentItem = 1
        }
    }

    private fun setupViewPager() {
        binding.vpMainInspiration.apply {
            isUserInputEnabled = true
            adapter = object : FragmentStateAdapter(this@FansFollowListActivity) {
                override fun getItemCount(): Int = tabTitles.size

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            FansListFragment.newInstance(0)
                        }

                        1 -> {
                            FansListFragment.newInstance(1)
                        }

                        else -> {
                            // getItemCount limits positions to 0 and 1, so this branch only
                            // mirrors the followers tab as a fallback.
                            FansListFragment.newInstance(0)
                        }
                    }
                }


            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (hasInit) {
                        viewmodel.setCurrentItem(position)
                    } else {
                        hasInit = true
                    }
                }
            })
        }
    }
}
