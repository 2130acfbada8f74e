/*
 * Clears and cancels a BZSvgaImageView, then loads a URL or file into it, choosing SVGA playback
 * or an image loader by name suffix.
 */
package com.dorbetia.live.base.widget.animview.svga

import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.resource.R
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SimpleSVGACallback
import java.io.File

fun BZSvgaImageView.setSource(path: String,
                              qiniuVersion: String = QiniuUtils.WIDTH_300,
                              isCircle: Boolean = false) {
    clear()
    cancel()
    // Branch order matters: .svga beats isCircle, and isCircle beats .webp and .gif. A circular
    // GIF therefore goes through loadImageCircle with the Qiniu version URL, while .webp and .gif
    // paths load unchanged.
    when{
        path.endsWith(".svga") -> setSvgaUrl(path, SimpleSVGACallback())
        isCircle -> loadImageCircle(
            QiniuUtils.getVersionUrl(path, qiniuVersion),
            R.drawable.ic_live_avatar)
        path.endsWith(".webp") -> loadImage(path)
        path.endsWith(".gif") -> Glide.with(this).asGif().load(path).into(this)
        else -> loadImage(QiniuUtils.getVersionUrl(path, qiniuVersion))
    }
}

fun BZSvgaImageView.setSource(file: File, isCircle: Boolean = false) {
    clear()
    cancel()
    // Unlike the path overload, local files get no Qiniu rewrite and no GIF or WebP branch.
    when{
        file.name.endsWith(".svga") -> setSvgaFile(file, SimpleSVGACallback())
        isCircle -> loadImageCircle(file, R.drawable.ic_live_avatar)
        else -> loadImage(file)
    }
}
