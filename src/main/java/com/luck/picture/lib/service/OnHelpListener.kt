package com.luck.picture.lib.service

import android.app.Activity

/**
 * The help entry of the picture selector: its text and what a click on it does.
 */
interface OnHelpListener {

    fun getHelpText(): String

    fun onHelpBtnClick(context: Activity?)
}
