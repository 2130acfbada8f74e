/*
 * Wraps the live-call HTTP endpoints used when audience members and the streamer join a call
 * together. Each public method sends one LiveCallApi request through a proxy built by ZvodRetrofit
 * and subscribes with an RxObserver. A successful result is posted into a lazily created
 * RxLiveData that the UI observes. For the apply and accept requests, server errors are mapped by
 * code to toasts or to the no-auth LiveData, and other codes go to AuditPunishUtil through
 * liveCallAudit. The methods keep no request state between calls; only acceptAudienceCall calls
 * back into another method, reloading the list after a ServerException.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.R
import com.dorbetia.live.api.LiveCallApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.S2aAudienceAcceptItem
import com.dorbetia.live.bean.call.S2aAudienceResumeEntity
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

class AudienceCallViewModel : RxViewModel() {

    /**
     * One proxy is shared by every request here, and none of the methods store the subscription
     * returned by subscribe.
     */
    private val callApi: LiveCallApi = ZvodRetrofit().proxy(LiveCallApi::class.java)
    /**
     * 主播后台房管、守护、等级排行榜前100的人，好友列表中的人
     */
    val callingAudienceLiveData : RxLiveData<List<CallTargetItem>> by lazy {
        RxLiveData()
    }

    /**
     * 可以连麦的观众列表
     */
    val callableAudienceLiveData: RxLiveData<List<CallTargetItem>> by lazy {
        RxLiveData()
    }

    /**
     * 观众接受连麦请求得到S2AGroup
     */
    val audienceAcceptLiveData: RxLiveData<S2aAudienceAcceptItem> by lazy {
        RxLiveData()
    }

    /**
     * 连麦中主播踢观众下麦
     */
    val kickAudienceLiveData: RxLiveData<String> by lazy {
        RxLiveData()
    }

    /**
     * Filled only by audienceResume, which also hands this holder's errorLiveData to its observer,
     * so success and failure of that request arrive on the same holder.
     */
    val audienceResumeData: RxLiveData<S2aAudienceResumeEntity> by lazy {
        RxLiveData()
    }

    /**
     * Typed Any, so observers can rely only on a value arriving, not on its shape.
     */
    val audienceCallStreamerLiveData: RxLiveData<Any> by lazy {
        RxLiveData()
    }

    /**
     * 观众不是有效付费用户，无法连麦
     */
    val audienceCallStreamerNoAuthLiveData: RxLiveData<Any> by lazy {
        // Posted with the value 1 by both audienceCallStreamer and audienceAcceptCall for code
        // 6023.
        RxLiveData()
    }

    /**
     * 取消连麦
     */
    val audienceCancelCallStreamerLiveData: RxLiveData<Any> by lazy {
        RxLiveData()
    }

    /**
     * 获取主播当前可以连麦的观众列表
     */
    fun getCallingAudience(isAnchor: Boolean, roomId: Int) {
        // The anchor path and the audience path call different endpoints, but both post into
        // callingAudienceLiveData, so observers receive the same list type either way.
        if (isAnchor) {
            callApi.s2aCallable(100, 0, true)
                .subscribe(object : RxObserver<List<CallTargetItem>>() {
                    override fun onNext(t: List<CallTargetItem>) {
                        callingAudienceLiveData.postValue(t)
                    }
                })
        } else {
            callApi.s2aApplying(100, 0, roomId)
                .subscribe(object : RxObserver<List<CallTargetItem>>() {
                    override fun onNext(t: List<CallTargetItem>) {
                        callingAudienceLiveData.postValue(t)
                    }
                })
        }
    }

    /**
     * 观众申请连麦
     */
    fun audienceCallStreamer(roomId: Int, permissions: Int) {
        // This is the same endpoint as audienceCancelCallStreamer; the second argument is false
        // here and true there.
        callApi.s2aAudienceApply(roomId, false, permissions)
            .subscribe(object : RxObserver<Any>() {
                override fun onNext(t: Any) {
                    audienceCallStreamerLiveData.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // Here super.onError runs before the code mapping, whereas audienceAcceptCall
                    // and acceptAudienceCall call it afterwards. Errors that are not a
                    // ServerException get only the base handling.
                    super.onError(e)
                    if (e is ServerException) {
                        when(e.code) {
                            6023 -> {     //无权限，没有已付费
                                audienceCallStreamerNoAuthLiveData.postValue(1)
                            }
                            6028 -> { //主播离线
                                toast(R.string.live_call_toast_6028)
                            }
                            6030 -> {  //主播不允许连麦
                                toast(R.string.live_call_toast_6030)
                            }
                            6019 -> { //禁止加入房间
                                toast(R.string.live_call_toast_6019)
                            }
                            else -> {
                                // For unlisted codes, the raw server message is toasted unless
                                // AuditPunishUtil.isAudit recognises the error, and the audit
                                // handler runs in both cases. For example, an unlisted code with
                                // isAudit false yields both the toast and the audit call.
                                if (!AuditPunishUtil.isAudit(e)) {
                                    ToastUtils.showShort(e.msg)
                                }
                                liveCallAudit(e,
                                    AuditPunishLiveCallType.USER_APPLY_STREAMER
                                )
                            }
                        }
                    }
                }
            })
    }

    fun audienceCancelCallStreamer(roomId: Int, permissions: Int) {
        // Only success is observed; a failed cancel gets just the base RxObserver handling.
        callApi.s2aAudienceApply(roomId, true, permissions)
            .subscribe(object : RxObserver<Any>() {
                override fun onNext(t: Any) {
                    audienceCancelCallStreamerLiveData.postValue(t)
                }
            })
    }

    /**
     * 观众或者主播接受主播与观众连麦
     */
    fun audienceAcceptCall(roomId: Int, isCancel: Boolean, permissions: Int) {
        // isCancel is forwarded unchanged, so the same request serves both accepting and
        // declining, and any success posts the returned item.
        callApi.s2aAudienceAccept(roomId, isCancel, permissions).subscribe(object : RxObserver<S2aAudienceAcceptItem>() {
            override fun onNext(t: S2aAudienceAcceptItem) {
                audienceAcceptLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                if (e is ServerException) {
                    when(e.code) {
                        6023 -> {     //无权限，没有已付费
                            audienceCallStreamerNoAuthLiveData.postValue(1)
                        }
                        6028 -> { //主播离线
                            toast(R.string.live_call_toast_6028)
                        }
                        6019 -> { //禁止加入房间
                            toast(R.string.live_call_toast_6019)
                        }
                        6029 -> {   //当前连麦观众超过最大限制
                            toast(R.string.live_call_toast_6029)
                        }
                        6030 -> {  //主播不允许观众连麦
                            toast(R.string.live_call_toast_6030)
                        }
                        else -> {
                            // Unlike audienceCallStreamer, this branch shows no raw message toast;
                            // unlisted codes go only to the audit handler.
                            liveCallAudit(e,
                                AuditPunishLiveCallType.USER_ANSWER_STREAMER
                            )
                        }
                    }
                }
                super.onError(e)
            }
        })
    }

    fun audienceQuitCall(roomId: Int) {
        // The success result is ignored, and failures get only the base handling.
        callApi.s2aAudienceQuit(roomId).subscribe(object : RxObserver<Any>() {
            override fun onNext(t: Any) {
                //观众退麦成功
            }
        })
    }

    /**
     * 和主播同时连麦准备好了
     */
    fun ahdienceReady(permission: Int) {
        // The result is discarded, and only the permission value is sent, with no room id.
        callApi.s2aAudienceReady(permission)
            .subscribe(object : RxObserver<Any>() {
                override fun onNext(t: Any) {
                }
            })
    }

    /**
     * roomId is not part of the request; it is used only to reload the list after a server error.
     */
    fun acceptAudienceCall(accountId: String, isCancel: Boolean, roomId: Int) {
        callApi.acceptAudienceCall(accountId, isCancel)
            .subscribe(object : RxObserver<Any>() {
                override fun onNext(t: Any) {

                }

                override fun onError(e: Throwable) {
                    if (e is ServerException) {
                        when(e.code) {
                            6023 -> {     //无权限，观众未付费/未连麦权限
                                toast(R.string.live_call_toast_6023)
                            }
                            6019 -> { //禁止加入房间
                                toast(R.string.live_call_toast_6019)
                            }
                            6028 -> {
                                toast(R.string.live_call_toast_6028)
                            }
                            6029 -> {   //当前连麦观众超过最大限制
                                toast(R.string.live_call_toast_6029)
                            }
                            6030 -> {  //您不允许连麦
                                toast(R.string.live_call_toast_6030)
                            }
                            else -> {
                                liveCallAudit(e,
                                    AuditPunishLiveCallType.STREAMER_ANSWER_USER
                                )
                            }
                        }
                        // Runs after every ServerException, including the handled codes, so the
                        // streamer's list is fetched again through the anchor branch of
                        // getCallingAudience.
                        getCallingAudience(true, roomId)
                    }
                    super.onError(e)
                }
            })
    }

    /**
     * ThreadUtils.runOnUiThread runs the block at once on the main thread and posts it there
     * otherwise. As a result, AuditPunishUtil.liveCall always runs on the UI thread, whichever
     * thread delivered the observer's error.
     */
    private fun liveCallAudit(e: ServerException, type: AuditPunishLiveCallType) {
        ThreadUtils.runOnUiThread {
            AuditPunishUtil.liveCall(
                e.code,
                e.toastOrMessage,
                type
            )
        }
    }

    /**
     * 主播踢人
     */
    fun kickAudience(audienceId: String) {
        // The string returned by the server is posted as is; failures fall to the base handling.
        callApi.s2aStreamerLick(audienceId)
            .subscribe(object : RxObserver<String>() {
                override fun onNext(t: String) {
                    kickAudienceLiveData.postValue(t)
                }
            })
    }

    /**
     * 观众进入直播间后,立刻恢复连麦状态
     */
    fun audienceResume(roomId: Int) {
        callApi.s2aAudienceResume(roomId)
            .subscribe(object : RxObserver<S2aAudienceResumeEntity>(audienceResumeData.errorLiveData) {
                override fun onNext(t: S2aAudienceResumeEntity) {
                    audienceResumeData.postValue(t)
                }
            })
    }
}
