/*
 * Sends either a webpage link (with title, description and thumbnail) or a single bitmap image to
 * WeChat through the WeChat open SDK, and reports outcomes to an optional ZpShareCallback. Which
 * constructor is used fixes the content: each one creates the IWXAPI for the app id and passes the
 * activity's intent to handleIntent with wxHandle. share() first checks that WeChat is installed,
 * then builds and sends one SendMessageToWX request. Responses that reach wxHandle become result
 * codes 0 or 3, while a missing WeChat app yields code 2 before anything is sent.
 */
package com.lorrelix.share.wechat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lorrelix.share.base.ZpShare
import com.lorrelix.share.base.ZpShareCallback
import com.lorrelix.share.base.ZpShareResult
import java.io.ByteArrayOutputStream

class WeChatShareStrategy : ZpShare {

    private var api: IWXAPI? = null
    /**
     * Only the image constructor sets this, and share() picks image sharing exactly when it is
     * non-null.
     */
    private var imageBitmap: Bitmap? = null
    private var thumbImage: Bitmap? = null
    /**
     * Both constructors overwrite this default; it becomes req.scene, normally one of the
     * companion's session or timeline constants.
     */
    private var shareType: Int = WXSceneSession
    private var title: String? = null
    private var desc: String? = null
    private var url: String? = null
    private var callback: ZpShareCallback? = null

    constructor(
        context: Activity,
        appId: String,
        shareType: Int,
        title: String,
        desc: String,
        url: String,
        thumbImage: Bitmap,
        callback: ZpShareCallback? = null
    ) {
        api = WXAPIFactory.createWXAPI(context, appId)
        // Lets the SDK check the launching activity's intent and route any WeChat response it
        // carries to wxHandle.
        api?.handleIntent(context.intent, wxHandle)
        this.shareType = shareType
        this.title = title
        this.desc = desc
        this.url = url
        this.thumbImage = thumbImage
        this.callback = callback
    }

    constructor(
        context: Activity,
        appId: String,
        shareType: Int,
        imageBitmap: Bitmap,
        callback: ZpShareCallback? = null
    ) {
        api = WXAPIFactory.createWXAPI(context, appId)
        api?.handleIntent(context.intent, wxHandle)
        this.shareType = shareType
        this.imageBitmap = imageBitmap
        this.callback = callback
    }

    override fun share() {
        // Comparing with false means a null api yields null, not false, so sharing continues; only
        // a definite "not installed" stops here with result code 2.
        if (api?.isWXAppInstalled == false) {
            callback?.onShareResult(ZpShareResult(
                2,
                "应用未安装",
                "微信"
            ))
            Log.e("jdoe", "微信未安装")
            return
        }
        // Instances built by the webpage constructor leave imageBitmap null and take the link
        // path.
        if (imageBitmap == null) {
            shareText()
        } else {
            shareImage()
        }
    }

    /**
     * No runtime permission is required for either share path.
     */
    override fun permissionAllGranted(): Boolean {
        return true
    }

    /**
     * WeChat replies through handleIntent and wxHandle, not through activity results, so nothing
     * happens here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    // 文本分享
    private fun shareText() {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = this.title
        msg.description = this.desc

        val thumb = thumbImage
        // 设置缩略图
        msg.setThumbImage(thumb)
        val req = SendMessageToWX.Req()
        // Unlike the image path, this id is the same fixed string on every webpage request.
        req.transaction = "webpage" // transaction字段用于唯一标识一个请求
        req.message = msg
        req.scene = shareType //分享场景
        api?.sendReq(req)
    }

    // 图片分享
    private fun shareImage() {
        // The full-size bitmap is the shared content; the thumbnail below is derived separately.
        val wxImage = WXImageObject(imageBitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = wxImage

        // share() calls this method only after checking that imageBitmap is non-null.
        val bmp = imageBitmap!!
        // The thumbnail is always 120x120 whatever the source aspect ratio. The source belongs to
        // the caller and is left intact.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true)
        // Only a separate scaled copy is recycled once its PNG bytes are written.
        msg.thumbData = bmpToByteArray(thumbBmp, thumbBmp !== bmp)

        val req = SendMessageToWX.Req()
        // Produces "img" followed by the current epoch milliseconds, so successive image requests
        // get different ids.
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = shareType
        api?.sendReq(req)
    }

    /**
     * Encodes as PNG, which is lossless, so the quality argument has no effect. Recycling happens
     * only after compress has written the bytes into the stream, and the array is copied out
     * before the stream is closed.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun buildTransaction(type: String?): String {
        // A null type gives the bare millisecond count, with no prefix.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Receives the SDK's response and forwards it to callback, if one was given.
     */
    private  val  wxHandle = object : IWXAPIEventHandler {
        override fun onReq(p0: BaseReq) {
        }

        override fun onResp(resp: BaseResp) {
            // Only ERR_OK maps to code 0. A user cancel and every other error code both map to 3
            // and differ only in the message.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    callback?.onShareResult(ZpShareResult(
                        0,
                        "分享成功",
                        "微信"
                    ))
                    Log.d(TAG,"share ERR_OK")
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    callback?.onShareResult(ZpShareResult(
                        3,
                        "取消分享",
                        "微信"
                    ))
                    Log.d(TAG,"share 取消")
                }
                else -> {
                    callback?.onShareResult(ZpShareResult(
                        3,
                        "未知异常",
                        "微信"
                    ))
                    // Logs the raw errCode and errStr, because the callback message does not
                    // distinguish between failure kinds.
                    Log.d(TAG,"share ${resp.errCode} , ${resp.errStr}")
                }
            }
        }
    }

    companion object {
        const val TAG = "WeChatShareStrategy"
        /**
         * Callers pass these as shareType to choose between a chat and the timeline.
         */
        const val WXSceneSession    = SendMessageToWX.Req.WXSceneSession
        const val WXSceneTimeline    = SendMessageToWX.Req.WXSceneTimeline
    }
}
