/*
 * Shares a web page link to WeChat by building a WXWebpageObject from webPageUrl and handing it,
 * with the thumbnail, to the inherited sendReq, copying extInfo only when it is non-empty.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap

import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 新闻类型
 */
open class NewsObject(
    title: String = "",
    description: String = "",
    var webPageUrl: String = "",
) : MessageObject(title, description) {
    private var extInfo = ""
    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        val obj = WXWebpageObject().apply {
            webpageUrl = webPageUrl
            // The this@NewsObject label is required because inside apply a bare extInfo would
            // refer to the WXWebpageObject's own field.
            if (this@NewsObject.extInfo.isNotEmpty()) {
                this.extInfo = this@NewsObject.extInfo
            }
        }
        sendReq(api, obj, thumbImage)
    }
}
