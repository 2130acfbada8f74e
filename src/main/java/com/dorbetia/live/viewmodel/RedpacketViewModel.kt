/*
 * Wraps the live room's red packet and account requests: each public method sends one request
 * through a Retrofit proxy, subscribes an RxObserver, and posts the successful result to its own
 * RxLiveData for the screen to observe. The methods share no state except these LiveData fields,
 * so they can be called in any order and more than once. Only sendRedpacket routes failures into a
 * LiveData's errorLiveData, and it also raises a separate flag when the server code means diamonds
 * are short. The send time window is computed from the device clock plus an offset kept in
 * SPUtils.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.RedpacketApi
import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.bean.account.AccountRelationship
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketReceiveItem
import com.dorbetia.live.base.bean.redpacket.ReceiveRedpacketMsg
import com.dorbetia.live.base.bean.redpacket.SendredpacketMsg
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.blankj.utilcode.util.SPUtils

class RedpacketViewModel : RxViewModel(){
    /**
     * Both proxies are built once per ViewModel instance and reused by every request method.
     */
    var redpacketApi = ZvodRetrofit().proxy(RedpacketApi::class.java)
    var accountApi = ZvodRetrofit().proxy(
            AccountApi::class.java
    )
    /**
     * Each of these LiveData fields is written only from the onNext of one request method, so a
     * screen observes the field that matches the call it made.
     */
    val redpacketListLiveData = RxLiveData<List<LiveRedpacketItem>>()
    val receiveLiveData = RxLiveData<ReceiveRedpacketMsg>()
    val sendRedpacketListLiveData = RxLiveData<List<LiveRedpacketItem>>()
    val receiveRedpacketListLiveData = RxLiveData<List<LiveRedpacketItem>>()
    val sendRedpacketLiveData = RxLiveData<SendredpacketMsg>()
    val relationshipLiveData = RxLiveData<AccountRelationship>()
    /**
     * Posted true only when sending fails with server code 2009; nothing in this class ever posts
     * false.
     */
    val diamondNoEnoughLiveData = RxLiveData<Boolean>()
    val receiveListLiveData = RxLiveData<List<LiveRedpacketReceiveItem>>()

    /**
     * 发送红包
     * @param roomId 发送到哪个房间
     * @param diamond 发送红包钻石数量
     * @param count 发送红包个数
     * @param delay 消息延迟时间
     * @param condition 条件
     */
    fun sendRedpacket(roomId: Int, diamond: Int, count: Int, delay: Int, condition: LiveRedpacketConditionItem){
        // Times are sent in seconds: the start is the corrected clock plus delay, and the end is
        // 300 seconds after the start; for example 1_000_000_000_000 ms with delay 10 gives start
        // 1_000_000_010 and end 1_000_000_310.
        redpacketApi
                .sendRedpacket(diamond,
                        count,
                        (getCurTsTime() / 1000).toInt() + delay,
                        (getCurTsTime() / 1000).toInt() + delay + 300,
                        condition.type,
                        condition.content,
                        condition.giftId,
                        condition.giftCount,
                        roomId)
                .subscribe(object : RxObserver<SendredpacketMsg>(sendRedpacketLiveData.errorLiveData){
                    override fun onNext(t: SendredpacketMsg) {
                        sendRedpacketLiveData.postValue(t)
                    }

                    // The flag is posted before the base handling runs, so an observer of
                    // diamondNoEnoughLiveData sees it in addition to whatever the base observer
                    // does with the error.
                    override fun onError(e: Throwable) {
                        // 2009: 钻石不足
                        if(e is ServerException && e.code == 2009){
                            diamondNoEnoughLiveData.postValue(true)
                        }
                        super.onError(e)
                    }
                })
    }

    /**
     * 获取当前房间的所有红包列表(发送的和接收的)
     *
     * @param roomId 房间 id
     * @param offset 第几页
     * @param limit 每页的条目数量
     */
    fun queryRedpacketAtRoom(roomId: Int, offset: Int = 0, limit: Int = 100){
        // Unlike sendRedpacket, this and the later requests pass no errorLiveData, so failures are
        // left to the base observer's default handling.
        redpacketApi.queryRedpacketAtRoom(roomId, offset, limit)
                .subscribe(object : RxObserver<List<LiveRedpacketItem>>(){
                    override fun onNext(t: List<LiveRedpacketItem>) {
                        redpacketListLiveData.postValue(t)
                    }
                })
    }

    /**
     * 接收抢到的红包
     *
     * @param id 红包 id
     */
    fun receiveRedpacket(id: String){
        // The id is the red packet id, the same one used by queryRedpacketById to list who
        // received it.
        redpacketApi.receiveRedpacket(id)
                .subscribe(object : RxObserver<ReceiveRedpacketMsg>(){
                    override fun onNext(t: ReceiveRedpacketMsg) {
                        receiveLiveData.postValue(t)
                    }
                })
    }


    /**
     * 获取当前用户指定房间的发出红包列表
     *
     * @param roomId 房间 id
     * @param offset 第几页
     * @param limit 每页的条目数量
     */
    fun querySend(roomId: Int, offset: Int = 0, limit: Int = 100){
        redpacketApi.querySend(roomId, offset, limit)
                .subscribe(object : RxObserver<List<LiveRedpacketItem>>(){
                    override fun onNext(t: List<LiveRedpacketItem>) {
                        sendRedpacketListLiveData.postValue(t)
                    }
                })
    }

    /**
     * 获取当前用户指定房间的抢到的红包列表
     *
     * @param roomId 房间 id
     * @param offset 第几页
     * @param limit 每页的条目数量
     */
    fun queryReceive(roomId: Int, offset: Int = 0, limit: Int = 100){
        redpacketApi.queryReceive(roomId, offset, limit)
                .subscribe(object : RxObserver<List<LiveRedpacketItem>>(){
                    override fun onNext(t: List<LiveRedpacketItem>) {
                        receiveRedpacketListLiveData.postValue(t)
                    }
                })
    }

    /**
     * 根据 ID 获取红包领取列表
     *
     * @param id 红包 id
     */
    fun queryRedpacketById(id: String){
        redpacketApi.queryRedpacketById(id)
                .subscribe(object : RxObserver<List<LiveRedpacketReceiveItem>>(){
                    override fun onNext(t: List<LiveRedpacketReceiveItem>) {
                        receiveListLiveData.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }


    /**
     * The id is passed through unchanged to the account API, and the result lands in
     * relationshipLiveData.
     */
    fun reqRelationship(id: String) {
        accountApi.reqRelationShip(id)
                .subscribe(object : RxObserver<AccountRelationship>() {
                    override fun onNext(t: AccountRelationship) {
                        relationshipLiveData.postValue(t)
                    }
                })
    }

    /**
     * Adds the "timeDiff" value stored in SPUtils to the local clock in milliseconds, so the send
     * window follows the corrected time rather than the raw device time.
     */
    protected fun getCurTsTime(): Long = System.currentTimeMillis() + SPUtils.getInstance().getLong("timeDiff")
}
