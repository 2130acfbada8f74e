/*
 * Builds Glide requests for the library's image loading. The getBuilder family picks the result
 * type (Drawable, Bitmap, File, download-only or GIF), binds it to a Context or ImageView, and
 * hands the source to loadSource, which passes String sources through ImageManager.handleFormat
 * first. loadImpl first uses checkContext to reject a finishing or destroyed Activity, then
 * applies placeholder, error, transformations, format, size and listener through configBuilder.
 * getTransformations builds the ordered list that configBuilder merges, and getBitmapBuilder
 * applies a smaller set of options to Bitmap builders. No method here starts a load: every builder
 * is returned without a target.
 */
package com.dorbetia.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView

import com.dorbetia.image.decode.DecodeFormat
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.utils.transformation.GrayscaleTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener

import java.io.File

internal object ZpImageImpl {

    private const val TAG = "ZpImage"

    /**
     * For Activity or fragment context
     */
    fun loadImpl(
        context: Context,
        source: Any,
        request: Request,
        transformations: List<Transformation<Bitmap>> = emptyList(),
        width: Int = 0,
        height: Int = 0,
        placeholderId: Int = 0,
        errorId: Int = 0,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT,
        listener: ImageListener<Drawable>? = null
    ): RequestBuilder<Drawable>? {
        // Returning null instead of a builder matters because Glide.with rejects a destroyed
        // Activity, so callers must handle a null result.
        if (!checkContext(context)) {
            return null
        }
        val builder = getBuilder(context, source, request)
        // The Context overload takes the placeholder only as a resource id and passes a
        // sizeMultiplier of 0f, so its loads are never scaled down.
        return configBuilder(
            requestBuilder = builder,
            placeholder = placeholderId,
            errorId = errorId,
            transformations = transformations,
            width = width,
            height = height,
            sizeMultiplier = 0f,
            decodeFormat = decodeFormat,
            listener = listener?.toRequestListener(),
        )
    }

    /**
     * For [ImageView]
     */
    fun loadImpl(
        view: ImageView,
        source: Any,
        request: Request,
        transformations: List<Transformation<Bitmap>> = emptyList(),
        width: Int = 0,
        height: Int = 0,
        placeholder: Any? = null,
        errorId: Int = 0,
        sizeMultiplier: Float = 0f,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT,
        listener: ImageListener2<Drawable>? = null
    ): RequestBuilder<Drawable>? {
        if (!checkContext(view.context)) {
            return null
        }
        val builder = getBuilder(view, source, request)
        // Unlike the Context overload, this one accepts the placeholder as an Int or a Drawable
        // and passes the caller's sizeMultiplier through.
        return configBuilder(
            requestBuilder = builder,
            placeholder = placeholder,
            errorId = errorId,
            transformations = transformations,
            width = width,
            height = height,
            sizeMultiplier = sizeMultiplier,
            decodeFormat = decodeFormat,
            listener = listener?.toRequestListener(view),
        )
    }

    /**
     * Each RequestBuilder call returns a builder that is reassigned, and a zero, empty or null
     * argument skips its option, so Glide's defaults stay in place.
     */
    private fun configBuilder(
        requestBuilder: RequestBuilder<Drawable>,
        placeholder: Any?,
        errorId: Int,
        transformations: List<Transformation<Bitmap>>,
        width: Int,
        height: Int,
        sizeMultiplier: Float,
        decodeFormat: DecodeFormat,
        listener: RequestListener<Drawable>? = null,
    ): RequestBuilder<Drawable> {
        var builder = requestBuilder
        // A placeholder of 0, or of any type other than Int or Drawable, is ignored without error.
        if (placeholder is Int && placeholder != 0) {
            builder = builder.placeholder(placeholder)
        } else if (placeholder is Drawable) {
            builder = builder.placeholder(placeholder)
        }
        if (errorId != 0) {
            builder = builder.error(errorId)
        }
        // The check runs on the list before it is merged, because a MultiTransformation no longer
        // exposes its members.
        val circleCrop = transformations.any { it is CircleCrop }
        if (transformations.isNotEmpty()) {
            builder = builder.transform(MultiTransformation(transformations))
        }
        // 圆形裁剪时使用 ARGB_8888
        builder = builder.format(
            if (circleCrop) {
                // CircleCrop leaves the pixels outside the circle transparent, which needs an
                // alpha channel, so the caller's decodeFormat is overridden here.
                com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888
            } else {
                decodeFormat.format
            },
        )
        // Both sides must be positive; for example, 200 by 0 adds no override, and Glide then
        // sizes the image from its target.
        if (width > 0 && height > 0) {
            builder = builder.override(width, height)
        }
        // A value of 0.5f loads the image at half the target size; Glide accepts multipliers only
        // up to 1.
        if (sizeMultiplier > 0f) {
            builder = builder.sizeMultiplier(sizeMultiplier)
        }
        if (listener != null) {
            builder = builder.listener(listener)
        }
        return builder
    }

    internal fun getTransformations(
        scaleType: ImageView.ScaleType,
        transformation: Transformation<Bitmap>? = null,
        grayscale: Boolean
    ): List<Transformation<Bitmap>> {
        // Only these three scale types map to a transformation; FIT_XY, CENTER, MATRIX and the
        // other types add no scaling step.
        val transformation1 = when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> CenterCrop()
            ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
            ImageView.ScaleType.FIT_CENTER -> FitCenter()
            else -> null
        }
        // MultiTransformation applies the list in order, so scaling runs first, then the custom
        // transformation, then grayscale. For example, CENTER_CROP with CircleCrop and grayscale
        // crops, then rounds, then desaturates.
        return buildList {
            if (transformation1 != null) add(transformation1)
            if (transformation != null) add(transformation)
            if (grayscale) add(GrayscaleTransformation())
        }
    }

    internal fun getBitmapBuilder(
        builderParam: RequestBuilder<Bitmap>,
        centerCrop: Boolean,
        placeholderId: Int = 0,
        errorId: Int = 0,
        sizeMultiplier: Float = 0f,
        decodeFormat: DecodeFormat = DecodeFormat.DEFAULT,
        listener: RequestListener<Bitmap>? = null
    ): RequestBuilder<Bitmap> {
        var builder = builderParam
        // The format is always the caller's, because this path has no CircleCrop check, no
        // transformation list and no override size.
        builder = builder.format(decodeFormat.format)
        if (centerCrop) {
            builder = builder.centerCrop()
        }
        if (placeholderId != 0) {
            builder = builder.placeholder(placeholderId)
        }
        if (errorId != 0) {
            builder = builder.error(errorId)
        }
        if (sizeMultiplier > 0f) {
            builder = builder.sizeMultiplier(sizeMultiplier)
        }
        if (listener != null) {
            builder = builder.listener(listener)
        }
        return builder
    }

    internal fun getBuilder(
        context: Context,
        source: Any,
        request: Request,
    ): RequestBuilder<Drawable> {
        // Glide ties the request to an Activity's or Fragment's lifecycle when the context is one,
        // and to the application otherwise.
        return Glide.with(context)
            .asDrawable()
            .loadSource(source, request)
    }

    private fun getBuilder(
        view: ImageView,
        source: Any,
        request: Request,
    ): RequestBuilder<Drawable> {
        // Binding to the view lets Glide use the lifecycle of the Fragment or Activity that holds
        // the view.
        return Glide.with(view)
            .asDrawable()
            .loadSource(source, request)
    }

    internal fun getBuilderForBitmap(
        view: ImageView,
        source: Any,
        request: Request,
    ): RequestBuilder<Bitmap> {
        return Glide.with(view)
            .asBitmap()
            .loadSource(source, request)
    }

    internal fun getBuilderForBitmap(
        context: Context,
        source: Any,
        request: Request,
    ): RequestBuilder<Bitmap> {
        return Glide.with(context)
            .asBitmap()
            .loadSource(source, request)
    }

    internal fun getBuilderForFile(
        context: Context,
        source: Any,
        request: Request,
    ): RequestBuilder<File> {
        return Glide.with(context)
            .asFile()
            .loadSource(source, request)
    }

    internal fun getBuilderForDownloadOnly(
        context: Context,
        source: Any,
        request: Request,
    ): RequestBuilder<File> {
        // Unlike getBuilderForFile, this uses Glide's download-only preset instead of asFile.
        return Glide.with(context)
            .downloadOnly()
            .loadSource(source, request)
    }

    internal fun getBuilderForGif(
        view: ImageView,
        source: Any,
        request: Request,
    ): RequestBuilder<GifDrawable> {
        // A source that does not decode as a GIF fails the request instead of falling back to a
        // static image.
        return Glide.with(view)
            .asGif()
            .loadSource(source, request)
    }

    private fun <T> RequestBuilder<T>.loadSource(source: Any, request: Request): RequestBuilder<T> {
        // Only the String branch rewrites and logs its source. The other branches call load with
        // the source's static type, so Glide picks the matching model overload.
        return when (source) {
            is Int -> load(source)
            is String -> {
                val formatted = ImageManager.handleFormat(source, request)
                // Logging stays off unless ZpImageInit.canPrintUrl is set.
                if (ZpImageInit.canPrintUrl) {
                    Log.d(TAG, "url: $formatted, request: $request")
                }
                load(formatted)
            }
            is Uri -> load(source)
            is File -> load(source)
            is ByteArray -> load(source)
            else -> load(source)
        }
    }

    /**
     * findActivity unwraps ContextWrapper chains; a context that never reaches an Activity, such
     * as the application context, always passes.
     */
    fun checkContext(context: Context): Boolean {
        val activity = findActivity(context)
        if (activity != null) {
            if (activity.isDestroyed || activity.isFinishing) {
                return false
            }
        }
        return true
    }

    /**
     * 获取Context中的Activity
     * @return 如果存在返回具体的实例，如果不存在返回空
     */
    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

}
