/*
 * Pairs an effect animation url with text, and resolves the local effect file from that url.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.dao.GiftDownloadUtils
import java.io.File

data class SpringFestival2022(
        val url: String,
        val text: String
) {
    val file: File? get() = GiftDownloadUtils.getEffectFile(url) //动画资源
}
