/*
 * Loads a blurred image into an ImageView, choosing by device: phones above Android 5.1 with more
 * than 2 GB blur locally with a Blur transform, and others load the URL built by QiniuUtils.blur.
 */
@file:JvmName("ImageViewExtKt")

package com.dorbetia.live.base.ext

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.widget.ImageView

import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.glide.Blur
import com.blankj.utilcode.util.Utils

/**
 * 模糊加载高斯模糊
 * @param [path] 模糊图path
 * 内存不超过2G的手机或 5.1 及以下系统，使用七牛图片处理
 */
fun ImageView.loadBlur(path: String) {
    if (path.isEmpty()) return
    val activityManager =  Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    // Divides bytes by 1000 three times for decimal GB, so 2,500,000,000 bytes gives 2.5 and
    // passes the check below.
    val totalMem = memoryInfo.totalMem / 1000f / 1000f / 1000f
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && totalMem > 2f) {
        ImageUtils.loadImage(this, QiniuUtils.getVersionUrl(path, "?imageView2/0/format/webp"), listOf(Blur(0.1f, 5f)))
    } else {
        ImageUtils.loadImage(this, QiniuUtils.blur(path, 10, 10))
    }
}
