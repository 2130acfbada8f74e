/*
 * Enum with the two IM connection states, disconnected and connected.
 */
package com.lorrelix.social.im

enum class ConnectionStatus {
	/**
	 * 断开连接
	 */
	DISCONNECTED,
	/**
	 * 已连接，可以收发消息
	 */
	CONNECTED
}
