/*
 * Turns an image file into a data URI string. It reads the file's raw bytes, asks BitmapFactory
 * for the MIME type by decoding only the bounds, and joins both as "data:<mime>;base64,<payload>".
 * On any exception the result stays an empty string. The stream is closed in finally in every
 * case.
 */
package com.ws.libs.utils

import android.graphics.BitmapFactory
import android.util.Base64
import java.io.FileInputStream
import java.io.IOException

/**
 * FileName:         Base64Utils
 * Description:      Base64 功能集合
 */
object Base64Utils {

    /**
     * 图片地址转base64
     *
     * @param path
     * @return
     */
    fun encodeImage2Base64(path: String): String? {
        var fins: FileInputStream? = null
        var base64Encoded = ""

        try {
            fins = FileInputStream(path)
            // The buffer is sized by available() and filled by a single read call.
            val byte = ByteArray(fins.available())
            fins.read(byte)

            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile fills only the options, including
            // outMimeType, without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val mimeType = options.outMimeType
            val base64 = Base64.encodeToString(byte, Base64.DEFAULT)
            // Base64.DEFAULT inserts line breaks, which are stripped so the data URI stays on one
            // line.
            base64Encoded = "data:${mimeType};base64,${base64.replace("\n", "")}"
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fins?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return base64Encoded
    }
}
