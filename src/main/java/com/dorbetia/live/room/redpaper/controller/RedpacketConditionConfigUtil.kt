package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.room.redpaper.dialog.RedpacketConditionListConfigReader
import com.dorbetia.live.room.redpaper.dialog.RedpacketDelayTimeConfigReader
import com.dorbetia.live.room.redpaper.dialog.RedpacketListConfigReader

/**
 * The red packet settings from sys config. Each read parses the config again, so every dialog
 * gets its own items to mark as selected.
 */
object RedpacketConditionConfigUtil {

    /** 可发送的红包列表; empty when the config has none. */
    val redPacketListConfig: List<LiveRedpacketItem>
        get() = RedpacketListConfigReader()

    /** 延迟领取时间(分钟), 5 when the config has none. */
    val delayTime: Int
        get() = RedpacketDelayTimeConfigReader()

    /** 抢红包条件列表; comment conditions carry the current user's nickname. */
    @get:JvmName("conditionConfigsValue")
    val conditionConfigs: MutableList<LiveRedpacketConditionItem>
        get() = getConditionConfigs()

    fun getConditionConfigs(): MutableList<LiveRedpacketConditionItem> = RedpacketConditionListConfigReader()
}
