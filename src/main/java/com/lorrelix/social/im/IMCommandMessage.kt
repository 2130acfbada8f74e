package com.lorrelix.social.im

/**
 * 接收到的透传消息
 */
interface IMCommandMessage: IMMessage
