/*
 * Renders text as a ZXing QR code into an ARGB bitmap, with code pixels in codeColor and all
 * others white. Both functions encode UTF-8 at the highest error-correction level and return null
 * for empty content, a non-positive size or a WriterException. createQRCodeBitmap always yields a
 * heightPix square, while createQRCodeBitmapNoMargin sets a zero quiet zone and sizes the bitmap
 * from the matrix ZXing returns.
 */
package com.dorbetia.live.utils

import android.graphics.Bitmap
import android.graphics.Color

import com.dorbetia.library.log.L
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCodeUtils {
    private const val TAG = "QRCodeUtils"
    fun createQRCodeBitmap(
        content: String,
        heightPix: Int,
        margin: Int = 0,
        codeColor: Int = Color.BLACK
    ): Bitmap? {
        if (content.isEmpty() || heightPix <= 0) {
            return null
        }
        try {
            val hints = mutableMapOf<EncodeHintType, Any>(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H
            )
            // Only a positive margin is passed on; otherwise QRCodeWriter applies its default
            // quiet zone.
            if (margin > 0) {
                hints[EncodeHintType.MARGIN] = margin
            }
            
            // 使用原始写入器以获取完整的 BitMatrix（包含 margin 区域）
            val writer = QRCodeWriter()
            // QRCodeWriter scales the code by a whole number of pixels per module and centres it,
            // so the matrix can include white padding beyond the quiet zone and is at least
            // heightPix on each side.
            val bitMatrix = writer.encode(
                content,
                BarcodeFormat.QR_CODE,
                heightPix,
                heightPix,
                hints
            )
            
            // 调试信息
            L.d(TAG) { "createQRCodeBitmap: heightPix=$heightPix, margin=$margin, bitMatrix.width=${bitMatrix.width}, bitMatrix.height=${bitMatrix.height}" }
            
            // 创建 bitmap
            val pixels = IntArray(heightPix * heightPix)
            // Only the top-left heightPix square of the matrix is read, matching the bitmap size.
            // Pixels are stored row by row, so with heightPix 200 the point at x 3, y 2 lands at
            // index 403.
            for (y in 0 until heightPix) {
                for (x in 0 until heightPix) {
                    if (bitMatrix[x, y]) {
                        pixels[y * heightPix + x] = codeColor
                    } else {
                        pixels[y * heightPix + x] = Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(heightPix, heightPix, Bitmap.Config.ARGB_8888)
            // The stride equals the width because the array has no row padding.
            bitmap.setPixels(pixels, 0, heightPix, 0, 0, heightPix, heightPix)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }
    
    /**
     * 创建无边距的二维码 Bitmap（完全填充指定尺寸）
     * @param content 二维码内容
     * @param heightPix 二维码尺寸
     * @param codeColor 二维码颜色
     * @return 不带边距的二维码 Bitmap
     */
    fun createQRCodeBitmapNoMargin(
        content: String,
        heightPix: Int,
        codeColor: Int = Color.BLACK
    ): Bitmap? {
        if (content.isEmpty() || heightPix <= 0) {
            return null
        }
        try {
            // 使用自定义编码写入器，margin 为 0
            val hints = mutableMapOf<EncodeHintType, Any>(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to 0 // 边距为 0
            )
            
            // Even with margin 0, the whole-pixel scaling can leave white edges when heightPix is
            // not a multiple of the module count.
            val writer = QRCodeWriter()
            val bitMatrix = writer.encode(
                content,
                BarcodeFormat.QR_CODE,
                heightPix,
                heightPix,
                hints
            )
            
            // 使用实际的 bitMatrix 尺寸（自动适应）
            val finalWidth = bitMatrix.width
            // Taking the size from the matrix means the bitmap can be larger than heightPix when
            // the code needs more pixels than requested.
            val finalHeight = bitMatrix.height
            
            // 调试信息
            L.d(TAG) { "createQRCodeBitmapNoMargin: heightPix=$heightPix, margin=0, finalWidth=$finalWidth, finalHeight=$finalHeight" }
            
            val pixels = IntArray(finalWidth * finalHeight)
            for (y in 0 until finalHeight) {
                for (x in 0 until finalWidth) {
                    if (bitMatrix[x, y]) {
                        pixels[y * finalWidth + x] = codeColor
                    } else {
                        pixels[y * finalWidth + x] = Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, finalWidth, 0, 0, finalWidth, finalHeight)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }
}
