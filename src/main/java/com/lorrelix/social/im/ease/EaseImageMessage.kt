/*
 * Exposes an image message's full image, thumbnail and dimensions, choosing local or remote
 * sources by the direction that EaseMessage reports. The content is the image URI as text. Each
 * accessor falls back to Uri.EMPTY, or to 1 for the dimensions, when the body is not an image
 * body.
 */
package com.lorrelix.social.im.ease

import android.net.Uri
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMImageMessage
import java.io.File

class EaseImageMessage(message: EMMessage) : EaseMessage(message), IMImageMessage {
    override fun content(): String {
        return imageUri().toString()
    }

    override fun imageUri(): Uri {
        val body = message.body
        if (body is EMImageMessageBody) {
            // Sent images point at the local file, and received ones at the parsed remote URL.
            return when (direct()) {
                Direct.SEND -> {
                    body.localUri ?: Uri.EMPTY
                }
                Direct.RECEIVE -> {
                    Uri.parse(body.remoteUrl) ?: Uri.EMPTY
                }
            }
        }
        return Uri.EMPTY
    }

    override fun getThumbnail(): Uri {
        val body = message.body
        if (body is EMImageMessageBody) {
            return when (direct()) {
                Direct.SEND -> {
                    body.thumbnailLocalUri() ?: Uri.EMPTY
                }
                Direct.RECEIVE -> {
                    // For received images, a thumbnail file already on disk is used first;
                    // otherwise the remote thumbnail URL is used, or Uri.EMPTY if there is none.
                    val uri = body.thumbnailLocalUri()
                    val path = uri?.path ?: ""
                    val file = File(path)
                    // Returns straight out of getThumbnail, so the remote branch below is never
                    // reached when the local file exists.
                    if (file.exists()) return uri!!

                    if (body.thumbnailUrl != null) {
                        Uri.parse(body.thumbnailUrl)
                    } else {
                        Uri.EMPTY
                    }

                }
            }
        }
        return Uri.EMPTY
    }

    override fun getWidth(): Int {
        val body = message.body
        if (body is EMImageMessageBody) {
            return body.width
        }
        return 1
    }

    override fun getHeight(): Int {
        val body = message.body
        if (body is EMImageMessageBody) {
            return body.height
        }
        return 1
    }
}
