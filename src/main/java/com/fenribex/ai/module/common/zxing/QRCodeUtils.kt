/*
 * Encodes a string as a QR code with ZXing, using UTF-8 and a one-module margin. It copies the
 * matrix into a bitmap, black for set bits and white otherwise. Any exception, such as empty
 * content, yields null.
 */
package com.fenribex.ai.module.common.zxing

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeUtils {

    /**
     * 生成二维码 Bitmap
     * @param url 二维码内容
     * @param width 宽度 (px)
     * @param height 高度 (px)
     */
    fun generateQRCode(url: String, width: Int = 300, height: Int = 300): Bitmap? {
        return try {
            val writer = QRCodeWriter()
            val hints = hashMapOf<EncodeHintType, Any>(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.MARGIN to 1
            )

            val bitMatrix = writer.encode(
                url,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hints
            )

            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            // Each pixel is set individually, so 300×300 takes 90,000 setPixel calls.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(
                        x, y,
                        if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                    )
                }
            }
            bmp
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
