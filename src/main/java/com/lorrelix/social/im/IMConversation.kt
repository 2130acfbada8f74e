/*
 * Conversation contract: ids, nullable chat type, last chat time, extension text.
 */
package com.lorrelix.social.im

interface IMConversation {
	fun lastChatTs(): Int
	fun conversationId(): String
	fun cvId(): String
	fun chatType(): ChatType?
	fun getExt(): String
}
