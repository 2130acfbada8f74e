package com.lorrelix.social.im

/**
 * Provider-neutral message. Attributes are typed key/value pairs stored with the message; the
 * save* calls persist them. sendStatus() is only defined for outgoing messages.
 */
interface IMMessage {
    fun conversationId(): String

    /**
     * The other party of the conversation.
     */
    fun userName(): String
    fun from(): String
    fun to(): String
    fun chatType(): ChatType
    fun direct(): Direct
    fun msgType(): MsgType

    /**
     * Text of a text message, the file or URL of an image or voice message.
     */
    fun content(): String
    fun extra(): String
    fun msgId(): String
    fun msgUid(): String

    /**
     * Milliseconds.
     */
    fun msgTime(): Long
    fun channel(): Channel
    fun sendStatus(): SendStatus
    fun errorType(): Int
    fun setPush(config: PushConfig)

    fun getIntAttr(key: String, def: Int): Int
    fun getBoolAttr(key: String, def: Boolean): Boolean
    fun getLongAttr(key: String, def: Long): Long
    fun getStringAttr(key: String, def: String): String

    fun saveIntAttr(key: String, value: Int)
    fun saveBoolAttr(key: String, value: Boolean)
    fun saveLongAttr(key: String, value: Long)
    fun saveStringAttr(key: String, value: String)
}
