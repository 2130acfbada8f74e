/*
 * Logs in with a third-party token and openId, also sending the SDK version code, a platform
 * string, the device model and three local ids.
 */
package com.lorrelix.social.xjfad.manager

import android.os.Build
import com.lorrelix.social.xjfad.SocialSDK
import com.dorbetia.comm.ZpServerResult
import com.lorrelix.social.xjfad.api.UserGetMyInfoRsp
import com.lorrelix.social.xjfad.api.api

/**
 * 第三方授权登录
 */
internal suspend fun AccountManager.accountManagerLoginByAuthResult(
    token: String,
    openId: String,
    ids: List<String>,
): ZpServerResult<UserGetMyInfoRsp> {
    // ids needs at least three entries or indexing throws.
    return api.liveAuthLogin(
        token,
        openId,
        SocialSDK.config.versionCode,
        "android",
        Build.MODEL,
        ids[0],
        ids[1],
        ids[2]
    )
}
