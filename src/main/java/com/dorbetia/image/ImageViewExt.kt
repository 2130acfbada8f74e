package com.dorbetia.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.dorbetia.image.request.Request

/**
 * Loads [url] into this view, or [resId] when url is empty; nothing is loaded when both are unset.
 */
fun ImageView.load(
    url: String = "",
    request: Request = Request.none,
    @DrawableRes resId: Int = 0,
    listener: ImageListener2<Drawable>? = null,
) {
    val source: Any = when {
        url.isNotEmpty() -> url
        resId != 0 -> resId
        else -> return
    }
    ZpImageUtils.load(this, source, request, listener = listener)
}
