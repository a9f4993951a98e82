/*
 * Shows a three-tab pager of picture lists (created works, saved works, upload history), each page
 * built with the same type value. newInstance stores the type and a starting tab index in the
 * arguments. initView reads them, builds the page adapter, names the tabs through
 * TabLayoutMediator and then jumps to the starting tab.
 */
package com.luck.pictureselector.ui.assets

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.pictureselector.databinding.FragmentPictureAssetsBinding
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

class PictureAssetFragment : BaseFragment() {

    private val provider =
        ViewBindingProvider(FragmentPictureAssetsBinding::class.java)
    private val binding: FragmentPictureAssetsBinding by provider

    init {
        setViewProvider(provider)
    }

    companion object {
        private const val KEY_POSITION = "key_position"
        /**
         * A null position is stored as 0, so the pager opens on the first tab.
         */
        fun newInstance(type: Int,position: Int?) =
            PictureAssetFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARG_TYPE", type)
                    putInt(KEY_POSITION, position?:0)
                }
            }
    }

    /**
     * Inside with(binding), this call resolves to the private extension on the binding, not back
     * to this override.
     */
    override fun initView() = with(binding) {
        super.initView()
        initView()
    }

    private fun FragmentPictureAssetsBinding.initView() {
        // 在Fragment中获取type参数值
        val type = arguments?.getInt("ARG_TYPE", 0)?: 0
        val position = arguments?.getInt(KEY_POSITION, 0)?: 0
        vpTaskList.adapter = object: FragmentStateAdapter(this@PictureAssetFragment) {
            override fun getItemCount(): Int {
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                // 根据 position 返回对应的 Fragment
                return when (position) {
                    0 -> PictureCreateWorkFragment.newInstance(type)
                    1 -> PictureCollectFragment.newInstance(type)
                    2 -> PictureHistoryUploadFragment.newInstance(type)
                    else -> PictureHistoryUploadFragment.newInstance(type)
                }
            }
        }
        // Swiping is turned off, so pages change through the tab strip or setCurrentItem.
        vpTaskList.isUserInputEnabled = false
        // With three pages, a limit of 3 keeps every page laid out once created.
        vpTaskList.offscreenPageLimit = 3
        TabLayoutMediator(tlTaskType, vpTaskList) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                // A type of 0 titles the first tab as image creation; any other value titles it as
                // video creation.
                0 -> tab.text = if (type == 0) getStr(R.string.create_image) else getStr(R.string.create_video)
                1 -> tab.text = getStr(R.string.saved_works)
                2 -> tab.text = getStr(R.string.upload_history)
                else -> {

                }
            }
        }.attach()
        // With smoothScroll false the pager jumps straight to the saved index; for example,
        // position 2 opens upload history without animating past the other pages.
        vpTaskList.setCurrentItem(position,false)
    }
}
