package com.lorrelix.social.xjfad.manager

import com.lorrelix.social.xjfad.api.ApiResult
import com.lorrelix.social.xjfad.api.UserDetail
import com.lorrelix.social.xjfad.api.api
import com.lorrelix.social.xjfad.api.language
import com.lorrelix.social.xjfad.api.session

/**
 * 详细信息
 */
internal suspend fun AccountManager.accountManagerRequestDetailResult(): ApiResult<UserDetail> {
    // Sends the current session, uid and language; the server decides which user's detail comes
    // back.
    return api.getUserDetail(session, uid, language)
}
