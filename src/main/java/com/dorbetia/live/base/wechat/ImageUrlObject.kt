/*
 * Shares an image given as a string. It loads the string through ImageLoad and sends the bitmap as
 * a WXImageObject once loading completes.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

class ImageUrlObject(
    title: String,
    description: String,
    val imageUrlOrPath: String
) : MessageObject(
    title, description
) {
    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        // Only strings with a scheme (http, file and so on) are fetched directly; bare strings are
        // treated as drawable names.
        ImageLoad.loadImage(context, imageUrlOrPath, object : ImageCallback {
            override fun invoke(bitmap: Bitmap?) {
                val image = WXImageObject(bitmap)
                sendReq(api, image, thumbImage)
            }
        })
    }
}
