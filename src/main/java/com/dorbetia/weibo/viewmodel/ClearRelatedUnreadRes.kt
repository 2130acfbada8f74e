package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.base.network.client.HttpResult

/**
 * Result comes back unchanged; callers must check the HttpResult themselves.
 */
private suspend fun clearRelatedUnreadRes(model: WeiboViewModel): HttpResult<NoneRsp> {
    return model.api.setTimelineRead()
}
