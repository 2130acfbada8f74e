/*
 * Receives the loaded cover bitmap for the playback notification and posts the notification once
 * loading ends, whether it succeeded or not.
 */
package com.dorbetia.music.mediasession

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MusicMediaSessionManagerUpdateNotificationClosure(private val context: Context) : CustomTarget<Bitmap>() {
    /**
     * Nothing needs releasing, because the bitmap goes to the builder and is not kept in this
     * class.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // On failure the notification is still posted, just without a new large icon.
        MusicMediaSessionManager.notify(context)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The icon is set on the shared builder before notify, so the notification that gets
        // posted includes it.
        MusicMediaSessionManager.builder.setLargeIcon(resource)
        MusicMediaSessionManager.notify(context)
    }
}
