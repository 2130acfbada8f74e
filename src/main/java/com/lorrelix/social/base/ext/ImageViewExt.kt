/*
 * Loads a source into an ImageView through Glide, shaped by an ImageBuilder block. The block sets
 * a corner radius and an optional blur. The function then checks the view's activity and the
 * source, builds request options, and ties the load to that activity.
 */
package com.lorrelix.social.base.ext

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.lorrelix.social.xjfad.widgets.GlideBlurTransformation

fun ImageView.loadImage(source: Any?, block: (ImageBuilder.() -> Unit)? = null) {
    val builder = ImageBuilder()
    block?.invoke(builder)

    val radius = builder.radius

    // Defaults (radius 20, scale 1) stay unless the blur lambda changes them, and they are used
    // only when a blur lambda was given.
    val blurBuilder = ImageBuilder.BlurBuilder()
    builder.blur?.invoke(blurBuilder)

    if (!isSafe(activity as Activity)) {
        return
    }
    if (source == null) {
        return
    }
    // A null or blank string starts no load, so the view keeps whatever it already shows.
    if (source is String && source.isBlank()) {
        return
    }
    var options: BaseRequestOptions<*> = RequestOptions()
    // Animated WebP needs its own wrapper, so rounding is registered for ordinary images and for
    // WebpDrawable separately.
    if (radius > 0) {
        options = options
                .transform(CenterCrop(), RoundedCorners(radius))
                .transform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(RoundedCorners(radius))
                )
    }
    if (builder.blur != null) {
        options = options.transform(GlideBlurTransformation(blurBuilder.scale, blurBuilder.radius))
    }
    Glide.with(activity).load(source).apply(options).into(this)
}
