package com.lorrelix.social.xjfad.manager

import android.os.Build
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.api.UserGetMyInfoRsp
import com.lorrelix.social.xjfad.api.getApi
import com.lorrelix.social.xjfad.manager.AccountManager.Ids

suspend fun updateAccountInfoResult(ids: Ids): ZpResult<UserGetMyInfoRsp> {
    // Calls sessionLogin with the stored session key and device model. ids.appLifeUUID is sent as
    // appLifeUUID.
    return getApi().sessionLogin(
        session = AccountManager.sessionKey,
        versionCode = SocialSDK.config.versionCode,
        model = Build.MODEL,
        devUUID = ids.devUUID,
        sdcardUUID = ids.sdcardUUID,
        appLifeUUID = ids.appLifeUUID,
    ).toZpResult()
}
