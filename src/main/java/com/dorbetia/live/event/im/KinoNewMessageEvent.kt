package com.dorbetia.live.event.im

/**
 * 新消息
 */
class KinoNewMessageEvent {
}
