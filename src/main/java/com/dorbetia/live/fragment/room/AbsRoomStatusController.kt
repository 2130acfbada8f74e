/*
 * Keeps a live room's shared status holder (roomStatusAny) in step with the status flows of
 * roomStatusDAO, collecting each one in its own coroutine in the lifecycle scope once observe()
 * runs. Streamer and PK updates make it rebuild its compact room status; party, voice and KTV
 * chorus updates go to their own handlers. The seat helpers compare the old and new occupant
 * account ids and publish a SeatOccupancyChangeEvent only when someone leaves or joins. When the
 * view is destroyed, the shared call, party and room state is reset unless the top activity shows
 * this same room.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.bean.room.SeatOccupancyChangeEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class AbsRoomStatusController(
    fragment: LiveDetailFragment
) : AbsRoomController(fragment) {
    companion object {
        private const val TAG = "RoomStatusController"
    }

    /**
     * These start empty, so comparing against them before any update reports every occupied seat
     * as new.
     */
    internal var lastPartySeats: List<LiveRoomPartySeat> = emptyList()
    internal var lastVoiceSeats: List<LiveRoomPartySeat> = emptyList()
    internal var lastKtvSeats: List<LiveRoomAudioKtvSeat> = emptyList()

    override fun observe() {
        L.d(TAG, "observe: roomId=$roomId, roomStatusDAO.roomId=${roomStatusDAO.roomId}, roomStatusAny.roomId=${roomStatusAny.roomId}")
        lifecycleScope.launch {
            // collectLatest cancels unfinished handling when a newer status arrives; this room's
            // id is written into the compact status before null statuses are skipped.
            roomStatusDAO.roomStreamerStatusFlow.collectLatest { status ->
                roomStatusAny.updateRoomStatusCompactCopy({
                    copy(roomId = this@AbsRoomStatusController.roomId)
                }, "RoomStatusController-roomId")
                status?.let { onRoomBroadcastStreamerStatusChanged(it) }
            }
        }
        lifecycleScope.launch {
            roomStatusDAO.pkStatusStateFlow.collectLatest { pkStatus ->
                L.d(TAG, "pkStatus: $pkStatus")
                roomStatusAny.updateRoomStatusCompact("RoomStatusController-pkStatusFlow")
            }
        }
        lifecycleScope.launch {
            // Plain collect with a collector object does not cancel the work for one call state
            // when the next arrives.
            roomStatusDAO.liveCallStateFlow.collect(LiveCallStateCollector(this@AbsRoomStatusController))
        }
        lifecycleScope.launch {
            roomStatusDAO.liveRoomPartyStatusFlow.collectLatest { it?.let { party -> onLiveRoomPartyStatus(party) } }
        }
        lifecycleScope.launch {
            roomStatusDAO.liveRoomVoiceStatusFlow.collectLatest { it?.let { sync -> onLiveRoomVoiceStatus(sync) } }
        }
        lifecycleScope.launch {
            roomStatusDAO.ktvChorusStatusFlow.collectLatest { it?.let { status -> onKtvChorusStatus(status) } }
        }
        lifecycleScope.launch {
            roomStatusAny.roomStatusCompactStateFlow.collectLatest { L.d(TAG) { "roomStatusCompact: $it" } }
        }
    }

    override fun onDestroyView() {
        L.d(TAG, "onDestroyView: roomId=$roomId")
        // Falls back to 0 when the top activity is not a LiveDetailActivity, so any nonzero roomId
        // then counts as a different room and triggers the reset.
        val topDetailRoomId = (
                (ZpActivityUtils.getTopActivity() as? LiveDetailActivity)
                    ?.roomId
                    ?: 0)
        // 顶部页面不是当前房间时重置状态
        if (roomId != topDetailRoomId) {
            roomStatusDAO.resetLiveCall()
            roomStatusDAO.resetParty()
            roomStatusAny.resetRoomStatus()
        }
    }

    protected open fun onRoomBroadcastStreamerStatusChanged(status : RoomBroadcastStreamerStatus) {
        L.d(TAG, "roomStreamerStatus: 房间status=${status.status}, isAnchor=${isAnchor}, roomId=${roomId}")
        roomStatusAny.updateRoomStatusCompact("RoomStatusController-roomStreamerStatusStatusFlow")
    }

    /**
     * 麦位更新
     * @param lastSeats 旧麦位
     * @param seats 新麦位
     */
    fun onPartySeats(lastSeats: List<LiveRoomPartySeat>, seats: List<LiveRoomPartySeat>, tag: String) {
        val lastSeatIds = lastSeats.map { it.accountId }
        val seatIds = seats.map { it.accountId }
        onSeatIds(lastSeatIds, seatIds, tag)
    }

    /**
     * Empty ids mark unoccupied seats and are dropped, and sets ignore order and duplicates, so a
     * user moving between seats emits nothing. Example: last ["a","","b"], new ["b","c"] gives
     * leave {a}, new {c}.
     */
    fun onSeatIds(lastSeatIds: List<String>, seatIds: List<String>, tag: String) {
        val lastOccupiedSeatIds = lastSeatIds.filter { it.isNotEmpty() }.toSet()
        val occupiedSeatIds = seatIds.filter { it.isNotEmpty() }.toSet()
        val leaveSeatIds = lastOccupiedSeatIds - occupiedSeatIds
        val newSeatIds = occupiedSeatIds - lastOccupiedSeatIds
        // No event is sent when the set of occupants is unchanged.
        if (leaveSeatIds.isNotEmpty() || newSeatIds.isNotEmpty()) {
            L.d(TAG) { "onSeatIds: [$tag] leaveSeatIds=$leaveSeatIds, newSeatIds=$newSeatIds" }
            roomStatusAny.seatOccupancyChange(
                SeatOccupancyChangeEvent(
                    roomId,
                    lastOccupiedSeatIds,
                    occupiedSeatIds,
                    leaveSeatIds,
                    newSeatIds,
                )
            )
        }
    }
}
