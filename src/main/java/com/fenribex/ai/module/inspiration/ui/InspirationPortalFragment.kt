/*
 * Shows a tabbed inspiration portal whose tabs come from a category tree that
 * NewInspirationViewModel loads into tabData. Loading starts in initObserve: the observer either
 * builds a ViewPager2 adapter plus a tab indicator from the root node's children, or shows an
 * inflated empty view with a retry button that reloads. The adapter gives tabs that have
 * sub-categories a container page and other tabs a feed page, recording each created page in
 * fragmentRefs. The page-change callback reads fragmentRefs to track the current page, which
 * receives forwarded visibility hints. updateTabId stores a parent id and child id from outside;
 * the parent id picks the selected tab when tabs are rendered or when it is updated.
 */
package com.fenribex.ai.module.inspiration.ui

import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setupMagicIndicator
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.home.databinding.FragmentNewInspirationBinding
import com.fenribex.ai.module.home.databinding.ViewEmptyBinding
import com.fenribex.ai.module.home.entity.Children
import com.fenribex.ai.module.inspiration.vm.NewInspirationViewModel
import com.fenribex.ai.module.res.R
import java.lang.ref.WeakReference

@Route(path = "/module_inspiration/new_main_inspiration_fragment")
class InspirationPortalFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentNewInspirationBinding::class.java)
    private val binding by bindingProvider
    private val viewModel: NewInspirationViewModel by viewModels()
    /**
     * Maps pager position to a weak reference of the page built for it, so the adapter's own
     * fragment handling is not kept from releasing pages; cleared on every re-render and on view
     * destruction.
     */
    private val fragmentRefs: SparseArray<WeakReference<Fragment>> = SparseArray()
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Null if the page at this position has not been built yet or its reference was
            // collected; the visibility hint forwarding then does nothing.
            mCurrentFragment = fragmentRefs[position]?.get()
        }
    }

    private var tabId: String = ""
    /**
     * Passed only to container pages created after it is set; pages already built keep the value
     * they were given.
     */
    private var childId: String? = ""

    var emptyBinding: ViewEmptyBinding? = null
    private var mCurrentFragment: Fragment? = null

    override fun pagerExpose() {
        CommonTrackManager.pageExpose("tomoviee_all")
    }

    init {
        setViewProvider(bindingProvider)
    }

    private fun loadData() {
        binding.ivDataLoading.visibility = View.VISIBLE
        viewModel.getCommunityCategoryUrl()
    }

    private fun renderTabs(parentChildren: Children, tabs: List<Children>) {
        emptyBinding?.root?.visibility = View.GONE
        // A new adapter rebuilds every page, so references to the old pages are dropped before
        // they can be mistaken for the new ones.
        fragmentRefs.clear()

        binding.viewPager2.adapter =
            InspirationPortalPagerAdapter(this, parentChildren, tabs, fragmentRefs)
        binding.tabLayout.setupMagicIndicator(
            binding.viewPager2,
            tabs.map { it.title ?: "" }
        )

        // Applies any tab id stored by updateTabId before the tabs arrived.
        positionByTabId()
    }

    private fun setupStatusBar() {
        toImmersive()
        binding.tabLayout.offsetStatusBarMargin()
    }

    private fun setupViewPagerContainer() {
        binding.viewPager2.apply {
            // Keeps two pages on each side of the current one built, so adjacent tabs already have
            // an entry in fragmentRefs.
            offscreenPageLimit = 2
            isUserInputEnabled = true
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private fun tabObserver(): Observer<Children?> {
        // Three outcomes: a null root shows the empty view, a root with no child tabs also shows
        // it, and only a non-empty tab list is rendered.
        return Observer {
            binding.ivDataLoading.visibility = View.GONE
            if (it == null) {
                showEmpty()
                return@Observer
            }

            val tabs = viewModel.getChildrenList(it)
            if (!tabs.isNullOrEmpty()) {
                renderTabs(it, tabs)
                return@Observer
            }

            showEmpty()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The observer is attached before loading starts, so the first result from
        // getCommunityCategoryUrl is delivered to it.
        viewModel.tabData.observe(viewLifecycleOwner, tabObserver())
        loadData()
    }

    override fun initView() {
        super.initView()

        setupStatusBar()
        setupViewPagerContainer()
    }

    override fun onDestroyView() {
        // Pairs with the registration in setupViewPagerContainer, so a recreated view does not
        // pick up a second copy of the callback.
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        fragmentRefs.clear()
        mCurrentFragment = null
        super.onDestroyView()
    }

    fun positionByTabId() {
        // When the fragment is not attached yet, the call returns here; the tabId stored by
        // updateTabId is applied later by renderTabs.
        if(!isAdded || isDetached) return
        val position = viewModel.positionByTabParentId(tabId)
        // A negative result means no tab matched; for example, a result of -1 leaves the pager on
        // its current page.
        if (position >= 0) {
            binding.viewPager2.currentItem = position
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Any exception from the child page is swallowed, so the hint never fails this fragment's
        // own call.
        runCatching {
            mCurrentFragment?.setUserVisibleHint(isVisibleToUser)
        }
    }

    inner class InspirationPortalPagerAdapter(
        fragment: Fragment,
        private val parentChildren: Children,
        private val tabs: List<Children>,
        private val refs: SparseArray<WeakReference<Fragment>>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            val children = tabs[position]
            // Tabs with sub-categories get a container page, the others a plain feed
            val needChildNode = !children.children.isNullOrEmpty()
            val sourceFragment = if (needChildNode) {
                InspirationCategoryContainerFragment.newInstance(children, childId)
            } else {
                // Feed pages receive the parent node instead of their own tab node, along with
                // their position; only the page at position 0 passes true as the last argument.
                InspirationFeedFragment.newInstance(
                    parentChildren,
                    position,
                    2,
                    position == 0
                )
            }
            refs.put(position, WeakReference(sourceFragment))
            return sourceFragment
        }
    }

    fun showEmpty() {
        binding.ivDataLoading.visibility = View.GONE
        // A ViewStub has a parent only until it is inflated, so the first failure inflates and
        // binds it, and later failures reuse emptyBinding and only update its text.
        if (binding.vsUnavailable.parent != null) {
            emptyBinding = ViewEmptyBinding.bind(binding.vsUnavailable.inflate())
        }
        emptyBinding?.let {
            it.root.visibility = View.VISIBLE
            it.tvName.text = if (hasNetwork()) {
                getStr(R.string.server_request_failed)
            } else {
                getStr(R.string.network_unavailable)
            }
            // Setting the listener on every showEmpty replaces the previous one; a retry hides the
            // empty view and goes back to the loading state.
            it.tvRefresh.onLightClickListener {
                emptyBinding?.root?.visibility = View.GONE
                binding.ivDataLoading.visibility = View.VISIBLE
                loadData()
            }
        }
    }

    fun updateTabId(parentId: String?, childId: String?) {
        // A null parentId ignores the whole call, so childId is not updated either; the child id
        // is stored only after the pager has been moved.
        if (parentId != null) {
            this.tabId = parentId
            this.positionByTabId()
            this.childId = childId
        }
    }

}
