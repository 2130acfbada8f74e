/*
 * Runs the feedback network calls: each method subscribes to one FeedBackApi request and posts
 * what arrives to its own RxLiveData. The submission and query observers are given that LiveData's
 * errorLiveData, and the reply observer gets none. Query results are stored in FeedbackDAO's
 * shared cache before they are posted. The three calls are independent, and none needs another to
 * run first.
 */
package com.dorbetia.feedback.viewmodel

import com.dorbetia.feedback.api.FeedBackApi
import com.dorbetia.feedback.dao.FeedbackDAO
import com.dorbetia.feedback.entity.FeedBackReplyResult
import com.dorbetia.feedback.entity.FeedbackItem
import com.dorbetia.feedback.entity.SysFeedbackRspMsg
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel

class FeedBackViewModel : RxViewModel() {
    val sendFeedBackData = RxLiveData<SysFeedbackRspMsg>()
    val feedbackQueryLiveData: RxLiveData<List<FeedbackItem>> = RxLiveData()
    val feedbackReplyLiveData: RxLiveData<FeedBackReplyResult> = RxLiveData()
    private val feedbackApi =
        ZvodRetrofit().proxy(FeedBackApi::class.java)

    /**
     * Every instance writes to the same companion map, so creating one lazily only postpones the
     * construction.
     */
    private val feedbackDAO: FeedbackDAO by lazy {
        FeedbackDAO()
    }

    fun sendFeedBack(
        content: String,
        contact: String,
        uuid: String,
        images: List<String>,
        device_info: String,
        isAnchor: Boolean
    ) {
        // Anchors send 3 in X-CLI-UT. Other callers pass null, so Retrofit omits the header.
        feedbackApi.feedback(content, contact, uuid, images, device_info, if(isAnchor) 3 else null)
            .subscribe(object : RxObserver<SysFeedbackRspMsg>(sendFeedBackData.errorLiveData) {
                override fun onNext(msg: SysFeedbackRspMsg) {
                    sendFeedBackData.postValue(msg)
                }
            })
    }

    /**
     * 获取意见反馈
     * @param status 状态 -1：全部 0：未回复  1：已回复未读 2：已回复已读  3：已回复
     *
     */
    fun feedbackQuery(
        status: Int,
        is_read_all: Boolean = false,
        offset: Int = 0,
        limit: Int = 100,
        onlyFeedback: Boolean
    ) {
        // These defaults are the same as the API's, so a call with only status and onlyFeedback
        // gets items 0 through 99.
        feedbackApi.feedbackQuery(status, is_read_all, offset, limit, onlyFeedback)
            .subscribe(object : RxObserver<List<FeedbackItem>>(feedbackQueryLiveData.errorLiveData){
                override fun onNext(feedbacks: List<FeedbackItem>) {
                    // The cache is written first, so observers of the posted list can already look
                    // each item up by id.
                    feedbackDAO.putFeedbacks(feedbacks)
                    feedbackQueryLiveData.postValue(feedbacks)
                }
            })
    }

    /**
     * 获取意见反馈的回复
     * @param feedbackId 意见反馈id
     */
    fun getFeedbackReply(feedbackId: Int) {
        // This observer is built without an errorLiveData, unlike the other two calls.
        feedbackApi.getFeedbackReply(feedbackId)
            .subscribe(object : RxObserver<FeedBackReplyResult>(){
                override fun onNext(result: FeedBackReplyResult) {
                    feedbackReplyLiveData.postValue(result)
                }
            })
    }
}
