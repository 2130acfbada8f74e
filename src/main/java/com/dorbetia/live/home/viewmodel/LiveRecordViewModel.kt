/*
 * Loads streamer reports and a paged list of live records through a proxied API and posts the
 * results to lazily created live data. Monthly and weekly reports share one report stream, so it
 * holds whichever result was posted last. A refresh restarts paging at zero and replaces the list,
 * and each load-more continues from the offset that the previous response left.
 */
package com.dorbetia.live.home.viewmodel

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveRecordItem
import com.dorbetia.live.home.api.LiveRecordApi
import com.dorbetia.live.home.bean.StreamerReportResult

class LiveRecordViewModel : RxViewModel() {
    private val recordApi = ZvodRetrofit().proxy(LiveRecordApi::class.java)
    private val defaultLimit = 10
    /**
     * Set to the accumulated list size after each response, so it is the next offset to request.
     */
    var curOffset = 0
    /**
     * Both paging methods post this same list instance in the pair, not a copy.
     */
    var mRecordList = ArrayList<LiveRecordItem>()
    val streamerReportLiveData: RxLiveData<StreamerReportResult> by lazy { RxLiveData() }
    /**
     * The boolean is true when the last page came back full: with limit 10, ten items give true
     * and seven give false.
     */
    val recordListLiveData: RxLiveData<Pair<List<LiveRecordItem>, Boolean>> by lazy { RxLiveData() }

    /**
     * 获取月度report
     */
    fun getStreamerReport(month: String) {
        recordApi.geStreamerReport(month)
            .subscribe(object : RxObserver<StreamerReportResult>() {
                override fun onNext(t: StreamerReportResult) {
                    streamerReportLiveData.postValue(t)
                }
            })
    }

    /**
     * 获取周度report
     */
    fun getStreamerWeekReport(week: String) {
        recordApi.getStreamerWeekReport(week)
            .subscribe(object : RxObserver<StreamerReportResult>() {
                override fun onNext(t: StreamerReportResult) {
                    streamerReportLiveData.postValue(t)
                }
            })
    }

    fun refreshRecordList(limit: Int = defaultLimit) {
        curOffset = 0
        recordApi.getRecord(0, limit).subscribe(object : RxObserver<List<LiveRecordItem>>() {
            override fun onNext(it: List<LiveRecordItem>) {
                mRecordList.clear()
                mRecordList.addAll(it)
                // a full page means more records may follow
                val isLoadMore = it.size == limit
                curOffset = mRecordList.size
                recordListLiveData.postValue(Pair(mRecordList, isLoadMore))
            }
        })
    }

    fun loadMoreRecordList(limit: Int = defaultLimit) {
        // Uses curOffset from the last response, so after two full pages of 10 it requests from
        // offset 20.
        recordApi.getRecord(curOffset, limit).subscribe(object : RxObserver<List<LiveRecordItem>>() {
            override fun onNext(it: List<LiveRecordItem>) {
                mRecordList.addAll(it)
                val isLoadMore = it.size == limit
                curOffset = mRecordList.size
                recordListLiveData.postValue(Pair(mRecordList, isLoadMore))
            }
        })
    }

}
