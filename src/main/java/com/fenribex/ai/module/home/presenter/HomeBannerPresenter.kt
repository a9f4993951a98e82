/*
 * Sets up the home screen's top banner carousel from a list of banner entries and reports banner
 * exposures for tracking. initBanner configures the banner view, its adapter and its indicator,
 * then registers a page-change callback. That callback uses lastPosition and the list to pick each
 * slide's loop time and to log an exposure. Looping, swiping and the indicator stay on only when
 * there is more than one entry.
 */
package com.fenribex.ai.module.home.presenter

import android.graphics.Rect
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.module.home.adapter.HomeBannerAdapter
import com.fenribex.ai.module.home.databinding.FragmentNewHomeBinding
import com.fenribex.ai.module.home.entity.BannerData
import com.fenribex.ai.module.home.track.NewHomeTrackManager
import com.fenribex.ai.module.home.ui.HomeNewFragment
import com.fenribex.ai.module.home.utils.bannerTrackMap
import com.fenribex.ai.module.home.widget.NoAlphaRectangleIndicator
import com.ws.libs.utils.getDp
import com.youth.banner.config.IndicatorConfig

class HomeBannerPresenter {
    private val TAG = HomeBannerPresenter::class.java.simpleName
    /**
     * Holds the list index last handled by onPageSelected; starting at -1 means the first
     * selection is never skipped.
     */
    var lastPosition = -1

    fun initBanner(
        fragment: HomeNewFragment,
        binding: FragmentNewHomeBinding,
        bannerList: List<BannerData>,
    ) {
        val bannerAdapter = HomeBannerAdapter(bannerList)
        binding.banner.addBannerLifecycleObserver(fragment)
            .setAdapter(bannerAdapter, true)
            .setIndicator(NoAlphaRectangleIndicator(binding.banner.context))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 12.getDp(), 4.getDp()))
        binding.banner.viewPager2.isUserInputEnabled = true
        binding.banner.viewPager2.getChildAt(0)?.isNestedScrollingEnabled = false

        val currentBanner = bannerList.getOrNull(0)
        // The first entry's duration sets the initial loop time, and 3000 ms is used when that is
        // null or the list is empty.
        val autoDuration = currentBanner?.duration ?: 3000
        binding.banner.setLoopTime(autoDuration.toLong())
        binding.banner.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val nextRealPosition = bannerAdapter.getRealPosition(position)
                // Skips a repeated selection of the same list index so the loop time is not reset
                // and no duplicate exposure is logged.
                if (nextRealPosition == lastPosition) {
                    return
                }
                lastPosition = nextRealPosition
                val nextBanner = bannerList[nextRealPosition]
                // Each slide then stays up for its own duration, or 3000 ms when none is set.
                binding.banner.setLoopTime((nextBanner.duration ?: 3000).toLong())

                // Exposure is counted only while the whole banner is on screen and the fragment is
                // visible.
                if (binding.banner.isFullyVisible() && fragment.isVisible) {
                    val url = nextBanner.targetUrl
                    var referrer = bannerTrackMap(url)
                    // When bannerTrackMap has no mapping for the URL, the raw URL, or an empty
                    // string, becomes the jump mark.
                    if (referrer.isEmpty()) {
                        referrer = url.orEmpty()
                    }
                    NewHomeTrackManager.bannerExpose(
                        position = nextRealPosition,
                        activityName = nextBanner.title,
                        jumpMark = referrer,
                        showType = "home_top_banner"
                    )
                }
            }
        })
        //只有一张广告时，关闭轮播能力
        if (bannerList.size > 1) {
            binding.banner.setUserInputEnabled(true)
            binding.banner.isAutoLoop(true)
        } else {
            binding.banner.removeIndicator()
            binding.banner.setUserInputEnabled(false)
            binding.banner.isAutoLoop(false)
        }
    }
    fun View.isFullyVisible() : Boolean{
        val rect = Rect()
        // getGlobalVisibleRect returns false when nothing is visible; a clipped rect narrower or
        // shorter than the view means it is only partly shown.
        return getGlobalVisibleRect(rect) && rect.width() >= width && rect.height() >= height
    }
}
