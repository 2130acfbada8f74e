package com.dorbetia.live.base.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.dorbetia.image.ImageManager
import com.dorbetia.image.request.Request
import com.bumptech.glide.request.RequestListener
import java.io.File

/*
加载图片
 */

fun ImageView.loadImage(
    url: String?,
    placeholderId: Int = 0,
    request: Request,
    requestListener: RequestListener<Drawable>? = null
) {
    // A null url is passed as an empty string. The request reaches ImageUtils only through the
    // string handleFormat returns, and radius is fixed at 0.
    ImageUtils.loadImage(this, ImageManager.handleFormat(url ?: "", request), placeholderId,0, requestListener)
}
/**
 * @param radius radius > 0: 圆角矩形
 *               radius == 0: 矩形
 * @param requestListener glide请求监听回调
 * @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)]
 * */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(url: String?, radius: Int = 0, requestListener: RequestListener<Drawable>? = null) {
    ImageUtils.loadImage(this, url, radius, requestListener)
}

/**
 * @param radius radius > 0: 圆角矩形
 *               radius == 0: 矩形
 * @param requestListener glide请求监听回调
 * @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)]
 * */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(url: String?, placeholder: Int, radius: Int = 0, requestListener: RequestListener<Drawable>? = null) {
    ImageUtils.loadImage(this, url, placeholder,radius, requestListener)
}

/**
 * @param radius radius > 0: 圆角矩形
 *               radius == 0: 矩形
 * @param requestListener glide请求监听回调
 * @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)]
 * */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(@DrawableRes res:Int, radius: Int = 0, requestListener: RequestListener<Drawable>? = null) {
    ImageUtils.loadImage(this, res, radius, requestListener)
}
/**
 * @param radius radius > 0: 圆角矩形
 *               radius == 0: 矩形
 * @param requestListener glide请求监听回调
 * @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)]
 * */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(file: File, radius: Int = 0, requestListener: RequestListener<Drawable>? = null) {
    ImageUtils.loadImage(this, file, radius, requestListener)
}

/**
 * @param placeholder 占位图
 * */
fun ImageView.loadImageCircle(url: String?, placeholder: Int) {
    ImageUtils.loadImageCircle(this, url, placeholder)
}

/**
 * @param placeholder 占位图
 * */
fun ImageView.loadImageCircle(file: File, placeholder: Int) {
    // Border colour 0 and width 0f are passed explicitly to the five-argument overload.
    ImageUtils.loadImageCircle(this, file, placeholder, 0, 0f)
}

fun ImageView.loadImageCircle(url: String?) {
    ImageUtils.loadImageCircle(this, url)
}

fun ImageView.loadImageCircle(@DrawableRes res: Int) {
    ImageUtils.loadImageCircle(this, res)
}
fun ImageView.loadImageCircle(url: String?, borderColor: Int, borderWidth: Float) {
    // Placeholder is fixed at 0 when a border is drawn.
    ImageUtils.loadImageCircle(this, url, 0, borderColor, borderWidth)
}

fun ImageView.clear() {
   ImageUtils.clear(this)
}

/** @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)] */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(res: Int) {
    // All arguments are spelled out. loadImage(res) would resolve to this same function and
    // recurse forever; with three arguments it resolves to the @DrawableRes overload.
    loadImage(res, 0, null)
}

/** @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)] */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(res: Int, radius: Int) {
    // Passing null explicitly keeps overload resolution from picking this two-argument function
    // again.
    loadImage(res, radius, null)
}

/** @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)] */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(file: File) {
    // The explicit radius and listener route to the File overload instead of back to this one.
    loadImage(file, 0, null)
}

/** @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)] */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(file: File, radius: Int) {
    // Same reason: loadImage(file, radius) alone would call itself.
    loadImage(file, radius, null)
}

/** @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)] */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(url: String?, placeholder: Int) {
    // loadImage(url, placeholder) would resolve to this function. The four-argument form reaches
    // the placeholder/radius overload.
    loadImage(url, placeholder, 0, null)
}

/** @deprecated use [loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)] */
@Deprecated("use loadImage(url: String?, request: Request, requestListener: RequestListener<Drawable>?)")
fun ImageView.loadImage(url: String?, placeholder: Int, radius: Int) {
    // The trailing null avoids resolving to this three-argument function again.
    loadImage(url, placeholder, radius, null)
}
