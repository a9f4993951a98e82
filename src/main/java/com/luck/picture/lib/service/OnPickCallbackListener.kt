/*
 * Result callback taking an optional LocalMedia list, null by default, plus a cutout flag.
 */
package com.luck.picture.lib.service

import com.luck.picture.lib.entity.LocalMedia

interface OnPickCallbackListener {

    fun onResult(result: ArrayList<LocalMedia>? = null, enableCutout: Boolean)
}
