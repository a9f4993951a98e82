package com.ws.libs.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts [text] on the clipboard and shows [toast] when it is not empty. */
fun copyToClipboard(text: String, context: Context, toast: String? = null) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    if (!toast.isNullOrEmpty()) ToastUtils.showShort(context, toast)
}

@JvmName("copyTextToClipboard")
fun String.copyToClipboard(context: Context, toast: String? = null) = copyToClipboard(this, context, toast)
