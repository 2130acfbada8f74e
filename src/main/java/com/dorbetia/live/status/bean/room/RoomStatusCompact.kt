/*
 * RoomStatusCompact holds only a room id and a few mode flags, and fetches every status from
 * IRoomStatusDAO.of(roomId) each time a property is read. roomMode is worked out from film status
 * and those flags, then picks which sub-status backs commGroupStatus, the gift and manager
 * permissions, and partySeats. isOnSeat looks in the common seats first and then the party or
 * voice seats. updateRole and updateSeatAccountInfo write a copied account back into the party
 * seats and then into the KTV seats.
 */
package com.dorbetia.live.status.bean.room

import com.dorbetia.library.log.L
import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.bean.room.CommGroupStatus
import com.dorbetia.live.bean.room.CommSeat
import com.dorbetia.live.bean.room.toCommStatus
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.propertymap.update
import com.dorbetia.live.pk.LivePkStatus
import com.dorbetia.live.status.IRoomStatus
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.network.api.RoomInvisibilityTypeEnum

/**
 * you can get more [IRoomStatus] information [roomStatus]
 */
data class RoomStatusCompact(
    val roomId: Int,
    val isKtv: Boolean = false,
    val isChatRoom: Boolean = false,
    val isSupportLand: Boolean = false,
    val isCreatingRoom: Boolean = false,
    val changeValue: Int = -1,
) {

    /**
     * Looked up by roomId on every read rather than stored, so each getter below shows what the
     * DAO returns at that moment.
     */
    private val roomStatusDAO: IRoomStatusDAO<IRoomStatus>
        get() = IRoomStatusDAO.of(roomId)

    private val roomStatus: IRoomStatus
        get() = roomStatusDAO.roomStatus

    val film: FilmStatus
        get() = roomStatus.film

    val ktv: KTVChorusServerStatus
        get() = roomStatus.ktvStatus

    val roomStreamerStatus: RoomBroadcastStreamerStatus
        get() = roomStatus.roomStreamerStatus

    val liveRoomParty: LiveRoomParty
        get() = roomStatus.liveRoomParty

    val liveRoomVoice: LiveRoomVoiceRoomSync
        get() = roomStatus.liveRoomVoice

    /**
     * VIDEO and FILM share the party status, so both modes see the same seats and flags here.
     */
    val commGroupStatus: CommGroupStatus
        get() = when (roomMode) {
            RoomMode.VIDEO, RoomMode.FILM -> liveRoomParty.toCommStatus()
            RoomMode.KTV -> ktv.toCommStatus()
            RoomMode.CHAT_ROOM -> liveRoomVoice.toCommStatus()
        }

    val liveCallState: LiveCallState
        get() = roomStatus.liveCallState

    val pkStatus: LivePkStatus
        get() = roomStatus.pkStatus

    val isFilm: Boolean
        get() = film.isFilm()

    /**
     * A call counts only if callId is positive and not FINISHED. If this room applied for it, a
     * creating room is always in a call, and otherwise it needs a CONNECTING seat from another
     * room. For example, with roomId 5 and applyRoomId 5, seats [room 5 CONNECTING, room 7 IDLE]
     * give false. Any other room depends on the CONNECTING state of its own seat entry.
     */
    val isLiveCall: Boolean
        get() = when {
            liveCallState.callId <= 0 ||
                    liveCallState.statusValue == CallStatusEnum.FINISHED.value -> false
            liveCallState.applyRoomId == roomId -> {
                when {
                    isCreatingRoom -> true
                    else -> liveCallState.seats.any {
                        liveCallState.applyRoomId != it.roomId &&
                                it.callStatusEnum == CallStatusEnum.CONNECTING
                    }
                }
            }
            // 只看本房间的第一个麦位项
            else -> liveCallState.seats.firstOrNull { it.roomId == roomId }
                ?.callStatusEnum == CallStatusEnum.CONNECTING
        }

    /**
     * PK requires an active live call first, so a PK status alone never makes this true.
     */
    val isPk: Boolean
        get() = isLiveCall && pkStatus.isPk()

    val isParty: Boolean
        get() = liveRoomParty.isPartying()

    /**
     * Order gives priority: with isKtv and isSupportLand both true the mode is FILM. `or` is the
     * non-short-circuit infix, so both sides are evaluated.
     */
    val roomMode: RoomMode
        get() = when {
            film.isFilm() or isSupportLand -> RoomMode.FILM
            isKtv -> RoomMode.KTV
            isChatRoom -> RoomMode.CHAT_ROOM
            else -> RoomMode.VIDEO
        }

    /**
     * 只有视频房区分派对、连麦和单人模式，其它房间都是单人模式
     */
    val playMode: RoomPlayMode
        get() = when {
            // Party is checked before live call, so a partying video room with an active call
            // reports PARTY.
            roomMode == RoomMode.VIDEO -> when {
                isParty -> RoomPlayMode.PARTY
                isLiveCall -> RoomPlayMode.LIVE_CALL
                else -> RoomPlayMode.SINGLE
            }
            else -> RoomPlayMode.SINGLE
        }

    val isAllowReceiveGift: Boolean
        get() = when (roomMode) {
            // In VIDEO mode commGroupStatus is built from the party, so gifts need a running party
            // as well as the party's own flag.
            RoomMode.VIDEO -> liveRoomParty.isPartying() && commGroupStatus.isAllowReceiveGift
            RoomMode.FILM,
            RoomMode.KTV,
            RoomMode.CHAT_ROOM -> commGroupStatus.isAllowReceiveGift
        }

    val isAllowManager: Boolean
        get() = when (roomMode) {
            // FILM reads the same party fields as VIDEO.
            RoomMode.VIDEO,
            RoomMode.FILM -> {
                liveRoomParty.isPartying() && liveRoomParty.isAllowManager
            }
            RoomMode.KTV -> {
                // KTV rooms never allow managing through this property.
                false
            }
            RoomMode.CHAT_ROOM -> liveRoomVoice.isAllowManager
        }

    val seats: List<CommSeat>
        get() = commGroupStatus.seats

    /**
     * 视频房/Film房、语音房的麦位
     */
    val partySeats: List<LiveRoomPartySeat>
        get() = when (roomMode) {
            // Chat rooms keep seats in the voice sync, and every other mode uses the party seats.
            RoomMode.CHAT_ROOM -> liveRoomVoice.seats
            else -> liveRoomParty.seats
        }

    fun isOnSeat(
        accountId: String,
        inviting: Boolean = false,
        applying: Boolean = false,
    ): Boolean {
        // Returning early keeps an empty id from matching seats whose account id is also empty.
        if (accountId.isEmpty()) return false
        // 通用麦位
        if (seats.any { accountId == it.account?.accountId }) return true
        // 视频房、Film房、语音房
        partySeats.forEach {
            // The occupant always matches, while invited or applying accounts match only when
            // their flag is set.
            if (accountId == it.account?.id) return true
            if (inviting && accountId == it.inviting?.account?.id) return true
            if (applying && accountId == it.applying?.account?.id) return true
        }
        return false
    }

    /**
     * update account role value
     *
     */
    fun updateRole(accountId: String, newRole: Int) {
        // 视频房、Film房、语音房
        partySeats.find { it.accountId == accountId }?.let { seat ->
            seat.account?.let {
                // Only the first matching party seat is changed, and a seat with no account is
                // left as it is. The role is replaced by copying the account and passing it to
                // update.
                seat.update(it.copy(roleValue = newRole))
                // `it` still holds the old account while seat.account is read after update, so the
                // log shows the role before and after.
                L.d(TAG) {
                    "updateRole: seat.update($accountId, ${it.role} -> ${seat.account?.role})"
                }
            }
        }
        // ktv 房间
        ktv.toSeatList().find { it.account?.id == accountId }?.let { seat ->
            seat.account?.let {
                // KTV seats are searched on their own, matched by account.id, so one call may
                // update a party seat and a KTV seat.
                seat.update(it.copy(roleValue = newRole))
                L.d(TAG) {
                    "updateRole: seat.update($accountId, ${it.role} -> ${seat.account?.role})"
                }
            }
        }
    }

    /**
     * update account info
     *
     */
    fun updateSeatAccountInfo(
        accountId: String,
        icon: String,
        name: String,
        invisibilityType: RoomInvisibilityTypeEnum,
        realIcon: String,
        realName: String,
    ) {
        // 视频房、Film房、语音房
        partySeats.find { it.accountId == accountId }?.let { seat ->
            seat.account?.let {
                // Icon, nickname, invisibility, real icon and real name are all replaced in one
                // copy, and the other account fields are kept.
                seat.update(
                    it.copy(
                        icon = icon,
                        nickname = name,
                        invisibilityTypeValue = invisibilityType.value,
                        realIcon = realIcon,
                        realName = realName
                    )
                )
                // Logs old against new icon, nickname and invisibility type, but not the real icon
                // or name.
                L.d(TAG) {
                    "updateAccountInfo: seat.update($accountId, ${it.icon} -> ${seat.account?.icon}, ${it.nickname} -> ${seat.account?.nickname}, ${it.invisibilityType} -> ${seat.account?.invisibilityType})"
                }
            }
        }
        // ktv 房间
        ktv.toSeatList().find { it.account?.id == accountId }?.let { seat ->
            seat.account?.let {
                // Same update as for party seats, applied to the first KTV seat held by this
                // account.
                seat.update(
                    it.copy(
                        icon = icon,
                        nickname = name,
                        realIcon = realIcon,
                        realName = realName,
                        invisibilityTypeValue = invisibilityType.value
                    )
                )
                L.d(TAG) {
                    "updateAccountInfo: seat.update($accountId, ${it.icon} -> ${seat.account?.icon}, ${it.nickname} -> ${seat.account?.nickname}, ${it.invisibilityType} -> ${seat.account?.invisibilityType})"
                }
            }
        }

    }

    companion object {
        /**
         * Tag for the L.d logs in the update methods.
         */
        private const val TAG = "RoomStatusCompact"
    }
}
