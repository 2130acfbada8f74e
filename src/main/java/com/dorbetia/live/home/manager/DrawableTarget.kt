/*
 * Receives a drawable loaded by Glide, stores it in HomeTabManager.drawableMap under its path,
 * then reports a successful load to checkCompleted.
 */
package com.dorbetia.live.home.manager

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class DrawableTarget(private val path: String) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        HomeTabManager.drawableMap[path] = resource
        HomeTabManager.checkCompleted(true)
    }

    /**
     * Clearing leaves the cached map entry in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
