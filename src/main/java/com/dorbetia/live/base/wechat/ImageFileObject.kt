/*
 * Shares a local image file. It turns the path into a file URI, loads it as a bitmap through
 * ImageLoad, then wraps the result in a WXImageObject and sends it asynchronously.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.util.Locale

class ImageFileObject(
    title: String,
    description: String,
    var localImageUrl: String,
    var context: Context
) : MessageObject(
    title, description
) {

    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        val url = if (localImageUrl.lowercase(Locale.ROOT).startsWith("file://")) {
            localImageUrl
        } else {
            "file://$localImageUrl"
        }
        ImageLoad.loadImage(context, url, object : ImageCallback {
            override fun invoke(bitmap: Bitmap?) {
                val image = WXImageObject(bitmap)
                this@ImageFileObject.sendReq(api, image, thumbImage)
            }

        })
    }
}
