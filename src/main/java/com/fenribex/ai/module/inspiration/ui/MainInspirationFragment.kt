/*
 * Loads a category tree from the server, picks up to four tab entries under fixed slugs, and shows
 * them as a ViewPager2 of child fragments with a MagicIndicator title strip, or an empty view when
 * none are found. initObserve starts initConfig, which clears tabTitlesConfig, fills it in a
 * view-lifecycle coroutine and then calls setView on the main thread. setView either inflates the
 * empty stub or attaches the page adapter and the indicator, and both read their counts and
 * entries from tabTitlesConfig. Page creation records weak references per position, so the page
 * callback can find the selected child and setUserVisibleHint can be forwarded to it.
 */
package com.fenribex.ai.module.inspiration.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.widget.CustomSimplePagerTitleView
import com.fenribex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.fenribex.ai.module.home.databinding.FragmentMainInspirationBinding
import com.fenribex.ai.module.home.databinding.ViewEmptyBinding
import com.fenribex.ai.module.inspiration.api.InspirationApi
import com.fenribex.ai.module.inspiration.entity.ChildrenX
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/module_inspiration/main_inspiration_fragment")
class MainInspirationFragment : BaseFragment() {

    companion object {
        /**
         * Slugs matched against the tree: ROOT at the top level, LINGGAN among its children, and
         * the rest among LINGGAN's children.
         */
        const val SLUG_ROOT = "tomoviee_app_root"
        const val SLUG_LINGGAN = "tomoviee_app_linggan"
        const val SLUG_IMAGE = "tomoviee_app_linggan_image"
        const val SLUG_VIDEO = "tomoviee_app_linggan_video"
        const val SLUG_MUSIC = "tomoviee_app_linggan_music"
        /**
         * Accepted as an alternative music entry; it opens the same MusicFragment as SLUG_MUSIC.
         */
        const val SLUG_MUSIC2 = "tomoviee_app_linggan_music2"
        const val SLUG_SHORTFILM = "tomoviee_app_linggan_shortfilm"
    }

    /**
     * Stays null until the stub is first inflated, then is reused by later showEmpty calls.
     */
    var emptyBinding: ViewEmptyBinding? = null

    /**
     * Set from fragmentRefs on page selection; it is null when that position has no recorded
     * fragment or its reference was cleared.
     */
    private var mCurrentFragment: Fragment? = null

    /**
     * The provider is passed to setViewProvider while the property is initialized.
     */
    val binding by ViewBindingProvider<FragmentMainInspirationBinding>(
        FragmentMainInspirationBinding::class.java
    ).also { setViewProvider(it) }

    private val inspirationApi by lazy {
        RetrofitClient.create(InspirationApi::class.java)
    }

    /**
     * Keyed by page position and held weakly, so these entries do not keep page fragments from
     * being garbage collected.
     */
    private val fragmentRefs = SparseArray<WeakReference<Fragment>>()

    /**
     * Sets both the page count and the tab count; initConfig clears and refills it before every
     * setView.
     */
    val tabTitlesConfig: MutableList<ChildrenX> = ArrayList()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mCurrentFragment = fragmentRefs[position]?.get()
        }
    }

    private fun setupMagicIndicator(magicIndicator: MagicIndicator) {
        // Swiping is off, so pages change only through a title click or code setting currentItem.
        binding.vpMainInspiration.isUserInputEnabled = false
        val icNavigator = CommonNavigator(requireContext())
        icNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitlesConfig.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return object : LinePagerIndicator(context) {
                    init {
                        mode = 1
                        lineHeight = getDpf(2)
                        roundRadius = getDpf(2)
                        setColors(context.getColor(R.color.white))
                    }
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : CustomSimplePagerTitleView(context) {
                    init {
                        // The index comes from the navigator and stays below getCount, which is
                        // tabTitlesConfig.size.
                        text = tabTitlesConfig[index].title
                        textSize = 14f
                        gravity = Gravity.START
                        selectedColor = context.getColor(R.color.white)
                        normalColor = context.getColor(R.color.textWhiteTertiary)
                        setOnClickListener {
                            binding.vpMainInspiration.currentItem = index
                        }
                    }
                }
            }
        }
        magicIndicator.navigator = icNavigator

        // SHOW_DIVIDER_MIDDLE draws the divider only between titles, so the strip gets no gap
        // before the first or after the last title.
        icNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Transparent divider that only provides spacing between tab titles
        icNavigator.titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return getDp(20)
            }
        }
        viewPagerBindingIndicator(magicIndicator)
    }

    private fun setupViewPager() {
        binding.vpMainInspiration.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabTitlesConfig.size
            }

            override fun createFragment(position: Int): Fragment {
                // For example, SLUG_MUSIC2 gives a MusicFragment, and any slug not listed falls
                // back to ImageFragment.
                val slug = tabTitlesConfig[position].slug
                val fragment = when (slug) {
                    SLUG_VIDEO -> VideoFragment.newInstance()
                    SLUG_MUSIC -> MusicFragment.newInstance()
                    SLUG_MUSIC2 -> MusicFragment.newInstance()
                    SLUG_IMAGE -> ImageFragment.newInstance()
                    SLUG_SHORTFILM -> ShortFilmFrament.newInstance()
                    else -> ImageFragment.newInstance()
                }
                // If the adapter creates the fragment for a position again, the new reference
                // replaces the old one.
                fragmentRefs.put(position, WeakReference(fragment))
                return fragment
            }
        }
        binding.vpMainInspiration.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun viewPagerBindingIndicator(magicIndicator: MagicIndicator) {
        ViewPager2Helper.bind(magicIndicator, binding.vpMainInspiration)
    }

    /**
     * Returns null for a null tab, a tab without a view, a missing field or a non-TextView value;
     * reflection errors are printed and swallowed.
     */
    fun getTabTextView(tab: TabLayout.Tab?): TextView? {
        tab?.view?.let {
            try {
                // TabView does not expose its title view, so read the private field
                val clazz = TabLayout.TabView::class.java
                val mTextViewField = clazz.getDeclaredField("textView")
                mTextViewField.setAccessible(true)
                val textView = mTextViewField.get(it)
                if (textView is TextView) return textView
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun initConfig() {
        // Clearing first keeps a retry from appending duplicate tabs to the previous result.
        tabTitlesConfig.clear()
        // Runs in the view lifecycle scope, so the request is cancelled when the fragment's view
        // is destroyed.
        val deferred = viewLifecycleOwner.lifecycleScope.launchSafely {
            val result = inspirationApi.getCategoryTree()
            val data = result?.list
            // A null response, null list or missing root leaves tabTitlesConfig empty, and setView
            // then shows the empty view.
            val root = data?.firstOrNull {
                SLUG_ROOT == it.slug
            }
            val linggan = root?.children?.firstOrNull {
                SLUG_LINGGAN == it?.slug
            }
            val lingganTrailer = linggan?.children
            if (lingganTrailer != null) {
                // Tabs are added in a fixed order: video, image, music, short film
                lingganTrailer.firstOrNull { SLUG_VIDEO == it.slug }?.let { tabTitlesConfig.add(it) }
                lingganTrailer.firstOrNull { SLUG_IMAGE == it.slug }?.let { tabTitlesConfig.add(it) }
                // Takes the first child matching either music slug, so if both exist, the server's
                // order decides which one becomes the tab.
                lingganTrailer.firstOrNull { SLUG_MUSIC == it.slug || SLUG_MUSIC2 == it.slug }
                    ?.let { tabTitlesConfig.add(it) }
                lingganTrailer.firstOrNull { SLUG_SHORTFILM == it.slug }
                    ?.let { tabTitlesConfig.add(it) }
            }
            // setView changes views, so it runs on the main dispatcher after the network work.
            withContext(Dispatchers.Main) {
                setView()
            }
        }
        deferred.invokeOnCompletion {
            // On a real failure, setView still runs through post and shows the tabs added before
            // the error, or the empty view if none were added; cancellation is skipped because the
            // view is going away.
            if (it != null && it !is CancellationException) {
                binding.root.post {
                    setView()
                }
            }
        }
        // This handler runs on every outcome, including success and cancellation, so the loading
        // state is always hidden.
        deferred.invokeOnCompletion {
            binding.root.post {
                hideLoading()
            }
        }
    }

    override fun initView() {
        super.initView()
        // The layout goes immersive first, then the tab strip is pushed below the status bar by
        // its height.
        toImmersive()
        binding.tlTaskType.offsetStatusBarMargin()
    }

    override fun initObserve() {
        initConfig()
    }

    override fun pagerExpose() {
       // Reports the same page name on every exposure.
       CommonTrackManager.pageExpose("tomoviee_all")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the selected child is told; a null child is skipped, and runCatching swallows any
        // exception from the child.
        runCatching {
            mCurrentFragment?.setUserVisibleHint(isVisibleToUser)
        }
    }

    fun setView() {
        // The loading image is hidden in both branches, before choosing between tabs and the empty
        // view.
        binding.ivDataLoading.isVisible = false
        if (tabTitlesConfig.isEmpty()) {
            showEmpty()
        } else {
            setupViewPager()
            setupMagicIndicator(binding.tlTaskType)
        }
    }

    fun showEmpty() {
        // A ViewStub loses its parent once inflated, so this check inflates it only on the first
        // call.
        if (binding.vsUnavailable.parent != null) {
            emptyBinding = ViewEmptyBinding.bind(binding.vsUnavailable.inflate())
        }
        emptyBinding?.apply {
            root.isVisible = true
            // The message depends on connectivity when shown: with a network it reports a server
            // failure, without one it reports the network as unavailable.
            if (hasNetwork()) {
                tvName.text = getStr(R.string.server_request_failed)
            } else {
                tvName.text = getStr(R.string.network_unavailable)
            }
            // Retry hides the empty view, shows the loading image and runs initConfig again, which
            // clears the old tab list.
            tvRefresh.onLightClickListener {
                emptyBinding?.root?.isVisible = false
                binding.ivDataLoading.isVisible = true
                initConfig()
            }
        }

    }

}
