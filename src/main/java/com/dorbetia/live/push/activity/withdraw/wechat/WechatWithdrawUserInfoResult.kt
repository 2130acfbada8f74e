/*
 * Fetches the user profile with the access token and openid taken from a token exchange result,
 * wrapping the response as success; exceptions from wechatApi propagate.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.activity.withdraw.bean.GetAccessTokenResult
import com.dorbetia.live.push.activity.withdraw.bean.GetUserInfoResult

suspend fun WechatWithdrawActivity.getUserInfoResult(data: GetAccessTokenResult): ZpResult<GetUserInfoResult> {
    val result = wechatApi.getUserInfo(
        data.accessToken,
        data.openid
    )
    return ZpResult.Success(result)
}
