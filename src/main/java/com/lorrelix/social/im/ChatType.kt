package com.lorrelix.social.im

/**
 * Kind of conversation, as returned by IMConversation.chatType().
 */
enum class ChatType {
	/**
	 * 一对一
	 */
	CHAT,

	/**
	 * 群聊
	 */
	GROUP,

	/**
	 * 聊天室
	 */
	ROOM
}
