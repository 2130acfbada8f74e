/*
 * Fetches the next page of PK records, starting at the view model's pkRecordCurOffset, and wraps
 * the response as a ZpResult.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveCallPkRecordRspMsg

suspend fun StreamerCallViewModel.loadMorePkRecordListResult(limit: Int): ZpResult<LiveCallPkRecordRspMsg> = liveCallApi.liveCallPkRecord(
    limit = limit,
    offset = pkRecordCurOffset
).toZpResult()
