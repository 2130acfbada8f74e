/*
 * Fetches the account compliance response from AccountApi and converts the call's outcome into a
 * ZpResult.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AccountApi
import com.dorbetia.network.api.AccountGetComplianceRspMsg

suspend fun getComplianceResult(accountApi: AccountApi): ZpResult<AccountGetComplianceRspMsg> =
    accountApi.accountGetCompliance("", "").toZpResult()
