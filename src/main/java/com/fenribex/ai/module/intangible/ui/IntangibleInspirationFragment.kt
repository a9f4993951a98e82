/*
 * Shows the campaign's works through MediaFragment's feed, setting its mode to 4 after the base
 * initView has run.
 */
package com.fenribex.ai.module.intangible.ui

import com.fenribex.ai.module.inspiration.ui.MediaFragment

class IntangibleInspirationFragment : MediaFragment() {
    companion object {
        const val TAG = "IntangibleInspirationFragment"
        fun newInstance() = IntangibleInspirationFragment()
    }

    override fun initView() {
        super.initView()
        mode = 4
    }
}
