/*
 * Callback that builds a mutable LocalMedia list from a Context that may be null.
 */
package com.luck.picture.lib.interfaces

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia

/**
 * 描述： 模拟数据源
 */
fun interface OnPictureDemoListener {

    fun getPictureDemoList(context: Context?): MutableList<LocalMedia>
}
