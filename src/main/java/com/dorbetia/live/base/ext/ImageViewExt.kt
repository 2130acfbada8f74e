/*
 * Loads a blurred version of an image path into an ImageView, applying a Blur transformation on
 * devices with more than 2 GB of RAM and using a QiniuUtils blur URL otherwise.
 */
package com.dorbetia.live.base.ext

import android.app.ActivityManager
import android.content.Context
import android.widget.ImageView

import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.glide.Blur
import com.blankj.utilcode.util.Utils

@Deprecated("")
fun ImageView.loadBlur(path: String) {
    // An empty path leaves the view unchanged.
    if (path.isEmpty()) return

    val manager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val info = ActivityManager.MemoryInfo()
    manager.getMemoryInfo(info)
    // 只对内存大于2G的手机使用高斯模糊
    if (info.totalMem / 1000.0f / 1000.0f / 1000.0f > 2) {
        ImageUtils.loadImage(
            this,
            QiniuUtils.getVersionUrl(path, "?imageView2/0/format/webp"),
            listOf(Blur(0.1f, 5f))
        )
    } else {
        ImageUtils.loadImage(this, QiniuUtils.blur(path, 10, 10))
    }
}
