package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.room.redpaper.dialog.SendRedPaperDialogConditionListClosure2
import com.dorbetia.live.room.redpaper.dialog.SendRedPaperDialogDelayTimeClosure2
import com.dorbetia.live.room.redpaper.dialog.SendRedPaperDialogRedpacketListClosure2

/**
 * The red packet settings from sys config. Each read parses the config again, so every dialog
 * gets its own items to mark as selected.
 */
object RedpacketConditionConfigUtil {

    /** 可发送的红包列表; empty when the config has none. */
    val redPacketListConfig: List<LiveRedpacketItem>
        get() = SendRedPaperDialogRedpacketListClosure2()

    /** 延迟领取时间(分钟), 5 when the config has none. */
    val delayTime: Int
        get() = SendRedPaperDialogDelayTimeClosure2()

    /** 抢红包条件列表; comment conditions carry the current user's nickname. */
    @get:JvmName("conditionConfigsValue")
    val conditionConfigs: MutableList<LiveRedpacketConditionItem>
        get() = getConditionConfigs()

    fun getConditionConfigs(): MutableList<LiveRedpacketConditionItem> = SendRedPaperDialogConditionListClosure2()
}
