/*
 * Exchanges a WeChat authorization code for an access token, using the app credentials from the
 * withdraw config.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.config.bean.WechatWithdrawConfig
import com.dorbetia.live.push.activity.withdraw.bean.GetAccessTokenResult

/**
 * The API response is always wrapped as Success, so a thrown exception propagates to the caller
 * instead of becoming a failure result.
 */
internal suspend fun WechatWithdrawActivity.fetchAccessToken(
    config: WechatWithdrawConfig,
    code: String
): ZpResult<GetAccessTokenResult> = ZpResult.Success(
    wechatApi.getAccessToken(
        config.appId,
        config.appSecret,
        code,
        "authorization_code"
    )
)
