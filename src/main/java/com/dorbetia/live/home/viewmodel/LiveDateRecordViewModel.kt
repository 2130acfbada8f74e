/*
 * Holds record state as four live data fields. Only getStreamerReport calls the network; it sends
 * a monthly report to dateListRecordLiveData. The other methods post caller-supplied values
 * unchanged.
 */
package com.dorbetia.live.home.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.home.api.LiveRecordApi
import com.dorbetia.live.home.bean.LiveRecordTime
import com.dorbetia.live.home.bean.StreamerReportResult
import com.dorbetia.network.Network

class LiveDateRecordViewModel : RxViewModel() {

    /**
     * 开播记录
     */
    val streamerReportLiveData: RxLiveData<StreamerReportResult> by lazy {
        RxLiveData()
    }

    /**
     * Filled only by setTime, separately from dateListTime, which setDateListTime fills.
     */
    val dateLiveDate: RxLiveData<LiveRecordTime> by lazy {
        RxLiveData()
    }

    val dateListRecordLiveData: RxLiveData<StreamerReportResult> by lazy {
        RxLiveData()
    }

    val dateListTime: RxLiveData<LiveRecordTime> by lazy {
        RxLiveData()
    }

    private val recordApi = Network.proxy(LiveRecordApi::class.java)

    /**
     * Goes to streamerReportLiveData, not to the field that getStreamerReport fills.
     */
    fun postRecordResult(recordResult: StreamerReportResult) {
        streamerReportLiveData.postValue(recordResult)
    }

    /**
     * month goes to the API unchanged. Each onNext result replaces the previous value.
     */
    fun getStreamerReport(month: String) {
        recordApi.geStreamerReport(month).subscribe(object : RxObserver<StreamerReportResult>() {
            override fun onNext(t: StreamerReportResult) {
                dateListRecordLiveData.postValue(t)
            }
        })
    }

    fun setTime(recordTime: LiveRecordTime) {
        dateLiveDate.postValue(recordTime)
    }

    fun setDateListTime(recordTime: LiveRecordTime) {
        dateListTime.postValue(recordTime)
    }
}
