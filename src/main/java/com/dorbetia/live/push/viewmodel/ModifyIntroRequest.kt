package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.push.bean.modify.ModifyIntroAttribute
import com.dorbetia.live.push.bean.modify.ModifyIntroResult

/**
 * 修改简介
 */
internal suspend fun LivePushViewModel.modifyIntroRequest(
    openIntro: Boolean,
    intro: String?,
    attribute: ModifyIntroAttribute
): ZpResult<ModifyIntroResult> {
    // Only attribute.value reaches the API; a null intro is sent empty.
    return livePushApi.modifyIntro(openIntro, intro ?: "", attribute.value).toZpResult()
}
