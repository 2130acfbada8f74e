/*
 * Shares an in-memory bitmap as a WeChat image message, with no loading step: the bitmap is
 * wrapped and sent at once.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

class BitmapObject(
    title: String,
    description: String,
    var bitmap: Bitmap
) : MessageObject(
    title, description
) {
    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        sendReq(api, WXImageObject(bitmap), thumbImage)
    }

}
