/*
 * Callback given an activity and a media item that answers with a Boolean from onIntercept.
 */
package com.luck.picture.lib.interfaces

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia

fun interface OnClickInterceptListener {

    fun onIntercept(activity: FragmentActivity, media: LocalMedia): Boolean
}
