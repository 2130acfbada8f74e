/*
 * Builds an observer that stores each server timestamp in timeDAO, logs it, then posts the result.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.TsResult
import org.joda.time.DateTime

/**
 * 获取时间
 */
internal fun SysViewModel.TsObserver(): RxViewModel.RxObserver<TsResult> =
    object : RxViewModel.RxObserver<TsResult>() {
        override fun onNext(ts: TsResult) {
            timeDAO.setTs(ts.ts)
            // The ts value is treated as seconds, and the 1000L factor gives Long milliseconds, so
            // 2 becomes 2000.
            L.d("SysViewModel") { "校正时间：" + DateTime(timeDAO.ts() * 1000L).toString("yyyy-MM-dd hh:mm:ss") }
            tsResultLiveData.postValue(ts)
        }
    }
