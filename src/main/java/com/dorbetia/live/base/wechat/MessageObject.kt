/*
 * Base for WeChat share messages. share first loads the thumbnail from thumbImageUrl, then calls
 * the subclass's shareImpl. Each subclass builds its media object and calls sendReq, which shrinks
 * the thumbnail, copies the optional fields and sends the request. The scene chosen by
 * shareToSession, shareToTimeline or shareToFavoite is read only when sendReq builds the request.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.math.sqrt

abstract class MessageObject(
    var title: String = "",
    var description: String = ""
) {

    /**
     * With the default empty string, ImageLoad reports null at once and the message carries no
     * thumbnail.
     */
    var thumbImageUrl: String = ""

    var mediaTagName = ""

    var messageAction = ""

    var messageExt = ""

    /**
     * Defaults to Session until a shareTo method changes it.
     */
    var scene = WXScene.Session

    /**
     * Only non-empty fields are copied, so empty ones keep the WXMediaMessage defaults rather than
     * being set to "".
     */
    fun sendReq(api: IWXAPI, mediaObject: WXMediaMessage.IMediaObject, thumbImage: Bitmap?) {
        val req = SendMessageToWX.Req()
        val mediaMessage = WXMediaMessage()
        mediaMessage.mediaObject = mediaObject
        if (thumbImage != null) {
            val zipBitmap = zipBitmap(thumbImage)
            mediaMessage.setThumbImage(zipBitmap)
        }
        if (title.isNotEmpty()) {
            mediaMessage.title = title
        }
        if (description.isNotEmpty()) {
            mediaMessage.description = description
        }
        if (mediaTagName.isNotEmpty()) {
            mediaMessage.mediaTagName = mediaTagName
        }
        if (messageAction.isNotEmpty()) {
            mediaMessage.messageAction = messageAction
        }
        if (messageExt.isNotEmpty()) {
            mediaMessage.messageExt = messageExt
        }
        req.message = mediaMessage
        req.scene = scene.scene
        // Each request gets a fresh random transaction id.
        req.transaction = UUID.randomUUID().toString()
        api.sendReq(req)
    }

    protected abstract fun shareImpl(
        context: Context,
        api: IWXAPI,
        thumbImage: Bitmap?
    )

    /**
     * 分享到收藏
     */
    fun shareToFavoite() {
        scene = WXScene.Favorite
    }

    /**
     * 分享给微信好友
     */
    fun shareToSession() {
        scene = WXScene.Session
    }

    /**
     * 分享到朋友圈
     */
    fun shareToTimeline() {
        scene = WXScene.Timeline
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun share(
        context: Context,
        api: IWXAPI
    ) {
        // Even without a thumbnail, shareImpl still runs, with a null bitmap.
        ImageLoad.loadImage(context, thumbImageUrl, object : ImageCallback {
            override fun invoke(bitmap: Bitmap?) {
                shareImpl(context, api, bitmap)
            }
        })
    }

    /**
     * 缩放Bitmap，直到JPEG压缩后的大小不超过size KB
     */
    private fun zipBitmap(image: Bitmap, size: Int = 32): Bitmap {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 85, baos)
        val maxSize = size * 1024
        // The scale assumes JPEG size roughly follows pixel area: 131072 bytes against the
        // 32768-byte limit gives sqrt(0.25) = 0.5, which halves the width and the height.
        val multiple = sqrt(maxSize / baos.toByteArray().size.toFloat())
        val matrix = Matrix()
        matrix.setScale(multiple, multiple)
        var zipBitmap =
            Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
        baos.reset()
        zipBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)
        // When the estimate still overshoots, each pass shrinks both sides to 0.9, about 81% of
        // the area, and recompresses until the limit is met.
        while (baos.toByteArray().size > maxSize) {
            val size = baos.toByteArray().size
            println(size)
            matrix.setScale(0.9f, 0.9f) //每次图片变为原尺寸的0.9倍
            zipBitmap =
                Bitmap.createBitmap(zipBitmap, 0, 0, zipBitmap.width, zipBitmap.height, matrix, true)
            baos.reset()
            zipBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)
        }
        return zipBitmap
    }
}
