/*
 * Loads images from URLs as bitmaps through Glide and keeps each delivered bitmap in an in-memory
 * map keyed by its URL, so later get calls can reuse it without a new request. load builds the
 * request, optionally with rounded corners and a memory-dependent decode format, and passes it to
 * an anonymous target. That target fills the map and forwards each outcome to a Callback. The map
 * and the target list are shared by every load on one instance.
 */
package com.dorbetia.live.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.extension.getDrawableGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class GlideImageHelper(val context: Context) {

    companion object {
        val TAG = "GlideImageSpanHelper"
    }

    /**
     * Written by load and both cache overloads. Single keys are removed on recycle, clear or
     * failure, and clear() empties the whole map.
     */
    private val map = ConcurrentHashMap<String, Bitmap>()
    private val targets = CopyOnWriteArrayList<SimpleTarget<Bitmap>>()

    /**
     * A recycled bitmap cannot be drawn, so a recycled entry is dropped and reported as missing,
     * which lets the caller start a fresh load.
     */
    fun get(url: String): Bitmap? {
        return map[url]?.run {
            if (!this.isRecycled) this
            else {
                map.remove(url);
                null
            }
        }
    }

    fun cache(url: String, bitmap: Bitmap) {
        map[url] = bitmap
    }

    /**
     * Converts the drawable resource to a bitmap and stores it under url, so a local image can
     * answer a later get for that key.
     */
    fun cache(url: String, @DrawableRes drawableRes: Int) {
        map[url] =
            com.blankj.utilcode.util.ImageUtils.drawable2Bitmap(getDrawableGlobal(drawableRes))
    }

    /**
     * Only onResourceReady must be overridden; the clear and fail hooks default to doing nothing.
     */
    abstract class Callback {
        abstract fun onResourceReady(resource: Bitmap, url: String)
        open fun onLoadCleared(url: String) {}
        open fun onLoadFail(url: String) {}
    }

    fun load(
        url: String,
        callback: Callback,
        radius: Int = 0
    ) {
        // A dead activity ends the call silently: no request starts and no callback method ever
        // runs.
        if (!ActivityUtils.isActivityAlive(context)) return
        @Suppress("RedundantRequireNotNullCall")
        var builder = Glide.with(context)
            .asBitmap()
            .load(url)

        // Without a positive radius no options are applied, so the decode format is also left to
        // Glide's default.
        if (radius > 0) {
            var options = RequestOptions()
            if (radius > 0) {
                options = options.transform(RoundedCorners(radius))
                    .transform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(
                            RoundedCorners(radius)
                        )
                    )
            }
            // Low memory picks RGB_565, two bytes per pixel without alpha, instead of four-byte
            // ARGB_8888; a 100 x 100 image then takes 20,000 bytes rather than 40,000.
            options = options.format(
                if (ImageUtils.isLowMemory(context)) DecodeFormat.PREFER_RGB_565
                else DecodeFormat.PREFER_ARGB_8888
            )
            builder = builder.apply(options)
        }

        builder.into(object : SimpleTarget<Bitmap>() {
            init {
                // Glide holds targets only weakly, so a loaded target stays here until clear(), keeping
                // its request and the cached bitmap from reuse; a failed one leaves at once.
                targets.add(this)
            }

            override fun onResourceReady(
                bitmap: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                L.d(
                    TAG
                ) { "onResourceReady ${bitmap.hashCode()}, $url" }
                // A recycled bitmap is neither cached nor passed on, so the callback hears nothing
                // for this load.
                if (bitmap.isRecycled) {
                    L.d(
                        TAG
                    ) { "bitmap.isRecycled" }
                    return
                }
                // Stored before the callback runs, so the callback can already read it back
                // through get.
                map[url] = bitmap
                callback.onResourceReady(
                    bitmap,
                    url
                )
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                val bitmap = map[url]
                if (bitmap == null) {
                    L.d(
                        TAG
                    ) { "onLoadCleared $bitmap, $url" }
                } else {
                    L.d(
                        TAG
                    ) { "onLoadCleared ${bitmap.hashCode()}, $url" }
                }
                // The callback runs before the entry is removed, so it can still fetch the bitmap
                // by URL while handling the clear.
                callback.onLoadCleared(url)
                map.remove(url)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Any bitmap cached earlier under the same URL is dropped only after the callback
                // has been told of the failure.
                targets.remove(this)
                callback.onLoadFail(url)
                map.remove(url)
            }

            override fun onDestroy() {
                L.d(TAG) { "onDestroy $url" }
            }
        })
    }

    /**
     * Only references held by this helper are dropped; bitmaps already handed to callbacks stay
     * with those callers.
     */
    fun clear() {
        map.clear()
        targets.clear()
    }
}
