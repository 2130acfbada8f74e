/*
 * Declares the red-packet contract: add an item, remove one by id, refresh from a
 * RedpacketRefresh, show a dialog optionally for one item, and start entry animation and timeout
 * timing.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.room.redpaper.bean.RedpacketRefresh

interface IRedPacket {
    fun addRedPacket(redpacket: LiveRedpacketItem)

    fun showRedPacketDialog(showRedpacket: LiveRedpacketItem? = null)

    fun removeRedpacket(redpaketId : String)

    fun refreshRedPacket(item: RedpacketRefresh)

    fun startRedPacketEnterAnim()

    fun startRedPacketTimeOutTime()
}
