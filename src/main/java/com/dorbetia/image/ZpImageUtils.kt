/*
 * A static facade over Glide that loads images into ImageViews, preloads them from a Context, or
 * fetches a Bitmap, Drawable or File synchronously. Each entry point asks ZpImageImpl for a
 * context check, a request builder or transformations. It then finishes the request with into,
 * preload or submit().get(). Most view-based loads store the source in a tag on the view, and
 * getAttachedSource reads it back. The synchronous getters block the calling thread and return
 * null on any failure.
 */
package com.dorbetia.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.dorbetia.image.decode.DecodeFormat
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.utils.transformation.GrayscaleTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlin.jvm.JvmStatic

object ZpImageUtils {

    @JvmStatic
    @JvmOverloads
    fun load(
        view: ImageView,
        source: Any,
        request: Request,
        roundRadius: Int = 0,
        grayscale: Boolean = false,
        @DrawableRes placeholderId: Int = 0,
        @DrawableRes errorId: Int = 0,
        sizeMultiplier: Float = 0.0f,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT,
        placeholderDrawable: Drawable? = null,
        listener: ImageListener2<Drawable>? = null
    ) {
        // A radius of zero or less adds no corner transformation, while 8 gives RoundedCorners(8).
        // The result, possibly null, is merged with the scale type and grayscale flag by
        // getTransformations.
        val transformation = if (roundRadius > 0) RoundedCorners(roundRadius) else null
        val transformations =
            ZpImageImpl.getTransformations(view.scaleType, transformation, grayscale)
        // The placeholder argument holds the drawable when one is given and otherwise the resource
        // id, so a non-null placeholderDrawable overrides placeholderId.
        val builder = ZpImageImpl.loadImpl(
            view,
            source,
            request,
            transformations,
            placeholder = placeholderDrawable ?: placeholderId,
            errorId = errorId,
            sizeMultiplier = sizeMultiplier,
            decodeFormat = decodeFormat,
            listener = listener
        )
        // The builder is nullable, and a null builder starts no load. Even then, the source is
        // still tagged onto the view below.
        builder?.into(view)
        // The tag is written on every call, so it always holds the most recently requested source,
        // not necessarily the one that finished loading.
        attachedSource(view, source)
    }

    @JvmStatic
    @JvmOverloads
    fun load(
        context: Context,
        source: Any,
        request: Request,
        roundRadius: Int = 0,
        grayscale: Boolean = false,
        width: Int = 0,
        height: Int = 0,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT,
        listener: ImageListener<Drawable>
    ): Any? {
        // With no view there is no scale type, so the list is built directly. Corners go first and
        // grayscale second, and that list order is kept.
        val transformations = mutableListOf<Transformation<Bitmap>>()
        if (roundRadius > 0) {
            transformations.add(RoundedCorners(roundRadius))
        }
        if (grayscale) {
            transformations.add(GrayscaleTransformation())
        }
        // Width and height are passed positionally. The value returned by preload, if non-null,
        // can later be handed to clear(context, target).
        return ZpImageImpl.loadImpl(
            context,
            source,
            request,
            transformations,
            width,
            height,
            decodeFormat = decodeFormat,
            listener = listener
        )?.preload()
    }


    @JvmStatic
    @JvmOverloads
    fun loadCircle(
        view: ImageView,
        source: Any,
        request: Request,
        grayscale: Boolean = false,
        @DrawableRes placeholderId: Int = 0,
        @DrawableRes errorId: Int = 0,
        sizeMultiplier: Float = 0.0f,
        listener: ImageListener2<Drawable>? = null
    ) {
        // CircleCrop takes the place of the rounded-corner transformation and is merged with the
        // view's scale type and the grayscale flag. This overload offers no decodeFormat or
        // placeholder drawable.
        val transformations = ZpImageImpl.getTransformations(
            view.scaleType,
            CircleCrop(),
            grayscale
        )
        ZpImageImpl.loadImpl(
            view,
            source,
            request,
            transformations,
            placeholder = placeholderId,
            errorId = errorId,
            sizeMultiplier = sizeMultiplier,
            listener = listener
        )?.into(view)
        attachedSource(view, source)
    }

    @JvmStatic
    @JvmOverloads
    fun loadCircle(
        context: Context,
        source: Any,
        request: Request,
        grayscale: Boolean = false,
        size: Int = 0,
        listener: ImageListener<Drawable>
    ) {
        val transformations = mutableListOf<Transformation<Bitmap>>()
        // CircleCrop is added unconditionally, and grayscale is appended after it when requested.
        transformations.add(CircleCrop())
        if (grayscale) {
            transformations.add(GrayscaleTransformation())
        }
        // The single size value is used for both width and height, so the preloaded circle is
        // square. For example, size 64 requests 64 by 64.
        ZpImageImpl.loadImpl(
            context,
            source,
            request,
            transformations,
            size,
            size,
            listener = listener
        )?.preload()
    }

    @JvmStatic
    fun preload(
        context: Context,
        source: String,
        request: Request,
        width: Int = 0,
        height: Int = 0,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT
    ) {
        // When the context check fails, the call returns without starting any request.
        if (!ZpImageImpl.checkContext(context)) return
        val builder = ZpImageImpl.getBuilder(context, source, request)
            .format(decodeFormat.format)
        // Both dimensions must be positive for a sized preload. Width 200 with height 0 falls back
        // to the unsized preload().
        if (width > 0 && height > 0) {
            builder.preload(width, height)
        } else {
            builder.preload()
        }
    }

    /**
     * 区别于[load]加载Drawable，[loadBitmap]加载Bitmap
     *
     * [centerCrop] 是否开启CenterCrop缩放，在未开启的情况下，会根据 [ImageView.getScaleType] 自动判断
     */
    @JvmStatic
    fun loadBitmap(
        view: ImageView,
        source: Any,
        request: Request,
        centerCrop: Boolean = false,
        @DrawableRes placeholderId: Int = 0,
        @DrawableRes errorId: Int = 0,
        sizeMultiplier: Float = 0.0f,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT,
        listener: ImageListener2<Bitmap>? = null
    ) {
        if (!ZpImageImpl.checkContext(view.context)) return

        // A CENTER_CROP scale type turns center crop on even when the flag is false. Other scale
        // types rely on the flag alone.
        val centerCropCompat: Boolean =
            centerCrop || view.scaleType == ImageView.ScaleType.CENTER_CROP

        // The listener is adapted with the view, unlike the Context overload below, which adapts
        // it without one.
        ZpImageImpl.getBitmapBuilder(
            ZpImageImpl.getBuilderForBitmap(view, source, request),
            centerCropCompat,
            placeholderId,
            errorId,
            sizeMultiplier,
            decodeFormat,
            listener?.toRequestListener(view)
        ).into(view)
        attachedSource(view, source)
    }

    @JvmStatic
    fun loadBitmap(
        context: Context,
        source: Any,
        request: Request,
        centerCrop: Boolean = false,
        @DrawableRes placeholderId: Int = 0,
        @DrawableRes errorId: Int = 0,
        sizeMultiplier: Float = 0.0f,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT,
        listener: ImageListener<Bitmap>? = null
    ) {
        if (!ZpImageImpl.checkContext(context)) return
        // Without a view, centerCrop is taken exactly as passed and no scale type is consulted.
        ZpImageImpl.getBitmapBuilder(
            ZpImageImpl.getBuilderForBitmap(context, source, request),
            centerCrop,
            placeholderId,
            errorId,
            sizeMultiplier,
            decodeFormat,
            listener?.toRequestListener()
        ).preload()
    }

    @JvmStatic
    fun loadGif(
        view: ImageView,
        source: Any,
        request: Request
    ) {
        if (!ZpImageImpl.checkContext(view.context)) return

        // Unlike the other view loads, no source tag is attached here, so getAttachedSource keeps
        // returning whatever was set earlier.
        ZpImageImpl.getBuilderForGif(
            view,
            source,
            request
        ).into(view)
    }

    @JvmStatic
    fun getBitmap(
        context: Context,
        source: Any,
        request: Request,
        width: Int = 0,
        height: Int = 0,
        closeDiskCacheStrategy: Boolean = false,
        sizeMultiplier: Float = 0.0f,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT
    ): Bitmap? {
        // The Bitmap is produced synchronously by submit().get(), so this blocks the calling
        // thread until Glide finishes or fails.
        if (!ZpImageImpl.checkContext(context)) return null

        var builder = ZpImageImpl.getBuilderForBitmap(
            context,
            source, request
        )

        // DiskCacheStrategy.NONE keeps this request from reading or writing Glide's disk cache.
        if (closeDiskCacheStrategy) {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        builder = builder.format(decodeFormat.format)
        // An override is set only when both sides are positive. Otherwise Glide's target size for
        // submit() applies.
        if (width > 0 && height > 0) {
            builder = builder.override(width, height)
        }
        // Multipliers of zero or below are ignored, while 0.5f asks Glide for half-size output.
        if (sizeMultiplier > 0) {
            builder = builder.sizeMultiplier(sizeMultiplier)
        }
        // Any exception from submit or get, including a load failure or interruption, is collapsed
        // into a null return.
        return runCatching { builder.submit().get() }.getOrNull()
    }

    @JvmStatic
    fun getDrawable(
        context: Context,
        source: Any,
        request: Request,
        width: Int = 0,
        height: Int = 0,
        closeDiskCacheStrategy: Boolean = false,
        sizeMultiplier: Float = 0.0f,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT
    ): Drawable? {
        if (!ZpImageImpl.checkContext(context)) return null

        // This mirrors getBitmap step for step, but uses the Drawable builder, so the result type
        // follows that builder.
        var builder = ZpImageImpl.getBuilder(
            context,
            source, request
        )
        if (closeDiskCacheStrategy) {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        builder = builder.format(decodeFormat.format)
        if (width > 0 && height > 0) {
            builder = builder.override(width, height)
        }
        if (sizeMultiplier > 0) {
            builder = builder.sizeMultiplier(sizeMultiplier)
        }
        return runCatching { builder.submit().get() }.getOrNull()
    }

    @JvmStatic
    fun getFile(
        context: Context,
        source: Any,
        request: Request
    ): File? {
        if (!ZpImageImpl.checkContext(context)) return null

        // The File comes from the file-oriented builder, and any failure while waiting yields
        // null.
        return runCatching {
            ZpImageImpl.getBuilderForFile(
                context,
                source,
                request
            ).submit().get()
        }.getOrNull()
    }

    @JvmStatic
    fun downloadOnly(
        context: Context,
        source: Any, request: Request
    ): File? {
        if (!ZpImageImpl.checkContext(context)) return null

        // The download-only builder is used here, and it is resolved and blocked on in the same
        // way as getFile.
        return runCatching {
            ZpImageImpl.getBuilderForDownloadOnly(
                context,
                source, request
            ).submit().get()
        }.getOrNull()
    }

    /**
     * Returns the file only if it is already in the cache, otherwise null.
     */
    @JvmStatic
    fun getFileFromDisk(
        context: Context,
        source: Any,
        request: Request
    ): File? {
        if (!ZpImageImpl.checkContext(context)) return null

        return runCatching {
            // onlyRetrieveFromCache makes a cache miss fail instead of fetching, and runCatching
            // turns that failure into the documented null.
            ZpImageImpl.getBuilderForFile(
                context,
                source,
                request
            ).onlyRetrieveFromCache(true)
                .submit().get()
        }.getOrNull()
    }

    @JvmStatic
    fun clear(view: ImageView) {
        if (!ZpImageImpl.checkContext(view.context)) return

        // This cancels any pending request bound to the view and releases its resource, but leaves
        // the source tag untouched.
        Glide.with(view)
            .clear(view)
    }

    @JvmStatic
    fun clear(context: Context, target: Any) {
        if (!ZpImageImpl.checkContext(context)) return
        // Objects that are not Glide Targets are ignored. So a value from load(context, …) is
        // cleared only when it is a Target.
        val glideTarget = if (target is Target<*>) target else null
        if (glideTarget != null) {
            Glide.with(context)
                .clear(glideTarget)
        }
    }

    @JvmStatic
    fun clearDiskCache(context: Context) {
        if (!ZpImageImpl.checkContext(context)) return
        // Glide requires clearDiskCache to run off the main thread.
        Glide.get(context).clearDiskCache()
    }

    @JvmStatic
    fun clearMemory(context: Context) {
        if (!ZpImageImpl.checkContext(context)) return
        // Glide's clearMemory is meant to be called on the main thread.
        Glide.get(context).clearMemory()
    }

    fun attachedSource(view: ImageView, source: Any) {
        // The shared tag key R.id.image_url_tag connects this setter with getAttachedSource.
        view.setTag(R.id.image_url_tag, source)
    }

    fun getAttachedSource(view: ImageView): Any? {
        // This returns null if no source has been attached to the view yet.
        return view.getTag(R.id.image_url_tag)
    }
}
