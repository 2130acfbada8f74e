/*
 * Supplies the configured red-packet list from system config key "redpacketList", returning a new
 * empty list when none is set, so callers never get null.
 */
package com.dorbetia.live.widget.dialog.redpaper

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.config.utils.SysConfigUtil

/**
 * desc:  获取配置的红包列表
 */
internal object RedPacketListProvider : () -> ArrayList<LiveRedpacketItem> {
    override fun invoke(): ArrayList<LiveRedpacketItem> {
        return SysConfigUtil.get<ArrayList<LiveRedpacketItem>>("redpacketList") ?: arrayListOf()
    }
}
