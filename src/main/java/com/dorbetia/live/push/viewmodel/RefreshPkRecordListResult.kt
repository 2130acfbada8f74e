/*
 * Fetches the first page of PK records, always from offset 0, and wraps the response as a
 * ZpResult.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveCallPkRecordRspMsg

suspend fun StreamerCallViewModel.refreshPkRecordListResult(limit: Int): ZpResult<LiveCallPkRecordRspMsg> = liveCallApi.liveCallPkRecord(
        limit = limit,
        offset = 0
).toZpResult()
