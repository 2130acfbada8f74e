package com.dorbetia.live.base.event

/**
 * @param channel: 标记来源
 */
class GetConfigEvent(val channel: String = "")
