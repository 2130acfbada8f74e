/*
 * Forwards a user's remark to liveApi.setRemark, sending userType.type rather than the UserType
 * itself; wop and wtk pass straight through.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.network.bean.NoneRsp
import com.lorrelix.social.xjfad.api.ApiResult
import com.lorrelix.social.xjfad.api.liveApi

/**
 * 设置备注
 */
internal suspend fun setRemarkRsp(
    uid: String,
    userType: UserType,
    remark: String,
    wop: String,
    wtk: String
): ApiResult<NoneRsp> {
    return liveApi.setRemark(uid, userType.type, remark, wop, wtk)
}
