/*
 * Keeps a MagicIndicator in step with a ViewPager2 by passing on every scroll-state, scroll-offset
 * and selection event from a page change callback registered on the pager. Each call to bind
 * registers another callback, and nothing here unregisters it.
 */
package com.fenribex.ai.module.common.widget.viewpager2

import androidx.viewpager2.widget.ViewPager2

import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2Helper {
    fun bind(magicIndicator: MagicIndicator, viewPager2: ViewPager2, onSelectCallback: ((position: Int)->Unit)? = null) {
        viewPager2.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
                // The optional callback runs after the indicator has already moved to the new
                // position.
                onSelectCallback?.invoke(position)
            }
        })
    }
}
