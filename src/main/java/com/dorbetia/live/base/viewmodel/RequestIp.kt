/*
 * Suspends on the sysApi IP request and wraps its response as a ZpResult.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.bean.sys.IPResult

/**
 *  获取IP
 */
suspend fun SysViewModel.requestIp(): ZpResult<IPResult> {
    return sysApi.getIpByOpen3().toZpResult()
}
