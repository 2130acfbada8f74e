/*
 * Shares a video link to WeChat by copying videoUrl and the optional low-bandwidth URL into a
 * WXVideoObject and passing it, with the thumbnail, to the inherited sendReq.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap

import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.openapi.IWXAPI

class VideoObject(title: String, description: String, var videoUrl: String) : MessageObject(title, description) {
    /**
     * Defaults to empty, so an empty low-band URL is sent unless one is set before sharing.
     */
    var videoLowBandUrl = ""
    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        val obj = WXVideoObject()
        obj.videoUrl = videoUrl
        obj.videoLowBandUrl = videoLowBandUrl
        sendReq(api, obj, thumbImage)
    }
}
