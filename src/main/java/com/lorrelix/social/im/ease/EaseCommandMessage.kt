/*
 * Exposes a command message's text: the body's text for text bodies, its action for command
 * bodies, and an empty string for any other body or null value.
 */
package com.lorrelix.social.im.ease

import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.lorrelix.social.im.IMCommandMessage

class EaseCommandMessage(message: EMMessage) : EaseMessage(message), IMCommandMessage {
    override fun content(): String {
        val body = message.body
        return if (body is EMTextMessageBody) {
            body.message ?: ""
        } else if (body is EMCmdMessageBody) {
            body.action() ?: ""
        } else ""
    }
}
