/*
 * Glide view target that does nothing on load failure or clearing, so subclasses need only
 * implement onResourceReady.
 */
package com.dorbetia.live.base.utils.glide

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget

abstract class LiveViewTarget<T: View, Z>(targetView: T) : CustomViewTarget<T, Z>(targetView) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
