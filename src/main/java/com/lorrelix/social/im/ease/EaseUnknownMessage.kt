/*
 * Wraps any message type without a dedicated wrapper, showing a fixed placeholder as its content.
 */
package com.lorrelix.social.im.ease

import com.hyphenate.chat.EMMessage
import com.lorrelix.social.im.IMUnknownMessage

class EaseUnknownMessage(message: EMMessage) : EaseMessage(message), IMUnknownMessage {
    override fun content(): String {
        return "[Unknown Message]"
    }
}
