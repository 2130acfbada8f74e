package com.dorbetia.live.base.utils.imagepicker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.dorbetia.live.base.utils.BaseUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Scales picked or cropped images down and writes them as JPEG into the app's cache.
 */
class Compression {

    /**
     * The image at path fitted into maxWidth x maxHeight (null for no limit) and turned upright
     * by its EXIF orientation. options holds the bounds already read from the file.
     *
     * @param quality 0..1, 0.8 when null
     */
    @Throws(IOException::class)
    fun compressImage(
        maxWidth: Int?,
        maxHeight: Int?,
        quality: Double?,
        path: String,
        options: BitmapFactory.Options
    ): File {
        val width = maxWidth ?: options.outWidth
        val height = maxHeight ?: options.outHeight
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height)
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val decoded = BitmapFactory.decodeFile(path, decodeOptions)
            ?: throw IOException("cannot decode $path")
        val upright = rotate(decoded, exifDegrees(path))
        val scaled = fit(upright, width, height)
        return write(scaled, ((quality ?: 0.8) * 100).toInt().coerceIn(0, 100))
    }

    /**
     * The image at path fitted into width x height, written with quality (0..100).
     */
    @Throws(IOException::class)
    fun resize(path: String, width: Int, height: Int, quality: Int): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height)
        }
        val decoded = BitmapFactory.decodeFile(path, decodeOptions)
            ?: throw IOException("cannot decode $path")
        return write(fit(decoded, width, height), quality.coerceIn(0, 100))
    }

    private fun sampleSize(srcWidth: Int, srcHeight: Int, maxWidth: Int, maxHeight: Int): Int {
        var sample = 1
        while (srcWidth / (sample * 2) >= maxWidth && srcHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        return sample
    }

    private fun fit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        if (maxWidth <= 0 || maxHeight <= 0 || (bitmap.width <= maxWidth && bitmap.height <= maxHeight)) {
            return bitmap
        }
        val ratio = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val width = (bitmap.width * ratio).toInt().coerceAtLeast(1)
        val height = (bitmap.height * ratio).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private fun exifDegrees(path: String): Int {
        return try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            0
        }
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun write(bitmap: Bitmap, quality: Int): File {
        val dir = File(BaseUtils.getContext().cacheDir, "compressed").apply { mkdirs() }
        val file = File(dir, "image-${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return file
    }
}
