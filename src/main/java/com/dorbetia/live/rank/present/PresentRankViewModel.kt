/*
 * Loads the ranking list for a room dialog and publishes it through one shared LiveData.
 * requestRankingList picks one of four backends by dialog type. Each backend launches a coroutine
 * in viewModelScope and runs its call through safeApiCallLoading together with rankingLiveData. It
 * then posts either the mapped list or the exception to the error channel. The three map overloads
 * turn each backend's item type into the common PresentRankItem.
 */
package com.dorbetia.live.rank.present

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveCallApi
import com.dorbetia.network.api.LiveCallRankItem
import com.dorbetia.network.api.LiveRankingListItem
import com.dorbetia.network.api.LiveRoomPartyApi
import com.dorbetia.network.api.LiveRoomPartySeatRankItem
import com.dorbetia.network.api.RoomInvisibilityTypeEnum
import com.dorbetia.network.api.VoiceApi
import kotlinx.coroutines.launch

/**
 * 房间内榜单
 */
class PresentRankViewModel : ZpViewModel() {
    /**
     * Every ranking type posts to this single LiveData, so after several requests observers see
     * whichever result was posted last.
     */
    val rankingLiveData: ZpLiveData<List<PresentRankItem>> by lazy {
        ZpLiveData()
    }

    /**
     * Network.proxyKt builds each proxy on first access, so a dialog only creates the API its type
     * needs.
     */
    internal val partyApi: LiveRoomPartyApi by lazy {
        Network.proxyKt(LiveRoomPartyApi::class.java)
    }

    internal val voiceApi: VoiceApi by lazy {
        Network.proxyKt(VoiceApi::class.java)
    }

    /**
     * Internal rather than private because fetchPkRankList, a top-level function in this package,
     * reaches it through the view model.
     */
    internal val liveCallApi: LiveCallApi by lazy {
        Network.proxyKt(LiveCallApi::class.java)
    }

    /**
     * 方寸房间榜单
     */
    private fun partyRankingList(
        roomId: Int,
        seatNo: Int,
        top: Int,
        infoDetail: Boolean,
    ) {
        viewModelScope.launch {
            // The ZpResult returned by safeApiCallLoading is matched on Success or Error. An error
            // goes to errorLiveData without posting a new list.
            when (val result = safeApiCallLoading(rankingLiveData) {
                partyApi.liveRoomPartyPartyRankingList(
                    infoDetail = infoDetail,
                    roomId = roomId,
                    seatNo = seatNo,
                    top = top,
                ).toZpResult()
            }) {
                is ZpResult.Success -> rankingLiveData.postValue(result.data.audiences.map {
                    // The compiler picks which map overload runs from the element type of
                    // audiences.
                    map(it)
                })
                is ZpResult.Error -> rankingLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * 语音房 榜单
     */
    private fun voiceRankingList(
        roomId: Int,seatNo: Int,top: Int,infoDetail: Boolean
    ){
        viewModelScope.launch {
            when (val result = safeApiCallLoading(rankingLiveData) {
                // The arguments are positional, so they must stay in the API's order: infoDetail,
                // roomId, seatNo, top.
                voiceApi.voiceVoiceRankingList(infoDetail, roomId, seatNo, top).toZpResult()
            }) {
                is ZpResult.Success -> rankingLiveData.postValue(result.data.audiences.map { map(it) })
                is ZpResult.Error -> rankingLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * 直播间连线榜单
     */
    private fun liveCallRankingList(
        thisRoomId: Int, selectRoomId: Int,
    ) {
        viewModelScope.launch {
            when (val result = safeApiCallLoading(rankingLiveData) {
                liveCallApi.liveCallRankingList(thisRoomId, selectRoomId).toZpResult()
            }) {
                is ZpResult.Success -> rankingLiveData.postValue(result.data.items.map {
                    map(it)
                })
                is ZpResult.Error -> rankingLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * 直播间PK榜单
     */
    private fun pkRankList(
        roomId: Int, selectRoomId: Int,
    ) {
        viewModelScope.launch {
            // The PK call takes a list of rooms, and here it holds only the selected room: a
            // selectRoomId of 42 gives [42].
            val selectIds = arrayListOf(selectRoomId)
            when (val result = safeApiCallLoading(rankingLiveData) {
                fetchPkRankList(this@PresentRankViewModel, roomId, selectIds)
            }) {
                is ZpResult.Success -> rankingLiveData.postValue(result.data.items.firstOrNull()?.items.orEmpty().map {
                    map(it)
                })
                is ZpResult.Error -> rankingLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * Dispatches on type. The seatNo, top and infoDetail arguments affect only the chat room and
     * party paths, while selectRoomId affects only the AnchorLink and PK paths.
     */
    fun requestRankingList(
        type: PresentRankDialog.Type, roomId: Int, seatNo: Int,
        top: Int, infoDetail: Boolean, selectRoomId: Int
    ) {
        when (type) {
            PresentRankDialog.Type.AnchorLink -> {
                liveCallRankingList(roomId, selectRoomId)
            }
            PresentRankDialog.Type.PK -> {
                pkRankList(roomId, selectRoomId)
            }
            PresentRankDialog.Type.CHAT_ROOM -> {
                voiceRankingList(roomId, seatNo, top, infoDetail)
            }
            else -> {
                // Every type not matched above falls back to the party ranking.
                partyRankingList(roomId, seatNo, top, infoDetail)
            }
        }
    }


    /**
     * Copies each field one to one; the LiveRankingListItem overload has the same shape.
     */
    fun map(item: LiveRoomPartySeatRankItem): PresentRankItem {
        return PresentRankItem(
            accountLevel = item.accountLevel,
            fortuneLevel = item.fortuneLevel,
            headCardIcon = item.headCardIcon,
            headdress = item.headdress,
            icon = item.icon,
            id = item.id,
            isFollowed = item.isFollowed,
            isInvisibility = item.isInvisibility,
            isStreamer = item.isStreamer,
            nickname = item.nickname,
            ranking = item.ranking,
            score = item.score,
            sex = item.sex,
        )
    }

    /**
     * Link ranking items carry no levels or decorations, so those become null or empty strings and
     * isStreamer is false. Any invisibility type other than NO counts as invisible.
     */
    fun map(item: LiveCallRankItem): PresentRankItem {
        return PresentRankItem(
            accountLevel = null,
            fortuneLevel = null,
            headCardIcon = "",
            headdress = "",
            icon = item.icon,
            id = item.id,
            isFollowed = item.isFollowed,
            isInvisibility = item.invisibilityType != RoomInvisibilityTypeEnum.NO,
            isStreamer = false,
            nickname = item.nickname,
            ranking = item.ranking,
            score = item.score,
            sex = item.sex,
        )
    }

    fun map(item: LiveRankingListItem): PresentRankItem {
        return PresentRankItem(
            accountLevel = item.accountLevel,
            fortuneLevel = item.fortuneLevel,
            headCardIcon = item.headCardIcon,
            headdress = item.headdress,
            icon = item.icon,
            id = item.id,
            isFollowed = item.isFollowed,
            isInvisibility = item.isInvisibility,
            isStreamer = item.isStreamer,
            nickname = item.nickname,
            ranking = item.ranking,
            score = item.score,
            sex = item.sex,
        )
    }
}
