package com.dorbetia.weibo.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult

/**
 * Result comes back unchanged; callers must check the ZpServerResult themselves.
 */
private suspend fun clearRelatedUnreadRes(model: WeiboViewModel): ZpServerResult<ZpEmpty> {
    return model.api.setTimelineRead()
}
