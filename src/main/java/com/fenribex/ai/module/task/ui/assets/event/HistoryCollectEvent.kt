/*
 * Holds one nullable AssetInfo, so receivers must handle a null asset.
 */
package com.fenribex.ai.module.task.ui.assets.event

import com.cydalin.drive.bean.AssetInfo

data class HistoryCollectEvent(val assetInfo: AssetInfo?)
