/*
 * Logs in again with the stored sessionKey, sending the SDK version code, device model and three
 * ids, and returns the same response type as the third-party login.
 */
package com.lorrelix.social.xjfad.manager

import android.os.Build
import com.lorrelix.social.xjfad.SocialSDK
import com.dorbetia.comm.ZpServerResult
import com.lorrelix.social.xjfad.api.UserGetMyInfoRsp
import com.lorrelix.social.xjfad.api.api

/**
 * 更新账户详情
 */
internal suspend fun AccountManager.accountManagerUpdateAccountInfoResult(
    ids: List<String>
): ZpServerResult<UserGetMyInfoRsp> {
    // ids needs three or more entries or indexing throws.
    return api.sessionLogin(
        sessionKey,
        SocialSDK.config.versionCode,
        Build.MODEL,
        ids[0],
        ids[1],
        ids[2]
    )

}
