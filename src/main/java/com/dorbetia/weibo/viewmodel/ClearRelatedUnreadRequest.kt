/*
 * Marks the timeline as read through the view model's api and converts the reply into a ZpResult
 * carrying ZpEmpty.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

internal class ClearRelatedUnreadRequest(private val viewModel: WeiboViewModel) {
    suspend fun execute(): ZpResult<ZpEmpty> = viewModel.api.setTimelineRead().toZpResult()
}
