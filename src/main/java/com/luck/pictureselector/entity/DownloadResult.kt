/*
 * Records one download outcome for the media item at index.
 */
package com.luck.pictureselector.entity

import com.luck.picture.lib.entity.LocalMedia

data class DownloadResult(
    val index: Int,
    val origin: LocalMedia,
    val outcome: Result<*>
)
