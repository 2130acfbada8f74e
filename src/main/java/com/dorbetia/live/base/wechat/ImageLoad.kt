/*
 * Turns a string into a bitmap for sharing. A string with a URI scheme is loaded by Glide. A bare
 * name is resolved to a drawable resource URI first. Every outcome ends in the callback: empty
 * input and an unresolvable name call it at once with null, and a Glide load calls it later with
 * the bitmap or with null.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.util.Locale

object ImageLoad {
    fun loadResourceDrawableUri(context: Context, name: String): Uri? {
        var name = name
        var uri: Uri? = null
        // Normalises to resource naming, since resource names use lowercase and underscores:
        // "Icon-Share" becomes "icon_share".
        name = name.lowercase(Locale.CHINA)
        name = name.replace("-", "_")
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        // getIdentifier returns 0 when no such drawable exists, which leaves uri null.
        if (id != 0) {
            try {
                uri = Uri.Builder().scheme("android.resource")
                    .authority(context.packageName)
                    .path(id.toString())
                    .build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return uri
    }

    fun loadImage(context: Context, imageUrl: String, callback: ImageCallback?) {
        if (imageUrl.isEmpty()) {
            if (callback != null) {
                callback.invoke(null)
            }
            return
        }
        var uri: Uri? = null
        try {
            uri = Uri.parse(imageUrl)
            // A string with no scheme, such as "ic_logo" or "/sdcard/a.png", is looked up as a
            // drawable name, not as a file.
            if (uri.scheme == null) {
                uri = loadResourceDrawableUri(context, imageUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            uri = null
        }
        if (null == uri) {
            if (callback != null) {
                callback.invoke(null)
            }
            return
        }
        // The load is asynchronous, so the callback runs after loadImage has returned.
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (callback != null) {
                        callback.invoke(resource)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (callback != null) {
                        callback.invoke(null)
                    }
                }
            })
    }
}
