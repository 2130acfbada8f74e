package com.lorrelix.social.xjfad.manager

import com.dorbetia.comm.ZpServerResult
import com.lorrelix.social.xjfad.api.UserDetail
import com.lorrelix.social.xjfad.api.api
import com.lorrelix.social.xjfad.api.language

/**
 * 详细信息
 */
internal suspend fun AccountManager.accountManagerRequestDetailResult(): ZpServerResult<UserDetail> {
    // Sends the current uid and language; the server decides which user's detail comes
    // back.
    return api.getUserDetail(uid, language)
}
