/*
 * Fetches the detail for AccountManager's current uid in the given language and wraps the API
 * response as a ZpResult.
 */
package com.lorrelix.social.xjfad.manager

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.lorrelix.social.xjfad.api.UserDetail
import com.lorrelix.social.xjfad.api.getApi

suspend fun requestDetailResult(language: String): ZpResult<UserDetail> {
    return getApi().getUserDetail(AccountManager.uid, language).toZpResult()
}
