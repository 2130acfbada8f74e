/*
 * Shares a local file by path as a WeChat file message; the path goes unchanged onto WXFileObject
 * and on to sendReq.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.openapi.IWXAPI

class FileObject(
    title: String,
    description: String,
    private val filePath: String
) : MessageObject(title, description) {
    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        val file = WXFileObject()
        file.filePath = filePath
        sendReq(api, file, thumbImage)
    }
}
