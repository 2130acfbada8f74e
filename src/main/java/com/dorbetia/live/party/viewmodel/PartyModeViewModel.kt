/*
 * Drives a party room's host and seat controls. Each public method launches a coroutine in
 * viewModelScope, calls the party API through genApi, api or SeatRepository, and reports the
 * outcome. Most results go to a paired ZpLiveData: the value on success, or the exception on the
 * same field's errorLiveData on failure. Some methods show a toast instead, and some post nothing.
 * The live data fields are created lazily on first access, so observers and methods share one
 * instance and no call order is needed. Camera and seat-application methods also log a tracking
 * label for each outcome.
 */
package com.dorbetia.live.party.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerException
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.api.PartyModeApi
import com.dorbetia.live.base.utils.ext.getToastOrMessage
import com.dorbetia.live.seat.SeatRepository
import com.dorbetia.live.seat.SeatTrackUtils
import com.dorbetia.live.seat.bean.result.SeatErrorCode
import com.dorbetia.network.Network
import com.dorbetia.network.api.AccountItem
import com.dorbetia.network.api.LiveRoomPartyApi
import com.dorbetia.network.api.LiveRoomPartyGetPartyRoomConfigRspMsg
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.network.api.LiveRoomPartySeatRankItem
import com.dorbetia.network.api.LiveRoomPartySetSeatConfigAllowCameraRspMsg
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import kotlinx.coroutines.launch

class PartyModeViewModel : ZpViewModel() {
    /**
     * Created on first use. setRoomSeatNeedConfirm, setRoomAllowOpenCamera, setRoomAllowManager,
     * setRoomAllowReceiveGift, leaveSeat and joinPartyApplyResponse go through it instead of
     * genApi.
     */
    private val seatRepository by lazy {
        SeatRepository()
    }
    /**
     * Used only by getNotify; the other direct network calls use genApi.
     */
    val api: PartyModeApi by lazy {
        Network.proxy(PartyModeApi::class.java)
    }
    val genApi: LiveRoomPartyApi by lazy {
        Network.proxyKt(LiveRoomPartyApi::class.java)
    }

    /**
     * Receives true once startParty succeeds. A failed start goes to its errorLiveData instead, so
     * observers must watch both.
     */
    val startPartyLiveData: ZpLiveData<Boolean> by lazy {
        ZpLiveData()
    }
    fun startParty(roomId: Int, layoutEnum: LiveRoomPartyLayoutEnum) {
        viewModelScope.launch {
            when (val ret = safeApiCall { genApi.startPartyRet(layoutEnum, roomId) }) {
                is ZpResult.Success -> {
                    startPartyLiveData.postValue(true)
                }
                is ZpResult.Error -> {
                    startPartyLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    /**
     * Only failures are visible here: the error is toasted through getToastOrMessage, and no live
     * data is posted either way.
     */
    fun stopParty(roomId: Int) {
        viewModelScope.launch {
            when (val ret = safeApiCall { genApi.stopPartyRet(roomId) }) {
                is ZpResult.Success -> {
                }
                is ZpResult.Error -> {
                    Toasty.showShort(ret.exception.getToastOrMessage())
                }
            }
        }
    }

    /**
     * Carries the full room config response; getPartyRoomConfig is its only writer here.
     */
    val getConfigLiveData: ZpLiveData<LiveRoomPartyGetPartyRoomConfigRspMsg> by lazy {
        ZpLiveData()
    }
    fun getPartyRoomConfig(roomId: Int) {
        viewModelScope.launch {
            // The same getConfigLiveData is passed to safeApiCallLoading and then receives either
            // the config or the error.
            when(val ret: ZpResult<LiveRoomPartyGetPartyRoomConfigRspMsg> = safeApiCallLoading(getConfigLiveData) { genApi.getPartyRoomConfigRet(roomId) }){
                is ZpResult.Success ->{
                    getConfigLiveData.postValue(ret.data)
                }
                is ZpResult.Error -> {
                    getConfigLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }
    val setPartyLayoutLiveData:  ZpLiveData<Boolean> by lazy {
        ZpLiveData()
    }
    /**
     * Posts only true on success. The new layout itself is not echoed, so observers must keep the
     * value they requested.
     */
    fun setPartyLayout(roomId: Int, layoutEnum: LiveRoomPartyLayoutEnum) {
        viewModelScope.launch {
            when(val ret = safeApiCall { genApi.setPartyLayoutRet(layoutEnum, roomId) }) {
                is ZpResult.Success -> {
                    setPartyLayoutLiveData.postValue(true)
                }
                is ZpResult.Error -> {
                    setPartyLayoutLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    /**
     * Nothing is posted or shown here, whatever the repository call does. setRoomAllowOpenCamera
     * and setRoomAllowManager below behave the same way.
     */
    fun setRoomSeatNeedConfirm(roomId: Int, isOpen: Boolean) {
        viewModelScope.launch {
            seatRepository.setRoomSeatNeedConfirm(isOpen, roomId)
        }
    }

    fun setRoomAllowOpenCamera(roomId: Int, isOpen: Boolean) {
        viewModelScope.launch {
            seatRepository.setRoomAllowOpenCamera(isOpen, roomId)
        }
    }

    fun setRoomAllowManager(roomId: Int, isOpen: Boolean) {
        viewModelScope.launch {
            seatRepository.setRoomAllowManager(isOpen, roomId)
        }
    }

    /**
     * Gets the raw response of setSeatConfigAllowCamera, including the isUserNoAuth and
     * isMemberOpen flags used for its toasts.
     */
    val setSeatConfigAllowCameraLiveData: ZpLiveData<LiveRoomPartySetSeatConfigAllowCameraRspMsg> by lazy {
        ZpLiveData()
    }
    /**
     * from is used only as the tracking source. account only supplies the nickname for the
     * no-authentication toast, which is blank when account is null.
     */
    fun setSeatConfigAllowCamera(roomId: Int, seatNo: Int, isAllowCamera: Boolean, account: AccountItem?, layout: LiveRoomPartyLayoutEnum, from: String) {
        viewModelScope.launch {
            when (val ret: ZpResult<LiveRoomPartySetSeatConfigAllowCameraRspMsg> = safeApiCallLoading(setSeatConfigAllowCameraLiveData) { genApi.setSeatConfigAllowCameraRet(isAllowCamera, roomId, seatNo) }) {
                is ZpResult.Success -> {
                    val data = ret.data
                    // LAYOUT_1 adds one before display, so seatNo 0 is shown as 1 and seatNo 3 as
                    // 4. Every other layout shows seatNo unchanged.
                    val displaySeatNo: Int = when (layout) {//seatNo是房间管理中修改摄像头位置的显示的号码
                        LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                            seatNo + 1
                        }
                        else -> seatNo
                    }
                    // When enabling there are three possible toasts: no authentication names the
                    // user, isMemberOpen names the seat, and otherwise an invite text is shown.
                    // Disabling always names the seat.
                    if (isAllowCamera) {
                        if (data.isUserNoAuth) {//房管开启摄像头 未实名认证 打开失败
                            Toasty.showShort(getString2(R.string.live2_party_streamer_open_camera_no_auth_tips, "{nickname}" to  (account?.nickname ?: "")))
                        } else {
                            if (data.isMemberOpen) {//房管开启摄像头 麦手 打开成功
                                Toasty.showShort(getString2(R.string.live2_party_streamer_open_camera_tips, "{seatNo}" to (displaySeatNo)))
                            } else {// 房管开启摄像头 观众 打开成功并邀请成功
                                Toasty.showShort(R.string.live2_party_streamer_invite_open_camera_tips)
                            }
                        }
                    } else {//房管关闭摄像头 麦手 关闭成功
                        Toasty.showShort(getString2(R.string.live2_party_streamer_close_camera_tips, "{seatNo}" to (displaySeatNo)))
                    }
                    // The label depends only on isUserNoAuth, so a no-authentication response is
                    // logged as failed_no_authentication even though the call itself returned
                    // success.
                    if (data.isUserNoAuth) { //用户实名认证不成功访问埋点
                        PartyTrackUtils.trackCameraBtnClick(if(isAllowCamera) "on" else "off", from, "failed_no_authentication")
                    } else {                   //访问实名认证成功埋点
                        PartyTrackUtils.trackCameraBtnClick(if(isAllowCamera) "on" else "off", from, "success")
                    }
                    // The response is posted after the toast and tracking, whatever isUserNoAuth
                    // says.
                    setSeatConfigAllowCameraLiveData.postValue(data)
                }
                is ZpResult.Error -> {
                    // Non-server exceptions, and server codes other than the two below, keep the
                    // label other.
                    var result = "other"
                    val exception = ret.exception
                    if (exception is ZpServerException) {
                        when (exception.result) {
                            1014 -> {//房管开启摄像头 无权调整 打开失败
                                result = "fail_no_permissions"
                            }
                            1023 -> {//房管开启摄像头 未绑定手机号码 打开失败
                                result = "failed_no_phone"
                            }
                        }
                    }
                    // Logged before the error is posted, with on or off taken from the request
                    // rather than the response.
                    PartyTrackUtils.trackCameraBtnClick(if(isAllowCamera) "on" else "off", from, result)

                    setSeatConfigAllowCameraLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    /**
     * Holds the gift-receiving state to show: the requested value on success, its negation on
     * failure.
     */
    val setRoomAllowReceiveGift: ZpLiveData<Boolean> by lazy {
        ZpLiveData()
    }
    fun setRoomAllowReceiveGift(roomId: Int, isOpen: Boolean) {
        viewModelScope.launch {
            when (val ret = seatRepository.setRoomAllowReceiveGift(isOpen, roomId)) {
                is ZpResult.Success -> {
                    setRoomAllowReceiveGift.postValue(isOpen)
                }
                is ZpResult.Error -> {
                    // A failed request to enable posts false, and a failed request to disable
                    // posts true. Nothing goes to errorLiveData and no toast is shown.
                    setRoomAllowReceiveGift.postValue(!isOpen)
                }
            }
        }
    }

    val setMemberMicLiveData: ZpLiveData<Boolean> by lazy {
        ZpLiveData()
    }

    /**
     * Observers show the toast and track the click; this only posts the requested state or the
     * error.
     */
    fun setMemberMic(roomId: Int, seatNo: Int, isOpen: Boolean) {
        viewModelScope.launch {
            when (val ret = safeApiCallLoading(setMemberMicLiveData) { genApi.setMemberMicRet(isOpen, roomId) }) {
                is ZpResult.Success -> setMemberMicLiveData.postValue(isOpen)
                is ZpResult.Error -> setMemberMicLiveData.errorLiveData.postValue(ret.exception)
            }
        }
    }

    val setMemberCameraLiveData: ZpLiveData<Boolean> by lazy {
        ZpLiveData()
    }

    /**
     * Unlike setMemberMic, this shows the toast and logs the click itself, always with the source
     * audience.
     */
    fun setMemberCamera(roomId: Int, seatNo: Int, isOpen: Boolean) {
        viewModelScope.launch {
            when (val ret = safeApiCallLoading(setMemberCameraLiveData) { genApi.setMemberCameraRet(isOpen, roomId) }) {
                is ZpResult.Success -> {
                    if (isOpen) {
                        Toasty.showShort(R.string.live2_party_open_camera_tips)
                    } else {
                        Toasty.showShort(R.string.live2_party_close_camera_tips)
                    }
                    PartyTrackUtils.trackCameraBtnClick(if(isOpen) "on" else "off", "audience", "success")
                    setMemberCameraLiveData.postValue(isOpen)
                }
                is ZpResult.Error -> {
                    val exception = ret.exception
                    if (exception is ZpServerException) {
                        // A toast appears only when the server code maps to a non-empty text.
                        // Other exceptions and unmapped codes show nothing, but the failed label
                        // is still tracked.
                        SeatErrorCode.getToast(exception.result)?.let {
                            if (it.isNotEmpty()) {
                                Toasty.showShort(it)
                            }
                        }
                    }
                    PartyTrackUtils.trackCameraBtnClick(if(isOpen) "on" else "off", "audience", "failed")
                    setMemberCameraLiveData.errorLiveData.postValue(exception)
                }
            }
        }
    }

    fun getNotify() {
        launchUI {
            api.getNotify()
        }
    }

    /**
     * Gift ranking of one seat; each load asks again for the first top entries.
     */
    val seatRankingLiveData: ZpLiveData<List<LiveRoomPartySeatRankItem>> by lazy {
        ZpLiveData()
    }
    fun partyRankingList(roomId: Int, seatNo: Int, top: Int, infoDetail: Boolean) {
        viewModelScope.launch {
            // Posts only the audiences list of the response, not the whole response.
            when (val ret = safeApiCallLoading(seatRankingLiveData) { genApi.partyRankingListRet(infoDetail, roomId, seatNo, top) }) {
                is ZpResult.Success -> {
                    seatRankingLiveData.postValue(ret.data.audiences)
                }
                is ZpResult.Error -> {
                    seatRankingLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    /**
     * true once the own seat is left; failures go to its errorLiveData.
     */
    val leaveSeatLiveData: ZpLiveData<Boolean> by lazy {
        ZpLiveData()
    }
    fun leaveSeat(roomId: Int) {
        viewModelScope.launch {
            when (val ret = seatRepository.leaveSeat(roomId)) {
                is ZpResult.Success -> {
                    leaveSeatLiveData.postValue(true)
                }
                is ZpResult.Error -> {
                    leaveSeatLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    /**
     * Answers the seat application of accountId, tracked the same way as SeatViewModel.joinApplyResponse.
     */
    fun joinPartyApplyResponse(roomId: Int, accountId: String, isAccept: Boolean, from: String) {
        viewModelScope.launch {
            when (val ret = seatRepository.joinApplyResponse(accountId, isAccept, roomId)) {
                is ZpResult.Success -> {
                    SeatTrackUtils.trackBtnClickAction(isAccept, from, "success")
                }
                is ZpResult.Error -> {
                    // On failure the tracking label is the raw exception message, or empty when
                    // there is none, unlike the fixed success label.
                    SeatTrackUtils.trackBtnClickAction(isAccept, from, ret.exception.message ?: "")
                    // Prefers the mapped seat error text for server errors. It falls back to
                    // getToastOrMessage when the exception is not a ZpServerException or getToast
                    // returns null.
                    val toast = (ret.exception as? ZpServerException)?.let { SeatErrorCode.getToast(it.result) }
                    Toasty.showShort(toast ?: ret.exception.getToastOrMessage())
                }
            }
        }
    }
}
