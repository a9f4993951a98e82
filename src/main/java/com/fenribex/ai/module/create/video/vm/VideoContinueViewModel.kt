/*
 * Holds mutable editing state: a continuation config, a refer-to-video config, two input flags and
 * the selected tab position. It also keeps a tracking entry that anyone can read but only
 * setTrackRouteData can replace.
 */
package com.fenribex.ai.module.create.video.vm

import androidx.lifecycle.ViewModel
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.Refer2VideoConfig
import com.fenribex.ai.module.common.entity.VideoContinuationConfig

class VideoContinueViewModel : ViewModel() {
    var videoContinuationEditData: VideoContinuationConfig? = null
    var referVideo2VideoEditData : Refer2VideoConfig? = null
    private var _trackRouteData: FunctionTrackEntry? = null
    val trackRouteData: FunctionTrackEntry?
        get() = _trackRouteData
    var hasInputVideoExtend: Boolean = false
    var hasInputVideo2Video: Boolean = false
    var tabBarSelectedPosition: Int = 0

    fun setTrackRouteData(trackEntity: FunctionTrackEntry) {
        _trackRouteData = trackEntity
    }
}
