/*
 * Adapts an SDK conversation to the app's IMConversation. It passes through the conversation's id
 * and extension field, and it turns the conversation's type and last message time into app values.
 */
package com.lorrelix.social.im.ease

import com.hyphenate.chat.EMConversation
import com.lorrelix.social.im.ChatType
import com.lorrelix.social.im.IMConversation

open class EaseConversation(val conversation: EMConversation) : IMConversation {

    override fun conversationId(): String {
        return conversation.conversationId() ?: ""
    }

    override fun cvId(): String {
        return conversation.conversationId()
    }

    override fun toString(): String {
        return conversationId()
    }

    /**
     * Converts the last message time from milliseconds to whole seconds. For example, 5999 ms
     * becomes 5, and a conversation with no last message yields 0.
     */
    override fun lastChatTs(): Int {
        val lastMessage = conversation.lastMessage
        val ts = lastMessage?.msgTime ?: 0L
        return (ts / 1000L).toInt()
    }

    override fun chatType(): ChatType? {
        return when (conversation.type) {
            EMConversation.EMConversationType.Chat -> ChatType.CHAT
            EMConversation.EMConversationType.GroupChat -> ChatType.GROUP
            EMConversation.EMConversationType.ChatRoom -> ChatType.ROOM
            else -> null
        }
    }

    override fun getExt(): String {
        return conversation.extField
    }

}
