package com.dorbetia.live.event.redpaper

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem

/**
 * 红包完成事件
 */
class RedpaperFinishEvent(
    val redpacket: LiveRedpacketItem,
    val type: Int
)
