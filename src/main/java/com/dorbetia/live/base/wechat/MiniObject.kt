/*
 * Shares a mini program card. When it is built, it reads the mini program id and page path from
 * the query of webpageUrl, falling back to the defaults for missing parameters. shareImpl then
 * puts the url, id and path on a WXMiniProgramObject and sends it through sendReq.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.dorbetia.library.log.L
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI

//小程序消息
class MiniObject(
    title: String,
    description: String,
    private val webpageUrl: String
) : MessageObject(
    title, description
) {

    private var tag = this::class.java.simpleName

    //小程序原始ID
    private var userName = "YOUR_MINI_PROGRAM_ID"

    //小程序页面路径
    private var path = ""

    /**
     * This block must stay below the userName and path initializers, because initializers run in
     * order and would otherwise overwrite the parsed values.
     */
    init {
        parsePath()
    }

    override fun shareImpl(context: Context, api: IWXAPI, thumbImage: Bitmap?) {
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = webpageUrl
        miniProgramObj.userName = userName // 小程序原始id
        miniProgramObj.path = path //小程序页面路径
        L.d(tag) { webpageUrl }
        L.d(tag) { userName }
        L.d(tag) { path }
        miniProgramObj.withShareTicket = true
        miniProgramObj.miniprogramType = 0
        sendReq(api, miniProgramObj, thumbImage)
    }

    private fun parsePath() {
        try {
            val uri = Uri.parse(webpageUrl)
            // A missing parameter leaves the default; a parse exception is swallowed, leaving both
            // defaults.
            uri.getQueryParameter(KEY_PATH)?.let { path = it }
            uri.getQueryParameter(KEY_USER_NAME)?.let { userName = it }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val KEY_PATH = "weappPath"
        const val KEY_USER_NAME = "userName"

        /**
         * This is a plain substring test, so both keys may appear anywhere in the link, not only
         * as query names.
         */
        fun hasMiniKey(link: String): Boolean {
            return link.contains(KEY_PATH) && link.contains(KEY_USER_NAME)
        }
    }

}
