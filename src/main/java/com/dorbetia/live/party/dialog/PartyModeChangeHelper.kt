/*
 * Tracks the latest party layout of the currently joined room by observing that room's party
 * LiveData forever. joinRoom and releaseRoom both hop to the main thread, so the observer map and
 * current room id are only changed there; joining replaces any observer already stored for that
 * room id.
 */
package com.dorbetia.live.party.dialog

import android.util.Log

import androidx.lifecycle.Observer

import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum

import java.util.HashMap

object PartyModeChangeHelper {

    var lastSelectMode: LiveRoomPartyLayoutEnum? = null
        private set

    fun updateLastSelectMode(mode: LiveRoomPartyLayoutEnum?) {
        Log.d("PartyModeChangeHelper", "updateLastSelectMode: $mode")
        lastSelectMode = mode
    }

    private var currentRid = -1

    private val observers = HashMap<Int, Observer<LiveRoomParty?>>()

    fun joinRoom(roomId: Int) {
        ZpThreadUtils.runOnMainThread {
            // Dropping any earlier observer for this room id prevents duplicates when joinRoom
            // repeats.
            syncReleaseRoom(roomId)
            currentRid = roomId
            val observer = Observer<LiveRoomParty?> {
                it ?: return@Observer
                Log.d("PartyModeChangeHelper", "聚会模式: ${it.roomId} ${it.layoutValue} ${it.status}")
                if (it.status == 0) return@Observer
                // Observers from earlier unreleased rooms stay attached, so this check keeps them
                // from overwriting the mode.
                if (it.roomId != currentRid) return@Observer
                updateLastSelectMode(it.layout)
            }
            observers[roomId] = observer
            IRoomStatusDAO.of(roomId).liveRoomPartyLiveData.observeForever(observer)
        }
    }

    fun releaseRoom(roomId: Int) {
        ZpThreadUtils.runOnMainThread {
            syncReleaseRoom(roomId)
        }
    }

    private fun syncReleaseRoom(roomId: Int) {
        observers.remove(roomId)?.let {
            IRoomStatusDAO.of(roomId).liveRoomPartyLiveData.removeObserver(it)
        }
    }
}
