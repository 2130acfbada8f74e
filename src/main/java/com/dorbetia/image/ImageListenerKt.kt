/*
 * Adapts both image listener interfaces to Glide request listeners, turning the data source into a
 * remote flag and an HTTP root cause into ImageHttpException. The first adapter returns true, so
 * Glide treats each event as handled and skips updating the target. The second returns false, so
 * Glide still delivers the resource or error to its target.
 */
package com.dorbetia.image

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun <T> ImageListener<T>.toRequestListener(): RequestListener<T> = object : RequestListener<T> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        // Only the first root cause is checked; if it is not an HttpException, or e is null, the
        // GlideException itself (possibly null) is passed on.
        val exception = e?.rootCauses?.getOrNull(0).let { it as? HttpException }?.let {
            ImageHttpException(e?.message, it.statusCode)
        } ?: e
        onLoadFailed(exception)
        return true
    }

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Only DataSource.REMOTE counts as remote; cache and local sources report false.
        onLoadSuccess(resource, dataSource == DataSource.REMOTE)
        return true
    }
}

fun <T> ImageListener2<T>.toRequestListener(view: View): RequestListener<T> = object : RequestListener<T> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        val exception = e?.rootCauses?.getOrNull(0).let { it as? HttpException }?.let {
            ImageHttpException(e?.message, it.statusCode)
        } ?: e
        onLoadFailed(exception)
        return false
    }

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onLoadSuccess(dataSource == DataSource.REMOTE)
        return false
    }
}
