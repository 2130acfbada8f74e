/*
 * Fetches cards for the given uids from liveApi.easemobCard under the LIVE user type and returns
 * its ApiResult.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.xjfad.api.ApiResult
import com.lorrelix.social.xjfad.api.liveApi

/**
 * 获取用户卡片
 */
internal suspend fun promiseGetUserRsp(uids: ArrayList<String>): ApiResult<EasemobCardRsp> {
    return liveApi.easemobCard(uids, UserType.LIVE.type)
}
