/*
 * Keeps comment-lottery records in memory per room id, unique by lotteryId, until clear drops the
 * room. addEnqueue inserts or replaces, the getters read, and hasRunEnqueue checks each record's
 * endTime against the local clock shifted by a stored timeDiff offset.
 */
package com.dorbetia.live.utils

import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.blankj.utilcode.util.SPUtils

object LotteryUtils {

    private val enqueue = hashMapOf<Int, MutableList<LiveRoomCommentLottery>>()

    /**
     * Stores nothing for a null item or while SysProperties.millionCarShowEntry is off; a new
     * lotteryId is appended, and a known one is overwritten in its existing slot.
     */
    fun addEnqueue(roomId: Int, item: LiveRoomCommentLottery?) {
        if (item == null) return
        if (!SysProperties.millionCarShowEntry.get()) return
        if (enqueue.containsKey(roomId)) {
            enqueue[roomId]?.let {
                var has = false
                var index = 0
                it.forEachIndexed { i, lotteryData ->
                    if (lotteryData.lotteryId == item.lotteryId) {
                        has = true
                        index = i
                    }
                }
                if (has.not()) {
                    it.add(item)
                } else {
                    it[index] = item
                }
                enqueue[roomId] = it
            }
        } else {
            enqueue[roomId] = mutableListOf<LiveRoomCommentLottery>().apply { add(item) }
        }
    }

    fun getEnqueue(roomId: Int, id: String): LiveRoomCommentLottery? {
        var res: LiveRoomCommentLottery? = null
        enqueue[roomId]?.let {
            for (item in it) {
                if (id == item.lotteryId) {
                    res = item
                    break
                }
            }
        }
        return res
    }

    fun hasRunEnqueue(roomId: Int): Boolean {
        var res = false
        getEnqueueAll(roomId).forEach {
            if (lotteryHasStart(it) && lotteryNotEnd(it)) {
                res = true
                return@forEach
            }
        }
        return res
    }

    fun lotteryHasStart(data: LiveRoomCommentLottery) = data.endTime > 0
    fun lotteryNotEnd(data: LiveRoomCommentLottery): Boolean {
        // endTime is in seconds, so the millisecond clock is divided by 1000. Example: endTime
        // 1000, now 990 s and countdown 30 give remaining 10, which is under 33 and not below -1,
        // so the result is true; a remaining of -2 or 33 gives false.
        val remaining = data.endTime - (getCurTsTime() / 1000)
        if (remaining < -1) {
            return false
        }
        if (remaining >= data.countdown + 3) {
            return false
        }
        return true
    }

    private fun getCurTsTime(): Long {
        return System.currentTimeMillis() + SPUtils.getInstance().getLong("timeDiff")
    }

    /**
     * Returns a new list, so callers can change it without touching the stored one; an unknown
     * room gives an empty list.
     */
    fun getEnqueueAll(roomId: Int): MutableList<LiveRoomCommentLottery> {
        val res = mutableListOf<LiveRoomCommentLottery>()
        enqueue[roomId]?.let {
            res.addAll(it)
        }
        return res
    }

    fun clear(roomId: Int) {
        enqueue[roomId]?.clear()
        enqueue.remove(roomId)
    }
}
