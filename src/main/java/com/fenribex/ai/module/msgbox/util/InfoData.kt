/*
 * Immutable message record whose string fields all default to empty, so any subset can be given.
 */
package com.fenribex.ai.module.msgbox.util

data class InfoData(
    val taskID: String = "",
    val assetName: String = "",
    val content: String = "",
    val userName: String = "",
    val userImgUrl: String = "",
    val assetImgUrl: String = "",
    val uid: String = "",
    val sid: String = "",
)
