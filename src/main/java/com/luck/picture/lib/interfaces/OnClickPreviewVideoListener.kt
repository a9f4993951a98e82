/*
 * Callback given an activity and a media item, with no result returned.
 */
package com.luck.picture.lib.interfaces

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia

fun interface OnClickPreviewVideoListener {

    fun onClick(activity: FragmentActivity, media: LocalMedia)

}
