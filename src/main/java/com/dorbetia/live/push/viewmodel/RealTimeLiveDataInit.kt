/*
 * Factory lambda that builds a new RxLiveData of RealTimeStatus per call.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.push.bean.RealTimeStatus

internal val RealTimeLiveDataInit: () -> RxLiveData<RealTimeStatus> = { RxLiveData() }
