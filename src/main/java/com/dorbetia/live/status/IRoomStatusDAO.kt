/*
 * Describes a per-room store of live-room state: a mutable snapshot of type T, MutableStateFlows
 * for party, PK, voice sync, KTV chorus, film, call and streamer state, and older LiveData
 * streams. Instances come only through the companion, which delegates to a replaceable factory
 * function.
 */
package com.dorbetia.live.status

import androidx.lifecycle.LiveData
import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.bean.pendant.Widget
import com.dorbetia.live.bean.propertymap.FansTaskProperty
import com.dorbetia.live.bean.propertymap.FansTasksStart
import com.dorbetia.live.bean.propertymap.ScratchTicket
import com.dorbetia.live.bean.wishlist.StatusWishListField
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.pk.LivePkStatus
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.property.film.FilmStatus
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * T is bounded by IRoomStatus, so roomStatus can expose a room-specific subtype while generic
 * callers use of().
 */
interface IRoomStatusDAO<T : IRoomStatus> {
    val roomId: Int

    var roomStatus: T

    fun resetSn(tag: String)

    /**
     * ================================================================================
     * 新的状态管理框架
     * ================================================================================
     */

    val liveRoomPartyStatusFlow: MutableStateFlow<LiveRoomParty>

    /**
     * Because these are MutableStateFlow, any holder can set value, and setting a value equal to
     * the current one emits nothing.
     */
    val pkStatusStateFlow: MutableStateFlow<LivePkStatus>

    val liveRoomVoiceStatusFlow: MutableStateFlow<LiveRoomVoiceRoomSync>

    val ktvChorusStatusFlow: MutableStateFlow<KTVChorusServerStatus>

    val filmStatusFlow: MutableStateFlow<FilmStatus>

    val liveCallStateFlow: MutableStateFlow<LiveCallState>

    val roomStreamerStatusFlow: MutableStateFlow<RoomBroadcastStreamerStatus>

    fun resetParty()

    fun resetLiveCall()

    /**
     * ================================================================================
     * LiveData
     * ================================================================================
     */
    @Deprecated(message = "请使用[liveRoomPartyStatusFlow]")
    val liveRoomPartyLiveData: LiveData<LiveRoomParty?>

    val fansCountLiveData: LiveData<Int?>

    val widgetsLiveData: LiveData<List<Widget>>

    val wishListLiveData: LiveData<StatusWishListField?>

    val fansTasksStartLiveData: LiveData<FansTasksStart>

    val fansTaskPropertiesLiveData: LiveData<List<FansTaskProperty>>

    val scratchTicketLiveData: LiveData<ScratchTicket>

    /**
     * 电影
     */
    @Deprecated(message = "请使用[filmStatusFlow]")
    val filmLiveData: LiveData<FilmStatus?>

    /**
     * 用户直播状态
     */
    @Deprecated(message = "请使用[roomStreamerStatusStatusFlow]")
    val roomStreamerStatusLiveData: LiveData<RoomBroadcastStreamerStatus?>

    companion object {

        // The default throws RuntimeException, so this must be assigned before ofT or of is first
        // called; both return whatever it yields for the roomId.
        var getInstanceInvoke: (Int) -> IRoomStatusDAO<*> =
            { throw RuntimeException("getInstanceInvoke not init") }

        fun <T : IRoomStatus> ofT(roomId: Int): IRoomStatusDAO<T> {
            // The cast is unchecked and erased, so a wrong T fails only later, as a
            // ClassCastException when a T-typed member is read.
            @Suppress("UNCHECKED_CAST")
            return getInstanceInvoke(roomId) as IRoomStatusDAO<T>
        }

        fun of(roomId: Int): IRoomStatusDAO<IRoomStatus> {
            // Uses the same factory as ofT, typed to the base status so callers need no type
            // argument.
            @Suppress("UNCHECKED_CAST")
            return getInstanceInvoke(roomId) as IRoomStatusDAO<IRoomStatus>
        }

    }

}
