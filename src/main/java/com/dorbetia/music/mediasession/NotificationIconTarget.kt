/*
 * Receives a cover bitmap from Glide, sets it as the notification's large icon and starts the
 * foreground notification; on failure the notification is still started without the icon, and
 * clearing does nothing.
 */
package com.dorbetia.music.mediasession

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class NotificationIconTarget : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        MusicMediaSessionManager.builder.setLargeIcon(resource)
        MusicMediaSessionManager.startForeground()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        MusicMediaSessionManager.startForeground()
    }
}
