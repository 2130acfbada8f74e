/*
 * Exposes a text message's body text as both its text and its content, giving an empty string when
 * the body is not a text body.
 */
package com.lorrelix.social.im.ease

import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.lorrelix.social.im.IMTextMessage

class EaseTextMessage(message: EMMessage) : EaseMessage(message), IMTextMessage {
    override fun text(): String {
        return content()
    }

    override fun content(): String {
        val body = message.body
        return if (body is EMTextMessageBody) {
            body.message
        } else ""

    }
}
