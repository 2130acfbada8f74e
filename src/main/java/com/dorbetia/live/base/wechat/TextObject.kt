/*
 * Shares plain text to WeChat, where the description becomes the WXTextObject text and the title
 * is not used here; the object is sent through the inherited sendReq.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap

import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI

open class TextObject(title: String, description: String) : MessageObject(title, description) {
    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        val obj = WXTextObject()
        obj.text = description
        sendReq(api, obj, thumbImage)
    }
}
