/*
 * The view model sends user-task, coin-store and attendance requests through a UserTasksApi proxy.
 * Each response goes either to one of the lazily created RxLiveData fields or to lambdas the
 * caller supplies. Three calls report on a task (notifyDoTask, notifyFinishTask and receiveTask)
 * and share one signing path. Each takes the current time in seconds and the stored user's openid,
 * builds a query-style string in getSignStr and sends that string's HMAC hex with the task id and
 * timestamp. notifyDoTask and notifyFinishTask both post into doTaskLiveData, so an observer only
 * sees a Boolean and cannot tell which call produced it.
 */
package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.usertasks.UserTaskTrackUtils
import com.dorbetia.live.base.utils.SHA256Utils
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network
import com.dorbetia.usertask.api.UserTasksApi
import com.dorbetia.usertask.bean.CoinRecordMsg
import com.dorbetia.usertask.bean.LiveCoinStoreGoods
import com.dorbetia.usertask.bean.LiveTaskReceiveRecord
import com.dorbetia.usertask.bean.ReceiveAllCoinMsg
import com.dorbetia.usertask.bean.ReceiveTaskMsg
import com.dorbetia.usertask.bean.StoreGoodsMsg
import com.dorbetia.usertask.bean.UserTaskAccountMsg
import com.dorbetia.usertask.bean.UserTaskAttendResult
import com.dorbetia.usertask.bean.UserTaskMsg
import com.dorbetia.usertask.bean.UserTaskStatus
import java.util.Locale

class UserTasksViewModel : RxViewModel() {
    /**
     * Created once per view model; every request method below goes through this proxy.
     */
    private val api: UserTasksApi = Network.proxy(UserTasksApi::class.java)

    /**
     * Each holder is built on first access, so a screen that only observes some of them never
     * creates the rest.
     */
    val userTasksLiveData: RxLiveData<UserTaskMsg> by lazy { RxLiveData() }
    val taskRecordLiveData: RxLiveData<MutableList<LiveTaskReceiveRecord>> by lazy { RxLiveData() }
    val doTaskLiveData: RxLiveData<Boolean> by lazy { RxLiveData() }
    val receiveTaskLiveData: RxLiveData<ReceiveTaskMsg> by lazy { RxLiveData() }
    val userTaskAccountLiveData: RxLiveData<UserTaskAccountMsg> by lazy { RxLiveData() }
    val coinRecordMsgLiveData: RxLiveData<CoinRecordMsg> by lazy { RxLiveData() }
    val storeGoodsLiveData: RxLiveData<StoreGoodsMsg> by lazy { RxLiveData() }
    val buyGoodLiveData: RxLiveData<LiveCoinStoreGoods> by lazy { RxLiveData() }

    val queryAttendLiveData: RxLiveData<UserTaskStatus> by lazy { RxLiveData() }
    val attendLiveData: RxLiveData<UserTaskAttendResult> by lazy { RxLiveData() }
    val receiveAllCoinLiveData: RxLiveData<ReceiveAllCoinMsg> by lazy { RxLiveData() }

    /**
     * No errorLiveData is passed here, unlike most other requests, so failures have no RxLiveData
     * of their own to surface in.
     */
    fun getUserTasks(isNoticeOn: Boolean){
        api.getTaskList(isNoticeOn).subscribe(object : RxObserver<UserTaskMsg>(){
            override fun onNext(t: UserTaskMsg) {
                userTasksLiveData.postValue(t)
            }
        })
    }

    /**
     * Callback variant for callers that don't observe userTasksLiveData; errorCallback runs after
     * the base observer's own onError handling.
     */
    fun getUserTasks(
        isNoticeOn: Boolean,
        callback: (UserTaskMsg) -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        api.getTaskList(isNoticeOn).subscribe(object : RxObserver<UserTaskMsg>() {
            override fun onNext(t: UserTaskMsg) {
                callback(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                errorCallback(e)
            }
        })
    }

    fun getTaskReceiveRecord(offset: Int, limit: Int, lastTimestamp: Long){
        api.getTaskReceiveRecord(offset, limit, lastTimestamp)
            .subscribe(object : RxObserver<List<LiveTaskReceiveRecord>>(taskRecordLiveData.errorLiveData){
                override fun onNext(t: List<LiveTaskReceiveRecord>) {
                    // The list is copied into a MutableList because taskRecordLiveData is typed as
                    // MutableList while the API returns a read-only List.
                    taskRecordLiveData.postValue(t.toMutableList())
                }
            })
    }

    fun notifyDoTask(taskId: Int, data: String? = null){
        // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000, which fits Int because
        // it is below 2147483647.
        val ts = System.currentTimeMillis() / 1000
        val openId = DataJavaModule.getUserInfo().openid
        // The same truncated ts is signed and sent, so both sides hash identical numbers; data
        // only enters the signature and is not passed to the API call.
        val sign = getSignStr(openId,taskId,ts.toInt(),data)
        api.notifyDoTask(taskId,ts.toInt(),sign)
            .subscribe(object : RxObserver<Boolean>(doTaskLiveData.errorLiveData){
                override fun onNext(t: Boolean) {
                    doTaskLiveData.postValue(t)
                }
            })
    }

    /**
     * Same signing steps as notifyDoTask, and its result lands in the same doTaskLiveData.
     */
    fun notifyFinishTask(taskId: Int, data: String? = null){
        val ts = System.currentTimeMillis() / 1000
        val openId = DataJavaModule.getUserInfo().openid
        val sign = getSignStr(openId,taskId,ts.toInt(),data)
        api.notifyFinishTask(taskId,ts.toInt(),sign)
            .subscribe(object : RxObserver<Boolean>(doTaskLiveData.errorLiveData){
                override fun onNext(t: Boolean) {
                    doTaskLiveData.postValue(t)
                }
            })
    }

    /**
     * Signed like the notify calls, but the result is a ReceiveTaskMsg posted to
     * receiveTaskLiveData.
     */
    fun receiveTask(taskId: Int, data: String? = null){
        val ts = System.currentTimeMillis() / 1000
        val openId = DataJavaModule.getUserInfo().openid
        val sign = getSignStr(openId, taskId, ts.toInt(), data)
        api.receiveTask(taskId,ts.toInt(),sign)
            .subscribe(object : RxObserver<ReceiveTaskMsg>(receiveTaskLiveData.errorLiveData){
                override fun onNext(t: ReceiveTaskMsg) {
                    receiveTaskLiveData.postValue(t)
                }
            })
    }

    fun getMyBalance() {
        api.getMyBalance().subscribe(object: RxObserver<UserTaskAccountMsg>(){
            override fun onNext(t: UserTaskAccountMsg) {
                userTaskAccountLiveData.postValue(t)
            }
        })
    }

    fun getCoinRecords(offset: Int, limit: Int, flowType: Int) {
        api.getCoinRecords(offset, limit, flowType)
            .subscribe(object: RxObserver<CoinRecordMsg>(coinRecordMsgLiveData.errorLiveData) {
                override fun onNext(t: CoinRecordMsg) {
                    coinRecordMsgLiveData.postValue(t)
                }
            })
    }

    fun getGoods() {
        api.getGoods().subscribe(object : RxObserver<StoreGoodsMsg>() {
            override fun onNext(t: StoreGoodsMsg) {
                storeGoodsLiveData.postValue(t)
            }
        })
    }

    /**
     * type and from are used only for tracking labels, not in the request.
     */
    fun buyGoods(good: LiveCoinStoreGoods,type:String,from: String){
        api.buyGoods(good.id)
            .subscribe(object : RxObserver<Any>(buyGoodLiveData.errorLiveData){
                override fun onNext(t: Any) {
                    // Posts the good that was passed in, since the response body is typed Any and
                    // is ignored.
                    buyGoodLiveData.postValue(good)
                    UserTaskTrackUtils.trackBonusClick(from,good.id,"兑换成功",type)
                }
                override fun onError(e: Throwable) {
                    // The failure is tracked before the base onError runs.
                    UserTaskTrackUtils.trackBonusClick(from,good.id,"兑换-仅到确定弹窗",type)
                    super.onError(e)
                }
            })
    }

    fun queryAttendance() {
        api.queryAttendance().subscribe(object : RxObserver<UserTaskStatus>(queryAttendLiveData.errorLiveData) {
            override fun onNext(t: UserTaskStatus) {
                queryAttendLiveData.postValue(t)
            }
        })
    }

    /**
     * Callback variant of queryAttendance; errorCallback runs after super.onError.
     */
    fun queryAttendance(
        callback: (UserTaskStatus) -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        api.queryAttendance().subscribe(object : RxObserver<UserTaskStatus>() {
            override fun onNext(t: UserTaskStatus) {
                callback(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                errorCallback(e)
            }
        })
    }

    fun attend() {
        api.attend().subscribe(object: RxObserver<UserTaskAttendResult>(
            attendLiveData.errorLiveData
        ) {
            override fun onNext(t: UserTaskAttendResult) {
                attendLiveData.postValue(t)
            }
        })
    }

    /**
     * Results go to receiveAllCoinLiveData, and errors go to its errorLiveData.
     */
    fun receiveAllTasks() {
        api.receiveAllTasks().subscribe(object : RxObserver<ReceiveAllCoinMsg>(
            receiveAllCoinLiveData.errorLiveData
        ) {
            override fun onNext(t: ReceiveAllCoinMsg) {
                receiveAllCoinLiveData.postValue(t)
            }
        })
    }

    // HMAC-SHA256 signature over "data=...&open_id=...&task_id=...&ts=..."
    private fun getSignStr(openId: String, taskId: Int, ts: Int, data: String?): String {
        // Example: data null, openId "abc", taskId 5, ts 100 gives
        // "data=&open_id=abc&task_id=5&ts=100", which is then hashed.
        val result = StringBuilder()
    
        // data is inserted as given, without escaping, so an '&' or '=' inside it becomes part of
        // the signed text.
        if (data != null) {
            result.append(String.format(Locale.US, "data=%s&", data))
        }
        // This check and the one above exclude each other, so "data=" is always written exactly
        // once and the field order stays fixed even when data is absent.
        if (data == null) {
            result.append("data=&")
        }
        // Locale.US keeps the %d output as plain ASCII digits whatever the device locale is.
        result.append("open_id=${openId}").append(
            String.format(
                Locale.US,
                "&task_id=%d",
                taskId
            )
        ).append(String.format(Locale.US, "&ts=%d", ts))
    
        // The string is encoded as UTF-8 before hashing with the user-task key, so non-ASCII data
        // or openId characters are signed as their UTF-8 bytes.
        return SHA256Utils.hmacSha256Hex(result.toString().toByteArray(charset = Charsets.UTF_8), SHA256Utils.KEY_USER_TASKS)
    }
}
