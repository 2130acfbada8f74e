package com.lorrelix.social.im

/**
 * Direction of a message: SEND is outgoing, RECEIVE is incoming.
 */
enum class Direct {
	/**
	 * 发送消息
	 */
	SEND,
	/**
	 * 接收消息
	 */
	RECEIVE
}
