/*
 * Callback given the album activity that returns a Fragment or null.
 */
package com.luck.picture.lib.interfaces

import android.app.Activity
import androidx.fragment.app.Fragment

fun interface OnAddTopViewListener {

    fun onAddTopView(albumActivity: Activity): Fragment?

}
