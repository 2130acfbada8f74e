/*
 * Exchanges an authorization code for an access token using the configured app id and secret, and
 * wraps the response as success; any exception from wechatApi propagates uncaught.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.config.bean.WechatWithdrawConfig
import com.dorbetia.live.push.activity.withdraw.bean.GetAccessTokenResult

suspend fun WechatWithdrawActivity.getAccessTokenResult(
    config: WechatWithdrawConfig,
    code: String
): ZpResult<GetAccessTokenResult> {
    val result = wechatApi.getAccessToken(
        config.appId,
        config.appSecret,
        code,
        "authorization_code"
    )
    return ZpResult.Success(result)
}
