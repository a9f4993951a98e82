package selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.setHolder
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.R
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder
import com.luck.picture.lib.basic.IBridgeViewLifecycle
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.config.SelectLimitType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.databinding.PsFragmentSelectorBinding
import com.luck.picture.lib.databinding.PsItemGridCameraBinding
import com.luck.picture.lib.interfaces.OnClickInterceptListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.luck.picture.lib.service.OnHelpListener
import com.luck.picture.lib.service.historyAssetsService
import com.luck.picture.lib.service.pictureSelectService
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R as ResR

/**
 * The app's selector screen over the library's album ([PictureSelectorFragment], its layout bound by
 * [PsFragmentSelectorBinding]): the album's camera cell is the app's (ps_item_grid_camera), and the tabs
 * that the caller's options ask for (album, assets, characters) sit in their places, with the recently
 * used strip and the top tip. A pick in a tab selects like an album pick (PictureAssetProvider), and the
 * complete button hands the selection back. A tick in the album goes past the caller's checks
 * (clickInterceptListener), and the caller's help (helpListener) shows in the title bar.
 */
internal class SelectorScreen(private val options: Map<String, Any?>) : IBridgeViewLifecycle {

    private fun option(name: String) = options[name] as? Boolean ?: false

    override fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        // The preview fragments share the view lifecycle; only the album is the selector screen.
        if (fragment !is PictureSelectorFragment) return
        val binding = PsFragmentSelectorBinding.bind(view)
        binding.recycler.setViewCacheExtension(CameraCell(binding.recycler))
        val type = if (PictureSelectionConfig.getInstance().chooseMode == SelectMimeType.TYPE_VIDEO) 1 else 0

        (options["topTipText"] as? String)?.takeIf { it.isNotEmpty() }?.let { tip ->
            binding.flTopLayout.addView(TextView(view.context).apply {
                text = tip
                setTextColor(view.context.getColor(R.color.ps_color_white))
                setPadding(30, 16, 30, 16)
            })
            binding.flTopLayout.isVisible = true
        }

        // A tick in the album asks the caller's checks first: a refused item stays unticked, and the caller tells why
        // (so the library's own "not supported" message is left out).
        (options["clickInterceptListener"] as? OnClickInterceptListener)?.let { intercept ->
            val config = PictureSelectionConfig.getInstance()
            config.onSelectFilterListener = OnSelectFilterListener { media ->
                media !in config.selectedResult && intercept.onIntercept(fragment.requireActivity(), media)
            }
            config.onSelectLimitTipsListener = OnSelectLimitTipsListener { _, _, _, limitType ->
                limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT
            }
        }
        // The caller's help: its text at the title bar's end, and its button
        (options["helpListener"] as? OnHelpListener)?.let { help ->
            binding.tvHelper.text = help.getHelpText()
            binding.tvHelper.isVisible = true
            binding.tvHelper.setOnClickListener { help.onHelpBtnClick(fragment.activity) }
        }

        val places = linkedMapOf<String, View>(getStr(ResR.string.phone_album) to binding.recycler)
        if (option("showAssetOption")) places[getStr(ResR.string.assets)] = binding.fcvAssetFragment
        if (option("showCharacterOption")) places[getStr(ResR.string.character_library)] = binding.fcvCharacterFragment
        // A character pick alone (showCharacterOnly, or a role asked for): the characters without tabs
        if (option("showCharacterOnly")) {
            places.clear()
            places[getStr(ResR.string.character_library)] = binding.fcvCharacterFragment
        }
        val tabs = view.findViewById<TabLayout>(R.id.tlSelectorTabs)

        fun show(place: View) {
            // The tab places cover the album grid
            binding.recycler.isInvisible = place != binding.recycler
            binding.fcvAssetFragment.isVisible = place == binding.fcvAssetFragment
            binding.fcvCharacterFragment.isVisible = place == binding.fcvCharacterFragment
            if (place == binding.recycler || fragment.childFragmentManager.findFragmentById(place.id) != null) return
            val service = pictureSelectService() ?: return
            val content = if (place == binding.fcvAssetFragment) service.getAssetFragment(type) else service.getCharacterFragment()
            fragment.childFragmentManager.beginTransaction().add(place.id, content).commitNowAllowingStateLoss()
        }

        places.keys.forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.isVisible = places.size > 1
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(places.values.elementAt(tab.position))
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        show(places.values.first())

        if (option("showRecentPicture")) {
            historyAssetsService()?.let { recent ->
                recent.show = { binding.flRecentlyUsed.isVisible = it }
                // "More" opens the assets tab
                recent.moreClickListener = {
                    val index = places.values.indexOf(binding.fcvAssetFragment)
                    if (index >= 0) tabs.getTabAt(index)?.select()
                }
                fragment.childFragmentManager.beginTransaction()
                    .add(binding.flRecentlyUsed.id, recent.getRecentlyUsedFragment(type)).commitNowAllowingStateLoss()
            }
        }
    }

    override fun onDestroy(fragment: Fragment) {
        if (fragment !is PictureSelectorFragment || !option("showRecentPicture")) return
        historyAssetsService()?.apply {
            show = null
            moreClickListener = null
        }
    }

    /**
     * The album's camera cell: the app's ps_item_grid_camera (an image, where the library's holder
     * takes a text view), handed to the grid before the adapter would inflate it. The adapter binds
     * it as the camera cell by position (its click opens the camera).
     */
    private class CameraCell(private val grid: RecyclerView) : RecyclerView.ViewCacheExtension() {
        override fun getViewForPositionAndType(recycler: RecyclerView.Recycler, position: Int, type: Int): View? {
            if (type != PictureImageGridAdapter.ADAPTER_TYPE_CAMERA) return null
            val root = PsItemGridCameraBinding.inflate(LayoutInflater.from(grid.context), grid, false).root
            (root.layoutParams as RecyclerView.LayoutParams).setHolder(BaseRecyclerMediaHolder(root))
            return root
        }
    }
}
