/*
 * Wraps an SDK message behind the app's IMMessage interface, turning its chat type, direction,
 * message type and send status into app enums. Attribute reads go through a JSON cache kept per
 * instance. Saves write to the SDK message, then to the cache, then pass the message to
 * EaseIM.updateMessage. Subclasses supply content() for their kind of body, and the companion's
 * factories build the matching subclass, using a boolean flag to treat some text messages as
 * commands.
 */
package com.lorrelix.social.im.ease

import android.net.Uri
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.lorrelix.social.im.Channel
import com.lorrelix.social.im.ChatType
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.MsgType
import com.lorrelix.social.im.PushConfig
import com.lorrelix.social.im.SendStatus
import org.json.JSONObject

abstract class EaseMessage(val message: EMMessage) : IMMessage {
    override fun conversationId(): String {
        return message.conversationId()
    }

    override fun userName(): String {
        return message.userName ?: ""
    }

    override fun from(): String {
        return message.from ?: ""
    }

    override fun to(): String {
        return message.to ?: ""
    }

    /**
     * Chat types it does not recognize fall back to CHAT, whereas EaseConversation.chatType
     * returns null for them.
     */
    override fun chatType(): ChatType {
        return when (message.chatType) {
            EMMessage.ChatType.Chat -> ChatType.CHAT
            EMMessage.ChatType.GroupChat -> ChatType.GROUP
            EMMessage.ChatType.ChatRoom -> ChatType.ROOM
            else -> ChatType.CHAT
        }
    }

    override fun direct(): Direct {
        val direct = message.direct()
        return when {
            direct === EMMessage.Direct.RECEIVE -> Direct.RECEIVE
            direct === EMMessage.Direct.SEND -> Direct.SEND
            else -> Direct.SEND
        }
    }

    /**
     * Holds attribute values already read or saved. On read, only values that differ from the
     * caller's default are cached, so a key whose value equals the default is fetched from the
     * message again on every call.
     */
    private val attrCache = JSONObject()
    /**
     * Example: with def 0 and a stored 3, the first call reads 3 from the message and caches it.
     * Later calls return 3 from the cache, whatever def they pass.
     */
    override fun getIntAttr(key: String, def: Int): Int {
        return if (attrCache.has(key)) {
            attrCache.getInt(key)
        } else {
            val value = message.getIntAttribute(key, def)
            if (value != def) {
                attrCache.put(key, value)
            }
            value
        }

    }

    override fun getBoolAttr(key: String, def: Boolean): Boolean {
        return if (attrCache.has(key)) {
            attrCache.getBoolean(key)
        } else {
            val value = message.getBooleanAttribute(key, def)
            if (value != def) {
                attrCache.put(key, value)
            }
            value
        }
    }

    override fun getLongAttr(key: String, def: Long): Long {
        return if (attrCache.has(key)) {
            attrCache.getLong(key)
        } else {
            val value = message.getLongAttribute(key, def)
            if (value != def) {
                attrCache.put(key, value)
            }
            value
        }

    }

    override fun getStringAttr(key: String, def: String): String {
        return if (attrCache.has(key)) {
            attrCache.getString(key)
        } else {
            val value = message.getStringAttribute(key, def)
            if (value != def) {
                attrCache.put(key, value)
            }
            value
        }
    }

    /**
     * Each save writes the attribute to the SDK message and updates the cache so that later reads
     * on this instance see the value. It then passes the message to EaseIM.updateMessage.
     */
    override fun saveIntAttr(key: String, value: Int) {
        message.setAttribute(key, value)
        attrCache.put(key, value)
        EaseIM.updateMessage(message)
    }

    override fun saveBoolAttr(key: String, value: Boolean) {
        message.setAttribute(key, value)

        attrCache.put(key, value)
        EaseIM.updateMessage(message)
    }

    override fun saveLongAttr(key: String, value: Long) {
        message.setAttribute(key, value)
        attrCache.put(key, value)
        EaseIM.updateMessage(message)
    }

    override fun saveStringAttr(key: String, value: String) {
        message.setAttribute(key, value)
        attrCache.put(key, value)
        EaseIM.updateMessage(message)
    }

    /**
     * Text messages that carry the command flag report COMMAND, which matches how createMessage
     * picks EaseCommandMessage. Types other than command, text, image and voice report UNKNOWN.
     */
    override fun msgType(): MsgType {
        return when (message.type) {
            EMMessage.Type.CMD -> MsgType.COMMAND
            EMMessage.Type.TXT -> {
                val isCommand = message.getBooleanAttribute(COMMAND_MSG_KEY, false)
                if (isCommand) MsgType.COMMAND else MsgType.TEXT
            }
            EMMessage.Type.IMAGE -> MsgType.IMAGE
            EMMessage.Type.VOICE -> MsgType.VOICE
            else -> MsgType.UNKNOWN
        }
    }

    override fun extra(): String {
        val map = message.ext()
        return map?.toString() ?: ""
    }

    override fun msgId(): String {
        return message.msgId ?: ""
    }

    override fun toString(): String {
        return "EaseIm-${direct()}-${conversationId()}-${msgType()}-${msgId()}-{${content()}"
    }

    /**
     * An outgoing message whose time is still 0 reports the current clock time. A received message
     * returns its stored time even when that time is 0.
     */
    override fun msgTime(): Long {
        val time = message.msgTime
        return if (time == 0L && direct() == Direct.SEND) {
            System.currentTimeMillis()
        } else {
            time
        }
    }

    override fun msgUid(): String {
        return msgId()
    }

    override fun channel(): Channel {
        return Channel.EASE
    }

    /**
     * The checks run in order, so a read receipt wins over delivery, and both win over the raw
     * status. For example, an acked message reports READ even though its status is SUCCESS.
     * In-progress sends carry the progress value, and any unmatched status falls back to SUCCESS.
     */
    override fun sendStatus(): SendStatus {

        // Only outgoing messages have a send status, so calling this on a received message throws.
        if (direct() == Direct.RECEIVE) {
            throw IllegalStateException("Receive msg can't get send status")
        } else {
            return when {
                message.isAcked -> SendStatus.READ
                message.isDelivered -> SendStatus.DELIVERED
                message.status() == EMMessage.Status.INPROGRESS -> SendStatus.SENDING(message.progress())
                message.status() == EMMessage.Status.SUCCESS -> SendStatus.SUCCESS
                message.status() == EMMessage.Status.FAIL -> SendStatus.FAILED
                else -> SendStatus.SUCCESS
            }
        }
    }

    /**
     * Both notification flags are saved on every call, and each save persists the message through
     * saveBoolAttr.
     */
    override fun setPush(config: PushConfig) {
        // the push payload is skipped when push is ignored and not forced
        saveBoolAttr("em_ignore_notification", config.ignorePush)
        saveBoolAttr("em_force_notification", config.forcePush)
        if (!config.ignorePush || config.forcePush) {
            // Only a non-empty title, non-empty content and a non-null extern are added. The
            // resulting object is set on the message directly, with no cache entry and no
            // EaseIM.updateMessage call.
            val pushBody = JSONObject()
            if (config.pushTitle.isNotEmpty()) {
                pushBody.put("em_push_name", config.pushTitle)
            }
            if (config.pushContent.isNotEmpty()) {
                pushBody.put("em_push_content", config.pushContent)
            }
            if (config.extern != null) {
                pushBody.put("extern", config.extern)
            }

            message.setAttribute("em_apns_ext", pushBody)
        }
    }

    /**
     * Read through the attribute cache, defaulting to 0 when the attribute is absent.
     */
    override fun errorType(): Int {
        return getIntAttr("error_type", 0)
    }

    companion object {
        /**
         * Boolean attribute marking a message as a command. msgType and createMessage check it for
         * text messages.
         */
        private const val COMMAND_MSG_KEY = "ease_im_sdk_command"
        fun createTextMessage(conversationId: String, content: String, type: ChatType): EaseMessage {
            val msg = EMMessage.createTxtSendMessage(content, conversationId)
            msg.chatType = EaseIM.easeChatType(type)
            return EaseTextMessage(msg)
        }

        /**
         * Returns null when the SDK does not create the voice message, and the chat type is set
         * only on a message that was created.
         */
        fun createVoiceMessage(conversationsId: String, uri: Uri, duration: Int, type: ChatType): EaseMessage? {
            val msg = EMMessage.createVoiceSendMessage(uri, duration, conversationsId)
            msg?.chatType = EaseIM.easeChatType(type)
            return if (msg == null) null
            else EaseVoiceMessage(msg)
        }

        /**
         * Builds a CMD-type message with the content as its action and also sets the command flag,
         * so both the type check and the flag check classify it as a command.
         */
        fun createCommandMessage(conversationsId: String, content: String, type: ChatType): EaseMessage {
            val msg = EMMessage.createSendMessage(EMMessage.Type.CMD)
            msg.to = conversationsId
            msg.chatType = EaseIM.easeChatType(type)
            msg.addBody(EMCmdMessageBody(content))
            msg.setAttribute(COMMAND_MSG_KEY, true)
            return EaseCommandMessage(msg)
        }

        /**
         * Picks the wrapper by SDK type: flagged text messages become EaseCommandMessage, and
         * types with no dedicated wrapper become EaseUnknownMessage.
         */
        fun createMessage(message: EMMessage): EaseMessage {
            return when (message.type) {
                EMMessage.Type.TXT -> {
                    if (message.getBooleanAttribute(COMMAND_MSG_KEY, false)) {
                        EaseCommandMessage(message)
                    } else EaseTextMessage(message)
                }
                EMMessage.Type.VOICE -> EaseVoiceMessage(message)
                EMMessage.Type.IMAGE -> EaseImageMessage(message)
                EMMessage.Type.CMD -> EaseCommandMessage(message)
                else -> EaseUnknownMessage(message)
            }
        }
    }
}
