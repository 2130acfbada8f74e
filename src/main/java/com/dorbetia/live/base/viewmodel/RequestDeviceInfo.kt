/*
 * Suspends on the sysApi device-info request and wraps its response as a ZpResult.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.bean.sys.DeviceInfoRsp

suspend fun SysViewModel.requestDeviceInfo(): ZpResult<DeviceInfoRsp> {
    return sysApi.getDeviceInfo().toZpResult()
}
