package com.dorbetia.live.fragment.lottery

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.bean.socket.RedpacketRefresh

/**
 * 房间内红包action
 */
interface IRedPacket {

    /**
     * 房间红包入口添加
     */
    fun addRedPacket(redpacket: LiveRedpacketItem)

    /**
     * 刷新红包入口
     */
    fun refreshRedPacket(item: RedpacketRefresh)

    /**
     * 显示抢红包弹窗
     */
    fun showRedPacketDialog(showRedpacket: LiveRedpacketItem? = null)

    /**
     * 开始红包入口动画
     */
    fun startRedPacketEnterAnim()

    /**
     * 红包入口超时时间
     */
    fun startRedPacketTimeOutTime()
}
