/*
 * Exposes a voice message's audio location and duration. It takes the local file for sent messages
 * and the remote URL for received ones, and its content is that URI as text.
 */
package com.lorrelix.social.im.ease

import android.net.Uri
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMVoiceMessageBody
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMVoiceMessage

class EaseVoiceMessage(message: EMMessage) : EaseMessage(message), IMVoiceMessage {
    override fun content(): String {
        return voiceUri().toString()
    }

    override fun voiceUri(): Uri {
        val body = message.body
        if (body is EMVoiceMessageBody) {
            return when (direct()) {
                Direct.SEND -> {
                    body.localUri ?: Uri.EMPTY
                }
                Direct.RECEIVE -> {
                    Uri.parse(body.remoteUrl)
                }
            }
        }
        return Uri.EMPTY
    }

    /**
     * The duration comes from the body's length, and a body that is not a voice body yields 1.
     */
    override fun getDuration(): Int {
        val body = message.body
        if (body is EMVoiceMessageBody) {
            return body.length
        }
        return 1
    }
}
