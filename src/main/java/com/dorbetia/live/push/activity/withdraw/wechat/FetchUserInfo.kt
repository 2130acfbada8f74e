/*
 * Second step of the WeChat login chain: it fetches the user's profile with the token and openid
 * from the token result.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.activity.withdraw.bean.GetAccessTokenResult
import com.dorbetia.live.push.activity.withdraw.bean.GetUserInfoResult

/**
 * Must receive the result of fetchAccessToken; an exception from getUserInfo propagates rather
 * than being wrapped.
 */
internal suspend fun WechatWithdrawActivity.fetchUserInfo(data: GetAccessTokenResult): ZpResult<GetUserInfoResult> =
    ZpResult.Success(
        wechatApi.getUserInfo(data.accessToken, data.openid),
    )
