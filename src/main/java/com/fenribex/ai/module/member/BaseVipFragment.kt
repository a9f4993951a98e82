/*
 * Abstract purchase screen that reads its tracking data from the fragment arguments and overrides
 * SKU loading and delivery with empty bodies, so nothing is fetched unless a subclass overrides
 * them.
 */
package com.fenribex.ai.module.member

import androidx.fragment.app.activityViewModels
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.viewmodel.MemberViewModel
import com.ws.thirds.pay.common.PayTrackData

abstract class BaseVipFragment : BasePurchaseFragment() {
    private val memberViewModel: MemberViewModel by activityViewModels()


    override fun initView() {
        super.initView()
        // A missing argument or a value of another type leaves payTrackData null.
        val entity = arguments?.getSerializable("ARG_ENTITY") as? PayTrackData
        payTrackData = entity
    }

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
    }

    override fun loadSku(refreshCache: Boolean) {
    }
}
