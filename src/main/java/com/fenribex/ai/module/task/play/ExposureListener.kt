/*
 * Callback that receives the first visible view and the range of exposed positions.
 */
package com.fenribex.ai.module.task.play

import android.view.View

interface ExposureListener {
    /**
     * 计算正在曝光的视频
     */
    fun onExposed(firstView: View?, startPosition: Int, endPositon: Int)
}
