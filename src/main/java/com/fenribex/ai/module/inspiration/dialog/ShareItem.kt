/*
 * Holds one share entry: its icon resource, its label and an optional action.
 */
package com.fenribex.ai.module.inspiration.dialog

data class ShareItem(val shareIcon: Int, val shareName: String, val operate: SHAREOPERATE? = null)
