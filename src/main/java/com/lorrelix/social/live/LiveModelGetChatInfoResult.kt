/*
 * Passes a chat message's text or image, with the target uid and the LIVE user type, to
 * liveApi.msgCheck and returns its HttpResult.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.network.client.HttpResult
import com.lorrelix.social.xjfad.api.liveApi

/**
 * 检测聊天消息
 */
internal suspend fun getChatInfoResult(
    toLiveUid: String,
    content: String?,
    image: String?
): HttpResult<EasemobMsgCheckRsp> {
    return liveApi.msgCheck(
        toLiveUid,
        UserType.LIVE.type,
        content,
        image
    )
}
