/*
 * Loads images into ImageViews through Glide, and also compresses bitmaps, copies EXIF tags, works
 * out MIME types and registers files with the media store. Each public loadImage and
 * loadImageCircle overload builds RequestOptions, often through radiusOptions, and hands them to
 * the private glide method. glide checks that the activity is alive, clears the view, picks the
 * typed load call, adds a cross-fade and starts the request. The cached isLowMemory flag, shared
 * by all calls, picks the decode format for each request. For files, compressBySampleSize reads
 * the bounds, gets a power-of-two sample size from calculateInSampleSize, decodes, writes with
 * compress and then copies EXIF tags with copyExif.
 */
package com.dorbetia.live.base.utils

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.glide.BorderCircleCrop
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888
import com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.abs

object ImageUtils {
    const val TAG = "ImageUtils"

    /**
     * 加载图片 [view] 图片控件 [url] [Glide.with(Fragment).load] 接收的路径
     */
    @JvmOverloads
    @JvmStatic
    fun loadImageCircle(
        view: ImageView,
        url: String?,
        @DrawableRes
        placeholder: Int = 0
    ) {
        // Border colour 0 and width 0f make the full overload pick a plain CircleCrop with no
        // border.
        loadImageCircle(view, url, placeholder, 0, 0f)
    }

    @JvmStatic
    fun loadImageCircle(view: ImageView, @DrawableRes res: Int) {
        // Resource id 0 means nothing to load, so the view keeps whatever it shows now.
        if (res == 0) return
        // The scale type only decides the path, since the branch below ignores the chosen
        // transformation. CENTER_CROP, CENTER_INSIDE and FIT_CENTER all get CenterCrop followed by
        // CircleCrop.
        val transformation = when (view.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> CenterCrop()
            ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
            ImageView.ScaleType.FIT_CENTER -> FitCenter()
            else -> null
        }
        transformation?.let {
            ImageUtils.loadImage(
                view,
                res,
                listOf(CenterCrop(), CircleCrop())
            )
            return
        }
        // Other scale types get CircleCrop alone. It is registered both for bitmaps and for
        // animated WebP drawables so that every frame is cropped the same way.
        var option = RequestOptions()
            .transform(CircleCrop())
            .transform(WebpDrawable::class.java, WebpDrawableTransformation(CircleCrop()))
            .format(if (isLowMemory(view.context)) PREFER_RGB_565 else PREFER_ARGB_8888)
        glide(view, res, option)
    }

    /**
     * 加载图片 [view] 图片控件 [res] [Glide.with(Fragment).load] 接收的资源
     */
    @JvmStatic
    fun loadImage(view: ImageView, @DrawableRes res: Int) {
        loadImage(view, res, 0, null)
    }

    /**
     * 加载图片 [view] 图片控件 [res] [Glide.with(Fragment).load] 接收的资源
     */
    @JvmStatic
    fun loadImage(view: ImageView, @DrawableRes res: Int, radius: Int) {
        loadImage(view, res, radius, null)
    }

    /**
     * 加载圆图
     */
    @JvmStatic
    fun loadImageCircle(view: ImageView, file: File, @DrawableRes placeholderId: Int, @ColorInt borderColor: Int, borderWidth: Float) {
        // A missing file returns early without clearing the view.
        if (!file.exists()) return
        // A border needs a non-zero colour and a positive width. For example, colour 0xFFFFFFFF
        // with width 0f still gives a plain circle, and colour 0 can never be drawn as a border.
        val transformation = if (borderColor != 0x0 && borderWidth > 0) {
            BorderCircleCrop(borderColor, borderWidth)
        } else {
            CircleCrop()
        }
        var option = RequestOptions()
            .apply {
                // Placeholder id 0 means no placeholder, so none is set.
                if (placeholderId != 0) {
                    placeholder(placeholderId)
                }
            }
            .transform(transformation)
            .transform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
            .format(if (isLowMemory(view.context)) PREFER_RGB_565 else PREFER_ARGB_8888)
        glide(view, file, option)
    }

    @JvmStatic
    fun loadImageCircle(view: ImageView, url: String?, @DrawableRes placeholderId: Int, @ColorInt borderColor: Int, borderWidth: Float) {
        // Null returns early. An empty string still goes to Glide, unlike the placeholder-aware
        // String overload below.
        if (url == null) return
        val transformation = if (borderColor != 0x0 && borderWidth > 0) {
            BorderCircleCrop(borderColor, borderWidth)
        } else {
            CircleCrop()
        }
        var option = RequestOptions()
            .apply {
                if (placeholderId != 0) {
                    placeholder(placeholderId)
                }
            }
            .transform(transformation)
            .transform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
            .format(if (isLowMemory(view.context)) PREFER_RGB_565 else PREFER_ARGB_8888)
        glide(view, url, option)
    }

    /**
     * 加载图片 [view] 图片控件 [radius] 圆角大小
     */
    @JvmOverloads
    @JvmStatic
    fun loadImage(view: ImageView, uri: Uri?, radius: Int = 0, @DrawableRes placeholder: Int = 0) {
        loadImage(view, uri, radius, placeholder, null)
    }

    @JvmStatic
    fun loadImage(view: ImageView, uri: Uri?, radius: Int, @DrawableRes placeholder: Int, requestListener: RequestListener<Drawable>?) {
        if (uri == null) return
        // Rounding and format come from radiusOptions, and the placeholder is layered on top only
        // when one was given.
        var option = radiusOptions(view, radius)
        if (placeholder != 0) {
            option = option.placeholder(placeholder)
        }
        glide(view, uri, option, requestListener)
    }

    @JvmStatic
    fun loadImage(view: ImageView, uri: Uri?, requestListener: RequestListener<Drawable>) {
        // Passing radius 0 routes to the four-argument listener overload, which adds no rounded
        // corners.
        loadImage(view, uri, 0, requestListener)
    }

    /**
     * 加载图片 [view] 图片控件 [uri] [Glide.with(Fragment).load] 接收的资源
     */
    @JvmStatic
    fun loadImage(view: ImageView, uri: Uri?, radius: Int, requestListener: RequestListener<Drawable>) {
        if (uri == null) return
        glide(view, uri, radiusOptions(view, radius), requestListener)
    }

    /**
     * 加载图片 [view] 图片控件 [file] [Glide.with(Fragment).load] 接收的文件 [radius] 圆角大小
     */
    @JvmOverloads
    @JvmStatic
    fun loadImage(view: ImageView, file: File, radius: Int = 0) {
        loadImage(view, file, radius, null)
    }

    /**
     * 加载图片 [view] 图片控件 [file] [Glide.with(Fragment).load] 接收的文件 [radius] 圆角大小
     */
    @JvmStatic
    fun loadImage(view: ImageView, file: File, radius: Int, requestListener: RequestListener<Drawable>?) {
        // A file that doesn't exist is ignored, and the old image stays.
        if (!file.exists()) return
        glide(view, file, radiusOptions(view, radius), requestListener)
    }

    /**
     * 加载图片 [view] 图片控件 [url] [Glide.with(Fragment).load] 接收的路径 [radius] 圆角大小
     */
    @JvmOverloads
    @JvmStatic
    fun loadImage(
        view: ImageView,
        url: String?,
        radius: Int = 0,
        requestListener: RequestListener<Drawable>? = null
    ) {
        if (url == null) return
        // With one of these three scale types and a positive radius, the scale transform runs
        // before RoundedCorners. The corners are then cut on the final cropped size. For example,
        // radius 12 with CENTER_CROP gives [CenterCrop, RoundedCorners(12)].
        val transformation = when (view.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> CenterCrop()
            ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
            ImageView.ScaleType.FIT_CENTER -> FitCenter()
            else -> null
        }
        transformation?.let {
            if (radius > 0) {
                ImageUtils.loadImage(
                    view,
                    url,
                    listOf(it, RoundedCorners(radius)),
                    requestListener = requestListener
                )
                return
            }
        }

        // Reached for other scale types or radius ≤ 0. radiusOptions then only rounds the corners,
        // or with radius 0 only sets the decode format.
        glide(view, url, radiusOptions(view, radius), requestListener)
    }

    @JvmOverloads
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, @DrawableRes placeholderId: Int, radius: Int, requestListener: RequestListener<Drawable>? = null) {
        // Null returns early without touching the view.
        if (url == null) return
        // 空地址时直接显示占位图
        if (url.isEmpty()) {
            // Shows the placeholder resource with the same radius. If placeholderId is 0, that
            // overload returns and the view is left as it was.
            loadImage(view, placeholderId, radius, requestListener)
            return
        }
        val transformation = when (view.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> CenterCrop()
            ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
            ImageView.ScaleType.FIT_CENTER -> FitCenter()
            else -> null
        }
        transformation?.let {
            if (radius > 0) {
                // Same ordering as the overload above, with the placeholder passed along to the
                // list overload.
                ImageUtils.loadImage(
                    view,
                    url,
                    listOf(it, RoundedCorners(radius)),
                    placeholderId,
                    requestListener
                )
                return
            }
        }
        // Plain path for other scale types or radius ≤ 0. The placeholder is set only when it is
        // non-zero.
        var option = radiusOptions(view, radius)
        if (placeholderId != 0) {
            option = option.placeholder(placeholderId)
        }
        glide(view, url, option, requestListener)
    }

    @JvmOverloads
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, transforms: List<Transformation<Bitmap>>, @DrawableRes placeholderId: Int = 0, requestListener: RequestListener<Drawable>? = null) {
        if (url == null) return
        // The transforms run in list order. The same chain is wrapped for animated WebP drawables
        // so static and animated images look alike.
        val option = RequestOptions()
            .apply {
                if (placeholderId != 0) {
                    placeholder(placeholderId)
                }
            }
            .transform(MultiTransformation(transforms))
            .transform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(transforms))
            )
            .format(
                if (isLowMemory(view.context)) PREFER_RGB_565
                else PREFER_ARGB_8888
            )
        glide(view, url, option, requestListener)
    }

    @JvmStatic
    fun loadImage(view: ImageView, @DrawableRes res: Int, radius: Int, requestListener: RequestListener<Drawable>? = null) {
        // Id 0 is treated as no resource and nothing is loaded.
        if (res == 0) return
        glide(view, res, radiusOptions(view, radius), requestListener)
    }

    @JvmStatic
    fun loadImage(view: ImageView, @DrawableRes res: Int, transforms: List<Transformation<Bitmap>>) {
        if (res == 0) return
        // Same bitmap and WebP transform pair as the String list overload, but without a
        // placeholder or listener.
        val option = RequestOptions()
            .transform(MultiTransformation(transforms))
            .transform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(transforms))
            )
            .format(if (isLowMemory(view.context)) PREFER_RGB_565 else PREFER_ARGB_8888)
        glide(view, res, option)
    }

    /**
     * For radius ≤ 0 only the decode format is set. For a positive radius, RoundedCorners is added
     * for bitmaps and for WebP drawables.
     */
    private fun radiusOptions(view: ImageView, radius: Int): RequestOptions {
        val option =
            RequestOptions()
                .apply {
                    if (radius > 0) {
                        transform(RoundedCorners(radius))
                            .transform(
                                WebpDrawable::class.java,
                                WebpDrawableTransformation(RoundedCorners(radius))
                            )
                    }
                }
                .format(if (isLowMemory(view.context)) PREFER_RGB_565 else PREFER_ARGB_8888)
        return option
    }

    @JvmStatic
    fun clear(view: View) {
        // A finished or destroyed activity is skipped, because Glide refuses to start work for a
        // destroyed activity.
        if (!ActivityUtils.isActivityAlive(view.context)) {
            return
        }
        try {
            // Failures are printed and reported and then swallowed, so the drawable reset below
            // still runs.
            Glide.with(view).clear(view)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashUtils.reportCrash(e)
        }
        if (view is ImageView) {
            // Resource 0 empties the ImageView so a stale image is not left showing.
            view.setImageResource(0)
        }
    }

    private fun glide(
        view: ImageView,
        source: Any,
        options: RequestOptions,
        requestListener: RequestListener<Drawable>? = null
    ) {
        // Same liveness check, so no request is started for a dead screen.
        if (!ActivityUtils.isActivityAlive(view.context)) {
            return
        }
        // Cancels any earlier request on this view and blanks it, so an older, slower load cannot
        // land after this one.
        clear(view)
        // The smart casts pick Glide's typed load overloads for File, resource Int and String. Any
        // other source, such as a Uri, goes to load(Any).
        val request = when (source) {
            is File -> Glide.with(view.context)
                .load(source)
            is Int -> Glide.with(view.context)
                .load(source)
            is String -> Glide.with(view.context)
                .load(source)
            else -> Glide.with(view.context)
                .load(source)
        }
        // Every view except CircleImageView gets a 500 ms cross-fade.
        if (view !is CircleImageView) {
            request.transition(DrawableTransitionOptions.withCrossFade(500))
        }
        // A null listener is allowed here, because optional listeners are forwarded unchanged.
        request
            .apply(options)
            .addListener(requestListener)
            .into(view)
    }

    fun justLoadSource(view: View, source: Any, target: Target<Drawable>) {
        justLoadSource(view.context, source, target)
    }

    /**
     * Has no liveness check, no clear, no transforms and no format choice. The loaded drawable
     * goes only to the given target.
     */
    fun justLoadSource(context: Context, source: Any, target: Target<Drawable>) {
        val request = when (source) {
            is File -> Glide.with(context)
                .load(source)
            is Int -> Glide.with(context)
                .load(source)
            is String -> Glide.with(context)
                .load(source)
            else -> Glide.with(context)
                .load(source)
        }
        request
            .into(target)
    }

    /**
     * Time of the last memory query in wall-clock milliseconds. It is shared by every caller of
     * isLowMemory.
     */
    private var lastGetMemoryTime = 0L
    /**
     * Cached result of the last query, returned as is for up to 3 seconds.
     */
    private var isLowMem = false
    fun isLowMemory(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Queries again at most every 3 seconds. abs also forces a query when the clock has moved
        // backwards by more than that.
        if (abs(System.currentTimeMillis() - lastGetMemoryTime) > 3000) {
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            // The limit is 600 MiB, or 629,145,600 bytes. Below it, requests decode as RGB_565 at
            // 2 bytes per pixel instead of ARGB_8888 at 4.
            isLowMem = info.availMem < 600 * 1024 * 1024
            lastGetMemoryTime = System.currentTimeMillis()
        }
        return isLowMem
    }

    /**
     * Works from the file extension, so the file content is never read.
     */
    fun getMimeType(file: File): String {
        val uri = Uri.fromFile(file)
        val mimeType: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            BaseUtils.getContext().contentResolver.getType(uri)
        } else {
            // For example, "photo.JPG" gives "JPG", lowercased to "jpg", which maps to
            // "image/jpeg". Unknown extensions give null, which becomes "".
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())
        }
        return mimeType ?: ""
    }

    /**
     * Decodes only the header with inJustDecodeBounds, so no pixels are loaded. outMimeType stays
     * null when the file can't be decoded as an image.
     */
    fun getOutMimeType(file: File): String? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.path, options)
        return options.outMimeType
    }

    private fun isEmptyBitmap(src: Bitmap?): Boolean {
        return src == null || src.width == 0 || src.height == 0
    }

    /**
     * Returns false when the Uri can't be turned into an existing file.
     */
    fun compressBySampleSize(uri: Uri, output: File, maxWidth: Int, quality: Int = 100, format: Bitmap.CompressFormat? = null): Boolean {
        val file = UriUtils.uri2File(uri) ?: return false
        if (file.exists()) {
            return compressBySampleSize(file, output, maxWidth, quality, format)
        }
        return false
    }

    fun compressBySampleSize(
        srcFile: File,
        output: File,
        maxWidth: Int,
        quality: Int = 100,
        format: Bitmap.CompressFormat? = null
    ): Boolean {
        // The first pass fills only outWidth and outHeight, which calculateInSampleSize needs.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(srcFile.path, options)
        options.inSampleSize = calculateInSampleSize(srcFile, options, maxWidth)
        options.inJustDecodeBounds = false
        // No downscale is needed, so nothing is written and the caller must keep using the source
        // file.
        if (options.inSampleSize <= 1) {
            return false
        }
        val bitmap = BitmapFactory.decodeFile(srcFile.path, options)
        if (!output.parentFile.exists()) {
            output.parentFile.mkdirs()
        }
        // The format is the explicit one if given, else the one guessed from the source's MIME
        // type, else JPEG.
        compress(
            bitmap,
            output,
            quality,
            format ?: compressFormat(srcFile) ?: Bitmap.CompressFormat.JPEG
        )
        // Decoding and re-encoding drops metadata, so tags such as orientation are copied back
        // onto the output afterwards.
        copyExif(srcFile, output)
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        // Success means only that a non-empty output file exists.
        return output.exists() && output.length() > 0
    }

    /**
     * The return value of Bitmap.compress is not used. Success is judged by a non-empty output
     * file, and any thrown error gives false.
     */
    fun compress(src: Bitmap, output: File, quality: Int = 100, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Boolean {
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(output)
            src.compress(format, quality, os)
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        } finally {
            // Flush and close run even after a failure, so the stream is released.
            os?.flush()
            os?.close()
        }
        return output.exists() && output.length() > 0
    }

    /**
     * Uses the width as displayed. For a quarter turn the stored height counts as the width.
     */
    private fun calculateInSampleSize(source: File, options: BitmapFactory.Options, maxWidth: Int): Int {
        var degree = 0
        try {
            // An unreadable EXIF header leaves degree at 0, so the stored width is used.
            degree = getRotationDegreesFromOrientationTag(ExifInterface(source.path))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // 90 and -90 give an odd quotient, while 0 and 180 give an even one.
        val isRotateWidth = (degree / 90) % 2 != 0
        val width = if (isRotateWidth) options.outHeight else options.outWidth
        var sample = 1
        var w = width
        // Halves until the width fits. For example, stored 4000×3000 rotated 90 gives width 3000.
        // With maxWidth 1080 this goes 3000 → 1500 → 750, so the sample is 4.
        while (w > maxWidth) {
            w = w shr 1
            sample = sample shl 1
        }
        return sample
    }

    /**
     * Copies every tag named by ExifInterface's public TAG_ constants from source to newFile. A
     * tag that fails is skipped, and a failure to open or save is printed and ignored.
     */
    fun copyExif(
        source: File,
        newFile: File
    ) {
        try {
            val exif = ExifInterface(source.path)
            val newExif = ExifInterface(newFile.path)
            val attributes = ExifInterface::class.java.fields
                .filter { it.name.startsWith("TAG_") }
            for (attribute in attributes) {
                try {
                    attribute.isAccessible = true
                    // The TAG_ fields are static, so the receiver passed to get is ignored and the
                    // value is the tag's name string.
                    val attributeName = attribute.get(source)
                    if (attributeName is String) {
                        val value = exif.getAttribute(attributeName)
                        newExif.setAttribute(attributeName, value)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // The file is rewritten only here, once, after all tags are set.
            newExif.saveAttributes()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Matches on the subtype part of the MIME type. Any other type gives null, and
     * compressBySampleSize then falls back to JPEG.
     */
    fun compressFormat(source: File): Bitmap.CompressFormat? {
        val mimeType = getMimeType(source)
        return when {
            mimeType.contains("/png") -> Bitmap.CompressFormat.PNG
            mimeType.contains("/jpg") || mimeType.contains("/jpeg") -> Bitmap.CompressFormat.JPEG
            mimeType.contains("/webp") -> Bitmap.CompressFormat.WEBP
            else -> null
        }
    }

    fun getRotationDegreesFromOrientationTag(exif: ExifInterface): Int {
        // A missing tag reads as 0 and gives 0. Flip and transpose values also give 0.
        return when (exif.getAttributeInt("Orientation", 0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            // 270 is returned as -90, which calculateInSampleSize still treats as a quarter turn.
            ExifInterface.ORIENTATION_ROTATE_270 -> -90
            else -> 0
        }
    }

    fun base64ToBitmap(base64String: String): Bitmap? {
        // Keeps only the text after the last comma, so "data:image/png;base64,AAA" and a bare
        // "AAA" both decode. Flag 0 is Base64.DEFAULT.
        val decodedString = Base64.decode(base64String.split(",").last(), 0)
        // Returns null when the decoded bytes are not a supported image.
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    fun getFormatFromBase64(base64String: String): Bitmap.CompressFormat? {
        // For example, "data:image/png;base64,…" gives "data:image/png", which maps to PNG. Input
        // without "data:" gives null, and WebP is not recognised.
        val type = base64String.split(";").firstOrNull().orEmpty()
        if (type.contains("data:")) {
            if (type.contains("/png")) return Bitmap.CompressFormat.PNG
            if (type.contains("/jpg") || type.contains("/jpeg")) return Bitmap.CompressFormat.JPEG
        }
        return null
    }

    fun scanImageFile(file: File, ignoreInsert: Boolean = false) {
        if (!ignoreInsert) {
            try {
                // Adds the image to the media store unless ignoreInsert is set. A missing file is
                // printed and the scan still runs.
                MediaStore.Images.Media.insertImage(
                    BaseUtils.getContext().contentResolver,
                    file.absolutePath,
                    file.name,
                    null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        // When the scan ends, a scan broadcast is sent with the Uri the scanner returned, or with
        // one built from the file when none came back.
        MediaScannerConnection.scanFile(BaseUtils.getContext(), arrayOf(file.absolutePath), null) { _, uri ->
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            if (uri == null) {
                intent.data = UriUtils.file2Uri(file)
            } else {
                intent.data = uri
            }
            BaseUtils.getContext().sendBroadcast(intent)
            L.d(TAG) { "scanFile: onScanCompleted: [file=$file, uri=${intent.data}, ${if (uri == null) intent.data else ""}]" }
        }
    }
}
