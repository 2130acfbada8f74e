/*
 * Loads emoticon series from the API and stores them through EmotionDAO, and sends an emoticon
 * into a room. Each send reports an analytics result: success, code 6041, or other failure.
 * Audit-code server errors reach observers through emotionLiveData, while other server errors show
 * their message as a toast.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.api.EmotionApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.emoticon.EmoticonSeriesItem
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.dao.EmotionDAO
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException

class EmotionViewModel : RxViewModel() {

    private val api = ZvodRetrofit().proxy(EmotionApi::class.java)

    /**
     * Only its errorLiveData is used here. It is created on first access.
     */
    val emotionLiveData: BaseLiveData<Any> by lazy { BaseLiveData() }

    fun getEmotionList() {
        api.getEmotionList()
            .subscribe(object : RxObserver<List<EmoticonSeriesItem>>() {
                override fun onNext(t: List<EmoticonSeriesItem>) {
                    // The whole fetched list is handed to the DAO on success; on error nothing is
                    // stored.
                    EmotionDAO.refresh(t)
                }
            })
    }


    fun sendEmotionOnRoom(roomId: Int, eid: Int) {
        api.sendEmotionOnRoom(roomId, eid)
            .subscribe(object : RxObserver<Any>() {
                override fun onNext(t: Any) {
                    trackSendExpressionOnRoom("1")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only ServerException carries code and msg; any other throwable is tracked as
                    // "3" with no toast or post.
                    if (e is ServerException) {
                        if (AuditPunishUtil.isAudit(e.code)) {
                            // postValue lets this run off the main thread.
                            emotionLiveData.errorLiveData.postValue(e)
                        } else {
                            e.msg.toast()
                        }
                        // Tracking runs after the audit or toast branch in both cases. Code 6041
                        // gives result "2", and every other server code gives "3".
                        if (e.code == 6041) {
                            trackSendExpressionOnRoom("2")
                        } else {
                            trackSendExpressionOnRoom("3")
                        }
                    } else {
                        trackSendExpressionOnRoom("3")
                    }
                }
            })
    }

    private fun trackSendExpressionOnRoom(result: String) {
        val data = SaData()
        // This path always sends inside a room, so the source is fixed to "1".
        data.putString(SaCol.SOURCE, "1") // 1可输=房间内，2不可输
        data.putString(SaCol.RESULT, result) // 1成功 2余额不足 3失败
        SaUtils.track(SaPage.expression_function_send, data)
    }

    private fun getFileName(url: String): String {
        // For example, "a/b/c.png" gives "c.png". With no slash, lastIndexOf returns -1, so the
        // whole url is returned.
        return url.substring(url.lastIndexOf("/") + 1)
    }
}
