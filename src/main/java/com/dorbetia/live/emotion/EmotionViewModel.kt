/*
 * Drives emoticon network calls for a live room on behalf of the UI. Series lists fetched over
 * RxJava go into the shared EmotionDAO cache. Sending an emoticon and loading seat emoticons run
 * as coroutines in viewModelScope and report back through LiveData and analytics tracking.
 */
package com.dorbetia.live.emotion

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.network.api.EmoticonSeriesApi
import com.dorbetia.network.api.EmoticonSeriesItem
import com.dorbetia.network.api.EmoticonTypeEnum
import com.dorbetia.network.api.LiveRoomApi
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.launch

class EmotionViewModel : RxViewModel() {
    private val api = Network.proxy(EmotionApi::class.java)

    internal val emotionApi = Network.proxy(LiveRoomApi::class.java)
    internal val emotionSeriesApi = Network.proxy(EmoticonSeriesApi::class.java)

    val emotionLiveData by lazy { BaseLiveData<Any?>() }

    val seatEmotionLiveData = ZpLiveData<List<EmoticonItem>>()

    fun getEmotionList() {
        api.getEmotionList().subscribe(object : RxObserver<List<EmoticonSeriesItem>>() {
            override fun onNext(t: List<EmoticonSeriesItem>) {
                // Each emission replaces the whole cache, which stores it in reversed order.
                EmotionDAO.refresh(t)
            }
        })
    }

    fun sendEmotionOnRoom(roomId: Int, eid: Int, type: EmoticonTypeEnum) {
        viewModelScope.launch {
            safeApiCall {
                emotionApi.liveRoomEmoticon(eid, roomId = roomId, type = type).toZpResult()
            }.onSuccess {
                trackSendExpressionOnRoom("1")
            }.onError { e ->
                if (e is ServerException){
                    // Server errors whose code is not an audit code are shown as a toast; audit
                    // codes are posted to errorLiveData instead of being toasted.
                    if (AuditPunishUtil.isAudit(e.code).not()){
                        Toasty.showShort(e.msg)
                    }else{
                        emotionLiveData.errorLiveData.postValue(e)
                    }
                    // Tracked result: "1" on success, "2" for server code 6041, and "3" for any
                    // other server error or any non-server failure.
                    if (e.code == 6041){
                        trackSendExpressionOnRoom("2")
                    }else{
                        trackSendExpressionOnRoom("3")
                    }
                }else{
                    trackSendExpressionOnRoom("3")
                }

            }
        }
    }

    /**
     * Every send attempt records exactly one event, with the source always "1".
     */
    private fun trackSendExpressionOnRoom(result:String){
        val sa = SaData()
        sa.putString(SaCol.SOURCE,"1")
        sa.putString(SaCol.RESULT,result)
        SaUtils.track(SaPage.expression_function_send,sa)
    }

    private fun getFileName(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }

    // 获取座位默认表情动画
    fun getSeatEmotionList(){
        viewModelScope.launch {
            safeApiCall {
                emotionSeriesApi.emoticonSeriesList(0, 0,EmoticonTypeEnum.SEAT_COMMENT).toZpResult()
            }.onSuccess {
                // The first series in the response supplies the seat emoticons; if there is no
                // series, an empty list is posted rather than an error.
                seatEmotionLiveData.postValue(it.items.firstOrNull()?.items ?: emptyList())
            }.onError {
                // Failures are posted only to errorLiveData, never as a value.
                seatEmotionLiveData.errorLiveData.postValue(it)
            }
        }
    }

}
